/*
 * Terms footer click on the about page. It reloads the license into that page's LicenseDialog,
 * which only the about branch creates, and shows it with false.
 */
package com.renvalin.renegeaid;

import android.view.View;

import com.renvalin.renegeaid.types.LicenseDialog;

final class TermsClickListener implements View.OnClickListener {
  final CustomTextAndImage activity;

  TermsClickListener(CustomTextAndImage customTextAndImage) {
    activity = customTextAndImage;
  }

  @Override
  public final void onClick(final View view) {
    final LicenseDialog licenseDialog = this.activity.licenseDialog;
    licenseDialog.loadLicense();
    licenseDialog.showLicense(false);
  }
}
