package com.renvalin.renegeaid;

final class NonPersistFlags {
  public static boolean roundPending = false;
  public static boolean dialogShowing = false;

  public static boolean statsVisible = false;
  public static boolean resetPending = false;

  public static boolean menuReopen = false;
  public static boolean layoutRestore = false;
  static boolean helpDisabled = false;
  public static boolean pendingSave = false;

  public static boolean debugEnabled;
}
