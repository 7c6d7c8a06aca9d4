/*
 * PurchaseCallback uses this for an inventory refresh. It only stores the query result on the
 * shared PurchaseState and notifies no one.
 */
package com.renvalin.renegeaid.types;

final class ResultCallback implements PurchaseResultListener {
    final BillingManager owner;

    ResultCallback(BillingManager billingManager) {
        this.owner = billingManager;
    }

    @Override
    public final void onPurchaseResult(com.google.a.b.r inventoryDetails) {
        BillingManager.inventoryState.details = inventoryDetails;

        new StringBuilder("Done with Query: ").append(inventoryDetails);
    }
}
