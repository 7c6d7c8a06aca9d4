/*
 * Second half of SetupClickListener's ad path: on the first layout after layoutRestore is set, it
 * calls brag with true, then toggles the ad bar back.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class SetupLayoutChangeListener implements View.OnLayoutChangeListener {
  final ScoreKeeper keeper;

  SetupLayoutChangeListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight, int oldBottom) {
    if (NonPersistFlags.layoutRestore) {
      ScoreKeeper.brag(keeper, true);
      // Cleared before toggleAdBar, so a layout that the toggle causes finds the flag false and
      // does nothing.
      NonPersistFlags.layoutRestore = false;
      ScoreKeeper.toggleAdBar(keeper, false);
    }
  }
}
