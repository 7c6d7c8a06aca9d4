/*
 * Main menu. setupButtons reads whether the user is pro or elite, attaches fresh click listeners
 * and shows either the upgrade or the improve button. Billing is reset and set up only for users
 * who are neither, with a WelcomeIabStarter stored in receiver, and onDestroy tears all of this
 * down. A help overlay is created lazily and shown once on the first window focus after a fresh
 * start. Landscape shows a toast instead. Options cover help, about and settings, plus admin and
 * beta submenus matched by title.
 */
package com.renvalin.renegeaid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renvalin.renegeaid.types.BetaTesterDialog;
import com.renvalin.renegeaid.types.BillingManager;
import com.renvalin.renegeaid.types.InventoryListener2;
import com.renvalin.renegeaid.types.LicenseDialog;
import com.renvalin.renegeaid.types.SkuQueryListener;
import com.renvalin.renegeaid.types.ThemeManager;
import com.renvalin.renegeaid.types.WhatsNewDialog;
import com.renvalin.renegeaid.util.Analytics;
import com.renvalin.renegeaid.util.AppConfig;
import com.renvalin.renegeaid.util.AppUtils;
import com.renvalin.util.Utils;

/**<b>Main Menu For All Users</b>
 *             <hr>Determines whether upgrade button shows or not.
 */
public class Welcome extends Activity {
  static final String logTag = Welcome.class.getSimpleName();

  ThemeManager themeManager;
  BillingManager billingManager;
  private com.google.a.b.c receiver;
  /**
   * Refreshed by every setupButtons call; it decides whether onCreate sets up billing and whether
   * launchUpgradeDialog does anything.
   */
  boolean proOrElite;
  private WhatsNewDialog whatsNewDialog;
  private BetaTesterDialog betaTesterDialog;
  private WelcomeHelpOverlay helpOverlay;
  InventoryListener2 upgradeListener = new WelcomeUpgradeListener(this);
  private SkuQueryListener
    upgradeResetListener = new WelcomeUpgradeResetListener(this)
    , resetListener = new WelcomeResetListener(this);

  private Button learnButton, upgradeButton, improveButton, playButton, bragsButton;

  /**
   * Calls setupButtons so a finished upgrade swaps the upgrade button for improve. It then gets a
   * manager if none is held and disposes its helper and dialog. result and purchase are logged
   * only when both are non-null.
   */
  void doPostUpgradeListener(final com.google.a.b.r result, final com.google.a.b.t purchase) {
    AppUtils.logDebug(logTag, "doPostUpgradeListener: running");
    if (result != null && purchase != null) {
      AppUtils.logDebug(logTag, "result: " + result + "\nPurchase: " + purchase);
    }
    setupButtons();
    if (billingManager == null) {
      billingManager = BillingManager.getInstance(this);
    }
    billingManager.disposeHelper();
    billingManager.dismissDialog();
  }

  void launchUpgradeDialog() {
    AppUtils.logDebug(logTag, "Starting launch of IAB Upgrade Dialog...");
    if (!proOrElite) {
      billingManager = BillingManager.getInstance(this);
      billingManager.showUpgradeDialog(this, upgradeListener);
    }
  }

  /**
   * paused true maps to maybeShow(false) and false to maybeShow(true). GlobalToggles.debugLogging
   * holds the landscape flag set in onCreate; when it is true, only a toast appears.
   */
  private void showHelpOverlay(final boolean paused) {
    if (!GlobalToggles.debugLogging) {
      getHelpOverlay().maybeShow(paused ? false : true);
    } else {
      Toast.makeText(
        this, R.string.toast_help_in_portrait_mode, Toast.LENGTH_SHORT
      ).show();
    }
  }

  /**
   * Needs the buttons looked up first. It is called from onCreate, onRestart and
   * doPostUpgradeListener, and replaces every listener with a new instance each time.
   */
  final void setupButtons() {
    proOrElite = AppUtils.isProOrElite(this);
    learnButton.setOnClickListener(new WelcomeFirstHelpClick(this));
    upgradeButton.setOnClickListener(new WelcomeResetClick(this));
    improveButton.setOnClickListener(new WelcomeSecondHelpClick(this));
    playButton.setOnClickListener(new WelcomePlayClick(this));
    bragsButton.setOnClickListener(new WelcomeShareClick(this));
    if (proOrElite) {
      upgradeButton.setVisibility(View.GONE);
      improveButton.setVisibility(View.VISIBLE);
    } else {
      upgradeButton.setVisibility(View.VISIBLE);
      improveButton.setVisibility(View.GONE);
    }
  }

  private WelcomeHelpOverlay getHelpOverlay() {
    if (helpOverlay == null) {
      helpOverlay = new WelcomeHelpOverlay(this, this);
    }
    return helpOverlay;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    new StringBuilder("[Life Cycle] onActivityResult(").append(requestCode)
    .append(",").append(resultCode).append(",").append(data).append(")");
    // Only request code 75140 goes to the upgrade result handler with upgradeResetListener; every
    // other code goes to the default handling.
    if (requestCode == 75140) {
      AppUtils.processUpgradeActivityResult(
        this, billingManager, requestCode, resultCode, data, upgradeResetListener
      );
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    // Checking the field first keeps a back press from creating an overlay just to test whether it
    // is showing.
    if (helpOverlay != null && getHelpOverlay().isShowing()) {
      getHelpOverlay().cancel();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.setSecureWindow(this);

    GlobalToggles.debugLogging = Utils.isLandscape(this);

    themeManager = ThemeManager.getInstance();
    themeManager.layoutResId = R.layout.welcome;
    themeManager.applyTheme(this);
    AppUtils.setupActionBarLogo(this);

    // True only on a fresh start; onWindowFocusChanged uses it once to show the help overlay, so
    // rotation does not show it again.
    GlobalToggles.verboseLogging = savedInstanceState == null;

         learnButton = (Button) findViewById(R.id.   wc_btnLearn);
     upgradeButton = (Button) findViewById(R.id. wc_btnUpgrade);
     improveButton = (Button) findViewById(R.id. wc_btnImprove);
          playButton = (Button) findViewById(R.id.    wc_btnPlay);
         bragsButton = (Button) findViewById(R.id.   wc_btnBrags);

    setupButtons();

    // receiver is null in every new instance, so each instance makes one WelcomeIabStarter holder
    // and keeps it for unregistering in onDestroy.
    if (!proOrElite) {
      billingManager = BillingManager.getInstance(this);
      billingManager.reset();

      if (receiver == null) {
        billingManager.receiver = new com.google.a.b.c(new WelcomeIabStarter(this));
        receiver = billingManager.receiver;
      }
      billingManager.setup2(this, true, billingManager.disposeCallback);
    }

    // What's New
    if (savedInstanceState == null){
      whatsNewDialog = new WhatsNewDialog(this);
      whatsNewDialog.show(true);
    }

    // The beta dialog needs verboseLog and a fresh start, and is skipped only when devMenu and
    // helpTools are both set. For example, devMenu true with helpTools false still shows it.
    if (AppConfig.verboseLog && savedInstanceState == null
        && (!AppConfig.devMenu || !AppConfig.helpTools)) {
      betaTesterDialog = new BetaTesterDialog(this);
      betaTesterDialog.show(false);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    final MenuInflater inflater =  getMenuInflater();
    inflater.inflate(R.menu.welcome, menu);
    if (AppConfig.devMenu) {
      // These entries are added by title with no item ids, so onOptionsItemSelected finds them by
      // comparing titles.
      SubMenu subMenu = menu.addSubMenu(R.string.mi_admin_submenu_title);
      subMenu.addSubMenu(getText(R.string.mi_admin_reset_license1));
      subMenu.addSubMenu(getText(R.string.mi_admin_reset_iabmgr1));
      subMenu.addSubMenu(getText(R.string.mi_admin_reset_whatsnew));
      subMenu.addSubMenu(getText(R.string.mi_admin_hide_status_bar));
    }
    if (AppConfig.verboseLog) {
      SubMenu betaSubMenu = menu.addSubMenu(R.string.mi_beta_submenu_title);
      betaSubMenu.addSubMenu(getText(R.string.mi_beta_feedback));
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A manager is fetched even for pro users so dismissal and disposal always run. receiver is
    // null when the billing branch of onCreate was skipped.
    if (billingManager == null) {
      billingManager = BillingManager.getInstance(this);
    }
    BillingManager.unregisterReceiver(this, receiver); receiver = null;
    billingManager.dismissDialog();
    billingManager.disposeHelper();
    billingManager = null;
    if (themeManager != null) {
      themeManager = null;
    }
    if (betaTesterDialog != null) {
      betaTesterDialog.dismiss();
      betaTesterDialog = null;
    }
    if(whatsNewDialog != null){
      whatsNewDialog.dismiss();
      whatsNewDialog = null;
    }
    if (helpOverlay != null) {
      helpOverlay.release();
      helpOverlay = null;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Stays true for every branch handled here; it only changes when the default menu handling is
    // asked.
    boolean result = true;
    int itemId = item.getItemId();

    if (itemId == R.id.mi_welcome_help) {
      showHelpOverlay(true);
    } else if (itemId == R.id.mi_about_this_app) {
      startActivity(CustomTextAndImage.aboutIntent(this));
    } else if (itemId == R.id.mi_app_settings) {
      startActivity(new Intent(this, AppSettings.class));
    } else {
      String testName;

      // Admin entries match when the title string equals the resource string exactly (compareTo
      // returns 0).
      if (AppConfig.devMenu) {
        testName = getString(R.string.mi_admin_reset_license1);
        if (testName.compareTo(item.getTitle().toString()) == 0) {
          if (AppConfig.devMenu) {
            final LicenseDialog ld = new LicenseDialog(this);
            ld.acceptLicense();
            Toast.makeText(this, "License Reset Complete", Toast.LENGTH_LONG).show();
          }
        } else if (getString(R.string.mi_admin_reset_iabmgr1).compareTo(item.getTitle().toString()) == 0) {
          if (AppConfig.devMenu) {
            billingManager = BillingManager.getInstance(this);
            billingManager.resetAndSetup(this, resetListener);
          }
        } else if (getString(R.string.mi_admin_reset_whatsnew).compareTo(item.getTitle().toString()) == 0) {
          new WhatsNewDialog(this).dataSource.append('R');
        } else if (getString(R.string.mi_admin_hide_status_bar).compareTo(item.getTitle().toString()) == 0) {
          AppUtils.setFullscreen(this);
        } else {
          AppUtils.logDebug(logTag, "Invalid menu option: " + item.getTitle() + ", " + item.getItemId());
          result = super.onOptionsItemSelected(item);
        }
      } else {
        result = super.onOptionsItemSelected(item);
      }

      // Beta entries are checked after the admin ones and return true on a match, overriding any
      // result from above. An unmatched title keeps the earlier result.
      if (AppConfig.verboseLog) {
        testName = getString(R.string.mi_beta_submenu_title);
        if (testName.compareTo(item.getTitle().toString()) == 0) {
          AppUtils.logDebug(logTag, "Launching Tester Menu...");
          return true;
        }
        if (getString(R.string.mi_beta_feedback).compareTo(item.getTitle().toString()) == 0) {
          AppUtils.sendFeedbackEmail(this);
          return true;
        }
        AppUtils.logDebug(logTag, "Invalid menu option: " + item.getTitle() + ", " + item.getItemId());
      }
    }

    return result;
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // After the theme check, setupButtons runs again so an upgrade finished elsewhere updates
    // proOrElite and the buttons.
    themeManager = ThemeManager.getInstance();
    themeManager.restartIfThemeUnapplied(this);
    themeManager.release();
    setupButtons();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reported on every resume, so returning from About or Settings counts as another view.
    Analytics.trackScreenView(this, logTag);
  }

  @Override
  public void onWindowFocusChanged(final boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The first focus after a fresh start shows the overlay unpaused. Clearing the flag means
    // later focus changes do nothing.
    if (GlobalToggles.verboseLogging) {
      showHelpOverlay(false);
      GlobalToggles.verboseLogging = false;
    }
  }

}
