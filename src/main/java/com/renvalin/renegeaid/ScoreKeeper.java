/*
 * Runs the in-game score sheet for two teams: each round the user enters bids through a picker
 * dialog, then scores the round, and the activity appends both teams' rounds to their text logs,
 * refreshes totals, medals, the round label and a dealer dial, and opens a winner dialog once the
 * game is over. Round progress is kept in roundPhase together with PersistFlags.undoMaxOps.
 * undoLast drives both forward steps and undo, using setGameTimerRunning for the bid step and
 * endOrUndoRound for the scoring step, which runs a RoundStateUpdater thread before refreshing
 * views. All game state is written to the Bundle in onSaveInstanceState and read back in
 * onRestoreInstanceState, and the first window focus fills the texts, builds the ad bar and
 * replays a restored log. Help overlays, upgrade purchases, brag screenshots and the stay-awake
 * preference hang off the options menu and focus changes.
 */
package com.renvalin.renegeaid;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.renvalin.storage.ExternalStorage;
import com.renvalin.renegeaid.types.BillingManager;
import com.renvalin.renegeaid.types.BookPickerDialog;
import com.renvalin.renegeaid.types.DialogCallbacks;
import com.renvalin.renegeaid.types.DialogDimmer;
import com.renvalin.renegeaid.types.GameClock;
import com.renvalin.renegeaid.types.GameSettings;
import com.renvalin.renegeaid.types.GlobalPrefs;
import com.renvalin.renegeaid.types.HelpCallback;
import com.renvalin.renegeaid.types.InventoryListener2;
import com.renvalin.renegeaid.types.LineLayout;
import com.renvalin.renegeaid.types.MessageTheme;
import com.renvalin.renegeaid.types.PickerIdHolder;
import com.renvalin.renegeaid.types.ReplaySoundListener;
import com.renvalin.renegeaid.types.ResultTally;
import com.renvalin.renegeaid.types.RiskLevel;
import com.renvalin.renegeaid.types.RoundInputs;
import com.renvalin.renegeaid.types.ScoreBoard;
import com.renvalin.renegeaid.types.ScoreLog;
import com.renvalin.renegeaid.types.SkuQueryListener;
import com.renvalin.renegeaid.types.SoundNotifier;
import com.renvalin.renegeaid.types.SoundPlayer;
import com.renvalin.renegeaid.types.TextSizeAnimator;
import com.renvalin.renegeaid.types.ThemeManager;
import com.renvalin.renegeaid.util.Analytics;
import com.renvalin.renegeaid.util.AppConfig;
import com.renvalin.renegeaid.util.AppUtils;
import com.renvalin.util.ShareHelper;
import com.renvalin.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Locale;
import java.util.Stack;

/**
 * Game state sits mostly in instance fields, but gameSettings and appPreferences are static, which
 * lets static helpers such as scoreSummaryText, bidToString and brag read them without an
 * instance.
 */
public class ScoreKeeper extends Activity {


	static final String logTag = ScoreKeeper.class.getSimpleName();

	private static GlobalPrefs appPreferences;

	static GameSettings gameSettings;

	/**
	 * Minimum team1Score.size() before showHelpForThisScreen offers the scoreboard help set.
	 */
	final int roundThreshold = 3;

	/**
	 * Minimum team1Score.size() before the stay-awake action-bar help may be shown.
	 */
	final int roundThresholdAlt = 4;

	/**
	 * Handed to the picker dialog and carried through saved state under STATE_CUM_SCORE_GAP;
	 * nothing in this class changes it otherwise.
	 */
	int cumScoreGap = 0;

	ScoreBoard statsManager;

	/**
	 * Current phase of the round; undoLast, applyRoundMode, the round button and the help logic
	 * all branch on it, and it is saved as a short.
	 */
	RoundPhase roundPhase;

	/**
	 * Bid inputs for the round in progress; captureBookPickerEntries replaces the object, and undo
	 * refills it from the last logged round.
	 */
	RoundInputs team1Bid;

	/**
	 * Round log for team 1; its size also serves as the round counter for the round label, the
	 * first-round sound rule and the help thresholds.
	 */
	ScoreLog team1Score;

	RoundInputs team2Bid;

	ScoreLog team2Score;

	/**
	 * Shown in bid, score and medal views whenever there is no value to display.
	 */
	private final String emptyValue = "-";

	private final String newline = "\n";

	private final int greenBoldStyle = R.style.textCustomGreenBold;

	private final int largeTextStyle = android.R.style.TextAppearance_Large;

	private SoundNotifier notifier;

	/**
	 * Outcome state of the game: after scoring, a true hasPendingTransition() leads to the winner
	 * dialog, and isCurrentZero/isCurrentOne pick which team name is styled green and bold.
	 */
	PlayState scoreState;


	private TextView team1NameView;

	private TextView team2NameView;

	private TextView team1LogHeader;

	private TextView team2LogHeader;


	private SoundPlayer soundManager;

	private ScrollView logScrollView;

	private TextView team1LogView;

	private TextView team2LogView;

	private TextView team1BidView;

	private TextView team2BidView;

	private TextView team1MedalsView;

	private TextView team2MedalsView;

	private TextView team1ScoreView;

	private TextView team2ScoreView;

	private TextView notifyArea;

	/**
	 * Picked on first focus from orientation and bid mode; it sets how many log lines each round
	 * takes, which updateTeamLog's undo relies on.
	 */
	private LineLayout logTextMode;

	ThemeManager themeManager;

	private ImageView ivDealerDial;

	private DealerDialHolder dealerDial;

	private TextView tvGameInfo;

	private TextView tvRoundInfo;

	private Button btnRoundStartEnd;

	private AdView adView;

	/**
	 * Visibilities recorded by toggleAdBar when hiding, so showing the bar again restores them;
	 * before any hide both hold 0, which is View.VISIBLE.
	 */
	int adBarVisibility;

	int adPlaceholderVisibility;

	BillingManager billingManager;

	BookPickerDialog pickerDialogs;

	AlertDialog winnerDialog;

	HelpOverlayDialog helpManager;

	/**
	 * Picker state read in onRestoreInstanceState and held until the first focus reopens the
	 * picker, then set back to null.
	 */
	private Bundle savedPickerState;

	private Button btnShareScoreBoard;

	private Button btnShareSummary;

	private Button btnShareCancel;

	private Button btnNewGame;

	private Button btnHistory;

	private Button btnShare;

	ToggleButton showStatsToggle;

	/**
	 * Pulses the winner dialog's share button; refreshShareHelper creates a new one each time, and
	 * showWinnerButtons stops it when share mode opens.
	 */
	TextSizeAnimator shareHelper;

	/**
	 * Lazily creates the help overlay, then re-attaches the activity, the root-view fallback and
	 * featureCallback if any of them is missing, so callers always get a fully wired instance.
	 */
	final HelpOverlayDialog getHelpManager() {
		if (helpManager == null) {
			helpManager = new HelpOverlayDialog(this, this);
		}
		HelpOverlayDialog help = helpManager;
		// Any one missing reference triggers the whole re-attach block below.
		boolean init = help.activity != null && help.fallbackView != null && help.callback != null;
		if (!init) {
			View target = findViewById(android.R.id.content).getRootView();
			HelpCallback listener = featureCallback;
			helpManager.attach(ScoreKeeper.this);
			helpManager.fallbackView = target;
			helpManager.callback = listener;
		}
		return helpManager;
	}

	/**
	 * Releases the overlay and drops the reference, so the next getHelpManager builds a new one.
	 */
	final void releaseHelpManager() {
		if (helpManager != null) {
			helpManager.release();
			helpManager = null;
		}
	}

	/**
	 * Returns the picker's main (book) dialog, or null before any picker has been shown.
	 */
	final AlertDialog getPickerDialog() {
		return (pickerDialogs != null) ? pickerDialogs.bookDialog : null;
	}

	/**
	 * Builds the picker singleton for this round, passing the next dealer position (nextIndex
	 * forward from the current index, without moving the dial), then optionally restores the four
	 * pickers from savedPickerState.
	 */
	final void showPickerDialog(boolean restoreSaved) {

		pickerDialogs = BookPickerDialog.getInstance();
		BookPickerDialog pickerDialog = pickerDialogs;
		pickerDialog.createDialog(this, pickerListener, roundPhase,
				gameSettings, scoreState, cumScoreGap,
				dealerDial.nextIndex(dealerDial.dialIndex, true), team1Bid,
				team2Bid);

		// Restoring only happens when the caller asks and a saved bundle exists; the keys "0" to
		// "4" must match those written in onSaveInstanceState.
		if (restoreSaved && savedPickerState != null) {

			BookPickerDialog dialogManager = pickerDialogs;
			Bundle state = savedPickerState;
			// Saved selections are applied only if the picker reports its bid as set; teamSet is
			// then raised so the dialog treats the teams as filled in.
			if (dialogManager.nonPersistFlags.bidSet) {
				PickerIdHolder h = dialogManager.dismissHelper;
				h.enabled = state.getBoolean("0");
				BookPickerDialog.getWestPicker(h.owner).restore(state.getString("1"));
				BookPickerDialog.getEastPicker(h.owner).restore(state.getString("2"));
				BookPickerDialog.getNorthPicker(h.owner).restore(state.getString("3"));
				BookPickerDialog.getSouthPicker(h.owner).restore(state.getString("4"));
				dialogManager.nonPersistFlags.teamSet = true;
			}

		}

		BookPickerDialog dialogManager = pickerDialogs;
		// The dialog is shown only when bidSet is true, but bindDialogViews runs either way.
		if (dialogManager.nonPersistFlags.bidSet) {
			dialogManager.bookDialog.show();
		}
		dialogManager.bindDialogViews();
	}

	private View getPickerRootView() {
		return (pickerDialogs != null) ? pickerDialogs.parentDialogLayout : null;
	}

	/**
	 * Despite its name, returns the picker's number-selection dialog, not the book dialog.
	 */
	final AlertDialog getBookPickerDialog() {
		return (pickerDialogs != null) ? pickerDialogs.numSelDialog : null;
	}

	/**
	 * Assumes numSelDialog is non-null whenever pickerDialogs is.
	 */
	private View getSelectionMatrixView() {
		return (pickerDialogs != null ? pickerDialogs.numSelDialog.findViewById(R.id.ns_SelectionMatrix)
				: null);
	}

	/**
	 * True only while the number-selection dialog exists and is on screen.
	 */
	private boolean isBookPickerShowing() {
		return (pickerDialogs != null && pickerDialogs.numSelDialog != null && pickerDialogs.numSelDialog.isShowing());
	}

	/**
	 * Refreshes one team's column after a round is scored, undone or restored, and lets the team-2
	 * call (isTeam2) set the round button so it is set once per round.
	 */
	private void updateTeamLog(
			TextView textView, TextView scoreView, TextView medalsView,
			RoundInputs bids, ScoreLog log, boolean undo, boolean isTeam2,
			boolean restoring) {

		if (!undo) {

			// Normal scoring appends only the newest round; restoring rebuilds the log from every
			// stored round.
			if (!restoring) {
				textView.append(log.formatLastRound(logTextMode));
				textView.append(newline);
			} else {

				// Starts at 1, so the log entry at index 0 is never printed.
				for (int i = 1; i < log.size(); i++) {
					textView.append(log.formatRoundSpan(i, logTextMode));
					textView.append(newline);
				}

			}
			scoreView.setText(log.getLastTotalSpannable());
			setMarqueeableText(medalsView, log.getLastMedalText());
		} else {

			// On undo, copies the last logged round's inputs back into the bid object, one per bid
			// slot (bidModeCode() of them), and recomputes the bid summary.
			for (int i = 0; i < gameSettings.bidModeCode(); i++) {
				bids.setInput(i, log.getLastRound().getInput(i));
			}
			bids.recomputeSummary();
			// LONG_W_PLAYERS prints each round on two lines, so undo has to remove two lines
			// instead of one.
			int linesToDelete = 1;
			if (logTextMode == LineLayout.LONG_W_PLAYERS) {
				linesToDelete++;
			}

			Editable et = textView.getEditableText();
			// Each pass removes the last line with its trailing newline: for "A\nB\n" the last
			// index is 3, the search for "\n" from index 2 finds 1, so delete(2, 4) leaves "A\n";
			// for a single line "A\n" the search returns -1 and everything is deleted.
			for (int i = 0; i < linesToDelete; i++) {
				int etLastIndex = et.length() - 1;
				int mark = etLastIndex - 1;
				int offset = et.toString().lastIndexOf("\n", mark);
				offset++;
				et.delete(offset, etLastIndex + 1);
			}
			scoreView.setText(emptyValue);
			medalsView.setText(emptyValue);
		}
		updateButtonsForRound(isTeam2, false, undo);
	}

	/**
	 * Highlights the team whose flag is set with the green bold style and shows the other in the
	 * large platform text style.
	 */
	private void setTeamTextStyle(final boolean isActiveTeam, final TextView tv) {

		if (isActiveTeam) {
			tv.setTextAppearance(ScoreKeeper.this, greenBoldStyle);
		} else {
			tv.setTextAppearance(ScoreKeeper.this, largeTextStyle);
		}
	}

	/**
	 * Sets the text, then compares its painted width with the view's inner width (width minus
	 * horizontal padding); text that does not fit is marked selected so a marquee can scroll it,
	 * otherwise it is centred.
	 */
	private void setMarqueeableText(TextView textView, String text) {
		int tvWidth = 0;
		textView.setText(text);
		tvWidth = (textView.getWidth() - textView.getPaddingLeft()) - textView.getPaddingRight();
		// Cast assumes the text set just above is a plain String.
		float textWidth = textView.getPaint().measureText((String) textView.getText());
		if (textWidth >= tvWidth) {

			textView.setGravity(0);

			textView.setSelected(true);
		} else {

			textView.setGravity(17);
		}

	}

	/**
	 * Called after an upgrade purchase: closes billing, re-checks the pro edition (closing the
	 * current prompt through onBackPressed when pro), then disposes and dismisses the billing
	 * manager, creating one first if none exists.
	 */
	static void doPostUpgradeListener(ScoreKeeper keeper, com.google.a.b.r result,
			com.google.a.b.t purchase) {
		AppUtils.logDebug(logTag, "doPostUpgradeListener: running");
		if (result != null && purchase != null) {
			AppUtils.logDebug(logTag, "result: " + result + "\nPurchase: " + purchase);
		}
		keeper.closeBillingThenCheckUpgrade(false);
		if (keeper.billingManager == null) {
			keeper.billingManager = BillingManager.getInstance(keeper);
		}
		keeper.billingManager.disposeHelper();
		keeper.billingManager.dismissDialog();
	}

	/**
	 * Dims or undims whichever picker dialog is showing, with the number-selection dialog taking
	 * priority over the book dialog; each dialog's dimmer is created on first use.
	 */
	static void refreshPickerDialogs(ScoreKeeper keeper, boolean state) {
		if (keeper.getBookPickerDialog() != null && keeper.getBookPickerDialog().isShowing()) {
			BookPickerDialog dialogManager = keeper.pickerDialogs;
			if (dialogManager.numSelDialogToggle == null) {
				dialogManager.numSelDialogToggle = new DialogDimmer(dialogManager, (byte) 0);
			}
			dialogManager.numSelDialogToggle.setDimming(dialogManager.numSelDialog, state);
		} else if (keeper.getPickerDialog() != null && keeper.getPickerDialog().isShowing()) {
			BookPickerDialog dialogManager = keeper.pickerDialogs;
			if (dialogManager.bookDialogToggle == null) {
				dialogManager.bookDialogToggle = new DialogDimmer(dialogManager, (byte) 0);
			}
			dialogManager.bookDialogToggle.setDimming(dialogManager.bookDialog, state);
		}
	}

	/**
	 * The AdView exists only after an online first focus with ads embedded, so both checks guard
	 * pause, resume and destroy.
	 */
	private boolean isAdEnabled() {

		return (PersistFlags.embedAds && adView != null);
	}

	/**
	 * Always dismisses and disposes billing; unless closeOnly is set it also re-reads pro status
	 * and, if pro, calls onBackPressed.
	 */
	private void closeBillingThenCheckUpgrade(boolean closeOnly) {
		AppUtils.logDebug(logTag, "closeIabMgrThenCheckUpgrade: closeOnly = " + closeOnly);
		if (billingManager != null) {
			billingManager.dismissDialog();
			billingManager.disposeHelper();
		}
		if (!closeOnly) {
			PersistFlags.isProEdition = AppUtils.isProOrElite(this);
			if (PersistFlags.isProEdition) {
				onBackPressed();
			}
		}
	}

	/**
	 * Updates both team columns, scrolls the log to its end and restyles the team names for the
	 * current winner state.
	 */
	private void roundEndUpdateUi(boolean currentPlayReverted,
			boolean restoreEntireLog) {
		updateTeamLog(team1LogView, team1ScoreView, team1MedalsView,
				team1Bid, team1Score, currentPlayReverted, false,
				restoreEntireLog);
		updateTeamLog(team2LogView, team2ScoreView, team2MedalsView,
				team2Bid, team2Score, currentPlayReverted, true,
				restoreEntireLog);
		logScrollView.fullScroll(ScrollView.FOCUS_DOWN);
		setTeamTextStyle(scoreState.isCurrentZero(),
				team1NameView);
		setTeamTextStyle(scoreState.isCurrentOne(), team2NameView);
	}

	static void showScreenHelp(ScoreKeeper keeper, boolean hasFocus) {
		keeper.showHelpForThisScreen(hasFocus, false);
	}

	/**
	 * With undoAction false this is a forward step; with true it undoes one step. Each forward
	 * step adds to PersistFlags.undoMaxOps and each undo subtracts one, so the counter caps how
	 * far undo can go.
	 */
	final void undoLast(boolean undoAction) {
		if (!undoAction) {
			// From the first phase one press does both steps: it records the bids and then scores
			// the round, adding two to undoMaxOps, which is why the menu may undo twice at once.
			if (roundPhase.isFirstPhase()) {

				roundPhase.goToNextPhase();
				setGameTimerRunning(false);
				++PersistFlags.undoMaxOps;

				roundPhase.goToNextPhase();
				endOrUndoRound(false);
				++PersistFlags.undoMaxOps;

			} else {
				// In the third phase the next step is entering bids; in any other phase it is
				// scoring the round.
				if (roundPhase.isThirdPhase()) {
					roundPhase.goToNextPhase();
					setGameTimerRunning(false);
					++PersistFlags.undoMaxOps;
				} else {
					roundPhase.goToNextPhase();
					endOrUndoRound(false);
					++PersistFlags.undoMaxOps;

				}
			}

		} else {

			// In the second phase the last forward step taken was entering bids, so undo only
			// clears the bid display; otherwise it reverses a scored round.
			if (roundPhase.isSecondPhase()) {
				setGameTimerRunning(true);
			} else {

				endOrUndoRound(true);
			}
			--PersistFlags.undoMaxOps;

			// Once the counter reaches zero, applyRoundMode puts the phase and button back to how
			// a new game starts; otherwise the phase is advanced.
			if (PersistFlags.undoMaxOps == 0) {
				applyRoundMode();
			} else {
				roundPhase.goToNextPhase();

			}
		}
	}

	/**
	 * Shrinks text that overflows horizontally by lowering the X scale to 0.95 minus the overflow
	 * ratio; text 120 px wide in a 100 px view gives ratio 0.2 and scale 0.75. Text that fits
	 * leaves the scale as it was.
	 */
	private void setScalableText(TextView textView, String text) {
		textView.setText(text);
		float textWidth = textView.getPaint().measureText((String) textView.getText());
		float tvWidth = (textView.getWidth() - textView.getPaddingLeft()) - textView.getPaddingRight();
		if (textWidth >= tvWidth) {
			float ratio = (textWidth - tvWidth) / tvWidth;
			float defaultTextScale = 0.95f;
			float newTextScale = defaultTextScale - ratio;
			textView.setTextScaleX(newTextScale);
		}
	}

	/**
	 * Replaces both bid objects with ones built from the picker's current entries, team 1 from the
	 * true argument.
	 */
	static void captureBookPickerEntries(ScoreKeeper keeper) {
		keeper.team1Bid = keeper.pickerDialogs.buildRoundInput(true);
		keeper.team2Bid = keeper.pickerDialogs.buildRoundInput(false);
	}

	/**
	 * Moves an open help overlay to its next step and, if asked, marks its current screen as
	 * shown.
	 */
	static void closeHelp(ScoreKeeper keeper, boolean markShown) {
		if (keeper.helpManager != null && keeper.helpManager.isShowing()) {
			keeper.helpManager.showNextStep();
			if (markShown) {
				HelpOverlayDialog help = keeper.getHelpManager();
				if (help.currentScreen != null) {
					help.markShown(help.currentScreen);
				}
			}
		}
	}

	static void advanceRound(ScoreKeeper keeper) {
		keeper.undoLast(false);
	}

	/**
	 * Scores (undo false) or reverses (undo true) a round; both paths start a RoundStateUpdater
	 * thread and wait on it through Utils.startAndWait before the views change.
	 */
	private void endOrUndoRound(boolean undo) {

		if (!undo) {

			Thread bgRoundUpdateThread = createRoundThread();

			Utils.startAndWait(bgRoundUpdateThread, 100L);
			// The stored duration is elapsed time minus gameNumber, which setGameTimerRunning
			// stamps when bids are entered; bids at 120 and scoring at 420 store 300.
			roundEndUpdateUi(false, false);
			GameClock clock = statsManager.clock;
			clock.durations.add(clock.getElapsed(true)
					- clock.gameNumber);
			ResultTally tally = statsManager.tally;
			RiskLevel computedLevel = notifier.riskLevel;
			// The risk level set by updateBidUi for this round goes into the tally; a null level
			// is skipped.
			if (computedLevel != null) {
				tally.results.add(computedLevel);
			}
			toastNewMedals(false, team1Score.getNewMedalNames());
			toastNewMedals(true, team2Score.getNewMedalNames());
			// A game that has just ended stamps the end time and opens the winner dialog;
			// otherwise the dealer dial moves on to the next dealer.
			if (scoreState.hasPendingTransition()) {
				GameClock timer = statsManager.clock;
				timer.endStamp = timer.formatTimestamp();
				showWinnerDialog();
				Analytics.trackGameOver(ScoreKeeper.this, logTag);
			} else {

				updateDealerDial(false);
			}
		} else {

			// The dial moved forward only when the game did not end, so it is moved back only in
			// that case.
			if (!scoreState.hasPendingTransition()) {
				updateDealerDial(true);
			}
			// Last risk level and last duration are dropped to match the round being undone; empty
			// lists are left alone.
			ResultTally tally = statsManager.tally;
			if (!tally.results.isEmpty()) {
				tally.results.remove(tally.results.size() - 1);
			}
			GameClock clock = statsManager.clock;
			if (!clock.durations.isEmpty()) {
				clock.durations.remove(clock.durations.size() - 1);
			}
			// Reverting the UI runs before the background updater, and updateTeamLog reads
			// getLastRound() to refill the bids.
			roundEndUpdateUi(true, false);
			Thread bgThread = createRoundThread();

			Utils.startAndWait(bgThread, 100L);
			updateRoundLabel();
			updateBidUi(false);
		}

	}

	/**
	 * Hides the ad bar and offline placeholder while recording their visibilities, or restores
	 * those recorded values; does nothing when ads are not embedded.
	 */
	static void toggleAdBar(ScoreKeeper keeper, boolean hide) {
		LinearLayout adBar = (LinearLayout) keeper.findViewById(R.id.sk_llAdBar);
		ImageView emptyAdHolder = (ImageView) keeper.findViewById(R.id.sk_ivAdBarNotOnline);
		if (PersistFlags.embedAds) {
			if (hide) {
				keeper.adBarVisibility = adBar.getVisibility();
				keeper.adPlaceholderVisibility = emptyAdHolder.getVisibility();
				adBar.setVisibility(View.GONE);
				emptyAdHolder.setVisibility(View.GONE);
			} else {
				adBar.setVisibility(keeper.adBarVisibility);
				emptyAdHolder.setVisibility(keeper.adPlaceholderVisibility);
			}
		}
	}

	/**
	 * Forward: shows the bids and stamps gameNumber with the elapsed time, resetting seconds, so
	 * endOrUndoRound can measure the round. Undo: clears the bid display.
	 */
	private void setGameTimerRunning(boolean undo) {

		if (!undo) {
			updateBidUi(false);
			GameClock timer = statsManager.clock;
			timer.gameNumber = timer.getElapsed(true);
			timer.seconds = 0;
		} else {

			updateBidUi(true);

		}
	}

	/**
	 * Shows both bids, picks a risk level from the two bid totals, styles the notify area to match
	 * and plays the notice sound; with clearText it blanks the bids and resets the style. Either
	 * way the round button is set afterwards.
	 */
	private void updateBidUi(boolean clearText) {

		TextView teamOneBid = team1BidView;
		TextView teamTwoBid = team2BidView;
		TextView status = notifyArea;
		RoundInputs bidTeam1 = team1Bid;
		RoundInputs bidTeam2 = team2Bid;

		if (!clearText) {
			teamOneBid.setText(bidToString(bidTeam1));
			teamTwoBid.setText(bidToString(bidTeam2));

			if (soundManager == null) {
				soundManager = SoundPlayer.getInstance(ScoreKeeper.this);
			}

			// The user's sound setting is saved here and put back below, so the temporary mute
			// never outlasts this call.
			boolean soundsEnabled = SoundPlayer.isSoundsEnabled();
			if (soundsEnabled) {
				// Quiet on round one unless bids come first, and while restoring
				SoundPlayer.setSoundsEnabled((team1Score.size() != 1 || gameSettings.bidFirstHand)
						&& !NonPersistFlags.isRestoring);
			}
			SoundNotifier notify = notifier;
			short t1 = bidTeam1.getSummary().bid;
			short t2 = bidTeam2.getSummary().bid;
			SoundPlayer player = soundManager;
			boolean restoring = NonPersistFlags.isRestoring;
			// Risk maps to a message theme: Risk to DEATH_MATCH, Lockup to FACE_OFF, Weak to
			// KINDERGARTEN, anything else to DEFAULT.
			notify.riskLevel = SoundNotifier.riskForSum(t1, t2);
			notify.style = notify.riskLevel == RiskLevel.Risk ? MessageTheme.DEATH_MATCH
					: notify.riskLevel == RiskLevel.Lockup ? MessageTheme.FACE_OFF
					: notify.riskLevel == RiskLevel.Weak ? MessageTheme.KINDERGARTEN
					: MessageTheme.DEFAULT;
			notify.style.applyTo(notify.context, status);

			// Tapping the notify area replays the notice through ReplaySoundListener.
			status.setOnClickListener(new ReplaySoundListener(notify, player));
			if (!restoring) {
				notify.playNotificationSound(player, true);
			}
			if (soundsEnabled != SoundPlayer.isSoundsEnabled()) {

				SoundPlayer.setSoundsEnabled(soundsEnabled);
			}

		} else {

			teamOneBid.setText(emptyValue);
			teamTwoBid.setText(emptyValue);
			notifier.resetStyle(status);
		}
		// Called with apply true, so the button always follows: finished game gives new game,
		// shown bids give score, cleared bids give bid.
		updateButtonsForRound(true, true, clearText);
	}

	/**
	 * Toasts each new medal name near the given side of the screen and pops every name, leaving
	 * the passed stack empty.
	 */
	private void toastNewMedals(boolean isTeam1, Stack medalNames) {
		int horizontalOffset = 0;
		int verticalOffset = 0;
		if (!medalNames.empty()) {
			// Landscape offset is a quarter of the left box's width, mirrored by the flag, plus
			// minus half the button bar width; with a 800 px box and 200 px bar that is 100 when
			// the flag is true and -300 when false, and the vertical offset is a quarter of the
			// box height.
			if (NonPersistFlags.screenIsLandscape) {
				int rightAlignmentFix = ((RelativeLayout) findViewById(R.id.sk_rlButtonBar))
						.getWidth() * -1 / 2;
				horizontalOffset = ((LinearLayout) findViewById(R.id.sk_llLeftBox))
						.getWidth() / 4;
				horizontalOffset = isTeam1 ? horizontalOffset : -horizontalOffset;
				horizontalOffset += rightAlignmentFix;
				verticalOffset = ((LinearLayout) findViewById(R.id.sk_llLeftBox))
						.getHeight() / 4;
			} else {
				// Portrait uses plus or minus a quarter of the screen width, stored in onCreate.
				horizontalOffset = (isTeam1 ? ScreenMetrics.screenQtrWidth : -ScreenMetrics.screenQtrWidth);
			}
			while (!medalNames.empty()) {
				CharSequence medalName = (CharSequence) medalNames.pop();
				Toast toast = Toast.makeText(ScoreKeeper.this,
						medalName, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, horizontalOffset, verticalOffset);
				toast.show();
			}

		}
	}

	/**
	 * Builds the game limits line, e.g. "500 pts | 10 bags", or just "500 pts" when bagLimit is 0.
	 */
	private static String scoreSummaryText() {
		StringBuilder builder = new StringBuilder();
		builder.append(gameSettings.scoreLimit + " pts");
		if (gameSettings.bagLimit != 0) {
			builder.append(" | " + gameSettings.bagLimit + " bags");
		}
		String finalText = builder.toString();
		return finalText;
	}

	static void showPicker(ScoreKeeper keeper) {
		keeper.showPickerDialog(false);
	}

	/**
	 * Saves a JPEG of either the whole screen or the winner dialog into the screenshot directory,
	 * registers it with the media scanner, reports the path and opens a share chooser; wholeScreen
	 * false requires the winner dialog to exist.
	 */
	static void brag(ScoreKeeper keeper, boolean wholeScreen) {
		String bragText = gameSettings.team1 + " vs " + gameSettings.team2 + "\n"
				+ keeper.team1Score.getLastTotalSpannable() + " to " + keeper.team2Score.getLastTotalSpannable();
		String bragDir = AppUtils.getScreenshotDirectory();
		// File name is both sanitized team names joined by "-vs-" plus the clock's timestamp, so a
		// second brag at a different time never overwrites the first.
		String fileName = Utils.sanitizeName(gameSettings.team1, "_") + "-vs-"
				+ Utils.sanitizeName(gameSettings.team2, "_") + "-"
				+ keeper.statsManager.clock.formatTimestamp() + ".jpg";
		ExternalStorage.ensureDirectory(new File(bragDir));
		File file = new File(bragDir, fileName);
		Utils.saveBitmapAsJpeg(Utils.captureView(wholeScreen
				? keeper.findViewById(android.R.id.content).getRootView()
				: keeper.winnerDialog.findViewById(R.id.wd_svTop).getRootView()), file);
		Utils.scanMediaFile(keeper, file);
		Toast.makeText(keeper, "Brag saved to " + file.getPath(), Toast.LENGTH_LONG).show();
		Analytics.trackBragType(keeper, logTag, wholeScreen ? (byte) 0 : (byte) 1);
		ShareHelper.shareImage(keeper, Uri.fromFile(file),
				bragText + "\n" + keeper.getString(R.string.brag_extra_text),
				"Choose how you want to brag");
	}

	/**
	 * Refreshes the round label, then moves the dial one step forward, or back on undo, and shows
	 * the matching image.
	 */
	private void updateDealerDial(boolean undo) {
		boolean forward = !undo;
		updateRoundLabel();
		DealerDialHolder dial = dealerDial;
		dial.dialIndex = dial.nextIndex(dial.dialIndex, forward);
		try {
			dial.dialView.setImageResource(
					dial.dialImages[dial.dialIndex]);
		} catch (Exception e) {
		}
		// Only a forward move blanks the bid displays and resets the notify style for the next
		// round.
		if (!undo) {
			team1BidView.setText(emptyValue);
			team2BidView.setText(emptyValue);
			notifier.resetStyle(notifyArea);
		}
	}

	/**
	 * Before a capture, removes the main layout's transition so visibility changes apply at once,
	 * hides the buttons and shows the title image; afterwards it reverses all three.
	 */
	static void prepareWinnerForCapture(ScoreKeeper keeper, boolean capturing) {
		if (capturing) {
			((LinearLayout) keeper.winnerDialog.findViewById(R.id.wd_llMain)).setLayoutTransition(null);
			((LinearLayout) keeper.winnerDialog.findViewById(R.id.wd_llButtonBar)).setVisibility(View.GONE);
			((ImageView) keeper.winnerDialog.findViewById(R.id.wd_ivAppTitle)).setVisibility(View.VISIBLE);
		} else {
			((LinearLayout) keeper.winnerDialog.findViewById(R.id.wd_llMain))
					.setLayoutTransition(new LayoutTransition());
			((LinearLayout) keeper.winnerDialog.findViewById(R.id.wd_llButtonBar)).setVisibility(View.VISIBLE);
			((ImageView) keeper.winnerDialog.findViewById(R.id.wd_ivAppTitle)).setVisibility(View.GONE);
		}
	}

	/**
	 * Swaps between the three share choices and the normal share, new game and history buttons;
	 * leaving share mode also hides the title image.
	 */
	final void showWinnerButtons(final boolean shareMode) {
		if (shareMode) {
			AppUtils.stopTextPulser(shareHelper);
			btnShareScoreBoard.setVisibility(View.VISIBLE);
			btnShareSummary.setVisibility(View.VISIBLE);
			btnShareCancel.setVisibility(View.VISIBLE);

			btnShare.setVisibility(View.GONE);
			btnNewGame.setVisibility(View.GONE);
			btnHistory.setVisibility(View.GONE);
		} else {
			btnShareScoreBoard.setVisibility(View.GONE);
			btnShareSummary.setVisibility(View.GONE);
			btnShareCancel.setVisibility(View.GONE);
			btnShare.setVisibility(View.VISIBLE);
			btnNewGame.setVisibility(View.VISIBLE);
			btnHistory.setVisibility(View.VISIBLE);
			ImageView logoView = (ImageView) winnerDialog.findViewById(R.id.wd_ivAppTitle);
			logoView.setVisibility(View.GONE);
		}
	}

	private void printFinalScore() {
		int maxNumRounds = 0;
		StringBuilder debugBuf = new StringBuilder();
		gameSettings.toString();
		debugBuf = new StringBuilder().append(team1NameView.getText()).append("\t\t")
				.append(team2NameView.getText());
		maxNumRounds = team1Score.size();
		for (int i = 0; i < maxNumRounds; i++) {
			debugBuf = new StringBuilder();
			debugBuf.append(team1Score.getRoundText(i)).append("\t<>\t")
					.append(team2Score.getRoundText(i)).append(newline);
		}
	}

	/**
	 * Formats a bid object with the static game settings for the bid views.
	 */
	private static String bidToString(RoundInputs bids) {

		return bids.formatTeam(true, gameSettings, false);
	}

	/**
	 * Sets the opening state of a round: with bids taken on the first hand, phase two and the bid
	 * button; otherwise the reset phase and the score button.
	 */
	private void applyRoundMode() {
		if (gameSettings.bidFirstHand) {
			roundPhase.setPhaseTwo();
			configureRoundButton(0);
		} else {
			roundPhase.resetPhase();
			configureRoundButton(1);
		}
	}

	/**
	 * Shows the log size as the round number; after the game ends it shows lastIndex() instead, so
	 * the label stays on the final round.
	 */
	private void updateRoundLabel() {
		int round = team1Score.size();
		int shownRound = scoreState.hasPendingTransition() ? team1Score.lastIndex() : round;
		setScalableText(tvRoundInfo, "Round " + shownRound);
	}

	private View.OnClickListener createScoreListener() {
		return new ScoreKeeperClickListener(this);
	}

	// code: 0 = bid, 1 = score, 2 = new game
	private void configureRoundButton(final int code) {
		int bidButtonTextId = (NonPersistFlags.screenIsLandscape ? R.string.sk_button_score_keeper_bid_vert
				: R.string.button_score_keeper_bid);
		int scoreButtonTextId = (NonPersistFlags.screenIsLandscape ? R.string.sk_button_score_keeper_score_vert
				: R.string.button_score_keeper_score);
		int newGameButtonTextId = (NonPersistFlags.screenIsLandscape ? R.string.sk_button_score_keeper_new_game_vert
				: R.string.sk_button_score_keeper_new_game);
		View.OnClickListener listener;
		switch (code) {
		case 1:
			listener = createScoreListener();
			bidButtonTextId = scoreButtonTextId;
			break;
		case 0:
			listener = createScoreListener();
			break;
		case 2:
			listener = new ResetClickListener(this);
			bidButtonTextId = newGameButtonTextId;
			break;
		default:
			listener = createScoreListener();
			break;
		}
		btnRoundStartEnd.setOnClickListener(listener);
		btnRoundStartEnd.setText(bidButtonTextId);
	}

	/**
	 * apply false makes this a no-op, which is how updateTeamLog's team-1 call is skipped. A
	 * finished game always gets the new-game button; otherwise the score button follows shown
	 * bids, an undone round or the first phase, and the bid button covers the rest.
	 */
	private void updateButtonsForRound(boolean apply, boolean fromBidUi, boolean undo) {
		if (apply) {
			if (fromBidUi) {
				if (scoreState.hasPendingTransition()) {
					configureRoundButton(2);
					return;
				}
				if (!undo) {
					configureRoundButton(1);
					return;
				}
			} else {
				if (scoreState.hasPendingTransition()) {
					configureRoundButton(2);
					return;
				}
				if (undo) {
					configureRoundButton(1);
					return;
				}
				if (roundPhase.isFirstPhase()) {
					configureRoundButton(1);
					return;
				}
			}
			configureRoundButton(0);
		}
	}

	/**
	 * Builds a two-button dialog whose positive button runs FinishActivityListener and negative
	 * runs CancelDialogListener; the back-button and new-game prompts both use it.
	 */
	final AlertDialog buildAlertDialog(
			final int resIdTitle, final int resIdIcon, final int resIdMessage,
			final int resIdPositive, final int resIdNegative) {
		final DialogInterface.OnClickListener okListener = new FinishActivityListener(this);
		final DialogInterface.OnClickListener cancelListener = new CancelDialogListener(this);
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(resIdTitle)
				.setIcon(resIdIcon)
				.setMessage(resIdMessage)
				.setPositiveButton(resIdPositive, okListener)
				.setNegativeButton(resIdNegative, cancelListener)
				.create();
		return dialog;
	}

	private Thread createRoundThread() {
		Runnable bgRunnable = new RoundStateUpdater(this);
		Thread bgThread = new Thread(bgRunnable);
		return bgThread;
	}

	static AlertDialog createNewGameDialog(ScoreKeeper scoreKeeper) {

		return scoreKeeper.buildAlertDialog(
				R.string.sk_new_game_alert_title,
				android.R.drawable.ic_popup_reminder,
				R.string.sk_new_game_alert_message,
				R.string.sk_new_game_alert_posbutt,
				R.string.sk_new_game_alert_negbutt);
	}

	/**
	 * Runs TeamStatsUpdater and waits on it, then inflates, shows and fills the winner dialog; it
	 * is shown before binding because its views are only reachable after show creates its content.
	 */
	final void showWinnerDialog() {

		Thread th = new Thread(new TeamStatsUpdater(this));
		Utils.startAndWait(th, 100L);
		AlertDialog.Builder builder = new AlertDialog.Builder(ScoreKeeper.this);

		LayoutInflater inflater = getLayoutInflater();

		View layout = inflater.inflate(R.layout.winner_dialog, null);

		builder.setView(layout);

		winnerDialog = builder.create();
		winnerDialog.show();
		bindWinnerDialogViews();
		if (soundManager == null) {
			soundManager = SoundPlayer.getInstance(ScoreKeeper.this);
		}
		soundManager.playCardShuffle();
		if (AppConfig.debugLogging) {
			printFinalScore();
		}
	}

	/**
	 * Looks up the winner dialog's views and fills names, scores, medals, the two stat groups and
	 * the summary line, then wires the buttons and layout and dismiss listeners.
	 */
	private void bindWinnerDialogViews() {
		showStatsToggle = (ToggleButton) winnerDialog
				.findViewById(R.id.wd_btShowStats);


		btnShare = (Button) winnerDialog.findViewById(R.id.wd_btShare);
		btnShareScoreBoard = (Button) winnerDialog
				.findViewById(R.id.wd_btShare_ScoreBoard);
		btnShareSummary = (Button) winnerDialog
				.findViewById(R.id.wd_btShare_Summary);
		btnShareCancel = (Button) winnerDialog
				.findViewById(R.id.wd_btShare_Cancel);
		btnNewGame = (Button) winnerDialog
				.findViewById(R.id.wd_btNewGame);
		btnHistory = (Button) winnerDialog
				.findViewById(R.id.wd_btHistory);
		int imgVis = scoreState.isCurrentZero() ? View.VISIBLE : View.INVISIBLE;
		int imgVis2 = scoreState.isCurrentOne() ? View.VISIBLE : View.INVISIBLE;
		((ImageView) winnerDialog.findViewById(R.id.wd_ivT1Img)).setVisibility(imgVis);
		((ImageView) winnerDialog.findViewById(R.id.wd_ivT2Img)).setVisibility(imgVis2);

		TextView tv_T1Name = (TextView) winnerDialog.findViewById(R.id.wd_tvT1Name);
		TextView tv_T2Name = (TextView) winnerDialog.findViewById(R.id.wd_tvT2Name);
		tv_T1Name.setText(statsManager.getTeamName(true));
		tv_T2Name.setText(statsManager.getTeamName(false));

		setTeamTextStyle(scoreState.isCurrentZero(), tv_T1Name);
		setTeamTextStyle(scoreState.isCurrentOne(), tv_T2Name);

		((TextView) winnerDialog.findViewById(R.id.wd_tvT1Score)).setText(team1Score.getLastTotalSpannable());
		((TextView) winnerDialog.findViewById(R.id.wd_tvT2Score)).setText(team2Score.getLastTotalSpannable());
		((TextView) winnerDialog.findViewById(R.id.wd_tvT1Medals)).setText(statsManager.getTeamMedals(true));
		((TextView) winnerDialog.findViewById(R.id.wd_tvT2Medals)).setText(statsManager.getTeamMedals(false));

		showStatsToggle.setOnClickListener(new ExtraStatsToggleListener(this));
		// First stat group has four slots; the loop runs over stats.length, so getStatLines(0)
		// must return no more lines than there are ids.
		int[] statIds = {
				R.id.wd_tvXtraStats_A0,
				R.id.wd_tvXtraStats_A1,
				R.id.wd_tvXtraStats_A2,
				R.id.wd_tvXtraStats_A3
		};
		String[] stats = statsManager.getStatLines(0);
		assert statIds.length == stats.length;
		for (int i = 0; i < stats.length; i++) {
			((TextView) winnerDialog.findViewById(statIds[i])).setText(stats[i]);
		}

		// Second group has five slots under the same rule.
		statIds = new int[] {
				R.id.wd_tvXtraStats_B0,
				R.id.wd_tvXtraStats_B1,
				R.id.wd_tvXtraStats_B2,
				R.id.wd_tvXtraStats_B3,
				R.id.wd_tvXtraStats_B4
		};
		stats = statsManager.getStatLines(1);
		assert statIds.length == stats.length;
		for (int i = 0; i < stats.length; i++) {
			((TextView) winnerDialog.findViewById(statIds[i])).setText(stats[i]);
		}

		TextView gameStats = (TextView) winnerDialog.findViewById(R.id.wd_tvGameStats);
		String summary = scoreSummaryText();
		ScoreBoard board = statsManager;
		// Gives a line such as "12 Rounds   34 Minutes" followed by the tally's description,
		// placed under the limits line.
		String statLine = board.teamStats.selected + " Rounds   " + board.clock.minutes + " Minutes\n"
				+ board.tally.describe();
		String finalText = summary + "\n" + statLine;
		gameStats.setText(finalText);
		showWinnerButtons(false);

		btnShare.setOnClickListener(new TrueFlagClickListener(this));
		btnShareCancel.setOnClickListener(new FalseFlagClickListener(this));
		btnShareScoreBoard.setOnClickListener(new SetupClickListener(this));
		btnShareSummary.setOnClickListener(new StatsDialogClickListener(this));

		btnNewGame.setOnClickListener(new DismissAndShowListener(this));
		btnHistory.setOnClickListener(new DismissDialogListener(this));

		View content = winnerDialog
				.getWindow().getDecorView();
		// Layout listeners on the dialog's decor view and the activity root let those listeners
		// react when either relayouts.
		content.addOnLayoutChangeListener(rootLayoutListener);
		findViewById(android.R.id.content).getRootView().addOnLayoutChangeListener(contentLayoutListener);

		winnerDialog.setOnDismissListener(new OnDismissCleanupListener(this));
	}

	/**
	 * Re-sets the winner names so the marquee check uses measured widths, then starts a new pulse
	 * on the share button.
	 */
	private void refreshShareHelper() {
		TextView tv_T1Name = (TextView) winnerDialog
				.findViewById(R.id.wd_tvT1Name);
		TextView tv_T2Name = (TextView) winnerDialog
				.findViewById(R.id.wd_tvT2Name);
		setMarqueeableText(tv_T1Name, statsManager.getTeamName(true));
		setMarqueeableText(tv_T2Name, statsManager.getTeamName(false));
		shareHelper = new TextSizeAnimator(btnShare, (byte) 0);
		AppUtils.startTextPulser(shareHelper);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		new StringBuilder("[Life Cycle] onActivityResult(").append(requestCode)
				.append(",").append(resultCode).append(",").append(data);
		// Request code 75140 goes to the upgrade handler with the billing manager and
		// activityResultListener; every other code goes to the base class.
		if (requestCode == 75140) {
			AppUtils.processUpgradeActivityResult(ScoreKeeper.this, billingManager,
					requestCode, resultCode, data, activityResultListener);
		} else {

			super.onActivityResult(requestCode, resultCode, data);
		}
	}


	@Override
	public void onBackPressed() {
		// A visible help overlay is cancelled first; only otherwise does back ask whether to quit.
		if (helpManager != null && helpManager.isShowing()) {
			helpManager.cancel();
		} else {
			AlertDialog promptToQuit = buildAlertDialog(
					R.string.sk_back_button_alert_title,
					android.R.drawable.ic_dialog_alert,
					R.string.sk_back_button_alert_message,
					R.string.sk_back_button_alert_posbutt,
					R.string.sk_back_button_alert_negbutt);
			promptToQuit.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme setup installs the score_keeper layout, so every findViewById below must come
		// after it.
		AppUtils.setSecureWindow(this);
		ThemeManager theme = ThemeManager.getInstance();
		theme.layoutResId = R.layout.score_keeper;
		theme.applyTheme(ScoreKeeper.this);
		theme.release();

		AppUtils.setupActionBarLogo(ScoreKeeper.this);

		ScreenMetrics.screenWidth = Utils.getScreenSize(this)[0];
		ScreenMetrics.screenQtrWidth = ScreenMetrics.screenWidth / 4;
		// A non-null saved state marks this creation as a restore; onRestoreInstanceState and the
		// first focus read this flag.
		NonPersistFlags.isRestoring = savedInstanceState != null;
		NonPersistFlags.screenIsLandscape = Utils.isLandscape(this);


		team1NameView = (TextView) findViewById(R.id.tvTeam1Name);
		team2NameView = (TextView) findViewById(R.id.tvTeam2Name);

		team1LogHeader = (TextView) findViewById(R.id.tvTeam1LogHdr);
		team2LogHeader = (TextView) findViewById(R.id.tvTeam2LogHdr);

		logScrollView = (ScrollView) findViewById(R.id.sk_scrollView1);
		team1LogView = (TextView) findViewById(R.id.tvTeam1Log);
		team2LogView = (TextView) findViewById(R.id.tvTeam2Log);

		team1BidView = ((TextView) findViewById(R.id.tvTeam1Bid));
		team2BidView = ((TextView) findViewById(R.id.tvTeam2Bid));

		team1MedalsView = ((TextView) findViewById(R.id.tvTeam1Medals));
		team2MedalsView = ((TextView) findViewById(R.id.tvTeam2Medals));

		team1ScoreView = ((TextView) findViewById(R.id.tvTeam1Score));
		team2ScoreView = ((TextView) findViewById(R.id.tvTeam2Score));

		notifyArea = (TextView) findViewById(R.id.sk_tvNotifyArea);

		tvGameInfo = ((TextView) findViewById(R.id.sk_tvGameInfo));
		tvRoundInfo = ((TextView) findViewById(R.id.sk_tvRoundInfo));

		ivDealerDial = (ImageView) findViewById(R.id.sk_ivDealerDial);

		btnRoundStartEnd = (Button) findViewById(R.id.buttonRoundStartEnd);

		// Creates the helper objects and, for a new game, its starting state, before any view is
		// visible.
		createOrRestoreBeforeVisible();

		applyButtonTheme(R.id.sk_llTeamScoresBarLeft);
		applyButtonTheme(R.id.sk_llTeamScoresBarRight);

		NonPersistFlags.isOnline = AppUtils.isOnline(this, false);
		// Defers filling the texts until the window first gains focus.
		NonPersistFlags.afterVisiblePending = true;

		Analytics.trackScreenView(ScoreKeeper.this, logTag);
	}

	private void applyButtonTheme(int layoutId) {

		AppUtils.bindDialogButton(this, layoutId, R.string.help_medals_title,
				R.string.help_medals_ref);
	}

	/**
	 * Helpers are always built new; for a new game, settings come from GameSetup.currentSettings
	 * and the bids, logs, dealer and flags start fresh, while a restore leaves them to
	 * onRestoreInstanceState.
	 */
	private void createOrRestoreBeforeVisible() {
		dealerDial = new DealerDialHolder(this, ivDealerDial);
		roundPhase = new RoundPhase();
		notifier = new SoundNotifier(this);
		scoreState = new PlayState();
		statsManager = new ScoreBoard();


		if (!NonPersistFlags.isRestoring) {

			gameSettings = GameSetup.currentSettings;
			team1Bid = createBid(gameSettings);
			team2Bid = createBid(gameSettings);
			dealerDial.setIndex(gameSettings.firstDealer);
			applyRoundMode();
			team1Score = new ScoreLog(gameSettings);
			team2Score = new ScoreLog(gameSettings);

			PersistFlags.embedAds = AppUtils.shouldShowAds(ScoreKeeper.this);
			PersistFlags.isProEdition = AppUtils.isProOrElite(ScoreKeeper.this);
			PersistFlags.undoMaxOps = 0;
			if (soundManager == null) {
				soundManager = SoundPlayer.getInstance(ScoreKeeper.this);
			}
			soundManager.playCardShuffle();
		}

		// Help stays disabled once the overlay reports it was already shown.
		NonPersistFlags.helpDisabled = getHelpManager()
				.wasShown();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.score_keeper, menu);

		// Passing true only syncs the icon and screen flag with the stored preference, without
		// flipping it or showing a toast.
		toggleStayAwake(true, menu.findItem(R.id.mi_action_toggle_stay_awake));

		// Development and tester entries are added without ids, so onOptionsItemSelected matches
		// them by title.
		if (AppConfig.devMenu) {
			SubMenu ssm = null;

			ssm = menu.addSubMenu(R.string.mi_admin_submenu_title);
			ssm.add(getText(R.string.mi_admin_sk_show_end_of_game_dialog));
			ssm.addSubMenu(getText(R.string.mi_admin_sound_test));
			ssm.addSubMenu(getText(R.string.mi_admin_reset_help));
			ssm.addSubMenu(getText(R.string.mi_admin_hide_status_bar));
		}

		if (AppConfig.verboseLog) {
			menu.addSubMenu(R.string.mi_beta_submenu_title).addSubMenu(
					getText(R.string.mi_beta_feedback));
		}

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Tears down everything this activity owns, including the picker singleton's static instance,
	 * so a later activity builds its own picker rather than reusing one tied to this context.
	 */
	@Override
	protected void onDestroy() {
		if (themeManager != null) {
			themeManager = null;
		}
		if (pickerDialogs != null) {
			BookPickerDialog dialogManager = pickerDialogs;
			if (dialogManager.bookDialog.isShowing()) {
				dialogManager.bookDialog.dismiss();
			}
			dialogManager.unregisterBindings();
			dialogManager.nonPersistFlags.reset();
			dialogManager.context = null;
			dialogManager.pickerListener = null;
			dialogManager.bookDialog = null;
			dialogManager.dismissHelper = null;
			dialogManager.bookDialogToggle = null;
			dialogManager.numSelDialogToggle = null;
			BookPickerDialog.instance = null;
			pickerDialogs = null;
		}

		if (winnerDialog != null) {
			winnerDialog.cancel();
			winnerDialog = null;
		}

		if (billingManager != null) {
			// closeOnly true skips the pro check, which would otherwise call onBackPressed during
			// destruction.
			closeBillingThenCheckUpgrade(true);
			billingManager = null;
		}

		releaseHelpManager();

		if (isAdEnabled()) {
			adView.pause();
			adView.destroy();
			adView = null;
		}
		if (soundManager != null) {
			soundManager.stopSound();
			soundManager = null;
		}

		Analytics.trackEvent(this, logTag, "Event.Category.Theme",
				ThemeManager.getInstance().getThemeId().name());
		super.onDestroy();
	}

	/**
	 * Handles the menu by id; the untitled development and tester items fall through to title
	 * comparison at the end.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = true;
		boolean isMultiUndo = false;
		int id = item.getItemId();
		if (id == R.id.mi_action_score_keeper_help) {

			// Clears the record of shown help and forces the intro help, even if help had been
			// turned off.
			getHelpManager().shownScreens.clear();
			getHelpManager().setShownFlag(false);
			NonPersistFlags.helpDisabled = false;
			showHelpForThisScreen(true, true);
		} else if (id == R.id.mi_action_ref_top5) {
			AppUtils.showCustomTextDialog(ScoreKeeper.this,
					R.string.ref_spades_top5_title,
					R.string.ref_spades_top5_body);
		} else if (id == R.id.mi_action_toggle_stay_awake) {
			toggleStayAwake(false, item);
		} else if (id == R.id.mi_action_undo_last) {
			// Two undos are needed when bids are not taken on the first hand, the log holds two
			// entries and the phase is third: the first press of the game made two steps at once.
			isMultiUndo = (!gameSettings.bidFirstHand && team1Score.size() == 2
					&& roundPhase.isThirdPhase());
			int undoIterations = isMultiUndo ? 2 : 1;
			// Refuses when fewer undoable steps remain than needed, leaving the state unchanged.
			if (PersistFlags.undoMaxOps < undoIterations) {
				Toast.makeText(ScoreKeeper.this,
						R.string.sk_toast_undo_last_disabled,
						Toast.LENGTH_SHORT).show();
			} else {
				for (int i = 1; i <= undoIterations; i++) {
					NonPersistFlags.roundPending = true;
					undoLast(NonPersistFlags.roundPending);
				}
				NonPersistFlags.roundPending = false;

				Toast.makeText(ScoreKeeper.this,
						R.string.sk_toast_undo_last_done, Toast.LENGTH_SHORT)
						.show();
			}

		} else if (id == R.id.mi_action_score_keeper_help_ref) {
			startActivity(CustomTextAndImage.scoreKeeperHelpIntent(ScoreKeeper.this));

		} else if (id == R.id.mi_action_learn_spades_basic) {
			startActivity(CustomTextAndImage.spadesHelpIntent(ScoreKeeper.this, 0));
		} else if (id == R.id.mi_action_learn_spades_advance) {
			// Advanced lessons open only for the pro edition; otherwise the upgrade dialog is
			// shown, with purchaseListener receiving the result.
			if (PersistFlags.isProEdition) {
				startActivity(CustomTextAndImage.spadesHelpIntent(ScoreKeeper.this, 1));

			} else {
				billingManager = BillingManager.getInstance(ScoreKeeper.this);
				billingManager.showUpgradeDialog(ScoreKeeper.this, purchaseListener);
			}
		} else if (id == R.id.mi_app_settings) {
			startActivity(new Intent(ScoreKeeper.this, AppSettings.class));
		} else if (id == R.id.mi_about_this_app) {
			startActivity(CustomTextAndImage.aboutIntent(this));
		} else {

			if (AppConfig.devMenu) {
				if (getString(R.string.mi_admin_submenu_title).compareTo(
						item.getTitle().toString()) == 0) {
					AppUtils.logDebug(logTag, "Launching Admin Menu...");
				} else if (getString(
						R.string.mi_admin_sk_show_end_of_game_dialog).compareTo(
						item.getTitle().toString()) == 0) {

					showWinnerDialog();
					refreshShareHelper();
				} else if (getString(R.string.mi_admin_sound_test).compareTo(
						item.getTitle().toString()) == 0) {
					if (soundManager == null) {
						soundManager = SoundPlayer
								.getInstance(ScoreKeeper.this);
					}
					soundManager.createSoundTestDialog().show();
				} else if (getString(R.string.mi_admin_reset_help).compareTo(
						item.getTitle().toString()) == 0) {
					AppUtils.resetHelp(ScoreKeeper.this, helpManager);
				} else if (getString(R.string.mi_admin_hide_status_bar)
						.compareTo(item.getTitle().toString()) == 0) {
					AppUtils.setFullscreen(this);
				} else {
					AppUtils.logDebug(logTag, "Invalid menu option: " + item.getTitle()
							+ ", " + item.getItemId());
					handled = super.onOptionsItemSelected(item);

				}
			} else {
				handled = super.onOptionsItemSelected(item);
			}

			if (AppConfig.verboseLog) {
				if (getString(R.string.mi_beta_submenu_title).compareTo(
						item.getTitle().toString()) == 0) {
					AppUtils.logDebug(logTag, "Launching Tester Menu...");
					return true;
				}
				if (getString(R.string.mi_beta_feedback).compareTo(
						item.getTitle().toString()) == 0) {
					AppUtils.sendFeedbackEmail(ScoreKeeper.this);
					return true;
				}
				AppUtils.logDebug(logTag, "Invalid menu option: " + item.getTitle() + ", " + item
						.getItemId());
			}
		}
		return handled;
	}

	/**
	 * On init it applies the stored stay-awake preference; otherwise it flips it. The value is
	 * committed, the screen flag is made to match, the icon updated, and a toast is shown only for
	 * a user toggle.
	 */
	private void toggleStayAwake(boolean initAppState, MenuItem stayAwakeMenuItem) {
		if (appPreferences == null) {
			appPreferences = GlobalPrefs.getInstance(ScoreKeeper.this);
		}

		boolean on = appPreferences.prefs.getBoolean(
				"IS_STAY_AWAKE", false);
		on = !initAppState ? !on : on;

		appPreferences.editor.putBoolean("IS_STAY_AWAKE", on);
		appPreferences.editor.commit();
		// toggleKeepScreenOn is called once and, if its result differs from on, called a second
		// time.
		if (on != AppUtils.toggleKeepScreenOn(ScoreKeeper.this)) {
			AppUtils.toggleKeepScreenOn(ScoreKeeper.this);
		}

		int menuId = 0;
		int length = Toast.LENGTH_LONG;
		if (on) {
			menuId = R.string.sk_toast_stay_awake_on;
			stayAwakeMenuItem
					.setIcon(R.drawable.ic_screen_stay_awake_on);
		} else {
			menuId = R.string.sk_toast_stay_awake_off;
			stayAwakeMenuItem
					.setIcon(R.drawable.ic_screen_stay_awake_off);
			length = Toast.LENGTH_SHORT;
		}
		if (!initAppState) {

			Toast ttv = Toast.makeText(ScoreKeeper.this, menuId, length);
			View view = ttv.getView();
			// Toast.getView() can return null, in which case the text is not re-centred.
			TextView tv = view == null ? null : ((TextView) view.findViewById(android.R.id.message));
			if (tv != null) {
				tv.setGravity(Gravity.CENTER);
			}

			ttv.show();
		}
	}

	@Override
	protected void onPause() {
		NonPersistFlags.isResumed = false;
		if (isAdEnabled()) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		NonPersistFlags.isResumed = true;
	}

	/**
	 * Checks on return to the activity whether the theme still needs applying.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		themeManager = ThemeManager
				.getInstance();
		themeManager.restartIfThemeUnapplied(this);
		themeManager.release();
	}

	/**
	 * Reads back every key written by onSaveInstanceState; by now onCreate has built statsManager,
	 * notifier, dealerDial and the help manager, so they are non-null here.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

		// Settings are rebuilt from the saved string, and the bids and logs are recreated from
		// them before being decoded.
		gameSettings = new GameSettings(this);
		String encodedSettings = savedInstanceState.getString("STATE_GAME_SETTINGS");
		gameSettings.setFromString(this, encodedSettings,
				false);

		dealerDial.setIndex(savedInstanceState.getInt("STATE_DEALER_DIAL"));


		team1Bid = createBid(gameSettings);
		team2Bid = createBid(gameSettings);
		team1Score = new ScoreLog(gameSettings);
		team2Score = new ScoreLog(gameSettings);

		team1Bid.decode(savedInstanceState.getString("STATE_TEAM1_BID"));
		team2Bid.decode(savedInstanceState.getString("STATE_TEAM2_BID"));
		team1Score.restoreState(savedInstanceState.getBundle("STATE_TEAM1_SCORE"));
		team2Score.restoreState(savedInstanceState.getBundle("STATE_TEAM2_SCORE"));

		cumScoreGap = savedInstanceState.getInt("STATE_CUM_SCORE_GAP");
		roundPhase.phase = savedInstanceState.getShort("STATE_ROUND_MODE");
		PersistFlags.undoMaxOps = savedInstanceState.getInt("STATE_UNDO_MAX_OPS");

		int[] stateValues = savedInstanceState.getIntArray("STATE_SCORE_STATE");
		// The two score-state values were saved as ints and are narrowed back to shorts.
		scoreState.currentState = Integer.valueOf(stateValues[0]).shortValue();
		scoreState.pendingState = Integer.valueOf(stateValues[1]).shortValue();

		PersistFlags.embedAds = savedInstanceState.getBoolean("STATE_EMBED_ADS");
		PersistFlags.isProEdition = savedInstanceState.getBoolean("STATE_IS_PRO_EDITION");

		ScoreBoard board = statsManager;
		Bundle mgr = savedInstanceState
				.getBundle("STATE_STATS_MGR");
		GameClock clock = board.clock;
		// Nested keys "a", "a.1", "a.2" and "b" to "e" must match onSaveInstanceState exactly.
		Bundle b = mgr.getBundle("a");

		clock.durations = b.getIntegerArrayList("a");
		clock.gameNumber = b.getInt("a.1");
		clock.seconds = b.getInt("a.2");

		clock.timeZone.setID(b.getString("b"));
		// Only the language was saved, so country and variant are not restored.
		clock.locale = new Locale(
				b.getString("c"));

		clock.startStamp = b.getString("d");
		clock.endStamp = b.getString("e");

		ResultTally tally = board.tally;
		b = mgr.getBundle("b");
		tally.results = ResultTally.fromOrdinals(b
				.getIntArray("a"));

		SoundNotifier notify = notifier;
		Bundle preready = savedInstanceState
				.getBundle("STATE_GAME_NOTIFY");
		notify.soundReplayCount = preready.getInt("a");

		// Picker state is held rather than applied, because the picker is reopened on first focus.
		savedPickerState = savedInstanceState
				.getBundle("STATE_PICKER_DIALOG");
		Bundle helpState = savedInstanceState
				.getBundle("STATE_HELP_DIALOG");
		helpManager.restoreState(helpState);

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isAdEnabled()) {
			adView.resume();
		}

	}

	/**
	 * Writes the settings, dealer index, bids, logs, phase, undo counter, flags, clock, tally and
	 * notifier count; picker and help state are added only when they are active.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		outState.putString("STATE_GAME_SETTINGS", gameSettings.toBundleString());
		outState.putInt("STATE_DEALER_DIAL", dealerDial.dialIndex);

		outState.putString("STATE_TEAM1_BID", team1Bid.encode());
		outState.putString("STATE_TEAM2_BID", team2Bid.encode());

		outState.putBundle("STATE_TEAM1_SCORE", team1Score.saveState());
		outState.putBundle("STATE_TEAM2_SCORE", team2Score.saveState());

		outState.putInt("STATE_CUM_SCORE_GAP", cumScoreGap);
		outState.putShort("STATE_ROUND_MODE", roundPhase.phase);
		outState.putInt("STATE_UNDO_MAX_OPS", PersistFlags.undoMaxOps);

		outState.putIntArray("STATE_SCORE_STATE", new int[] {
				scoreState.currentState, scoreState.pendingState });
		outState.putBoolean("STATE_EMBED_ADS", PersistFlags.embedAds);
		outState.putBoolean("STATE_IS_PRO_EDITION", PersistFlags.isProEdition);
		ScoreBoard board = statsManager;
		Bundle bundle = new Bundle();

		GameClock clock = board.clock;
		Bundle b = new Bundle();

		b.putIntegerArrayList("a", clock.durations);
		b.putInt("a.1", clock.gameNumber);
		b.putInt("a.2", clock.seconds);

		b.putString("b", clock.timeZone.getID());
		b.putString("c", clock.locale.getLanguage());

		b.putString("d", clock.startStamp);
		b.putString("e", clock.endStamp);
		bundle.putBundle("a", b);

		ResultTally tally = board.tally;
		b = new Bundle();
		b.putIntArray("a", ResultTally.toOrdinals(tally.results));
		bundle.putBundle("b", b);

		outState.putBundle("STATE_STATS_MGR", bundle);

		Bundle preready = new Bundle();
		preready.putInt("a", notifier.soundReplayCount);
		outState.putBundle("STATE_GAME_NOTIFY", preready);

		// Picker selections are saved only while the book dialog is on screen.
		if (pickerDialogs != null && pickerDialogs.bookDialog.isShowing()) {

			PickerIdHolder h = pickerDialogs.dismissHelper;
			Bundle pickerState = new Bundle();
			pickerState.putBoolean("0", h.owner.bookDialog.isShowing());

			pickerState.putString("1", BookPickerDialog.getWestPicker(h.owner).serialize());
			pickerState.putString("2", BookPickerDialog.getEastPicker(h.owner).serialize());
			pickerState.putString("3", BookPickerDialog.getNorthPicker(h.owner).serialize());
			pickerState.putString("4", BookPickerDialog.getSouthPicker(h.owner).serialize());

			outState.putBundle("STATE_PICKER_DIALOG", pickerState);
		}
		if (helpManager != null) {
			// closeCurrentStep supplies the bundle that onRestoreInstanceState passes back to
			// restoreState.
			Bundle helpState = helpManager.closeCurrentStep();
			outState.putBundle("STATE_HELP_DIALOG", helpState);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * First focus after creation fills every text, sets the log layout and ad bar, and on a
	 * restore replays the log, bids and picker. Losing focus to a showing picker or winner dialog
	 * resizes the picker or starts the share pulse, and help is checked every time.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (NonPersistFlags.afterVisiblePending && hasFocus) {
			team1NameView.setText("");
			team2NameView.setText("");
			team1LogHeader.setText("");
			team2LogHeader.setText("");

			team1LogView.setText("");
			team2LogView.setText("");

			team1BidView.setText("");
			team2BidView.setText("");

			team1MedalsView.setText("");
			team2MedalsView.setText("");

			team1ScoreView.setText("");
			team2ScoreView.setText("");

			notifyArea.setText("");

			tvGameInfo.setText("");

			tvRoundInfo.setText("");

			team1NameView.setText(gameSettings.team1);
			team2NameView.setText(gameSettings.team2);


			// Landscape uses LONG_W_PLAYERS when the bid mode code is 2 and LONG otherwise;
			// portrait uses SHORT.
			logTextMode = NonPersistFlags.screenIsLandscape
					? (gameSettings.bidModeCode() == 2 ? LineLayout.LONG_W_PLAYERS
							: LineLayout.LONG)
					: LineLayout.SHORT;

			team1LogHeader.setText(ScoreLog.formatName(logTextMode));
			team2LogHeader.setText(ScoreLog.formatName(logTextMode));

			team1ScoreView.setText(team1Score.getLastTotalSpannable());
			team2ScoreView.setText(team2Score.getLastTotalSpannable());


			team1BidView.setText(emptyValue);
			team2BidView.setText(emptyValue);

			setScalableText(tvGameInfo, scoreSummaryText());

			updateRoundLabel();
			if (PersistFlags.embedAds) {

				LinearLayout adBar = (LinearLayout) findViewById(R.id.sk_llAdBar);

				ImageView emptyAdHolder = (ImageView) findViewById(R.id.sk_ivAdBarNotOnline);
				AdSize adSize = AdSize.g;
				// Offline, a placeholder image with the ad's pixel height holds the space; online,
				// an AdView is created, added to the bar and loaded.
				if (!NonPersistFlags.isOnline) {
					adBar.setVisibility(View.GONE);
					emptyAdHolder.setVisibility(View.VISIBLE);
					int adHeight = adSize.getHeightInPixels(ScoreKeeper.this);
					emptyAdHolder
							.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, adHeight));
				} else {
					adBar.setVisibility(View.VISIBLE);
					emptyAdHolder.setVisibility(View.GONE);

					adView = new AdView(ScoreKeeper.this);
					adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
					adView.setAdSize(adSize);

					adBar.addView(adView);

					AdRequest adRequest;

					if (AppConfig.debugLogging) {
						adRequest = new AdRequest.Builder()
								.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
								.addTestDevice("")
								.build();
					} else {
						adRequest = new AdRequest.Builder().build();
					}

					adView.loadAd(adRequest);
				}

			}
			if (NonPersistFlags.isRestoring) {

				// Rebuilds both logs from every stored round, then shows the bids again if they
				// were entered or the game had ended.
				roundEndUpdateUi(false, true);
				if (roundPhase.isSecondPhase() || scoreState.hasPendingTransition()) {
					updateBidUi(false);
				}
				if (savedPickerState != null) {
					showPickerDialog(true);
					savedPickerState = null;
				}
				NonPersistFlags.isRestoring = false;
			}
			NonPersistFlags.afterVisiblePending = false;
		}

		// While the book dialog is open and takes focus away, its layout is sized once; blindSet
		// stops later focus changes from sizing it again.
		if (pickerDialogs != null && pickerDialogs.bookDialog.isShowing() && !hasFocus) {
			BookPickerDialog dialogManager = pickerDialogs;
			if (!dialogManager.nonPersistFlags.blindSet) {
				int[] size = {0, 0};
				int titleHeight = dialogManager.titleView.getHeight();
				if (dialogManager.nonPersistFlags.fhbs) {
					size[0] = dialogManager.minScreenSide;
					size[1] = dialogManager.minScreenSide - titleHeight;
					BookPickerDialog.setLayoutSize(dialogManager.topLayout, size[0], size[1]);
				} else {
					// Width is 4.3 picker widths minus the title height, e.g. 4.3×200-50 = 810; if
					// that reaches minScreenSide it becomes minScreenSide less twice the border
					// margin, and the layout is made square.
					size[0] = Math.round(4.3f * dialogManager.pickerWidth - titleHeight);
					if (size[0] >= dialogManager.minScreenSide) {
						int maxSize = dialogManager.minScreenSide;
						size[0] = maxSize - 2 * (int) dialogManager.context.getResources().getDimension(R.dimen.activity_border_margin);
					}
					BookPickerDialog.setLayoutSize(dialogManager.topLayout, size[0], size[0]);
				}
				dialogManager.topLayout.requestLayout();
				dialogManager.nonPersistFlags.blindSet = true;
			}
		}

		if (winnerDialog != null && winnerDialog.isShowing()) {
			if (!hasFocus) {
				refreshShareHelper();
			}
		}

		// Called on every focus change; showHelpForThisScreen skips everything when help is
		// disabled.
		showHelpForThisScreen(hasFocus, false);

	}

	// Shows the first help screen that fits what is currently on screen
	private void showHelpForThisScreen(boolean hasFocus, boolean forceShowIntroHelp) {
		// Checks run in priority order and at most one help screen is requested per call.
		if (!NonPersistFlags.helpDisabled) {
			View toastTarget = null;
			final HelpOverlayDialog help = getHelpManager();
			int curIndex = help.getPrefs();
			// True while the book dialog is up and the number-selection dialog is not.
			boolean mBookPickerHasFocus = pickerDialogs != null
					&& pickerDialogs.bookDialog != null && pickerDialogs.bookDialog.isShowing()
					&& !isBookPickerShowing();
			if (hasFocus && !help.wasShown(HelpScreen.BidScoreButton)) {
				showHelpOnce(HelpScreen.BidScoreButton, toastTarget, false);
			} else if (mBookPickerHasFocus) {
				if (!roundPhase.isPlayingPhase()) {
					showHelpOnce(HelpScreen.BidPrompt, getPickerRootView(), true);
				} else {
					showHelpOnce(HelpScreen.ScorePrompt, getPickerRootView(), true);
				}

			} else if (isBookPickerShowing()) {
				if (!roundPhase.isPlayingPhase()) {

					showHelpOnce(HelpScreen.BidPicker, getSelectionMatrixView(), true);
				} else {
					showHelpOnce(HelpScreen.BookPicker, getSelectionMatrixView(), true);
				}
			} else if (hasFocus
					&& team1Score.size() >= roundThreshold
					&& (curIndex >= (HelpScreen.Set1ScoreboardLogHdr.ordinal() - 1))
					&& curIndex < HelpScreen.Set1ScoreboardDealerDial.ordinal()) {
				showHelpRange(HelpScreen.Set1ScoreboardLogHdr,
						HelpScreen.Set1ScoreboardDealerDial, help);
			} else if (hasFocus
					&& team1Score.size() >= roundThresholdAlt &&
					help.isNextScreen(HelpScreen.SetZActBarStayAwake)) {
				showHelpOnce(HelpScreen.SetZActBarStayAwake, toastTarget, false);
			} else if (hasFocus && help.isNextScreen(HelpScreen.SetZActBarMenu)) {
				HelpScreen screen = HelpScreen.SetZActBarMenu;
				// Aims at the last child of the action bar group holding the top-5 item, or falls
				// back to no anchor if that item is not found.
				toastTarget = AppUtils.findActionBarViewById(ScoreKeeper.this,
						R.id.mi_action_ref_top5);
				if (toastTarget != null) {
					ViewGroup actionBar = (ViewGroup) toastTarget.getParent();
					int count = actionBar.getChildCount();
					toastTarget = actionBar.getChildAt(count - 1);
				}
				showHelpOnce(screen, toastTarget, false);
			}
		}
	}

	/**
	 * Walks the screens by ordinal from first to last inclusive, requesting each one the overlay
	 * reports as next.
	 */
	private void showHelpRange(HelpScreen firstScreen, HelpScreen lastScreen,
			final HelpOverlayDialog help) {
		final int firstIndex = firstScreen.ordinal();
		final int lastIndex = lastScreen.ordinal();
		for (int i = firstIndex; i <= lastIndex; i++) {
			HelpScreen consumeIt = HelpScreen.values()[i];
			if (help.isNextScreen(consumeIt)) {
				showHelpOnce(consumeIt, null, false);
			}
		}
	}

	/**
	 * Skips screens already shown or while an overlay is up; landscape only shows a toast asking
	 * for portrait. With checkLayout, showing waits for a layout listener on the highlighted
	 * view's root; otherwise it shows right away.
	 */
	private void showHelpOnce(HelpScreen nextScreen,
			View alternateFocus, boolean checkLayout) {
		View focusView = alternateFocus;
		final HelpOverlayDialog help = getHelpManager();
		if (!help.isShowing()
				&& !help.wasShown(nextScreen)) {
			if (NonPersistFlags.screenIsLandscape) {
				Toast.makeText(ScoreKeeper.this,
						R.string.toast_help_in_portrait_mode,
						Toast.LENGTH_SHORT).show();
			} else {
				help.initFlags(1);

				help.setScreenByName(nextScreen);

				if (focusView != null) {
					help.anchorView = focusView;
				}
				if (checkLayout) {
					help.setTargetView(focusView, false);
					help.layoutListener = new HelpOverlayLayoutListener(help);
					View contentMain = help.highlightView
							.getRootView();
					contentMain.addOnLayoutChangeListener(help.layoutListener);
				} else {
					help.maybeShow(true);
				}
			}
		}
	}

	/**
	 * Sizes the bid object by the game's bid mode code, the same count updateTeamLog uses to copy
	 * inputs on undo.
	 */
	private static RoundInputs createBid(GameSettings settings) {

		return new RoundInputs(settings.bidModeCode());
	}

	/**
	 * Listener fields below are set when the activity is constructed, so getHelpManager in
	 * onCreate and the later dialogs can use them.
	 */
	private HelpCallback featureCallback = new HelpOverlayListener(this);

	private InventoryListener2 purchaseListener = new IabUpgradeListener(this);

	private SkuQueryListener activityResultListener = new IabSetupListener(this);

	private DialogCallbacks pickerListener = new ScoreKeeperDialogCallbacks(this);

	View.OnLayoutChangeListener rootLayoutListener = new FlagLayoutChangeListener(this);

	View.OnLayoutChangeListener contentLayoutListener = new SetupLayoutChangeListener(this);

}
