package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics' EventBuilder: builds the hit map of an event. */
public final class p {
    private final Map<String, String> hit = new HashMap<>();

    public p() {
        hit.put("&t", "event");
    }

    public p a(String key, String value) {
        hit.put(key, value);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
