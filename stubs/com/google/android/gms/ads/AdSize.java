package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's AdSize: only the standard banner (320 x 50 dp). */
public final class AdSize {
    public static final AdSize g = new AdSize(50);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
