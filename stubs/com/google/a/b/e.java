package com.google.a.b;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Play in-app billing service that the helper f talks to. Its store holds no
 * purchase unless a test puts one there, and it refuses every buy request.
 */
public final class e {
    /** Purchases owned on this device, by SKU. */
    public static final Map<String, t> store = new ConcurrentHashMap<>();

    /** getBuyIntent: refused with RESPONSE_CODE 3 (billing unavailable). */
    public Bundle a(int apiVersion, String packageName, String sku, String type, String payload)
            throws RemoteException {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 3);
        return response;
    }
}
