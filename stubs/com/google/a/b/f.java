package com.google.a.b;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;

/**
 * Stand-in for the obfuscated Play in-app billing helper (IabHelper v3). It is set up by g on the
 * stand-in billing service e; its state checks never throw.
 */
public final class f {
    private static final String[] responses = {"OK", "User Canceled", "Unknown", "Billing Unavailable",
            "Item unavailable", "Developer Error", "Error", "Item Already Owned", "Item not owned"};

    /** Debug logging. */
    public boolean a;
    /** Set up. */
    public boolean c;
    /** Disposed. */
    public boolean d;
    /** Subscriptions supported. */
    public boolean e;
    public Context h;
    public e i;
    public ServiceConnection j;
    public int k;
    public String l;
    public o n;

    public f(Context context, String base64PublicKey) {
        h = context.getApplicationContext();
    }

    /** Checks that the helper is not disposed. */
    public void a() {
    }

    /** Checks that set-up is done before the given operation. */
    public void a(String operation) {
    }

    /** Marks the start of an asynchronous operation. */
    public void b(String operation) {
    }

    /** Marks the end of an asynchronous operation. */
    public void b() {
    }

    public static int a(Bundle bundle) {
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String a(int code) {
        return code >= 0 && code < responses.length ? responses[code] : "Unknown IAB Helper Error";
    }

    /** No buy intent is ever launched, so no activity result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
