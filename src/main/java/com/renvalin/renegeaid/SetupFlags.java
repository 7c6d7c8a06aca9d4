package com.renvalin.renegeaid;

/**
 * Shared static setup flags.
 */
final class SetupFlags {
  /**
   * All start false and are shared by every screen for the life of the process.
   */
  public static boolean pendingSetup, upgradeShown, profileLoaded;
}
