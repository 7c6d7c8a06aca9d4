/*
 * Dismiss handler that puts the billing manager's activity window back into secure mode through
 * AppUtils each time the attached dialog is dismissed.
 */
package com.renvalin.renegeaid.types;

import android.content.DialogInterface;

import com.renvalin.renegeaid.util.AppUtils;

/** Re-enable 'secure' mode for application */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
  final BillingManager owner;

  DialogDismissListener(BillingManager context) {
    owner = context;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // Re-enable 'secure' mode
    String tag = BillingManager.TAG;
    AppUtils.setSecureWindow(owner.activity);
  }
}
