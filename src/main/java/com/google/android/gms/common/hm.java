/*
 * Hands the given bytes to fk and overrides b() to return k.a's result.
 */
package com.google.android.gms.common;

final class hm extends fk {
    hm(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
