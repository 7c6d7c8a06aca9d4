/*
 * Click handler that disposes the owning billing manager's helper, cancels its upgrade dialog, and
 * then asks the manager to refresh its UI.
 */
package com.renvalin.renegeaid.types;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
  final BillingManager owner;


  CancelClickListener(BillingManager context) {
    owner = context;
  }


  @Override
  public final void onClick(View v) {
    // Clean up billing helper
    owner.disposeHelper();

    // Close main dialog
    owner.upgradeDialog.cancel();

    String tag = BillingManager.TAG;
    owner.updateUi();
  }
}
