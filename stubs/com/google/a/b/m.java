package com.google.a.b;

/** Stand-in for the IAB consume-finished listener. */
public interface m {
    void a(t purchase, r result);
}
