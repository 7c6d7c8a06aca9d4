package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics' ScreenViewBuilder: builds the hit map of a screen view. */
public final class s {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
