package com.google.a.b;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for the helper's billing service connection: once connected it sets the helper up on the
 * stand-in billing service e (the binder is ignored) and reports success.
 */
public final class g implements ServiceConnection {
    final f helper;
    final p listener;

    public g(f helper, p listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (helper.d) {
            return;
        }
        helper.i = new e();
        helper.c = true;
        listener.a(new r(0, "Setup successful."));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.i = null;
    }
}
