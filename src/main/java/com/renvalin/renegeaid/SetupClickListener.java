package com.renvalin.renegeaid;

import android.view.View;

final class SetupClickListener implements View.OnClickListener {
  final ScoreKeeper keeper;

  SetupClickListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onClick(View v) {
    if (GlobalFlags.enabled) {
      NonPersistFlags.layoutRestore = true;
      keeper.setupGame(true);
    } else {
      keeper.reopenSetupDialog(true);
    }
  }
}
