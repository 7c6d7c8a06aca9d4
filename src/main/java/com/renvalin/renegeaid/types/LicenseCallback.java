package com.renvalin.renegeaid.types;

/** Receives whether the user accepted the license. */
public interface LicenseCallback {
  /**
   * ok is true from the accept button and false when the dialog is cancelled.
   */
  void onLicenseResult(boolean ok);
}
