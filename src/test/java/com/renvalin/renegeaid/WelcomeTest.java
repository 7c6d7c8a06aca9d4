package com.renvalin.renegeaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.renvalin.renegeaid.types.BillingManager;
import com.renvalin.renegeaid.types.GlobalPrefs;
import com.renvalin.renegeaid.util.AppUtils;
import com.renvalin.util.MediaScannerBrowser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class WelcomeTest extends AppTest {
  @Test
  public void buttonsOpenLearnPlayUpgradeAndBrags() {
    Welcome welcome = startToWelcome().get();
    welcome.findViewById(R.id.wc_btnLearn).performClick();
    assertEquals(text(R.string.title_learn_spades_basic_help), follow(welcome, CustomTextAndImage.class).get().getTitle());

    welcome.findViewById(R.id.wc_btnPlay).performClick();
    assertEquals(GameSetup.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

    welcome.findViewById(R.id.wc_btnUpgrade).performClick();
    AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
    upgrade.findViewById(R.id.btnUpgrade).performClick();
    waitFor(() -> !upgrade.isShowing());
    assertFalse(BillingManager.isProStored(true));
    assertEquals(View.VISIBLE, welcome.findViewById(R.id.wc_btnUpgrade).getVisibility());
    assertEquals(View.GONE, welcome.findViewById(R.id.wc_btnImprove).getVisibility());

    welcome.findViewById(R.id.wc_btnBrags).performClick();
    assertEquals(text(R.string.wc_brag_err_no_brags), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void bragsOpensTheNewestImageAndSaysSoWhenNoAppCanShowIt() throws Exception {
    Welcome welcome = startToWelcome().get();
    File dir = new File(AppUtils.getScreenshotDirectory());
    dir.mkdirs();
    for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg"}) {
      new File(dir, name).createNewFile();
    }
    File[] listed = dir.listFiles();
    for (int i = 0; i < listed.length; i++) {
      listed[i].setLastModified(1_700_000_000_000L - i * 60_000L);
    }
    welcome.findViewById(R.id.wc_btnBrags).performClick();
    assertTrue(ShadowLog.getLogsForTag("Utils").stream().anyMatch(log -> log.msg.endsWith("File = " + listed[0])));
    assertEquals(text(R.string.wc_brag_err_no_apps), waitFor(ShadowToast::getTextOfLatestToast));

    // On a phone the scanner calls back on a thread with no looper.
    MediaScannerBrowser browser = new MediaScannerBrowser(welcome, listed[0], "No app");
    Throwable[] thrown = {null};
    Thread binder = new Thread(() -> browser.onScanCompleted(listed[0].getPath(), null));
    binder.setUncaughtExceptionHandler((thread, error) -> thrown[0] = error);
    binder.start();
    binder.join();
    assertNull(thrown[0]);
  }

  @Test
  public void leavingWelcomeOfflineClosesIt() {
    ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(net).setActiveNetworkInfo(null);
    ActivityController<Welcome> welcome = startToWelcome();
    assertEquals(text(R.string.toast_no_internet_generic), ShadowToast.getTextOfLatestToast());
    welcome.pause().stop().destroy();
    assertTrue(welcome.get().isDestroyed());
  }

  @Test
  public void whatsNewShowsUntilDone() {
    follow(startApp().get(), Welcome.class);
    AlertDialog whatsNew = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(text(R.string.wnd_tv_dialog_title_text),
        ((TextView) whatsNew.findViewById(R.id.tvHtmlDialogBaseTitle)).getText().toString());
    whatsNew.findViewById(R.id.btnHtmlDialogBaseBtnDone).performClick();
    assertFalse(whatsNew.isShowing());

    ShadowAlertDialog.reset();
    Robolectric.buildActivity(Welcome.class).setup();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void helpTourStepsOnAndReplaysFromTheMenu() {
    Welcome welcome = startToWelcome().get();
    com.a.a.a.u first = showcase(welcome);
    assertNotNull(first);
    first.a.performClick();
    com.a.a.a.u second = showcase(welcome);
    assertNotNull(second);
    assertNotSame(first, second);
    second.a.performClick();
    assertNull(showcase(welcome));
    assertTrue(GlobalPrefs.getInstance(welcome).prefs.getBoolean("HELP_DIALOG_IS_OFF.Welcome", false));

    shadowOf(welcome).clickMenuItem(R.id.mi_welcome_help);
    showcase(welcome).a.performClick();
    assertNotNull(showcase(welcome));
    welcome.onBackPressed();
    assertNull(showcase(welcome));
    assertFalse(welcome.isFinishing());
    assertEquals(text(R.string.help_toast_help_cancelled), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aboutShowsTheTermsAndTheResourceLicences() {
    Welcome welcome = startToWelcome().get();
    shadowOf(welcome).clickMenuItem(R.id.mi_about_this_app);
    CustomTextAndImage about = follow(welcome, CustomTextAndImage.class).get();
    assertEquals(text(R.string.title_about_this_app), about.getTitle());

    about.findViewById(R.id.ctai_tv_footer_terms).performClick();
    AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(View.GONE, terms.findViewById(R.id.ll_ldBtnBar).getVisibility());
    assertEquals(text(R.string.ctai_tv_about_footer), ((TextView) terms.findViewById(R.id.tvLicenseMsg)).getText().toString());
    terms.dismiss();

    about.findViewById(R.id.ctai_tv_footer_resource_licenses).performClick();
    assertEquals(text(R.string.title_resource_licenses), follow(about, CustomTextAndImage.class).get().getTitle());
  }
}
