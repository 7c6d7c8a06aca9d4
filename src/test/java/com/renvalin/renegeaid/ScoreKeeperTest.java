package com.renvalin.renegeaid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.renvalin.renegeaid.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.util.function.Consumer;

public class ScoreKeeperTest extends AppTest {
  /** Sets up the game on GameSetup (a quick set, then any further rules), then starts keeping score. */
  static ActivityController<ScoreKeeper> startGame(int quickSet, Consumer<GameSetup> rules) {
    ActivityController<GameSetup> setup = GameSetupTest.startToGameSetup();
    ((TextView) setup.get().findViewById(R.id.gs_etTeam1)).setText("Aces");
    ((TextView) setup.get().findViewById(R.id.gs_etTeam2)).setText("Kings");
    setup.get().findViewById(quickSet).performClick();
    rules.accept(setup.get());
    setup.get().findViewById(R.id.gs_buttonStart).performClick();
    setup.pause();
    return follow(setup.get(), ScoreKeeper.class).windowFocusChanged(true);
  }

  static ScoreKeeper startNormalGame() {
    return startGame(R.id.gs_btnQuickSetPlayNormal, setup -> { }).get();
  }

  static String text(ScoreKeeper keeper, int viewId) {
    return ((TextView) keeper.findViewById(viewId)).getText().toString();
  }

  static String pickerText(ScoreKeeper keeper, int viewId) {
    return ((TextView) keeper.pickerDialogs.bookDialog.findViewById(viewId)).getText().toString();
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps a seat of the open picker, ticks its check box if asked, then taps a number of the selector. */
  static void pick(ScoreKeeper keeper, int seatId, int numberId, boolean tick) {
    keeper.pickerDialogs.bookDialog.findViewById(seatId).performClick();
    idle();
    ((CheckBox) keeper.pickerDialogs.numSelDialog.findViewById(R.id.ns_cbBlindOrRenege)).setChecked(tick);
    keeper.pickerDialogs.numSelDialog.findViewById(numberId).performClick();
    idle();
  }

  static boolean doneEnabled(ScoreKeeper keeper) {
    return keeper.pickerDialogs.bookDialog.findViewById(R.id.bp_btnDone).isEnabled();
  }

  /** Taps the round button (Bid or Score), which opens the picker. */
  static void openPicker(ScoreKeeper keeper) {
    keeper.findViewById(R.id.buttonRoundStartEnd).performClick();
    idle();
  }

  static void tapDone(ScoreKeeper keeper) {
    keeper.pickerDialogs.bookDialog.findViewById(R.id.bp_btnDone).performClick();
    idle();
  }

  /** Opens the picker with the round button, then picks (seat, number) pairs and taps Done. */
  static void enter(ScoreKeeper keeper, int... seatsAndNumbers) {
    openPicker(keeper);
    for (int i = 0; i < seatsAndNumbers.length; i += 2) {
      pick(keeper, seatsAndNumbers[i], seatsAndNumbers[i + 1], false);
    }
    tapDone(keeper);
  }

  static final int W = R.id.bp_PickerWest, E = R.id.bp_PickerEast, N = R.id.bp_PickerNorth, S = R.id.bp_PickerSouth;
  static final int[] number = {R.id.ns_tvNil, R.id.ns_tv1, R.id.ns_tv2, R.id.ns_tv3, R.id.ns_tv4, R.id.ns_tv5,
      R.id.ns_tv6, R.id.ns_tv7, R.id.ns_tv8, R.id.ns_tv9, R.id.ns_tv10, R.id.ns_tv11, R.id.ns_tv12, R.id.ns_tv13};

  /** One round in team mode: the bids, then team 1's books (team 2 gets the rest). */
  static void playRound(ScoreKeeper keeper, int bid1, int bid2, int books1) {
    enter(keeper, W, number[bid1], E, number[bid2]);
    enter(keeper, W, number[books1]);
  }

  @Test
  public void teamBidsShowTheirRiskAndTheButtonMovesToScore() {
    List<MediaPlayer> players = new ArrayList<>();
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    ScoreKeeper keeper = startNormalGame();
    assertEquals("Aces", text(keeper, R.id.tvTeam1Name));
    assertEquals(text(R.string.button_score_keeper_bid), text(keeper, R.id.buttonRoundStartEnd));
    enter(keeper, W, number[5], E, number[6]);
    assertEquals("5", text(keeper, R.id.tvTeam1Bid));
    assertEquals("6", text(keeper, R.id.tvTeam2Bid));
    assertEquals(text(R.string.gn_msg_kindergarten), text(keeper, R.id.sk_tvNotifyArea));
    assertEquals(text(R.string.button_score_keeper_score), text(keeper, R.id.buttonRoundStartEnd));
    assertEquals(2, players.size());
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
  }

  @Test
  public void playerBidsTakeNilAndATooLowTeamBidKeepsDoneOff() {
    ScoreKeeper keeper = startGame(R.id.gs_btnQuickSetPlayNils, setup -> { }).get();
    openPicker(keeper);
    pick(keeper, N, R.id.ns_tvNil, false);
    pick(keeper, S, number[1], false);
    pick(keeper, W, number[3], false);
    pick(keeper, E, number[3], false);
    assertFalse(doneEnabled(keeper));
    assertEquals(text(R.string.bs_warning_msg_low_bid), pickerText(keeper, R.id.bp_btnDone));
    pick(keeper, S, number[4], false);
    assertTrue(doneEnabled(keeper));
    tapDone(keeper);
    assertEquals("Nil & 4", text(keeper, R.id.tvTeam1Bid));
    assertEquals("6", text(keeper, R.id.tvTeam2Bid));
  }

  @Test
  public void booksMustTotalThirteenThenTheRoundIsScored() {
    ScoreKeeper keeper = startNormalGame();
    enter(keeper, W, number[4], E, number[4]);
    openPicker(keeper);
    pick(keeper, W, number[10], false);
    pick(keeper, E, number[2], true);
    assertFalse(doneEnabled(keeper));
    assertEquals(text(R.string.bs_warning_msg_missing_books), pickerText(keeper, R.id.bp_btnDone));
    pick(keeper, E, number[3], true);
    assertTrue(doneEnabled(keeper));
    tapDone(keeper);

    assertEquals(" 4|10    46  6\n", text(keeper, R.id.tvTeam1Log));
    assertEquals(" 4|3    -40  0\n", text(keeper, R.id.tvTeam2Log));
    assertEquals("46", text(keeper, R.id.tvTeam1Score));
    assertEquals("-40", text(keeper, R.id.tvTeam2Score));
    assertEquals("w1", text(keeper, R.id.tvTeam1Medals));
    ImageView dial = keeper.findViewById(R.id.sk_ivDealerDial);
    assertEquals(R.drawable.gr_dealer_dial_w, shadowOf(dial.getDrawable()).getCreatedFromResId());
    assertEquals(text(R.string.button_score_keeper_bid), text(keeper, R.id.buttonRoundStartEnd));
  }

  @Test
  public void undoStepsBackABidOrAWholeRound() {
    ScoreKeeper keeper = startNormalGame();
    shadowOf(keeper).clickMenuItem(R.id.mi_action_undo_last);
    assertEquals(text(R.string.sk_toast_undo_last_disabled), ShadowToast.getTextOfLatestToast());

    enter(keeper, W, number[5], E, number[6]);
    shadowOf(keeper).clickMenuItem(R.id.mi_action_undo_last);
    assertEquals("-", text(keeper, R.id.tvTeam1Bid));
    assertEquals(text(R.string.button_score_keeper_bid), text(keeper, R.id.buttonRoundStartEnd));

    playRound(keeper, 5, 6, 6);
    shadowOf(keeper).clickMenuItem(R.id.mi_action_undo_last);
    assertEquals("", text(keeper, R.id.tvTeam1Log));
    assertEquals("Round 1", text(keeper, R.id.sk_tvRoundInfo));
    assertEquals("5", text(keeper, R.id.tvTeam1Bid));
    assertEquals(text(R.string.button_score_keeper_score), text(keeper, R.id.buttonRoundStartEnd));
    ImageView dial = keeper.findViewById(R.id.sk_ivDealerDial);
    assertEquals(R.drawable.gr_dealer_dial_s, shadowOf(dial.getDrawable()).getCreatedFromResId());
    enter(keeper, W, number[7]);
    assertEquals("-", text(keeper, R.id.tvTeam1Bid));
    assertEquals("52", text(keeper, R.id.tvTeam1Score));
  }

  @Test
  public void theFreeEditionShowsTheAdBar() {
    ScoreKeeper keeper = startNormalGame();
    LinearLayout adBar = keeper.findViewById(R.id.sk_llAdBar);
    assertEquals(View.VISIBLE, adBar.getVisibility());
    assertTrue(adBar.getChildAt(0) instanceof AdView);
  }

  @Test
  public void withoutABidFirstHandTheFirstRoundTakesBooksAsBids() {
    ScoreKeeper keeper = startGame(R.id.gs_btnQuickSetPlayNormal,
        setup -> ((CheckBox) setup.findViewById(R.id.gs_cbBidFirstHand)).setChecked(false)).get();
    assertEquals(text(R.string.button_score_keeper_score), text(keeper, R.id.buttonRoundStartEnd));
    enter(keeper, W, number[6]);
    assertEquals(" 6|6     60  0\n", text(keeper, R.id.tvTeam1Log));
    assertEquals(" 7|7     70  0\n", text(keeper, R.id.tvTeam2Log));
    assertEquals(text(R.string.button_score_keeper_bid), text(keeper, R.id.buttonRoundStartEnd));
  }

  @Test
  public void reachingTheScoreLimitEndsTheGameButATieGoesOn() {
    ScoreKeeper keeper = startGame(R.id.gs_btnQuickSetPlayNormal, setup -> {
      GameSetupTest.choose(setup, R.id.gs_spScoreLimit, "200");
      GameSetupTest.choose(setup, R.id.gs_spMinBid, "1");
      GameSetupTest.choose(setup, R.id.gs_spPointsPerBag, "0");
    }).get();
    for (int round = 0; round < 4; round++) {
      playRound(keeper, 6, 6, 7);
    }
    assertEquals("240", text(keeper, R.id.tvTeam1Score));
    assertEquals("240", text(keeper, R.id.tvTeam2Score));
    assertNull(keeper.winnerDialog);
    playRound(keeper, 1, 6, 7);
    assertTrue(ShadowLog.getLogsForTag("GAv4").stream().anyMatch(hit -> hit.msg.contains("&ea=GameOver")));

    AlertDialog winner = keeper.winnerDialog;
    assertTrue(winner.isShowing());
    assertEquals("Kings", ((TextView) winner.findViewById(R.id.wd_tvT2Name)).getText().toString());
    assertEquals(View.VISIBLE, winner.findViewById(R.id.wd_ivT2Img).getVisibility());
    assertEquals(View.INVISIBLE, winner.findViewById(R.id.wd_ivT1Img).getVisibility());
    winner.findViewById(R.id.wd_btShowStats).performClick();
    assertEquals(View.GONE, winner.findViewById(R.id.wd_llXtraStats).getVisibility());
    assertTrue(Arrays.asList(keeper.getResources().getStringArray(R.array.upgrade_pro_toasts))
        .contains(ShadowToast.getTextOfLatestToast()));

    winner.findViewById(R.id.wd_btNewGame).performClick();
    press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
    assertTrue(keeper.isFinishing());
  }

  @Test
  public void bragSavesAJpegAndSharesItAndWelcomeOpensIt() throws Exception {
    ScoreKeeper keeper = startGame(R.id.gs_btnQuickSetPlayNormal, setup -> {
      GameSetupTest.choose(setup, R.id.gs_spScoreLimit, "200");
      ((CheckBox) setup.findViewById(R.id.gs_cbTenForTwoHundred)).setChecked(true);
    }).get();
    ResolveInfo sharer = new ResolveInfo();
    sharer.activityInfo = new ActivityInfo();
    sharer.activityInfo.packageName = "com.example.share";
    sharer.activityInfo.name = "Share";
    shadowOf(keeper.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), sharer);
    playRound(keeper, 10, 4, 10);
    keeper.winnerDialog.findViewById(R.id.wd_btShare).performClick();
    keeper.winnerDialog.findViewById(R.id.wd_btShare_ScoreBoard).performClick();
    idle();

    File[] brags = new File(AppUtils.getScreenshotDirectory()).listFiles();
    assertEquals(1, brags.length);
    assertTrue(brags[0].getName().startsWith("Aces-vs-Kings-"));
    byte[] head = new byte[2];
    new FileInputStream(brags[0]).read(head);
    assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
    Intent share = (Intent) shadowOf(keeper).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Uri.fromFile(brags[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));

    Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
    shadowOf(keeper.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW), sharer);
    welcome.findViewById(R.id.wc_btnBrags).performClick();
    assertEquals(Intent.ACTION_VIEW, waitFor(() -> shadowOf(welcome).getNextStartedActivity()).getAction());
  }

  @Test
  public void stayAwakeFromTheMenuSwitchesTheWindowFlag() {
    ScoreKeeper keeper = startNormalGame();
    MenuItem stayAwake = shadowOf(keeper).getOptionsMenu().findItem(R.id.mi_action_toggle_stay_awake);
    keeper.onOptionsItemSelected(stayAwake);
    assertTrue((keeper.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    assertEquals(R.drawable.ic_screen_stay_awake_on, shadowOf(stayAwake.getIcon()).getCreatedFromResId());
    assertEquals(text(R.string.sk_toast_stay_awake_on), ShadowToast.getTextOfLatestToast());
    keeper.onOptionsItemSelected(stayAwake);
    assertEquals(0, keeper.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    assertEquals(R.drawable.ic_screen_stay_awake_off, shadowOf(stayAwake.getIcon()).getCreatedFromResId());
    assertEquals(text(R.string.sk_toast_stay_awake_off), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void rotationKeepsTheSettingsRoundsBidsAndTotals() {
    ActivityController<ScoreKeeper> controller = startGame(R.id.gs_btnQuickSetPlayNormal, setup -> { });
    playRound(controller.get(), 5, 6, 6);
    enter(controller.get(), W, number[4], E, number[8]);
    RuntimeEnvironment.setQualifiers("+land");
    ScoreKeeper keeper = controller.recreate().windowFocusChanged(true).get();
    assertEquals("Kings", text(keeper, R.id.tvTeam2Name));
    assertEquals(" 5|6    51    51  1\n", text(keeper, R.id.tvTeam1Log));
    assertEquals("61", text(keeper, R.id.tvTeam2Score));
    assertEquals("8", text(keeper, R.id.tvTeam2Bid));
    assertEquals(text(R.string.sk_button_score_keeper_score_vert), text(keeper, R.id.buttonRoundStartEnd));
    enter(keeper, W, number[4]);
    shadowOf(keeper).clickMenuItem(R.id.mi_action_undo_last);
    assertEquals(" 5|6    51    51  1\n", text(keeper, R.id.tvTeam1Log));
  }

  @Test
  public void helpShowsEachStepOnceForTheScreenAndTheOpenPickerAndRestartsFromTheMenu() {
    ActivityController<ScoreKeeper> controller = startGame(R.id.gs_btnQuickSetPlayNormal, setup -> { });
    ScoreKeeper keeper = controller.get();
    assertEquals(HelpScreen.BidScoreButton, keeper.helpManager.currentScreen);
    showcase(keeper).a.performClick();
    assertNull(showcase(keeper));

    keeper.findViewById(R.id.buttonRoundStartEnd).performClick();
    controller.windowFocusChanged(false);
    idle();
    assertEquals(HelpScreen.BidPrompt, keeper.helpManager.currentScreen);
    assertNotNull(showcase(keeper));
    pick(keeper, W, number[5], false);
    assertEquals(HelpScreen.BidPicker, keeper.helpManager.currentScreen);
    pick(keeper, E, number[5], false);
    keeper.pickerDialogs.bookDialog.findViewById(R.id.bp_btnCancel).performClick();
    controller.windowFocusChanged(true);
    assertNull(showcase(keeper));

    keeper.findViewById(R.id.buttonRoundStartEnd).performClick();
    controller.windowFocusChanged(false);
    pick(keeper, W, number[5], false);
    assertNull(showcase(keeper));

    keeper.pickerDialogs.bookDialog.findViewById(R.id.bp_btnCancel).performClick();
    controller.windowFocusChanged(true);
    shadowOf(keeper).clickMenuItem(R.id.mi_action_score_keeper_help);
    assertEquals(HelpScreen.BidScoreButton, keeper.helpManager.currentScreen);
    assertNotNull(showcase(keeper));
  }

  @Test
  public void blindNilAndTeamBlindBidsAreOpenOnlyToATeamBehindBy100() throws Exception {
    putProPurchase(payloadFor("id_upgrade_pro_version.1"));
    ScoreKeeper keeper = startGame(R.id.gs_btnQuickSetPlayNils,
        setup -> GameSetupTest.choose(setup, R.id.gs_spNilBid, "Nil 100, blind nil 200 (Pro)")).get();
    openPicker(keeper);
    pick(keeper, N, number[4], false);
    View blindNil = keeper.pickerDialogs.numSelDialog.findViewById(R.id.ns_tvBlindNil);
    assertEquals(View.VISIBLE, blindNil.getVisibility());
    assertFalse(blindNil.hasOnClickListeners());
    pick(keeper, S, number[4], false);
    pick(keeper, W, number[2], false);
    pick(keeper, E, number[2], false);
    tapDone(keeper);
    enter(keeper, N, number[3], S, number[3], W, number[4]);
    assertEquals("-80", text(keeper, R.id.tvTeam1Score));

    openPicker(keeper);
    pick(keeper, W, number[4], false);
    assertFalse(keeper.pickerDialogs.numSelDialog.findViewById(R.id.ns_cbBlindOrRenege).isEnabled());
    pick(keeper, E, number[4], false);
    keeper.pickerDialogs.bookDialog.findViewById(N).performClick();
    idle();
    assertTrue(keeper.pickerDialogs.numSelDialog.findViewById(R.id.ns_tvBlindNil).hasOnClickListeners());
    ((CheckBox) keeper.pickerDialogs.numSelDialog.findViewById(R.id.ns_cbBlindOrRenege)).setChecked(true);
    assertEquals(View.GONE, keeper.pickerDialogs.numSelDialog.findViewById(number[5]).getVisibility());
    keeper.pickerDialogs.numSelDialog.findViewById(number[6]).performClick();
    idle();
    assertTrue(doneEnabled(keeper));
    tapDone(keeper);
    assertEquals("B6", text(keeper, R.id.tvTeam1Bid));
    enter(keeper, N, number[3], S, number[3], W, number[4]);
    assertEquals("40", text(keeper, R.id.tvTeam1Score));
  }
}
