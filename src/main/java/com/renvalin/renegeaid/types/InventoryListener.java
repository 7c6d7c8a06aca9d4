/*
 * Receives the inventory from the background query that queryInventory starts. It checks the
 * upgrade purchase with isValidPurchase and records the Pro state in memory and in the
 * preferences. It then updates the shared PurchaseState and hands the result to the wrapped
 * listener.
 */
package com.renvalin.renegeaid.types;

import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.util.AppUtils;

final class InventoryListener implements com.google.a.b.q {
    final BillingManager owner;
    final PurchaseResultListener listener;

    InventoryListener(BillingManager owner, PurchaseResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void a(com.google.a.b.r gotInventoryResult,
                        com.google.a.b.s inventory) {
        // A null helper means disposeHelper ran before the query returned, so the stored Pro flag
        // stays as it was.
        if (owner.billingHelper == null) {
            // Disposed in the meantime; nothing to provision
        } else if (gotInventoryResult.b()) {
            new StringBuilder("Failed to query inventory: ").append(gotInventoryResult);
        } else {
            new StringBuilder("Result is Ok\nInventory: ")
                    .append(com.google.a.a.a.a(inventory, ProductSku.getSkus()));

            BillingManager.inventoryState.inventory = inventory;

            // --- Check Entitlements! --- //
            com.google.a.b.t upgradeProPurchase = inventory.a(ProductSku.UPGRADE_PRO.sku);

            // Check if the purchase is valid, active, and correct format
            boolean proUpgrade = upgradeProPurchase != null && owner
                    .isValidPurchase("xYuJElH8w9/lm2hMxNh58xiL0PlC4JYU", upgradeProPurchase);

            // This is committed even when the upgrade purchase is missing or invalid, which writes
            // false and overwrites an earlier Pro flag.
            BillingManager.storeProState(proUpgrade, true);

            AppUtils.logDebug(BillingManager.TAG, owner.context.getText(R.string.str_title_app) + " Edition = "
                    + (BillingManager.isProStored(false) ? "Pro" : "Free"));
        }

        // Invoke the callback
        BillingManager.inventoryState.details = gotInventoryResult;
        // Set on every path, including after disposal; isPro() needs this flag together with done.
        BillingManager.inventoryState.error = true;

        listener.onPurchaseResult(gotInventoryResult);
    }
}
