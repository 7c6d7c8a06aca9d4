package com.renvalin.renegeaid.util;

import android.app.Activity;
import android.content.Context;

import com.renvalin.renegeaid.AnalyticsApplication;
import com.renvalin.renegeaid.types.GlobalPrefs;
import com.google.android.gms.analytics.p;
import com.google.android.gms.analytics.s;
import com.google.android.gms.analytics.v;

/**
 * Simple tracking wrapper
 */
public final class Analytics  {
    /*
    *****************************
    ** STATIC FIELDS
    *****************************
    */
    private static final String TAG;
    static {
        TAG = Analytics.class.getSimpleName();
    }

	/**
	 * Event Categories
	 */
    private static final String
	    EVENT_EDITION_ATTR = "Event.Category.Edition",
        EVENT_BRAGTYPE_ATTR = "Event.Category.Bragtype",
        EVENT_GAME_STATE = "Event.Category.GameState";

    /**
     * Guard flag to check if {@link android.app.Application} default tracker is enabled
     */
    private static boolean trackingEnabled = false;

    /**
     * Any bragType other than 0 is reported as "Summary", so a new brag type needs its own branch
     * here to be told apart in reports.
     */
    public static void trackBragType(Activity context, String viewLabel, byte bragType) {
        final String label;
        if (bragType == 0)
            label = "Scoreboard";
        else
            label = "Summary";
        trackEvent(context, viewLabel, EVENT_BRAGTYPE_ATTR, label);
    }

    /**
     * Re-reads the setting on every call, so turning analytics off in preferences takes effect on
     * the next hit. Returns whether a hit was sent.
     */
    public static boolean trackScreenView(Activity context, String viewLabel) {

        trackingEnabled = isTrackingEnabled(context);
        if (trackingEnabled) {
            // The cast requires the activity's application to be an AnalyticsApplication; any
            // other application class throws ClassCastException here.
            v tracker = ((AnalyticsApplication) context.getApplication()).getTracker();

			/* set the screen name ("&cd") for the hit */
            tracker.a("&cd", viewLabel);
            s builder = new s();

            tracker.a(builder.a());
        }
        return trackingEnabled;
    }


    /**
     * Same guard as trackScreenView. The screen name is set on the tracker before the event is
     * sent so the event carries viewLabel.
     */
    public static boolean trackEvent(Activity context, String viewLabel, String category, String action) {

        trackingEnabled = isTrackingEnabled(context);
        if (trackingEnabled) {
			/* Get tracker instance and send view */
            v tracker = ((AnalyticsApplication) context.getApplication()).getTracker();
			/* set the screen name ("&cd") for the hit */
            tracker.a("&cd", viewLabel);

			/* Build custom event */
            p builder =
                    new p ();
            builder.a("&ec", category);
            builder.a("&ea", action);
            tracker.a(builder.a());

        }

        /* fire away */
        return trackingEnabled;
    }

	/*
	*****************************
	** PRIVATE/PROTECTED STATIC
	*****************************
	*/

    private static boolean isTrackingEnabled(Context context) {
        GlobalPrefs prefs = GlobalPrefs.getInstance(context);
        // AppConfig.analyticsDisabled overrides the user setting. If the user never set the
        // preference, tracking defaults to on.
        return !AppConfig.analyticsDisabled && prefs.defaultPrefs.getBoolean(prefs.keys.analyticsKey,true);
    }

    /**
     * Send a game-over event for the given screen label
     * @param act = activity whose application tracker is used
     */
    public static void trackGameOver(Activity act, String viewLabel) {
        trackEvent(act, viewLabel, EVENT_GAME_STATE, "GameOver");
    }

    /**
     * Only editionType 0 is reported as Free; every other value counts as Pro.
     */
    public static void trackEdition(Activity act, String viewLabel, byte editionType) {
        String edition;
        if (editionType == 0)
            edition = "Free";
        else
            edition = "Pro";

        Analytics.trackEvent(act, viewLabel, Analytics.EVENT_EDITION_ATTR, edition);
    }



}
