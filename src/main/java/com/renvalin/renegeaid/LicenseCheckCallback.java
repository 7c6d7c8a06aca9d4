package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.BillingManager;
import com.renvalin.renegeaid.types.LicenseCallback;

/**
 * An on-license-result callback. Starts the billing manager setup once the license is accepted,
 * otherwise finishes the activity.
 */
final class LicenseCheckCallback implements LicenseCallback {
  final RenegeAid activity;

  LicenseCheckCallback(RenegeAid renegeAid) {
    activity = renegeAid;
  }

  @Override
  public final void onLicenseResult(final boolean result) {
    if (result) {
      // The flag keeps billing setup from starting twice, including after recreation restores it.
      if (!this.activity.billingStarted) {
        this.activity.billingStarted = true;
        this.activity.billingManager = BillingManager.getInstance(this.activity);
        this.activity.billingManager.setup2(this.activity, false, this.activity.skuQueryListener);
      }
    } else {
      // A declined license ends the splash screen.
      this.activity.finish();
    }
  }
}
