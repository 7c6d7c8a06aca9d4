/*
 * One-shot layout listener: on a layout change it first unregisters the dialog's layoutListener
 * from the highlight view's root, which needs highlightView still set, then clears the target and
 * asks the showcase to show again.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class HelpOverlayLayoutListener implements View.OnLayoutChangeListener {
  final HelpOverlayDialog dialog;
  final boolean skipFirst;

  HelpOverlayLayoutListener(HelpOverlayDialog parent) {
    dialog = parent;
    // Fixed at false, so maybeShow always receives true.
    skipFirst = false;
  }

  @Override
  public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight, int oldBottom) {
    // unregister listener
    dialog.highlightView.getRootView().removeOnLayoutChangeListener(dialog.layoutListener);

    // clear the target view
    dialog.setTargetView(null, true);

    // reshow step
    dialog.maybeShow(!skipFirst);
  }
}
