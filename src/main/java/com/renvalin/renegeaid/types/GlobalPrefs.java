/*
 * Process-wide singleton that wraps two preference stores: a private file named
 * global_prefs.prefs, written through one shared editor, and the app's default preferences. At
 * construction, the keys for the default preferences are resolved from string resources into a
 * PrefKeys holder. Callers get the object through getInstance, then read from prefs or write
 * through editor followed by commit.
 */
package com.renvalin.renegeaid.types;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.util.AppConfig;

/**
 * Access to Android Preferences, as used by various modules of the game application.
 */
public final class GlobalPrefs {
  private static final String tag = GlobalPrefs.class.getSimpleName();

  // > Default & Invalid Value constants
  public static final Long INVALID_ID = Long.valueOf(-1);
  private static GlobalPrefs instance;
  private static final Object lock = new Object();


  // > CORE for Shared Prefs Access
  private final Character separator = '.';
  public SharedPreferences.Editor editor;
  public SharedPreferences prefs;
  public SharedPreferences defaultPrefs;
  public PrefKeys keys;


  /** Constructor for the Global Preference state. */
  private GlobalPrefs(Context context) {
    this.prefs = context.getSharedPreferences("global_prefs.prefs", Context.MODE_PRIVATE);
    this.editor = prefs.edit();

    // Update defaults for local fields
    this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    this.keys = new PrefKeys(this);
    keys.themeKey = context.getString(R.string.prefs_keys_app_theme);
    keys.soundEffectsKey = context.getString(R.string.prefs_keys_sound_effects);
    keys.resetHelpKey = context.getString(R.string.prefs_keys_reset_help);
    keys.analyticsKey = context.getString(R.string.prefs_keys_send_analytics);
  }


  /**
   * Only the first call uses the context; later calls return the existing instance and ignore the
   * argument. The lock ensures that concurrent first calls build just one instance.
   */
  public static GlobalPrefs getInstance(Context context) {
    synchronized(lock) {
      if (instance == null)
        instance = new GlobalPrefs(context);

      return instance;
    }
  }


  // ------------------------------- MISCELLANEOUS ------------------------------- //
  public final void setWhatsNewDigest(String digest) {
    editor.putString("WHATSNEW_LAST_DIGEST_STRING", digest);
    // commit writes synchronously, so the digest is stored before this method returns.
    editor.commit();
  }


  // ------------------------------- HELP DIALOGS / TIPS ------------------------------- //
  public final void setHelpDialogOff(String dialogName, boolean isOff) {
    editor.putBoolean(helpDialogKey(dialogName), isOff);
    editor.commit();
  }


  final String helpDialogKey(String dialogName) {
    // Each dialog gets its own key; for example, the dialog name "intro" gives
    // HELP_DIALOG_IS_OFF.intro.
    return "HELP_DIALOG_IS_OFF" + separator + dialogName;
  }


  // -------------------------------- DEBUGGING CODE ------------------------------- //
  @Override
  public final String toString() {
    // Dumps every entry of the private file, but only when debug logging is enabled.
    return AppConfig.debugLogging ? prefs.getAll().toString() : "DEBUG ONLY";
  }
}
