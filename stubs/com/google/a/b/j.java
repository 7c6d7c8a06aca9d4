package com.google.a.b;

import android.os.Handler;

import java.util.List;

/** Stand-in for the helper's consume task: removes each purchase from the stand-in store. */
public final class j implements Runnable {
    final f helper;
    final List<t> purchases;
    final m listener;
    final Handler handler;

    public j(f helper, List<t> purchases, m listener, Handler handler) {
        this.helper = helper;
        this.purchases = purchases;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        for (final t purchase : purchases) {
            final r result = e.store.remove(purchase.d) != null
                    ? new r(0, "Successful consume of sku " + purchase.d) : new r(8, "Item not owned");
            handler.post(() -> listener.a(purchase, result));
        }
        helper.b();
    }
}
