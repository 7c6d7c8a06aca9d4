/*
 * Final fk subclass that forwards its byte array to fk's constructor and overrides b() to return
 * k.a.
 */
package com.google.android.gms.common;

final class da extends fk {
    da(byte[] bytes) { super(bytes); }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
