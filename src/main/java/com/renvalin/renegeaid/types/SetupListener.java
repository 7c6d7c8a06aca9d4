package com.renvalin.renegeaid.types;

import android.content.IntentFilter;

/**
 * Called when the In-App Billing setup completes.
 */
final class SetupListener implements com.google.a.b.p {
    final BillingManager owner;
    final SkuQueryListener listener;

    SetupListener(BillingManager owner, SkuQueryListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void a(com.google.a.b.r result) {
        // On failure only a message is built; the listener is never called and done stays unset.
        if (result.a()) {

            // Have we been disposed of in the meantime? If so, exit
            if (owner.billingHelper == null) {
                return;
            }

            new StringBuilder("IAB setup ok! result = ").append(result.b);

            // Register the broadcast receiver for purchase updates
            if (owner.receiver != null) {
                new StringBuilder("Registering Broadcast Receiver @ ").append(owner.receiver);
                owner.context.registerReceiver(owner.receiver,
                        new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
            }

            // Exit for upgradeFlow operations (skip inventory)
            if (owner.upgradeFlow) {
                // Invoke the Callback
                listener.onSkuQueryFinished(result);
            } else {
                // Enumerate (Query) all the Products from Play Server
                owner.queryInventory(new ProvisionInventoryCallback(owner, listener));
            }
            BillingManager.inventoryState.done = true;
        } else {
            new StringBuilder("Problem setting up IAB: ").append(result);
        }
    }
}
