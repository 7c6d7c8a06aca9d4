/*
 * Callback for a SKU query finishing after upgrade re-setup; it logs and hands the result to
 * doPostUpgradeListener with a null inventory.
 */
package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.SkuQueryListener;
import com.renvalin.renegeaid.util.AppUtils;

final class IabSetupListener implements SkuQueryListener {
  final ScoreKeeper keeper;

  IabSetupListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onSkuQueryFinished(com.google.a.b.r result) {
    AppUtils.logDebug(ScoreKeeper.logTag, "IAB Upgrade and Re-setup Finished");
    ScoreKeeper.doPostUpgradeListener(keeper, result, null);
  }
}
