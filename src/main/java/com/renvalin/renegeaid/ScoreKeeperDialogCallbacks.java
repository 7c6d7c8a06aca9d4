/*
 * Bridges picker dialog events to ScoreKeeper: each of the five callbacks closes help, with true
 * or false, and the open-dialog path also dismisses the dialog, stores book picker entries and
 * advances the round.
 */
package com.renvalin.renegeaid;

import android.app.AlertDialog;

final class ScoreKeeperDialogCallbacks implements com.renvalin.renegeaid.types.DialogCallbacks {
  final ScoreKeeper keeper;

  ScoreKeeperDialogCallbacks(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onOpen() {
    ScoreKeeper.closeHelp(keeper, false);
  }

  @Override
  public final void onOpenDialog(AlertDialog dialog) {
    ScoreKeeper.closeHelp(keeper, true);
    dialog.dismiss();
    // Entries are captured after the dismiss and before advanceRound moves the round on.
    ScoreKeeper.captureBookPickerEntries(keeper);
    ScoreKeeper.advanceRound(keeper);
  }

  @Override
  public final void onClose() {
    ScoreKeeper.closeHelp(keeper, true);
    ScoreKeeper.showScreenHelp(keeper, false);
  }

  @Override
  public final void onCloseDialog(AlertDialog dialog) {
    dialog.dismiss();
    ScoreKeeper.closeHelp(keeper, false);
  }

  @Override
  public final void onReset() {
    ScoreKeeper.closeHelp(keeper, true);
  }
}
