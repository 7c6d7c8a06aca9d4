package com.renvalin.renegeaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.renvalin.renegeaid.types.BillingManager;
import com.renvalin.renegeaid.types.GameSettings;
import com.renvalin.renegeaid.types.GlobalPrefs;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameSetupTest extends AppTest {
  static ActivityController<GameSetup> startToGameSetup() {
    Welcome welcome = startToWelcome().get();
    welcome.findViewById(R.id.wc_btnPlay).performClick();
    ActivityController<GameSetup> setup = follow(welcome, GameSetup.class);
    waitFor(BillingManager::isPro);
    return setup;
  }

  static void choose(GameSetup setup, int spinnerId, String item) {
    Spinner spinner = setup.findViewById(spinnerId);
    for (int i = 0; i < spinner.getCount(); i++) {
      if (spinner.getItemAtPosition(i).toString().equals(item)) {
        spinner.setSelection(i);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  static String chosen(GameSetup setup, int spinnerId) {
    return ((Spinner) setup.findViewById(spinnerId)).getSelectedItem().toString();
  }

  @Test
  public void teamNamesReachTheSettingsAndABlankOneFallsBack() {
    GameSetup setup = startToGameSetup().get();
    ((EditText) setup.findViewById(R.id.gs_etTeam1)).setText("Aces");
    ((EditText) setup.findViewById(R.id.gs_etTeam2)).setText("  ");
    assertEquals("Aces", setup.pendingSettings.team1);
    assertEquals("Team 2", setup.pendingSettings.team2);
  }

  @Test
  public void quickSetsApplyTheirPresetsAndCustomOpensTheRules() {
    GameSetup setup = startToGameSetup().get();
    View rules = setup.findViewById(R.id.gs_ll_shade2);
    assertEquals(View.GONE, rules.getVisibility());
    ((EditText) setup.findViewById(R.id.gs_etTeam1)).setText("Aces");
    choose(setup, R.id.gs_spFirstDealer, "North");
    choose(setup, R.id.gs_spScoreLimit, "1000");

    setup.findViewById(R.id.gs_btnQuickSetPlayNils).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Player bids", chosen(setup, R.id.gs_spBidMode));
    assertEquals("Nil 100", chosen(setup, R.id.gs_spNilBid));
    assertEquals("500", chosen(setup, R.id.gs_spScoreLimit));
    assertEquals("North", chosen(setup, R.id.gs_spFirstDealer));
    assertEquals("Aces", ((EditText) setup.findViewById(R.id.gs_etTeam1)).getText().toString());

    setup.findViewById(R.id.gs_btnQuickSetPlayNormal).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Team bids", chosen(setup, R.id.gs_spBidMode));
    assertEquals("No nil", chosen(setup, R.id.gs_spNilBid));
    assertEquals("North", chosen(setup, R.id.gs_spFirstDealer));

    setup.findViewById(R.id.gs_btnQuickSetPlayCustom).performClick();
    assertEquals(View.VISIBLE, rules.getVisibility());
    setup.findViewById(R.id.gs_tbMoreSettings).performClick();
    assertEquals(View.GONE, rules.getVisibility());
    setup.findViewById(R.id.gs_tbMoreSettings).performClick();
    assertEquals(View.VISIBLE, rules.getVisibility());
  }

  @Test
  public void ruleControlsSetTheSettingsAndNilFollowsTheBidMode() {
    GameSetup setup = startToGameSetup().get();
    choose(setup, R.id.gs_spScoreLimit, "300");
    choose(setup, R.id.gs_spBagLimit, "0");
    choose(setup, R.id.gs_spMinBid, "3");
    choose(setup, R.id.gs_spMinBlind, "5");
    choose(setup, R.id.gs_spRenegePenalty, "2");
    choose(setup, R.id.gs_spFirstDealer, "East");
    choose(setup, R.id.gs_spPointsPerBag, "0");
    choose(setup, R.id.gs_spBidMode, "Player bids");
    choose(setup, R.id.gs_spNilBid, "Nil 50");
    ((CheckBox) setup.findViewById(R.id.gs_cbBidFirstHand)).setChecked(false);
    ((CheckBox) setup.findViewById(R.id.gs_cbTenForTwoHundred)).setChecked(true);
    ((CheckBox) setup.findViewById(R.id.gs_cbBostonWins)).setChecked(true);
    setup.readSettings();
    GameSettings s = setup.pendingSettings;
    assertEquals("300 0 3 5 2 3 false 0 1 1 true true", s.scoreLimit + " " + s.bagLimit + " " + s.minBid + " "
        + s.minBlind + " " + s.renegePenalty + " " + s.firstDealer + " " + s.bidFirstHand + " " + s.pointsPerBag
        + " " + s.bidMode + " " + s.allowNilBid + " " + s.tenForTwoHundred + " " + s.bostonWins);

    choose(setup, R.id.gs_spBidMode, "Team bids");
    Spinner nil = setup.findViewById(R.id.gs_spNilBid);
    assertEquals(0, nil.getSelectedItemPosition());
    assertFalse(nil.isEnabled());
  }

  @Test
  public void aProOnlyEntryIsTurnedBackAndOffersTheUpgradeWhichEndsUnpaid() {
    GameSetup setup = startToGameSetup().get();
    choose(setup, R.id.gs_spBidMode, "Player bids");
    choose(setup, R.id.gs_spNilBid, "Nil 100, blind nil 200 (Pro)");
    assertEquals("Nil 100", chosen(setup, R.id.gs_spNilBid));
    AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(upgrade.isShowing());
    upgrade.findViewById(R.id.btnUpgrade).performClick();
    waitFor(() -> !upgrade.isShowing());
    assertFalse(BillingManager.isProStored(true));
    assertEquals(View.VISIBLE, setup.findViewById(R.id.gs_btnUpgrade).getVisibility());
  }

  @Test
  public void startOpensTheScoreKeeperWithACopyOfTheseSettings() {
    ActivityController<GameSetup> setup = startToGameSetup();
    ((EditText) setup.get().findViewById(R.id.gs_etTeam1)).setText("Aces");
    choose(setup.get(), R.id.gs_spScoreLimit, "250");
    setup.get().findViewById(R.id.gs_buttonStart).performClick();
    setup.pause();
    follow(setup.get(), ScoreKeeper.class);
    assertNotSame(setup.get().pendingSettings, ScoreKeeper.gameSettings);
    assertEquals(setup.get().pendingSettings.toBundleString(), ScoreKeeper.gameSettings.toBundleString());
    assertEquals("Aces", ScoreKeeper.gameSettings.team1);
    assertEquals(250, ScoreKeeper.gameSettings.scoreLimit);
  }

  @Test
  public void helpTourStepsThroughItsSixTargetsAndReplaysFromTheMenu() {
    ActivityController<GameSetup> controller = startToGameSetup();
    GameSetup setup = controller.windowFocusChanged(true).get();
    for (int step = 0; step < 6; step++) {
      showcase(setup).a.performClick();
    }
    assertNull(showcase(setup));
    assertTrue(GlobalPrefs.getInstance(setup).prefs.getBoolean("HELP_DIALOG_IS_OFF.GameSetup", false));
    shadowOf(setup).clickMenuItem(R.id.mi_gs_help);
    assertNotNull(showcase(setup));

    setup.helpPanel.cancel();
    setup.helpPanel.initFlags(0);
    setup.helpPanel.maybeShow(false);
    assertNotNull(showcase(setup));
  }

  @Test
  public void profilesAreSavedLoadedAndRemoved() {
    GameSetup setup = startToGameSetup().get();
    GameSetup.getLoadDialog(setup).show();
    assertEquals(text(R.string.gs_no_profiles), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    closeDialog();

    shadowOf(setup).clickMenuItem(R.id.mi_gs_profiles);
    AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
    assertFalse(save.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    setup.profileNameEdit.setText("  ");
    assertFalse(save.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    setup.profileNameEdit.setText("Club");
    choose(setup, R.id.gs_spScoreLimit, "300");
    press(save, AlertDialog.BUTTON_POSITIVE);
    assertTrue(setup.getPreferences(0).contains("Club"));

    choose(setup, R.id.gs_spScoreLimit, "1000");
    shadowOf(setup).clickMenuItem(R.id.mi_gs_profiles);
    press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
    AlertDialog load = ShadowAlertDialog.getLatestAlertDialog();
    assertFalse(load.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    load.getListView().performItemClick(null, 0, 0);
    press(load, AlertDialog.BUTTON_POSITIVE);
    assertEquals("300", chosen(setup, R.id.gs_spScoreLimit));

    load = GameSetup.getLoadDialog(setup);
    load.show();
    load.getListView().performItemClick(null, 0, 0);
    press(load, AlertDialog.BUTTON_NEUTRAL);
    assertFalse(setup.getPreferences(0).contains("Club"));
  }
}
