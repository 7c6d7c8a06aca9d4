/*
 * Holds per-activity boolean flags in a Bundle keyed by simple class name, all false after
 * construction or reset. ThemeManager.applyTheme sets an activity's flag once its background is
 * applied, and restartIfThemeUnapplied recreates an activity whose flag is still false.
 */
package com.renvalin.renegeaid.types;

import android.os.Bundle;

import com.renvalin.renegeaid.AppSettings;
import com.renvalin.renegeaid.CustomTextAndImage;
import com.renvalin.renegeaid.GameSetup;
import com.renvalin.renegeaid.ScoreKeeper;
import com.renvalin.renegeaid.Welcome;

/**
 * Records, per activity, whether the current theme has been applied to it.
 */
final class ActivityThemeFlags {
    final ThemeManager manager;

    Bundle bundle;

    private ActivityThemeFlags(ThemeManager manager) {
        this.manager = manager;
        bundle = new Bundle();
        resetActivityFlags();
    }

    ActivityThemeFlags(final ThemeManager manager, final byte dummy) {
        this(manager);
    }
    /**
     * Marks the theme as not applied for every activity.
     */
    public final void resetActivityFlags() {
        // Clearing first drops flags stored under any other key, so afterwards only the five
        // listed names are present, each set to false.
        bundle.clear();
        String[] activities = new String[] {
                Welcome.class.getSimpleName(),
                GameSetup.class.getSimpleName(),
                ScoreKeeper.class.getSimpleName(),
                CustomTextAndImage.class.getSimpleName(),
                AppSettings.class.getSimpleName()
        };
        for (int i = 0; i < activities.length; i++) {
            final String key = activities[i];
            bundle.putBoolean(key, false);
        }
    }
}
