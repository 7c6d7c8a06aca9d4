package com.renvalin.renegeaid.types;

import com.renvalin.renegeaid.util.AppConfig;

/**
 * Fills digest, accepted and lastDigest on the dialog. Needs a LicenseDialog constructed first so
 * that globalPrefs is set.
 */
public final class LicenseLoadTask implements Runnable {
  final LicenseDialog owner;


  public LicenseLoadTask(LicenseDialog context) {
    owner = context;
  }


  @Override
  public final void run() {

    // Compute the digest of the current license text.
    owner.digest = owner.computeDigest();

    // Read the stored accepted flag and last stored digest.
    owner.accepted = LicenseDialog.globalPrefs.prefs
        .getBoolean("LIC_WAS_ACCEPTED_BOOLEAN", false);

    // Defaults to "NULL" when no digest was ever saved, the same value computeDigest returns for
    // an unreadable license.
    owner.lastDigest = LicenseDialog.globalPrefs.prefs
        .getString("LIC_LAST_DIGEST_STRING", "NULL");
    owner.lastDigest.equals("NULL");

    if (AppConfig.debugLogging) {
      new StringBuilder("Debug Dump Global Preferences:\n").append(LicenseDialog.globalPrefs.toString());
    }
  }
}
