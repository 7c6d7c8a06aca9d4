package com.renvalin.renegeaid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.renvalin.renegeaid.types.BillingManager;
import com.renvalin.renegeaid.types.BookPickerDialog;
import com.renvalin.renegeaid.types.GlobalPrefs;
import com.renvalin.renegeaid.types.HelpShowcase;
import com.renvalin.renegeaid.types.SoundPlayer;
import com.renvalin.renegeaid.types.ThemeManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.function.Supplier;

/** Plays a phone with the Play billing service and a fresh install; helpers to run the app's jobs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  /** The app's singletons and flags, which live on from one test to the next in Robolectric's sandbox. */
  private static final Class<?>[] stateful = {GlobalPrefs.class, BillingManager.class, ThemeManager.class,
      SoundPlayer.class, HelpShowcase.class, BookPickerDialog.class, ScoreKeeper.class, GameSetup.class,
      NonPersistFlags.class, PersistFlags.class, OptionsState.class, GlobalToggles.class};

  @Before
  public void freshInstall() throws IllegalAccessException {
    for (Class<?> type : stateful) {
      for (Field field : type.getDeclaredFields()) {
        if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
          field.setAccessible(true);
          Class<?> t = field.getType();
          field.set(null, t == boolean.class ? false : t == int.class ? 0 : null);
        }
      }
    }
    com.google.a.b.e.store.clear();
    ComponentName billing = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(billing);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addIntentFilterForService(billing, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
  }

  /** Runs the main looper, with time passing, until the result is there (background threads post to it). */
  static <T> T waitFor(Supplier<T> result) {
    T value = null;
    for (int i = 0; i < 400 && (value == null || Boolean.FALSE.equals(value)); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      value = result.get();
      if (value == null || Boolean.FALSE.equals(value)) {
        try {
          Thread.sleep(5);
        } catch (InterruptedException e) {
          throw new AssertionError(e);
        }
      }
    }
    assertTrue("timed out", value != null && !Boolean.FALSE.equals(value));
    return value;
  }

  /** Starts the launcher activity, accepting the EULA when it is asked, and returns the splash. */
  static ActivityController<RenegeAid> startApp() {
    ActivityController<RenegeAid> splash = Robolectric.buildActivity(RenegeAid.class).setup();
    AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
    if (eula != null && eula.isShowing()) {
      eula.findViewById(R.id.btnLicenseDialogBtnAccept).performClick();
    }
    return splash;
  }

  /** Follows the next activity that the given one starts. */
  static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
    Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
    org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(type, next).setup();
  }

  /** Starts the app through the EULA to Welcome, with What's New closed and the window in focus. */
  static ActivityController<Welcome> startToWelcome() {
    ActivityController<Welcome> welcome = follow(startApp().get(), Welcome.class);
    closeDialog();
    return welcome.windowFocusChanged(true);
  }

  static void closeDialog() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Presses a button of an alert dialog; its listener runs from the main looper. */
  static void press(AlertDialog dialog, int which) {
    dialog.getButton(which).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The help overlay showing over the activity, or null. */
  static com.a.a.a.u showcase(Activity activity) {
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    for (int i = 0; i < decor.getChildCount(); i++) {
      View child = decor.getChildAt(i);
      if (child instanceof com.a.a.a.u && ((com.a.a.a.u) child).f) {
        return (com.a.a.a.u) child;
      }
    }
    return null;
  }

  /** Puts a paid purchase of Pro with the given developer payload into the billing stand-in's store. */
  protected static void putProPurchase(String payload) {
    com.google.a.b.t purchase = new com.google.a.b.t();
    purchase.d = "id_upgrade_pro_version.1";
    purchase.b = "order";
    purchase.h = "token";
    purchase.g = payload;
    com.google.a.b.e.store.put(purchase.d, purchase);
  }

  /** The developer payload of a genuine purchase of the given SKU: version 0001, then SHA-256 of seed and SKU. */
  protected static String payloadFor(String sku) throws Exception {
    byte[] digest = MessageDigest.getInstance("SHA-256")
        .digest(("xYuJElH8w9/lm2hMxNh58xiL0PlC4JYU" + sku).getBytes(StandardCharsets.UTF_8));
    StringBuilder payload = new StringBuilder("0001");
    for (byte b : digest) {
      payload.append(String.format("%02X", b));
    }
    return payload.toString();
  }

  static String text(int resId) {
    return RuntimeEnvironment.getApplication().getString(resId);
  }
}
