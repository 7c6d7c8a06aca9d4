package com.renvalin.renegeaid.types;

import com.renvalin.renegeaid.util.AppUtils;

/**
 * Our Purchase listener implementation. Called when
 * the purchase flow finishes.
 */
final class PurchaseListener implements com.google.a.b.o {
    final BillingManager owner;

    PurchaseListener(BillingManager billingManager) {
        this.owner = billingManager;
    }

    @Override
    public final void a(com.google.a.b.r result, com.google.a.b.t purchase) {
        AppUtils.logDebug(BillingManager.TAG, "Purchase finished: " + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, skip provisioning.
        if (owner.billingHelper == null) {
            // Nothing to provision
        } else if (result.b()) {
            new StringBuilder("Error purchasing: ").append(result);
        } else if (!owner.isValidPurchase("xYuJElH8w9/lm2hMxNh58xiL0PlC4JYU", purchase)) {
            // Authenticity verification failed
        } else if (purchase.d.equals(ProductSku.UPGRADE_PRO.sku)) {
            // bought the upgrade to pro edition
            new StringBuilder("Purchase = ").append(ProductSku.UPGRADE_PRO.sku);

            BillingManager.storeProState(true, true);
        }

        owner.upgradeListener.onInventoryLoaded(result, purchase);
    }
}
