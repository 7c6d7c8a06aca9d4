/*
 * Click handler that starts the billing manager's upgrade flow with the manager's own activity.
 */
package com.renvalin.renegeaid.types;

import android.view.View;

final class LicenseDialogOpenListener implements View.OnClickListener {
  final BillingManager owner;


  LicenseDialogOpenListener(BillingManager context) {
    owner = context;
  }


  @Override
  public final void onClick(View v) {
    owner.startUpgrade(owner.activity);
  }
}
