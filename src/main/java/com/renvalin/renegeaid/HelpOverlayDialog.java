/*
 * Help showcase for the score screen built on HelpShowcase, with ten steps in HelpScreen order, so
 * a screen's ordinal is also its step index. The shownScreens map records, by enum name, which
 * screens the user clicked through; getPrefs and isNextScreen read it to decide which screen may
 * come next. closeCurrentStep flattens the map into a Bundle and restoreState reads it back, so
 * the two must share one key layout. setScreenByName picks the current step and setTargetView
 * chooses the view to highlight.
 */
package com.renvalin.renegeaid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.renvalin.renegeaid.types.HelpShowcase;
import com.renvalin.renegeaid.types.ShowcaseParams;

import java.util.HashMap;

final class HelpOverlayDialog extends HelpShowcase {
  final ScoreKeeper keeper;
  final String tag;
  // HashMap to store boolean flags for which help screens we've already shown to user
  HashMap shownScreens;
  /**
   * Null until setScreenByName runs; showNextStep does nothing while it is null.
   */
  HelpScreen currentScreen;
  View highlightView;
  View fallbackView;
  View.OnLayoutChangeListener layoutListener;

  private final ShowcaseParams[] screens;

  public HelpOverlayDialog(ScoreKeeper parent, Activity hostActivity) {
    super(hostActivity);
    { tag = ScoreKeeper.logTag + "HelpOverlayDialog"; }
    keeper = parent;
    // Must keep the same order and count as the HelpScreen constants, because their ordinals index
    // this array.
    screens = new ShowcaseParams[] {
        new ShowcaseParams(R.id.buttonRoundStartEnd, false, R.string.help_sk_title1, R.string.help_sk_text1, 0, 0, false),
        new ShowcaseParams(-1, false, R.string.help_sk_title2a, R.string.help_sk_text2a, 0, 0, true),
        new ShowcaseParams(-1, false, R.string.help_sk_title2b, R.string.help_sk_text2b, 0, 0, true),
        new ShowcaseParams(-1, false, R.string.help_sk_title3a, R.string.help_sk_text3a, 0, 0, true),
        new ShowcaseParams(-1, false, R.string.help_sk_title3b, R.string.help_sk_text3b, 0, 0, true),
        new ShowcaseParams(R.id.tvTeam1LogHdr, false, R.string.help_sk_title4a, R.string.help_sk_text4a, 5, 0, false),
        new ShowcaseParams(R.id.sk_tvGameInfo, false, R.string.help_sk_title4b, R.string.help_sk_text4b, 0, 0, false),
        new ShowcaseParams(R.id.sk_ivDealerDial, false, R.string.help_sk_title4c, R.string.help_sk_text4c, 0, 2, false),
        new ShowcaseParams(R.id.mi_action_toggle_stay_awake, true, R.string.help_sk_title4d, R.string.help_sk_text4d, 5, 0, false),
        new ShowcaseParams(-1, false, R.string.help_sk_title5, R.string.help_sk_text5, 5, 0, false)
    };
    steps = screens;

    if (shownScreens == null) {
      shownScreens = new HashMap<String, Boolean>();
    }
  }

  /**
   * Walks the HelpScreen enum values in order while each one was already shown to user.
   *
   * @return The index of the last HelpScreen in that unbroken run, or -1 if the first was not shown
   */
  public final int getPrefs() {
    int pendingScreen = -1;
    // Example: if BidScoreButton and BidPrompt were shown but ScorePrompt was not, the loop stops
    // at index 2 and returns 1.
    for (int i = 0; i < HelpScreen.values().length; i++) {
      if (wasShown(HelpScreen.values()[i])) {
        pendingScreen = i;
      } else {
        break;
      }
    }
    return pendingScreen;
  }

  public final void restoreState(Bundle savedInstanceState) {
    int i = 0;

    Integer j = new Integer(i);
    // Keys run "0", "1", "2" and on: even keys hold a screen name and odd keys its flag, so a
    // six-entry Bundle restores three screens; a null or empty Bundle keeps the current map.
    if (savedInstanceState != null && savedInstanceState.size() > 0) {
      shownScreens.clear();
      for (; i < savedInstanceState.size(); i += 2) {
        String restoredKey = savedInstanceState.getString(j.toString());
        j = j + 1;
        boolean restoredValue = savedInstanceState.getBoolean(j.toString());
        j = j + 1;
        shownScreens.put(restoredKey, restoredValue);
      }
    }
  }

  final void setTargetView(View view, boolean cleanup) {
    // cleanup wins over any view; otherwise a null view falls back to fallbackView.
    if (cleanup) {
      highlightView = null;
    } else if (view == null) {
      highlightView = fallbackView;
    } else {
      highlightView = view;
    }
  }

  public final void setScreenByName(HelpScreen newScreen) {
    currentScreen = newScreen;
    int helpIndex = currentScreen.ordinal();
    // Ordinals past the last step clamp to the final one, and anchorView is reset to null for the
    // new step.
    stepIndex = (helpIndex < steps.length) ? helpIndex : steps.length - 1;
    anchorView = null;
  }

  public final void showNextStep() {
    if (currentScreen != null) {
      super.closeStep(currentScreen.ordinal());
    }
  }

  public final void markShown(HelpScreen currentScreen) {
    shownScreens.put(currentScreen.name(), true);
  }

  public final Bundle closeCurrentStep() {
    Bundle helpState = new Bundle();
    int i = 0;
    Integer j = new Integer(i);

    if (shownScreens != null) {
      for (Object key : shownScreens.keySet()) {
        // Writes the layout restoreState expects; HashMap order is unspecified, but each name and
        // its flag stay on adjacent keys.
        helpState.putString(j.toString(), (String) key);
        j = j + 1;
        helpState.putBoolean(j.toString(), (boolean) shownScreens.get(key));
        j = j + 1;
      }
      StringBuilder sb = new StringBuilder("getState() - saving: ");
      sb.append(helpState.toString());
    }
    return helpState;
  }

  /**
   * Method to determine if the requested Help Showcase Screen was yet shown to user.
   *
   * @return True if given Showcase was shown, False otherwise.
   */
  public final boolean wasShown(HelpScreen screen) {
    boolean status;

    // A null map or an unknown screen counts as not shown.
    status = (shownScreens != null && shownScreens.containsKey(screen.name()))
        ? (boolean) shownScreens.get(screen.name())
        : false;
    return status;
  }

  public final boolean isNextScreen(HelpScreen screen) {
    boolean validate = false;
    int stepCount = getPrefs();
    // True only when every earlier screen was shown and this one was not; for example, ScorePrompt
    // (ordinal 2) needs getPrefs to return 1.
    if (stepCount == screen.ordinal() - 1) { // The Prev screen was shown, so we're OK
      validate = true;
    }
    return validate;
  }
}
