package com.google.a.b;

/** Stand-in for the IAB broadcast listener, told that purchases were updated. */
public interface d {
    void a();
}
