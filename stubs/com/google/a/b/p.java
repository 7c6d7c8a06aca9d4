package com.google.a.b;

/** Stand-in for the IAB set-up-finished listener. */
public interface p {
    void a(r result);
}
