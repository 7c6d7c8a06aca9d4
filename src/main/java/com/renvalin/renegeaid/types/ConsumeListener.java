/*
 * Handles the end of the consume that BillingManager.resetForTest starts. When the helper still
 * exists and the consumed item matches the upgrade SKU, it clears the Pro flag and resets the
 * manager. Every branch then passes the result to the caller's listener.
 */
package com.renvalin.renegeaid.types;

final class ConsumeListener implements com.google.a.b.m {
    final BillingManager owner;
    final PurchaseFinishedListener listener;

    ConsumeListener(BillingManager owner, PurchaseFinishedListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void a(com.google.a.b.t purchase, com.google.a.b.r result) {
        new StringBuilder("Consumption Done.  Starting Post-Consuption:\n").append(purchase).append("\nResult: ")
                .append(result);

        // If the Billing object has been disposed in the meantime,
        // skip provisioning.
        if (owner.billingHelper == null) {
            // Nothing to provision
        } else if (result.a() && purchase.d.equals(ProductSku.UPGRADE_PRO.sku)) {
            new StringBuilder().append(purchase.d).append(" Consumption successful. Provisioning local vars...");
            // With commit set to true, false is also written to the preferences, so
            // isProStored(true) afterwards reads Free.
            BillingManager.storeProState(false, true);
            BillingManager.inventoryState.details = result;

            owner.reset();
        } else {
            new StringBuilder("Error while consuming: ").append(result);
        }
        listener.onPurchaseFinished(result);
    }
}
