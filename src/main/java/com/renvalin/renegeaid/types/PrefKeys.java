package com.renvalin.renegeaid.types;

/**
 * Resolved keys of the settings stored in the default shared preferences.
 */
public final class PrefKeys {
  final GlobalPrefs owner;

  /**
   * The GlobalPrefs constructor fills these from string resources; they are null until then.
   */
  public String themeKey;
  public String soundEffectsKey;
  public String resetHelpKey;
  public String analyticsKey;


  protected PrefKeys(GlobalPrefs context) {
    owner = context;
  }
}
