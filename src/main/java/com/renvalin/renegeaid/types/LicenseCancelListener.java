package com.renvalin.renegeaid.types;

import android.content.DialogInterface;

/** Reports a declined license when the user cancels rather than accepts the license. */
final class LicenseCancelListener implements DialogInterface.OnCancelListener {
  final LicenseDialog owner;


  LicenseCancelListener(LicenseDialog context) {
    owner = context;
  }


  /**
   * Runs when the dialog is cancelled instead of accepted, and always reports false to the
   * callback.
   */
  @Override
  public final void onCancel(DialogInterface dialog) {
    owner.releaseWebView();
    owner.dialog.cancel();
    owner.callback.onLicenseResult(false);
  }
}
