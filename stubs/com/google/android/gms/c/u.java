package com.google.android.gms.c;

/** Stand-in for the obfuscated Play services mixing step that z, aa and af implement. */
interface u {
    void a(byte[] input, byte[] output);
}
