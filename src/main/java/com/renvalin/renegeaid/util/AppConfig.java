package com.renvalin.renegeaid.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.renvalin.util.DebugTools;
import com.renvalin.renegeaid.R;

import java.util.Locale;

/**
 * Application Setup/Init for Android
 */
public final class AppConfig {
    /*
     ***************************
     ** STATIC FIELDS
     ***************************
    */
    private static final String TAG = AppConfig.class.getSimpleName();

    /**
     * The Locale to use internally
     */
    public static final Locale LOCALE = Locale.US;

    /**
     * The build configuration of this application
     */
	public static final BuildType buildType;


    /**
     * COMBINED flag of the individual debug feature flags.
     * (TRUE if any of them is set)
     */
    public static final boolean anyDebugFlag;

    /**
     * Are we running with the release flag (e.g. in Publish Mode)?
     */
    public static boolean release;

    /**
     * dev testing debug logging (e.g. Logging with Log.d)
     */
    public static boolean debugLogging;

    /**
     * show developer menu features
     */
    public static boolean devMenu;

    /**
     * turn on any verbose level logging flags
     */
    public static boolean verboseLog;

    /**
     * enable help tools
     */
    public static boolean helpTools;

    /**
     * apply strict mode to application code
     */
    public static boolean strictMode;

    /**
     * disable Analytics reporting
     */
    public static boolean analyticsDisabled;

    /**
     * show custom debug information
     */
    public static boolean showDebugInfo;

    /**
     * special code or experimental features that should be turned off by default
     */
    public static boolean betaFeatures;

    /**
     * legacy behaviour flag
     */
    public static boolean legacyMode;

    /**
     * hide any ads
     */
    public static boolean noAds;

    /**
     * Allow test account SKUs purchases
     */
    public static boolean testAccounts;

    /**
     * enable cheat mode
     */
    public static boolean cheatMode;

    /**
     * fast forward through the Welcome intro
     */
    public static boolean skipIntro;

    /**
     * prevent screen captures on select Secure Screens
     */
    public static boolean secureWindow;

    /*
     ***************************
     ** STATIC INITIALIZER
     ***************************
     */
    static {
        /*
         * ---------------------------------------------------
         * Configure debugging settings for the build type
         * ---------------------------------------------------
         */
		buildType = BuildType.NORMAL;

        // Exactly one branch runs, chosen by buildType. Each branch sets all fourteen flags
        // explicitly, so a new flag must be added to every branch and to anyDebugFlag below.
        if (buildType == BuildType.DEBUG_NORMAL) {
            release = false;
            debugLogging = true;
            devMenu = true;
            // verboseLog follows debugLogging in debug builds.
            verboseLog = debugLogging;
            helpTools = true;
            strictMode = false;
            analyticsDisabled = true;
            showDebugInfo = true;
            betaFeatures = true;
            legacyMode = false;
            noAds = false;
            testAccounts = false;
            cheatMode = false;
            skipIntro = false;
            secureWindow = false;
        } else if (buildType == BuildType.BETA_NORMAL) {
            release = false;
            debugLogging = false;
            devMenu = false;
            verboseLog = true;
            helpTools = false;
            strictMode = false;
            analyticsDisabled = false;
            showDebugInfo = false;
            betaFeatures = false;
            legacyMode = false;
            noAds = false;
            testAccounts = false;
            cheatMode = false;
            skipIntro = false;
            secureWindow = false;
        } else if (buildType == BuildType.ADMIN_NORMAL) {
            release = false;
            debugLogging = false;
            devMenu = true;
            verboseLog = true;
            helpTools = true;
            strictMode = false;
            analyticsDisabled = false;
            showDebugInfo = false;
            betaFeatures = false;
            legacyMode = false;
            noAds = false;
            testAccounts = false;
            cheatMode = false;
            skipIntro = false;
            secureWindow = false;
        } else if (buildType == BuildType.DEBUG_ELITE) {
            release = false;
            debugLogging = true;
            devMenu = true;
            verboseLog = debugLogging;
            helpTools = true;
            strictMode = false;
            analyticsDisabled = true;
            showDebugInfo = true;
            betaFeatures = false;
            legacyMode = false;
            noAds = true;
            testAccounts = false;
            cheatMode = false;
            skipIntro = false;
            secureWindow = false;
        } else if (buildType == BuildType.ELITE) {
            release = true;
            debugLogging = false;
            devMenu = false;
            verboseLog = false;
            helpTools = false;
            strictMode = false;
            analyticsDisabled = true;
            showDebugInfo = true;
            betaFeatures = false;
            legacyMode = false;
            noAds = true;
            testAccounts = false;
            cheatMode = false;
            skipIntro = false;
            secureWindow = false;
        } else {
            release = true;
            debugLogging = false;
            devMenu = false;
            verboseLog = false;
            helpTools = false;
            strictMode = false;
            analyticsDisabled = false;
            showDebugInfo = false;
            betaFeatures = false;
            legacyMode = false;
            noAds = false;
            testAccounts = false;
            cheatMode = false;
            skipIntro = false;
            secureWindow = false;
        }

		/*
		 * ---------------------------------------------------
		 * validate feature flags
         * ---------------------------------------------------
		 */
        anyDebugFlag = (debugLogging || devMenu || verboseLog || helpTools || strictMode || analyticsDisabled
                || cheatMode || skipIntro || secureWindow || showDebugInfo || betaFeatures || legacyMode
                || testAccounts || noAds);
    }


    /*
     ***************************
     ** STATIC PUBLIC METHODS
     ***************************
    */

    /**
     * startup quality control methods
     * @param context = init context to preform checks
     */
    public static void validateBuild(Context context) {
		// Either flag enables DebugTools. When both are set, enable is called twice.
		if(debugLogging)
            DebugTools.enable(context);
		if(showDebugInfo)
			DebugTools.enable(context);

        // Debug settings must not ship in release
        if (release) {
            // In release, any debug flag, a debuggable manifest, or non-blank placeholder layout
            // strings stops startup with an Error.
            if (anyDebugFlag)
                throw new Error("ERROR: ProjSettings Flags Check: Application failed release checks! (Check ProjSettings)");
            // FLAG_DEBUGGABLE reflects android:debuggable in the installed package.
            if ((0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)))
                throw new Error("ERROR: App Flags Check: Application failed release checks! (remove android:debuggable from Manifest)");
            // These layout strings must be blank in release. Any text means sample values are
            // still in the resources.
            if (context.getText(R.string.sk_team1_score_text).length() != 0
                    || context.getText(R.string.bs_team1_name).length() != 0)
                throw new Error("ERROR: Layout String Resources are still in debug configuration! (ex. sk_team1_score_text should be blank!)");
        }
    }

}
