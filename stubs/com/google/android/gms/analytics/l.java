package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics' GoogleAnalytics: hands out trackers that only log their hits. */
public final class l {
    private static l instance;

    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    public v b() {
        return new v();
    }
}
