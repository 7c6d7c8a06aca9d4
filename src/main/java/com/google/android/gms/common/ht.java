/*
 * Subclass of fk that passes its constructor bytes to fk and supplies b() through k.a.
 */
package com.google.android.gms.common;

final class ht extends fk {
    ht(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return k.a("");
    }
}
