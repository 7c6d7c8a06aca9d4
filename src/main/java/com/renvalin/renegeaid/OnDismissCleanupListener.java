package com.renvalin.renegeaid;

import android.content.DialogInterface;
import android.view.View;

import com.renvalin.renegeaid.util.AppUtils;

final class OnDismissCleanupListener implements DialogInterface.OnDismissListener {
  final ScoreKeeper keeper;

  OnDismissCleanupListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // Stop share text pulsing
    AppUtils.stopTextPulser(keeper.shareHelper);
    // And also stop listening for layout changes of the root view
    final View contentView = keeper.findViewById(android.R.id.content);
    // Removal only affects the view it is called on, so this must be the root the listener was
    // added to.
    final View baseLayout = contentView.getRootView();
    baseLayout.removeOnLayoutChangeListener(keeper.contentLayoutListener);
  }
}
