/*
 * Dialog button handler that finishes the ScoreKeeper activity, whichever dialog or button raised
 * the click.
 */
package com.renvalin.renegeaid;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
  final ScoreKeeper keeper;

  FinishActivityListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    keeper.finish();
  }
}
