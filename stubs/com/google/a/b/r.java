package com.google.a.b;

/** Stand-in for the IAB result: a response code and its message. */
public final class r {
    public final int a;
    public final String b;

    public r(int code, String message) {
        a = code;
        b = message;
    }

    /** Success. */
    public boolean a() {
        return a == 0;
    }

    /** Failure. */
    public boolean b() {
        return !a();
    }

    @Override
    public String toString() {
        return "IabResult: " + b + " (response: " + f.a(a) + ")";
    }
}
