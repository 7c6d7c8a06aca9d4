package com.google.android.gms.common;

import java.nio.charset.StandardCharsets;

/** Stand-in for the obfuscated Play services string-to-bytes helper. */
final class k {
    static byte[] a(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }
}
