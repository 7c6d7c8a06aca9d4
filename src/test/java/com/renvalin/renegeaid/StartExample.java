package com.renvalin.renegeaid;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Starts RenegeAid as a phone with the Play billing service would, and prints what Welcome shows. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
  @Test
  public void start() throws InterruptedException {
    // The host's part: a phone that has the Play billing service.
    ComponentName billing = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(billing);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addIntentFilterForService(billing, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));

    RenegeAid splash = Robolectric.buildActivity(RenegeAid.class).setup().get();
    AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
    eula.findViewById(R.id.btnLicenseDialogBtnAccept).performClick();

    Intent next = null;
    for (int i = 0; next == null && i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      Thread.sleep(10);
      next = shadowOf(splash).getNextStartedActivity();
    }
    Welcome welcome = Robolectric.buildActivity(Welcome.class, next).setup().get();
    ViewGroup buttons = welcome.findViewById(R.id.wc_llTop);
    for (int i = 0; i < buttons.getChildCount(); i++) {
      View child = buttons.getChildAt(i);
      if (child instanceof Button && child.getVisibility() == View.VISIBLE) {
        System.out.println(((Button) child).getText());
      }
    }
  }
}
