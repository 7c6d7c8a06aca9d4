package com.google.a.b;

/** Stand-in for the IAB purchase: a plain record of a purchase. */
public final class t {
    /** Order id. */
    public String b;
    /** SKU. */
    public String d;
    /** Purchase state: 0 purchased, 1 cancelled, 2 refunded. */
    public int f;
    /** Developer payload. */
    public String g;
    /** Purchase token. */
    public String h;

    @Override
    public String toString() {
        return "Purchase(sku " + d + ", order " + b + ", state " + f + ")";
    }
}
