/*
 * Builds a Bundle mapping the simple class names of five activities to their top-level layout view
 * IDs. ThemeManager.applyTheme looks up the current activity's class name here to find the view
 * whose background it sets; a name not in the map gets the Bundle default of 0.
 */
package com.renvalin.renegeaid.types;

import android.os.Bundle;

import com.renvalin.renegeaid.AppSettings;
import com.renvalin.renegeaid.CustomTextAndImage;
import com.renvalin.renegeaid.GameSetup;
import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.ScoreKeeper;
import com.renvalin.renegeaid.Welcome;

/**
 * Maps activity simple class names to the IDs of their top-level layouts.
 */
final class LayoutIdMap {
    final ThemeManager manager;

    Bundle layoutIds;

    private LayoutIdMap(ThemeManager manager) {
        this.manager = manager;
        /** Initialize the bundle */
        layoutIds = new Bundle();
        layoutIds.putInt(Welcome.class.getSimpleName(), R.id.wc_llTop);
        layoutIds.putInt(GameSetup.class.getSimpleName(), R.id.gs_llTop);
        layoutIds.putInt(ScoreKeeper.class.getSimpleName(), R.id.sk_llTop);
        layoutIds.putInt(CustomTextAndImage.class.getSimpleName(), R.id.ctai_llTop);
        layoutIds.putInt(AppSettings.class.getSimpleName(), R.id.as_llTop);
    }

    LayoutIdMap(ThemeManager manager, byte trash) {
        this(manager);
    }
}
