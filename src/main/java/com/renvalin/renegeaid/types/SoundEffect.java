/*
 * Maps each sound effect to its raw resource. SoundPlayer skips DEFAULT's -1 and plays nothing for
 * it.
 */
package com.renvalin.renegeaid.types;

import com.renvalin.renegeaid.R;

public enum SoundEffect {
  DEFAULT(-1),

  CARD_SHUFFLE(R.raw.card_shuffle),

  KINDERGARTEN(R.raw.kindergarten),
  FACE_OFF(R.raw.face_off),
  DEATH_MATCH(R.raw.death_match);

  public final int resId;


  private SoundEffect(int resId) {
    this.resId = resId;
  }
}
