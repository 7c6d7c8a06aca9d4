/*
 * Callback for an inventory load after an upgrade; it logs and passes the result and inventory to
 * doPostUpgradeListener, which IabSetupListener calls without inventory.
 */
package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.InventoryListener2;
import com.renvalin.renegeaid.util.AppUtils;

final class IabUpgradeListener implements InventoryListener2 {
  final ScoreKeeper keeper;

  IabUpgradeListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onInventoryLoaded(com.google.a.b.r result, com.google.a.b.t inv) {
    AppUtils.logDebug(ScoreKeeper.logTag, "IAB Upgrade Finished");
    ScoreKeeper.doPostUpgradeListener(keeper, result, inv);
  }
}
