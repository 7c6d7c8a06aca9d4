/*
 * SetupListener uses this after a normal setup. It saves the inventory query result on the shared
 * PurchaseState before passing it on to the original SkuQueryListener.
 */
package com.renvalin.renegeaid.types;

/**
 * Provision Inventory Listener:
 */
final class ProvisionInventoryCallback implements PurchaseResultListener {
    final BillingManager owner;
    final SkuQueryListener listener;

    ProvisionInventoryCallback(BillingManager owner,
            SkuQueryListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onPurchaseResult(com.google.a.b.r inventoryDetails) {
        BillingManager.inventoryState.details = inventoryDetails;
        listener.onSkuQueryFinished(inventoryDetails);

        new StringBuilder("Done with Query: ").append(inventoryDetails);
    }
}
