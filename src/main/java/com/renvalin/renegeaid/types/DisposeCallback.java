/*
 * Ignores the query result and only releases the manager's billing helper through disposeHelper.
 */
package com.renvalin.renegeaid.types;

final class DisposeCallback implements SkuQueryListener {
    final BillingManager owner;

    DisposeCallback(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSkuQueryFinished(com.google.a.b.r inventoryDetails) {
        owner.disposeHelper();
    }
}
