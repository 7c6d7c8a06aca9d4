/*
 * Static flags shared across the app's classes; menuReopen and layoutRestore act as one-shot
 * signals from click listeners to layout listeners, and all start false.
 */
package com.renvalin.renegeaid;

final class NonPersistFlags {
  public static boolean roundPending = false;
  public static boolean isResumed = false;

  public static boolean isOnline = false;
  public static boolean afterVisiblePending = false;

  public static boolean menuReopen = false;
  public static boolean layoutRestore = false;
  static boolean helpDisabled = false;
  public static boolean isRestoring = false;

  public static boolean screenIsLandscape;
}
