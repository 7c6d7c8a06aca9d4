package com.renvalin.renegeaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.widget.ListView;

import com.renvalin.renegeaid.types.GlobalPrefs;
import com.renvalin.renegeaid.types.SettingsFragment;
import com.renvalin.renegeaid.types.SoundPlayer;
import com.renvalin.renegeaid.types.ThemeId;
import com.renvalin.renegeaid.types.ThemeManager;
import com.renvalin.renegeaid.util.Analytics;
import com.renvalin.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SettingsTest extends AppTest {
  private static SettingsFragment openSettings(Welcome welcome) {
    shadowOf(welcome).clickMenuItem(R.id.mi_app_settings);
    AppSettings settings = follow(welcome, AppSettings.class).get();
    return (SettingsFragment) settings.getFragmentManager().findFragmentByTag(settings.fragmentTag);
  }

  private static int background(Welcome welcome) {
    return ((BitmapDrawable) welcome.findViewById(R.id.wc_llTop).getBackground()).getBitmap().getPixel(0, 0);
  }

  @Test
  public void anotherThemeIsSavedAndTakenByTheOtherScreens() {
    ActivityController<Welcome> welcome = startToWelcome();
    int velvet = background(welcome.get());
    SettingsFragment settings = openSettings(welcome.get());
    ((ListPreference) settings.findPreference(text(R.string.prefs_keys_app_theme))).setValue("Oak");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ThemeId.THEME_OAK_ID, ThemeManager.getInstance().getThemeId());
    assertEquals(ThemeId.THEME_OAK_ID.ordinal(), GlobalPrefs.getInstance(welcome.get()).prefs.getInt("CURRENT_THEME_ID", -1));

    welcome.pause().stop().restart().start().resume();
    shadowOf(Looper.getMainLooper()).idle();
    assertNotEquals(velvet, background(welcome.get()));
  }

  @Test
  public void exportingOverAnExistingFileSaysItFailed() throws Exception {
    Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
    welcome.getPreferences(0).edit().putString("team", "Aces").commit();
    File dest = welcome.getExternalFilesDir(null);
    new File(dest, "settings.xml").createNewFile();
    assertFalse(Utils.exportSettings(welcome, dest, "settings.xml"));
    assertEquals("Export Failed, settings.xml may already exist.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void soundHelpAndAnalyticsSettingsReachTheirParts() {
    Welcome welcome = startToWelcome().get();
    SettingsFragment settings = openSettings(welcome);
    CheckBoxPreference sounds = (CheckBoxPreference) settings.findPreference(text(R.string.prefs_keys_sound_effects));
    sounds.setChecked(false);
    assertFalse(SoundPlayer.isSoundsEnabled());
    sounds.setChecked(true);
    assertTrue(SoundPlayer.isSoundsEnabled());

    GlobalPrefs prefs = GlobalPrefs.getInstance(welcome);
    prefs.setHelpDialogOff("Welcome", true);
    ListView list = settings.getView().findViewById(android.R.id.list);
    list.performItemClick(null, 2, 0);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(prefs.prefs.getBoolean("HELP_DIALOG_IS_OFF.Welcome", true));

    assertTrue(Analytics.trackScreenView(welcome, "Welcome"));
    int hits = ShadowLog.getLogsForTag("GAv4").size();
    ((CheckBoxPreference) settings.findPreference(text(R.string.prefs_keys_send_analytics))).setChecked(false);
    assertFalse(Analytics.trackScreenView(welcome, "Welcome"));
    assertEquals(hits, ShadowLog.getLogsForTag("GAv4").size());
  }
}
