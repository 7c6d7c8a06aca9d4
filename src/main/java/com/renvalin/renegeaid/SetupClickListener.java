/*
 * With embedded ads, a click sets layoutRestore and toggles the ad bar, leaving brag to
 * SetupLayoutChangeListener on the next layout; otherwise brag runs at once.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class SetupClickListener implements View.OnClickListener {
  final ScoreKeeper keeper;

  SetupClickListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onClick(View v) {
    if (PersistFlags.embedAds) {
      NonPersistFlags.layoutRestore = true;
      ScoreKeeper.toggleAdBar(keeper, true);
    } else {
      ScoreKeeper.brag(keeper, true);
    }
  }
}
