package com.renvalin.util;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import java.util.Arrays;

/**
 * Debug aids for the development builds.
 */
public final class DebugTools {

    private final static String TAG = DebugTools.class.getSimpleName();

    /**
     * Turns on the strict mode checks, logging each violation
     */
    public static void init() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }

    /**
     * Turns on the debug aids and logs the version of the app
     */
    public static void enable(Context context) {
        init();
        Log.d(TAG, "Debugging " + Arrays.toString(Utils.getVersionInfo(context)));
    }
}
