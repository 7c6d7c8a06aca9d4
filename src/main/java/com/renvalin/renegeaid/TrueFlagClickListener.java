/*
 * Click handler that calls the ScoreKeeper's showWinnerButtons with true, the counterpart of
 * FalseFlagClickListener.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class TrueFlagClickListener implements View.OnClickListener {
  final ScoreKeeper keeper;

  TrueFlagClickListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onClick(View v) {
    keeper.showWinnerButtons(true);
  }
}
