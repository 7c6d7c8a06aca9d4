/*
 * Click handler that opens the ScoreKeeper's picker through the static showPicker, whichever view
 * was clicked.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class ScoreKeeperClickListener implements View.OnClickListener {
  final ScoreKeeper keeper;

  ScoreKeeperClickListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onClick(View v) {
    ScoreKeeper.showPicker(keeper);
  }
}
