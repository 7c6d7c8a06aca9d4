package com.renvalin.renegeaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.renvalin.renegeaid.types.BillingManager;
import com.renvalin.renegeaid.types.GlobalPrefs;
import com.renvalin.renegeaid.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;

public class StartTest extends AppTest {
  @Test
  public void firstStartAsksTheEulaThenStartsWelcomeFree() {
    RenegeAid splash = Robolectric.buildActivity(RenegeAid.class).setup().get();
    AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(eula.isShowing());
    eula.findViewById(R.id.btnLicenseDialogBtnAccept).performClick();
    assertTrue(GlobalPrefs.getInstance(splash).prefs.getBoolean("LIC_WAS_ACCEPTED_BOOLEAN", false));

    assertEquals(Welcome.class.getName(), waitFor(() -> shadowOf(splash).getNextStartedActivity()).getComponent().getClassName());
    assertTrue(BillingManager.isPro());
    assertFalse(AppUtils.isProUpgraded(splash));
    ImageView logo = splash.findViewById(R.id.ivAppTitle);
    assertEquals(R.drawable.gr_renegeaid_text, shadowOf(logo.getDrawable()).getCreatedFromResId());

    ShadowAlertDialog.reset();
    RenegeAid again = Robolectric.buildActivity(RenegeAid.class).setup().get();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    follow(again, Welcome.class);
  }

  @Test
  public void decliningTheEulaClosesTheApp() {
    RenegeAid splash = Robolectric.buildActivity(RenegeAid.class).setup().get();
    ShadowAlertDialog.getLatestAlertDialog().cancel();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    assertTrue(splash.isFinishing());
    assertNull(shadowOf(splash).getNextStartedActivity());
    assertFalse(GlobalPrefs.getInstance(splash).prefs.getBoolean("LIC_WAS_ACCEPTED_BOOLEAN", false));
  }

  @Test
  public void eulaAcceptanceNeedsAStoredDigestAndFollowsAChangedText() throws Exception {
    GlobalPrefs prefs = GlobalPrefs.getInstance(RuntimeEnvironment.getApplication());
    prefs.editor.putBoolean("LIC_WAS_ACCEPTED_BOOLEAN", true).commit();
    Robolectric.buildActivity(RenegeAid.class).setup();
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    assertFalse(prefs.prefs.getBoolean("LIC_WAS_ACCEPTED_BOOLEAN", true));

    ShadowAlertDialog.reset();
    prefs.editor.putBoolean("LIC_WAS_ACCEPTED_BOOLEAN", true).putString("LIC_LAST_DIGEST_STRING", "OLD").commit();
    RenegeAid splash = Robolectric.buildActivity(RenegeAid.class).setup().get();
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    byte[] eula = new byte[4096];
    int length = splash.getAssets().open("pages/eula_preface_html.jet").read(eula);
    StringBuilder digest = new StringBuilder();
    for (byte b : MessageDigest.getInstance("SHA-256").digest(Arrays.copyOf(eula, length))) {
      digest.append(String.format("%02X", b));
    }
    assertEquals(digest.toString(), prefs.prefs.getString("LIC_LAST_DIGEST_STRING", null));
    follow(splash, Welcome.class);
  }

  @Test
  public void aValidStoredPurchaseMakesThisPhonePro() throws Exception {
    putProPurchase(payloadFor("id_upgrade_pro_version.1"));
    Welcome welcome = startToWelcome().get();
    assertEquals(View.GONE, welcome.findViewById(R.id.wc_btnUpgrade).getVisibility());
    assertEquals(View.VISIBLE, welcome.findViewById(R.id.wc_btnImprove).getVisibility());
    assertTrue(BillingManager.isProStored(true));
  }

  @Test
  public void aPurchaseWithAForeignPayloadStaysFree() throws Exception {
    putProPurchase(payloadFor("another.sku"));
    Welcome welcome = startToWelcome().get();
    assertEquals(View.VISIBLE, welcome.findViewById(R.id.wc_btnUpgrade).getVisibility());
    assertFalse(BillingManager.isProStored(true));
  }
}
