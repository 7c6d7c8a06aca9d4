/*
 * Passes its bytes up to fk and answers b() with k.a's result.
 */
package com.google.android.gms.common;

final class dv extends fk {
    dv(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
