/*
 * Reacts to changes of the theme and sound-effects settings owned by a SettingsFragment, and other
 * keys pass through untouched. A theme change is applied, persisted and followed by an activity
 * restart, or refused with a toast when memory is short.
 */
package com.renvalin.renegeaid.types;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * OnSharedPrefChangeListener for preferences.
 * 
 */
final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SettingsFragment owner;

    PreferenceChangeListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Activity activity = owner.getActivity();

        if (key.equals(owner.prefs.keys.themeKey)) {
            // With no stored value, the fallback string is handed to fromPreferenceValue as is.
            String themeString =
                    owner.getPreferenceManager().getSharedPreferences()
                            .getString(owner.prefs.keys.themeKey, "UNKNOWN_OPTION");
            ThemeManager themeMgr = ThemeManager.getInstance();
            Activity currentActivity = owner.getActivity();
            ThemeId newTheme = ThemeId.fromPreferenceValue(activity, themeString);

            if (ThemeManager.hasSufficientMemory()) {
                themeMgr.setTheme(newTheme);
                GlobalPrefs globalPrefs = GlobalPrefs.getInstance(themeMgr.context);
                int ordinal = themeMgr.theme.themeId.ordinal();
                globalPrefs.editor.putInt("CURRENT_THEME_ID", ordinal);
                // commit writes synchronously, so the saved theme id is stored before the activity
                // restarts below.
                globalPrefs.editor.commit();
                themeMgr.activityFlags.resetActivityFlags();
                ThemeManager.restartActivity(currentActivity);
            } else {
                ThemeManager.showInsufficientMemoryToast(currentActivity);
            }
        }

        // Sound defaults to enabled when the key has no stored value.
        if (key.equals(owner.prefs.keys.soundEffectsKey)) {
            boolean sound =
                    owner.getPreferenceManager().getSharedPreferences()
                            .getBoolean(owner.prefs.keys.soundEffectsKey, true);
            SoundPlayer.getInstance(activity);
            SoundPlayer.setSoundsEnabled(sound);
        }
    }
}
