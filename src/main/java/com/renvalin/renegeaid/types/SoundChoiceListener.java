package com.renvalin.renegeaid.types;

import android.content.DialogInterface;

/** Plays the sound effect chosen in the sound test dialog. */
final class SoundChoiceListener implements DialogInterface.OnClickListener {
  final SoundPlayer owner;


  SoundChoiceListener(SoundPlayer context) {
    owner = context;
  }


  @Override
  public final void onClick(DialogInterface dialog, int id) {
    // id is the list position, which matches values() order because the test dialog lists them in
    // that order; DEFAULT plays nothing.
    owner.playSound(SoundEffect.values()[id].resId);
  }
}
