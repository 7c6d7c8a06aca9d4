/*
 * Passes the constructor's bytes up to fk; b() returns whatever k.a("") yields.
 */
package com.google.android.gms.common;

final class hn extends fk {
    hn(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
