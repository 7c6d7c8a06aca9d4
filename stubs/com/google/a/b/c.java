package com.google.a.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the IAB broadcast receiver: tells its listener that purchases were updated. */
public final class c extends BroadcastReceiver {
    final d listener;

    public c(d listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.a();
    }
}
