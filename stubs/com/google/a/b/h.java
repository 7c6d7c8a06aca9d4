package com.google.a.b;

import android.os.Handler;

/** Stand-in for the helper's inventory query: reads the stand-in store and posts the inventory. */
public final class h implements Runnable {
    final f helper;
    final q listener;
    final Handler handler;

    public h(f helper, q listener, Handler handler) {
        this.helper = helper;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        final s inventory = new s();
        inventory.a.putAll(e.store);
        final r result = new r(0, "Inventory refresh successful.");
        helper.b();
        if (!helper.d) {
            handler.post(() -> listener.a(result, inventory));
        }
    }
}
