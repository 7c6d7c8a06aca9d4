package com.renvalin.renegeaid.types;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renvalin.renegeaid.GameSetup;
import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.ScoreKeeper;
import com.renvalin.renegeaid.util.AppUtils;
import com.renvalin.util.Utils;

/**
 * A singleton that manages themes and their application to activities, built around the
 * {@link ThemeConfig} class.
 */
public final class ThemeManager {
    static final String TAG = ThemeManager.class.getSimpleName();

    /**
     * Singleton instance of this class
     */
    private static ThemeManager instance;
    /**
     * A dedicated lock object keeps outside code from holding the singleton's monitor.
     */
    private static final Object lock = new Object();

    /**
     * Maps each activity's simple class name to the ID of its top-level layout container.
     */
    private final LayoutIdMap layoutIdMap = new LayoutIdMap(this, (byte) 0);
    /**
     * Text and shape colors used for the two teams in the book picker.
     */
    final BookSelectColors bookSelectColors = new BookSelectColors(this, R.color.color_text_book_select_team1,
                                                                         R.color.color_shape_book_select_team1,
                                                                         R.color.color_text_book_select_team2,
                                                                         R.color.color_shape_book_select_team2);

    /**
     * Standard Velvet texture theme
     */
    public final ThemeConfig velvetTheme = new ThemeConfig(this, ThemeId.THEME_VELVET_ID, R.style.Theme_RenegeAid_Default,
                                                           R.drawable.bg_screen_velvet_flat_portrait,
                                                           R.drawable.bg_screen_velvet_flat_portrait,
                                                           R.drawable.bg_screen_velvet_flat_landscape,
                                                           R.drawable.bg_screen_velvet_flat_landscape,
                                                           true, bookSelectColors);
    /**
     * Standard Paper texture theme
     */
    public final ThemeConfig paperTheme = new ThemeConfig(this, ThemeId.THEME_PAPER_ID, R.style.Theme_RenegeAid_Light,
                                                          R.drawable.bg_screen_paper_portrait,
                                                          R.drawable.bg_screen_paper_portrait,
                                                          R.drawable.bg_screen_paper_landscape,
                                                          R.drawable.bg_screen_paper_landscape,
                                                          false, bookSelectColors);
    /**
     * Standard Oak texture theme
     */
    public final ThemeConfig oakTheme = new ThemeConfig(this, ThemeId.THEME_OAK_ID, R.style.Theme_RenegeAid_Oak,
                                                        R.drawable.bg_screen_oak_portrait,
                                                        R.drawable.bg_screen_oak_portrait,
                                                        R.drawable.bg_screen_oak_landscape,
                                                        R.drawable.bg_screen_oak_landscape,
                                                        false, bookSelectColors);
    /**
     * Standard Mosaic texture theme
     */
    public final ThemeConfig mosaicTheme = new ThemeConfig(this, ThemeId.THEME_MOSAIC_ID, R.style.Theme_RenegeAid_Default,
                                                        R.drawable.bg_screen_mosaic_portrait,
                                                        R.drawable.bg_screen_mosaic_portrait,
                                                        R.drawable.bg_screen_mosaic_landscape,
                                                        R.drawable.bg_screen_mosaic_landscape,
                                                        true, bookSelectColors);
    /**
     * Team colors for the limited theme
     */
    private final BookSelectColors limitedBookColors = new BookSelectColors(this, R.color.color_text_limited_book_select_team1,
            R.color.color_shape_limited_book_select_team1, R.color.color_text_limited_book_select_team2,
            R.color.color_shape_limited_book_select_team2);
    /**
     * Limited theme; not defined
     */
    public final ThemeConfig limitedTheme = null;
    /**
     * The current theme
     */
    ThemeConfig theme;
    /**
     * Context used to read the preferences
     */
    Context context;
    /**
     * Layout resource ID of the current activity's layout
     */
    public int layoutResId;
    /**
     * Arguments shared with the background image loading thread
     */
    ImageThreadArgs imageArgs;
    /**
     * Per-activity flags recording whether the theme has been applied
     */
    ActivityThemeFlags activityFlags;
    /**
     * Minimum free heap, in kB, needed for a background change
     */
    private static final long minMemoryKb = 1620L;
    /**
     * ID's for the individual views to clear the background of
     */
    private final int[] scoreKeeperViewIds = new int[] {
            R.id.tvTeam1LogHdr, R.id.tvTeam2LogHdr, R.id.tvTeam1Log, R.id.tvTeam2Log, R.id.sk_llTeamBidsBar,
            R.id.sk_llTeamScoresBarLeft, R.id.sk_llTeamScoresBarRight
    };
    /**
     * These views are cleared only in GameSetup, and only when the theme has no texture.
     */
    private final int[] gameSetupViewIds = new int[] {
            R.id.gs_ll_p1, R.id.gs_ll_shade1, R.id.gs_ll_shade2
    };

    /**
     * Private constructor; use {@link #getInstance()}
     */
    private ThemeManager() {
    }

    /**
     * Creates an instance of ThemeManager or gets the pre-existing one
     *
     * @return an instance of this ThemeManager
     */
    public static ThemeManager getInstance() {
        // Creating the instance inside the lock ensures concurrent first calls get a single
        // instance.
        synchronized (lock) {
            if (instance == null) {
                // Field initializers run in declaration order, so bookSelectColors must stay
                // declared above the theme configs that share it.
                instance = new ThemeManager();
            }
            return instance;
        }
    }

    /**
     * Method to change the background used by the activity, trapping errors such as those
     * caused by memory limitations.
     *
     * @param viewId        The view to which the background is being applied
     * @param asDrawable    If false, use the image resource, otherwise use the drawable
     * @param drawable      The drawable to use if <code>asDrawable</code> is true
     * @param imageResId    The image resource ID to use if <code>asDrawable</code> is false
     * @return  True if the change succeeds, else false.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private boolean changeBackground(View viewId, boolean asDrawable, Drawable drawable, int imageResId) {
        // Catches Error, such as OutOfMemoryError, from loading the image and returns false so the
        // caller can retry. setBackground needs API 16.
        try {
            if (!asDrawable) {
                viewId.setBackgroundResource(imageResId);
            } else {
                viewId.setBackground(drawable);
            }
            return true;
        } catch (Error e) {
            return false;
        }
    }

    /**
     * Update a button's background for the limited theme; other themes leave it unchanged.
     *
     * @param b             The button to update
     * @param mode          The button's mode; 1 selects the switch-type background
     * @return              True when the limited theme is active AND the provided button was
     *                      updated, else false.
     */
    public static boolean updateButtonTheme(Button b, byte mode) {
        boolean updated = false;
        // Requires a loaded theme, because getThemeId reads theme.themeId.
        if (getInstance().isLimitedTheme()) {
            // Mode 1 gives the switch-type background; any other mode gives the standard limited
            // one.
            final int resId = (mode == 1) ? R.drawable.button_limited_switch_type
                    : R.drawable.button_type_limited;
            b.setBackgroundResource(resId);
            updated = true;
        }
        return updated;
    }

    /**
     * Implements theme change by restarting the requesting activity.
     * @param activity          The parent activity
     */
    static void restartActivity(Activity activity) {
        // recreate() rebuilds the activity so that its setup runs again under the current theme.
        activity.recreate();
    }

    /**
     * Display a standard insufficient memory toast
     * @param context       The application context
     */
    static void showInsufficientMemoryToast(Context context) {
        Toast.makeText(context, R.string.str_error_insufficient_memory, Toast.LENGTH_LONG).show();
    }

    /**
     * Determine if there is sufficient Memory for a theme change
     * @return               <code>true</code> if the current free memory is sufficient to change
     *                       the theme
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static boolean hasSufficientMemory() {
        final Runtime rt = Runtime.getRuntime();
        // Heap left before the limit is max minus the used part (total - free). Example: max 64
        // MB, total 40 MB, free 10 MB gives 34 MB, which is 34816 kB and above 1620.
        final long memTillOomKb = (int)((rt.maxMemory() - rt.totalMemory() + rt.freeMemory()) / 1024);
        boolean sufficientMem = false;
        if (memTillOomKb >= minMemoryKb) {
            sufficientMem = true;
        }
        return sufficientMem;
    }

    /**
     * Clears the backgrounds of some GameSetup and ScoreKeeper views when the current theme's
     * {@link ThemeConfig#hasTexture} flag is not set.
     * @param activity      The calling activity
     */
    private void clearViewBackgrounds(Activity activity) {
        // matches() requires the whole local class name to equal the simple name. Every listed ID
        // must exist in the layout, or findViewById returns null.
        if (activity.getLocalClassName().matches(GameSetup.class.getSimpleName()) && !theme.hasTexture) {
            for (int viewId : gameSetupViewIds) {
                activity.findViewById(viewId).setBackgroundResource(0);
            }
        }
        if (activity.getLocalClassName().matches(ScoreKeeper.class.getSimpleName()) && !theme.hasTexture) {
            for (int viewId : scoreKeeperViewIds) {
                activity.findViewById(viewId).setBackgroundResource(0);
            }
        }
    }

    /**
     * Returns the style resource of the current theme
     * @return   The current theme's style resource ID
     */
    private int getBaseThemeRes() {
        // Requires a non-null theme.
        return theme.styleRes;
    }
    /**
     * Applies the theme to an activity.
     * It sets the base theme, the content view layout, and the background image.
     * <p>If the background cannot be set, it is retried with more strongly reduced bitmaps;
     * when all attempts fail a fallback color is used and a toast is shown.</p>
     * @param activity      The activity to apply the theme to
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void applyTheme(Activity activity) {
        // New args on each call, so no drawable or factor carries over from a previous activity.
        imageArgs = new ImageThreadArgs(this);

        if ((theme != null)  == false) {
            setContext(activity.getBaseContext());
            loadThemeFromPreferences();
        }
        // setTheme must come before setContentView so inflated views pick up the theme's
        // attributes. layoutResId must already be set by the caller.
        activity.setTheme(getBaseThemeRes());
        activity.setContentView(layoutResId);
        ImageThreadArgs foregroundImageArgs = imageArgs;
        foregroundImageArgs.resources = activity.getResources();

        /** Pick the background image by orientation and activity */
        boolean screenIsLandscape = Utils.isLandscape(activity);
        // ScoreKeeper uses the alternate backgrounds for both orientations.
        boolean isScoreKeeper = activity.getLocalClassName().matches(ScoreKeeper.class.getSimpleName());
        final int backgroundSpecMode;
        if (isScoreKeeper) {
            backgroundSpecMode = (screenIsLandscape) ? theme.landscapeBackgroundAlt : theme.portraitBackgroundAlt;
        } else {
            backgroundSpecMode = (screenIsLandscape) ? theme.landscapeBackground : theme.portraitBackground;
        }

        foregroundImageArgs.imageResId = backgroundSpecMode;
        // Mode 0 decodes a scaled drawable on a thread; other modes set the image resource
        // directly.
        boolean useAsDrawable = (theme.imageLoadMode == 0);
        // An unmapped activity yields ID 0. If no view is found, the activity is left unmarked, so
        // restartIfThemeUnapplied still treats it as unapplied.
        final int viewId = layoutIdMap.layoutIds.getInt(activity.getClass().getSimpleName());
        final View viewHandle = activity.findViewById(viewId);
        if (viewHandle == null) {
            foregroundImageArgs.reset();
            return;
        }
        /** Try several times with smaller and smaller bitmaps */
        boolean backgroundChanged = false;
        // Example: factor 1 fails and becomes 2; 2 fails and becomes 4, which ends the loop. Only
        // factors 1 and 2 are ever tried.
        do {
            // The drawable is read from imageArgs after this call returns.
            if (useAsDrawable) {
                /** Decode the scaled drawable on a separate thread */
                Utils.startAndWait(new Thread(new ScaleDrawableTask(this)), 100L);
            }
            // In drawable mode a null drawable counts as failure without touching the view.
            backgroundChanged = (!useAsDrawable || foregroundImageArgs.drawable != null) &&
                    changeBackground(viewHandle, useAsDrawable, foregroundImageArgs.drawable, foregroundImageArgs.imageResId);
            if (!backgroundChanged) {
                // Doubling inSampleSize halves both dimensions, so the next decode has a quarter
                // of the pixels.
                foregroundImageArgs.reductionFactor *= 2;
            }
        } while (!backgroundChanged && foregroundImageArgs.reductionFactor < 4);

        if (backgroundChanged) {
            clearViewBackgrounds(activity);
            if (AppUtils.isEliteBuild()) {
                AppUtils.setFullscreen(activity);
            }
            // The activity is marked themed only on success. activityFlags must exist by now.
            activityFlags.bundle.putBoolean(activity.getClass().getSimpleName(), true);
        } else {
            // On failure the fallback color is shown, and the flag stays false.
            viewHandle.setBackgroundColor(activity.getBaseContext().getResources().getColor(R.color.color_theme_background_fallback));
            showInsufficientMemoryToast(activity);
        }
        // Runs on success and on failure, releasing the resources and drawable references.
        foregroundImageArgs.reset();
    }

    /**
     * Sets the context used to provide theme services.
     *
     * @param inContext     The {@link Context} being set
     */
    public final void setContext(final Context inContext) {
        this.context = inContext;
    }

    /**
     * Set the theme to the given {@link ThemeId}.  When a null value is provided, default to
     * the standard theme.
     *
     * @param themeId   The theme ID of the theme to set; a null value will cause
     *                  {@link ThemeId#THEME_VELVET_ID} to be used.
     */
    final void setTheme(final ThemeId themeId) {
        // Null falls back to the default, velvet.
        final ThemeId targetTheme = (themeId == null) ? ThemeId.getDefault() : themeId;
        // Each call builds a fresh copy of the predefined config.
        theme = new ThemeConfig(this, targetTheme);
    }

    /**
     * Retrieve the primary text color of the current theme.
     * @param inContext     The context used to resolve the theme's attributes
     * @return              The default text color, or white if none is defined
     */
    public final int getTextColor(final Context inContext) {
        final int[] styleAttrs = { android.R.attr.textColorPrimary };
        // Reads textColorPrimary from the current theme's style, not from the context's own theme.
        // The TypedArray must be recycled after reading.
        TypedArray textStyle = inContext.obtainStyledAttributes(getBaseThemeRes(), styleAttrs);
        ColorStateList fallbackColors = textStyle.getColorStateList(0);
        int fallbackColor = Color.WHITE;
        // If the attribute has no color, the result is white.
        if (fallbackColors != null) {
            fallbackColor = fallbackColors.getDefaultColor();
        }
        textStyle.recycle();
        return fallbackColor;
    }

    /**
     * Initializes the theme from user preferences.
     */
    public final void loadThemeFromPreferences() {
        if (activityFlags == null) {
            activityFlags = new ActivityThemeFlags(this, (byte) 0);
        }
        // Without a context, the theme stays as it was and may still be null.
        if (context != null) {
            GlobalPrefs prefs = GlobalPrefs.getInstance(context);
            // The theme is stored as an ordinal, so reordering ThemeId changes what saved values
            // mean. -1 means nothing is stored.
            int id = prefs.prefs.getInt("CURRENT_THEME_ID", -1);
            ThemeId loadedId = null;
            // Out-of-range values leave loadedId null, which setTheme turns into the default.
            if ((id >= 0) && (id < ThemeId.values().length)) {
                loadedId = ThemeId.values()[id];
            }
            setTheme(loadedId);
        }
    }

    /**
     * Restart the activity if the theme has not been applied to it yet
     * @param activity  Activity whose theme needs to be set
     */
    public final void restartIfThemeUnapplied(Activity activity) {
        setContext(activity.getBaseContext());
        // Requires activityFlags, which is created by loadThemeFromPreferences. A missing key
        // reads as false and triggers a restart.
        if (!activityFlags.bundle.getBoolean(activity.getClass().getSimpleName())) {
            restartActivity(activity);
        }
    }
    /**
     * Retrieve the Theme ID for the current theme.
     *
     * @return The Theme ID for the current theme.
     */
    public final ThemeId getThemeId() {
        return theme.themeId;
    }
    /**
     * Determine whether the current theme is the Limited-use theme.
     *
     * @return True if the current theme is the Limited-use theme, else false.
     */
    public final boolean isLimitedTheme() {
        // Requires a loaded theme.
        return (getThemeId() == ThemeId.THEME_LIMITED_ID);
    }
    /**
     * Drops the references to the context and image arguments so they can be collected.
     */
    public final void release() {
        // The theme and activityFlags are kept. layoutResId must be set again before the next
        // applyTheme.
        context = null;
        imageArgs = null;
        layoutResId = 0;
    }
}
