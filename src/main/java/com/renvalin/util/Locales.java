package com.renvalin.util;

import java.util.Locale;

public final class Locales {

    public final static Locale US = Locale.US;

    private static final String TAG = Locales.class.getSimpleName();


    public static void prepare() {
    }

}
