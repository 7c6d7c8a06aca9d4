/*
 * Runs when billing setup finishes for an upgrade that startUpgrade began. It needs the activity
 * and upgrade listener that showUpgradeDialog stored on the manager. It skips the purchase when
 * the in-memory Pro flag is set. Otherwise it builds a versioned payload and launches the helper's
 * buy intent from the activity. Each failure path calls helper.b() and reports an error-coded
 * result to PurchaseListener, which notifies the upgrade listener.
 */
package com.renvalin.renegeaid.types;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

final class PurchaseCallback implements SkuQueryListener {
    final BillingManager owner;

    PurchaseCallback(BillingManager billingManager) {
        this.owner = billingManager;
    }

    @Override
    public final void onSkuQueryFinished(com.google.a.b.r inventoryDetails) {
        // Without an activity or listener there is nowhere to launch or report, for example after
        // dismissDialog has nulled the activity.
        if (owner.activity == null || owner.upgradeListener == null) {
            return;
        }

        // Launch purchase
        BillingManager manager = this.owner;
        Activity activity = owner.activity;
        InventoryListener2 inventoryListener = owner.upgradeListener;
        new StringBuilder("Launching Upgrade for Pro Edition (").append(ProductSku.UPGRADE_PRO.sku).append(")");
        com.google.a.b.o purchaseFinishedListener = new PurchaseListener(manager);
        manager.upgradeListener = inventoryListener;

        // Refresh the inventory if setup is done but it hasn't been queried yet
        if (!BillingManager.inventoryState.error && BillingManager.inventoryState != null
                && BillingManager.inventoryState.done) {
            // Runs only when setup is done but no inventory result has set the error flag yet;
            // ResultCallback only stores the details.
            manager.queryInventory(new ResultCallback(manager));
        }

        // Reads the in-memory flag rather than the preferences.
        if (BillingManager.isProStored(false)) {
            new StringBuilder("You already own ").append(BillingManager.inventoryState.product.sku);
        } else {
            // Uses the same seed and SKU that InventoryListener and PurchaseListener pass to
            // isValidPurchase, so the returned payload can match.
            String payload = manager.generatePayload("xYuJElH8w9/lm2hMxNh58xiL0PlC4JYU", ProductSku.UPGRADE_PRO.sku);
            com.google.a.b.f helper = manager.billingHelper;
            String sku = ProductSku.UPGRADE_PRO.sku;
            helper.a();
            helper.a("launchPurchaseFlow");
            helper.b("launchPurchaseFlow");
            if ("inapp".equals("subs") && !helper.e) {
                com.google.a.b.r result = new com.google.a.b.r(-1009, "Subscriptions are not available.");
                helper.b();
                purchaseFinishedListener.a(result, null);
            } else {
                try {
                    new StringBuilder("Constructing buy intent for ").append(sku).append(", item type: ")
                            .append("inapp");
                    Bundle buyIntentBundle = helper.i.a(3, helper.h.getPackageName(), sku, "inapp", payload);
                    int response = com.google.a.b.f.a(buyIntentBundle);
                    // Any nonzero response stops before the launch and passes that code on to the
                    // purchase listener.
                    if (response != 0) {
                        new StringBuilder("Unable to buy item, Error response: ").append(com.google.a.b.f.a(response));
                        helper.b();
                        purchaseFinishedListener.a(new com.google.a.b.r(response, "Unable to buy item"), null);
                    } else {
                        PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
                        new StringBuilder("Launching buy intent for ").append(sku).append(". Request code: 75140");
                        helper.k = 75140;
                        helper.n = purchaseFinishedListener;
                        helper.l = "inapp";
                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 75140, new Intent(),
                                Integer.valueOf(0).intValue(), Integer.valueOf(0).intValue(),
                                Integer.valueOf(0).intValue());
                    }
                } catch (IntentSender.SendIntentException e) {
                    helper.b();
                    purchaseFinishedListener.a(new com.google.a.b.r(-1004, "Failed to send intent."), null);
                } catch (RemoteException e) {
                    helper.b();
                    purchaseFinishedListener.a(
                            new com.google.a.b.r(-1001, "Remote exception while starting purchase flow"), null);
                }
            }
        }
    }
}
