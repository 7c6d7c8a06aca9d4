/*
 * Accept-button handler that marks the owning dialog accepted, stores that flag, releases the
 * WebView before dismissing the dialog, and reports true to the callback.
 */
package com.renvalin.renegeaid.types;

import android.view.View;

/** Accepts the license, stores the flag and closes the dialog. */
final class LicenseAcceptListener implements View.OnClickListener {
  final LicenseDialog owner;


  LicenseAcceptListener(LicenseDialog context) {
    owner = context;
  }


  @Override
  public final void onClick(View v) {
    String tag = LicenseDialog.tag;
    owner.accepted = true;
    owner.saveLicenseState('A');

    owner.releaseWebView();
    owner.dialog.dismiss();
    owner.callback.onLicenseResult(true);
  }
}
