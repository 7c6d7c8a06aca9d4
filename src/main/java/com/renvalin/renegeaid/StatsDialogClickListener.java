/*
 * In the pro edition it sets menuReopen and prepares the winner for capture, which
 * FlagLayoutChangeListener reverses on the next layout; otherwise it shows an upgrade toast.
 */
package com.renvalin.renegeaid;

import android.view.View;

import com.renvalin.renegeaid.util.AppUtils;

final class StatsDialogClickListener implements View.OnClickListener {
  final ScoreKeeper keeper;

  StatsDialogClickListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onClick(View v) {
    if (PersistFlags.isProEdition) {
      NonPersistFlags.menuReopen = true;
      ScoreKeeper.prepareWinnerForCapture(keeper, true);
    } else {
      AppUtils.showUpgradeToast(keeper);
    }
  }
}
