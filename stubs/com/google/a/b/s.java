package com.google.a.b;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the IAB inventory: the purchases owned, by SKU. */
public final class s {
    final Map<String, t> a = new HashMap<>();

    public t a(String sku) {
        return a.get(sku);
    }

    public boolean b(String sku) {
        return a.containsKey(sku);
    }
}
