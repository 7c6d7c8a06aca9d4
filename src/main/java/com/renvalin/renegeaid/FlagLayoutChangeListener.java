/*
 * Layout listener paired with StatsDialogClickListener, which sets menuReopen; the next layout
 * pass calls brag and prepareWinnerForCapture with false.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class FlagLayoutChangeListener implements View.OnLayoutChangeListener {
  final ScoreKeeper keeper;

  FlagLayoutChangeListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight, int oldBottom) {
    if (NonPersistFlags.menuReopen) {
      ScoreKeeper.brag(keeper, false);
      ScoreKeeper.prepareWinnerForCapture(keeper, false);
      // Clearing the flag makes later layout passes do nothing until it is set again.
      NonPersistFlags.menuReopen = false;
    }
  }
}
