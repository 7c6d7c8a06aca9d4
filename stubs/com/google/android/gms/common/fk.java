package com.google.android.gms.common;

/** Stand-in for the obfuscated Play services certificate holder that da ... t extend. */
abstract class fk {
    final byte[] a;

    fk(byte[] bytes) {
        a = bytes;
    }

    protected abstract byte[] b();
}
