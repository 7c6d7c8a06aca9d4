package com.renvalin.renegeaid;

import android.app.AlertDialog;

final class ScoreKeeperDialogCallbacks implements com.renvalin.renegeaid.types.DialogCallbacks {
  final ScoreKeeper keeper;

  ScoreKeeperDialogCallbacks(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onOpen() {
    keeper.setAlertDialogOpen(false);
  }

  @Override
  public final void onOpenDialog(AlertDialog dialog) {
    keeper.dismissHelpDialog();
    dialog.dismiss();
    keeper.advanceRoundPhase();
    new StringBuilder("  [DEBUG] [onPosButtonClick] mRoundPhase.getEncoding() = ")
        .append(keeper.roundPhase.encoding);
  }

  @Override
  public final void onClose() {
    keeper.setAlertDialogOpen(true);
    keeper.setControlsEnabled(false);
  }

  @Override
  public final void onCloseDialog(AlertDialog dialog) {
    dialog.dismiss();
    keeper.setAlertDialogOpen(false);
  }

  @Override
  public final void onReset() {
    keeper.setAlertDialogOpen(true);
  }
}
