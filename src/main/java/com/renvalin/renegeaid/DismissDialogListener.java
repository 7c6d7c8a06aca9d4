/*
 * Click handler that only dismisses the ScoreKeeper's winner dialog and changes no other state.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
  final ScoreKeeper keeper;

  DismissDialogListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onClick(View v) {
    keeper.winnerDialog.dismiss();
  }
}
