/*
 * Click handler that calls the ScoreKeeper's showWinnerButtons with false, the counterpart of
 * TrueFlagClickListener.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class FalseFlagClickListener implements View.OnClickListener {
  final ScoreKeeper keeper;

  FalseFlagClickListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onClick(View v) {
    keeper.showWinnerButtons(false);
  }
}
