/*
 * Forwards its bytes to the fk constructor and overrides b() with k.a's result.
 */
package com.google.android.gms.common;

final class hp extends fk {
    hp(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
