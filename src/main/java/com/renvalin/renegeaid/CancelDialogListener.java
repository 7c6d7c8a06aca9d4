/*
 * Dialog button handler that just cancels its own dialog; the stored ScoreKeeper is never read by
 * onClick.
 */
package com.renvalin.renegeaid;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
  final ScoreKeeper keeper;

  CancelDialogListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }
}
