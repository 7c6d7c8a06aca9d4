/*
 * Splash screen, the entry point of the launch flow. It loads the saved theme, shows the splash
 * layout, then loads and reconciles the stored license state. When the license is not accepted it
 * shows the dialog, whose LicenseCheckCallback decides what happens next; otherwise it calls that
 * callback directly with true. The callback starts billing once, with SplashSkuQueryListener,
 * which later posts welcomeTask on handler to open Welcome. billingStarted is kept across
 * recreation so billing setup is not repeated.
 */
package com.renvalin.renegeaid;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalin.renegeaid.types.BillingManager;
import com.renvalin.renegeaid.types.LicenseDialog;
import com.renvalin.renegeaid.types.LicenseLoadTask;
import com.renvalin.renegeaid.types.SkuQueryListener;
import com.renvalin.renegeaid.types.ThemeManager;
import com.renvalin.renegeaid.util.Analytics;
import com.renvalin.renegeaid.util.AppConfig;
import com.renvalin.renegeaid.util.AppUtils;
import com.renvalin.util.DebugTools;
import com.renvalin.util.Locales;
import com.renvalin.util.Utils;

public final class RenegeAid extends Activity {
  final String tag = RenegeAid.class.getSimpleName();
  BillingManager billingManager;
  boolean billingStarted = false;
  /**
   * Created with the activity, so it posts to the thread that built it; SplashSkuQueryListener
   * uses it to delay welcomeTask.
   */
  Handler handler = new Handler();
  private LicenseDialog licenseDialog;
  SkuQueryListener skuQueryListener = new SplashSkuQueryListener(this);
  ImageView appTitleImage;
  final Runnable welcomeTask = new LaunchWelcomeTask(this);

  @Override
  protected final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (AppConfig.cheatMode) {
      DebugTools.init();
    }
    AppUtils.setSecureWindow(this);

    // setup theming options
    ThemeManager theme = ThemeManager.getInstance();
    theme.setContext(this);
    theme.loadThemeFromPreferences();
    final int layoutId = R.layout.splash;
    setContentView(layoutId);

    if (AppConfig.anyDebugFlag) {
      ((LinearLayout) findViewById(R.id.splash_llAux)).setVisibility(View.VISIBLE);
      ((TextView) findViewById(R.id.tvAppReleaseStage))
        .setText(R.string.str_sub_title_app);
      ((TextView) findViewById(R.id.tvAppDisclaimer))
        .setText(R.string.str_disclaimer);
    }

    // Locales.prepare and validateBuild run only on a fresh start; after recreation only the
    // billing flag is restored.
    if (savedInstanceState != null) {
      billingStarted = savedInstanceState.getBoolean("IN_APP_BILLING_STARTED");
    } else {
      Locales.prepare();
      AppConfig.validateBuild(this);
    }

    licenseDialog = new LicenseDialog(this);
    licenseDialog.callback = new LicenseCheckCallback(this);
    // lastDigest and digest are read only after LicenseLoadTask has gone through
    // Utils.startAndWait.
    Utils.startAndWait(new Thread(new LicenseLoadTask(licenseDialog)), 100L);
    // A stored "NULL" digest leads to acceptLicense plus a save. A digest that differs from the
    // current one is always saved, but acceptLicense runs only when resetOnVersionChange is set.
    // Matching digests leave the state untouched.
    if (licenseDialog.lastDigest.equals("NULL")) {
      licenseDialog.acceptLicense();
      licenseDialog.saveLicenseState(Character.valueOf('D'));
    } else if (!licenseDialog.lastDigest.equals(licenseDialog.digest)) {
      if (LicenseDialog.resetOnVersionChange) {
        licenseDialog.acceptLicense();
      }
      licenseDialog.saveLicenseState(Character.valueOf('D'));
    }

    // show the license as needed
    if (!licenseDialog.accepted) {
      licenseDialog.showLicense(true);
    } else {
      licenseDialog.callback.onLicenseResult(true);
    }

    Analytics.trackScreenView(this, tag);
  }

  @Override
  protected final void onDestroy() {
    super.onDestroy();
    // billingManager is set only by LicenseCheckCallback, so cleanup happens only when billing was
    // started in this instance.
    if (billingManager != null) {
      billingManager.disposeHelper();
    }
  }

  @Override
  protected final void onResume() {
    super.onResume();
  }

  @Override
  protected final void onSaveInstanceState(final Bundle outState) {
    outState.putBoolean("IN_APP_BILLING_STARTED", billingStarted);
    super.onSaveInstanceState(outState);
  }
}
