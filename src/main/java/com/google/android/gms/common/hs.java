/*
 * Subclass of fk that passes its constructor bytes to fk and supplies b() through k.a.
 */
package com.google.android.gms.common;

final class hs extends fk {
    hs(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
