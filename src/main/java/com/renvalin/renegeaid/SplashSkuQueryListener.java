/*
 * Runs when the splash screen's SKU query completes. It puts the edition's logo into the title
 * image, disposes the billing helper and reports the edition (1 when pro-upgraded, else 0). It
 * then posts welcomeTask after 500 ms with debugLogging, 7000 ms for an elite build, or otherwise
 * 3000 ms.
 */
package com.renvalin.renegeaid;

import android.widget.ImageView;

import com.renvalin.renegeaid.types.SkuQueryListener;
import com.renvalin.renegeaid.util.Analytics;
import com.renvalin.renegeaid.util.AppConfig;
import com.renvalin.renegeaid.util.AppUtils;

final class SplashSkuQueryListener implements SkuQueryListener {
  final RenegeAid activity;

  SplashSkuQueryListener(RenegeAid renegeAid) {
    activity = renegeAid;
  }

  @Override
  public final void onSkuQueryFinished(com.google.a.b.r inv) {
    activity.appTitleImage = (ImageView) activity.findViewById(R.id.ivAppTitle);
    activity.appTitleImage.setImageResource(AppUtils.getLogoResource(activity));
    if (activity.billingManager != null) {
      activity.billingManager.disposeHelper();
    }
    Analytics.trackEdition(activity, activity.tag, AppUtils.isProUpgraded(activity) ? (byte) 1 : (byte) 0);
    activity.handler.postDelayed(activity.welcomeTask, AppConfig.debugLogging ? 500 : AppConfig.buildType.isElite() ? 7000 : 3000);
  }
}
