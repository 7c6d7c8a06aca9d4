/*
 * Routes showcase events back to ScoreKeeper; step indexes map to HelpScreen constants by ordinal,
 * clicks mark screens shown, and dismissal stores the overall state before wiping the map.
 */
package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.HelpCallback;

final class HelpOverlayListener implements HelpCallback {
  final ScoreKeeper keeper;

  HelpOverlayListener(ScoreKeeper parent) {
    keeper = parent;
  }

  @Override
  public final void onHelpDismissed() {
    // Read first, because the next two lines discard the manager's state.
    NonPersistFlags.helpDisabled = keeper.getHelpManager().wasShown();
    keeper.getHelpManager().shownScreens.clear();
    keeper.releaseHelpManager();
  }

  @Override
  public final void onStepShown(int stepIndex) {
    keeper.getHelpManager().setScreenByName(HelpScreen.values()[stepIndex]);
    ScoreKeeper.refreshPickerDialogs(keeper, false);
  }

  @Override
  public final void onHelpCompleted() {
    ScoreKeeper.showScreenHelp(keeper, true);
  }

  @Override
  public final void onStepDismissed(int stepIndex) {
    // The two prompt steps skip this refresh; every other step refreshes pickers on dismissal.
    if (stepIndex != HelpScreen.BidPrompt.ordinal() &&
        stepIndex != HelpScreen.ScorePrompt.ordinal()) {
      ScoreKeeper.refreshPickerDialogs(keeper, true);
    }
  }

  @Override
  public final void onStepClicked(int stepIndex) {
    keeper.getHelpManager().markShown(HelpScreen.values()[stepIndex]);
  }

}
