/*
 * Passes its bytes up to fk and answers b() with k.a's result.
 */
package com.google.android.gms.common;

final class du extends fk {
    du(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
