package com.google.a.b;

/** Stand-in for the IAB inventory-query-finished listener. */
public interface q {
    void a(r result, s inventory);
}
