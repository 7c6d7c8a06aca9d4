/*
 * Click handler that builds a new-game dialog for the ScoreKeeper and shows it at once.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
  final ScoreKeeper keeper;

  ResetClickListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onClick(View v) {
    ScoreKeeper.createNewGameDialog(keeper).show();
  }
}
