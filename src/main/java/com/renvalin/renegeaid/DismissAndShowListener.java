/*
 * Click handler that dismisses the ScoreKeeper's winner dialog, then builds and shows a new-game
 * dialog in its place.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class DismissAndShowListener implements View.OnClickListener {
  final ScoreKeeper keeper;

  DismissAndShowListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onClick(View v) {
    keeper.winnerDialog.dismiss();
    ScoreKeeper.createNewGameDialog(keeper).show();
  }
}
