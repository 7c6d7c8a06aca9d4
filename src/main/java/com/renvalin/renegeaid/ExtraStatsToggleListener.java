/*
 * Click handler for the winner dialog's extra-stats control: the pro edition flips the extra-stats
 * panel between visible and gone, while other editions toggle showStatsToggle again and show an
 * upgrade toast.
 */
package com.renvalin.renegeaid;

import android.view.View;
import android.widget.LinearLayout;

import com.renvalin.renegeaid.util.AppUtils;

final class ExtraStatsToggleListener implements View.OnClickListener {
  final ScoreKeeper keeper;

  ExtraStatsToggleListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onClick(View v) {
    if (PersistFlags.isProEdition) {
      LinearLayout extraStats = (LinearLayout) keeper.winnerDialog.findViewById(R.id.wd_llXtraStats);
      // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
      int visibleState = extraStats.getVisibility() == View.VISIBLE
          ? View.GONE
          : View.VISIBLE;
      extraStats.setVisibility(visibleState);
    } else {
      keeper.showStatsToggle.toggle();
      AppUtils.showUpgradeToast(keeper);
    }
  }
}
