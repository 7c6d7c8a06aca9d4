package com.renvalin.renegeaid.types;

import android.content.Context;
import android.content.res.Resources;

import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.util.AppConfig;

public enum ThemeId {
    THEME_VELVET_ID, THEME_PAPER_ID, THEME_OAK_ID, THEME_MOSAIC_ID, THEME_LIMITED_ID;
    /*
     * Velvet is presently the default theme.
     *
     * @return Velvet theme ID
     */
    public static ThemeId getDefault() {
        /** Use the standard non-limited theme */
        return ThemeId.THEME_VELVET_ID;
    }
    /**
     * Parses a preferences option string and returns the corresponding theme.  If no recognized
     * string value is found, the default is returned.
     *
     * @param context       The application's context; this is used to find the options list
     * @param option        The Android preference value for the option
     */
    public static ThemeId fromPreferenceValue(Context context, String option) {
        // The option must not be null, since equals is called on it.
        final Resources res = context.getResources();
        final String[] prefThemeValues = res.getStringArray(R.array.prefs_app_theme_options);
        boolean found = false;
        ThemeId id = null;
        if (AppConfig.debugLogging &&  prefThemeValues.length != ThemeId.values().length) {
            /** Checks whether the app's ThemeId list aligns with the Android R.string list */
        }
        // The first match wins. Strings are matched by position: entry i maps to
        // ThemeId.values()[i], so reordering either list changes the mapping. The array must not
        // be longer than the enum.
        for (int i = 0; found == false && i < prefThemeValues.length; i++) {
            if (option.equals(prefThemeValues[i])) {
                found = true;
                /** The elements of the two ThemeId lists are expected to be the same for this */
                id = ThemeId.values()[i];
            }
        }
        // An unrecognized option falls back to velvet, the same value getDefault returns.
        if (id == null) {
            id = ThemeId.THEME_VELVET_ID;
        }
        return id;
    }
}
