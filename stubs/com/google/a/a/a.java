package com.google.a.a;

import android.util.Base64;

import com.google.a.b.s;

/** Stand-in for the obfuscated IAB utilities: key assembly and inventory log text. */
public final class a {
    public static String a(String part1, String part2, String part3, String part4) {
        return part1 + part2 + part3 + part4;
    }

    public static String a(byte[] encodedKey) {
        return Base64.encodeToString(encodedKey, Base64.NO_WRAP);
    }

    public static String a(s inventory, String[] skus) {
        StringBuilder text = new StringBuilder();
        for (String sku : skus) {
            text.append(sku).append(inventory.b(sku) ? ": owned\n" : ": not owned\n");
        }
        return text.toString();
    }
}
