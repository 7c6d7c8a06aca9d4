package com.a.a.a;

/** Stand-in for ShowcaseView's ShotStateStore: no showcase is recorded as already shot. */
public final class w {
    public boolean a() {
        return false;
    }
}
