package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics' Tracker: each sent hit is written to the Android log, nothing to the network. */
public final class v {
    private final Map<String, String> fields = new HashMap<>();

    public void a(String key, String value) {
        fields.put(key, value);
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(fields);
        sent.putAll(hit);
        Log.i("GAv4", "hit " + sent);
    }
}
