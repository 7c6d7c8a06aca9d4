package com.google.a.b;

/** Stand-in for the IAB purchase-finished listener. */
public interface o {
    void a(r result, t purchase);
}
