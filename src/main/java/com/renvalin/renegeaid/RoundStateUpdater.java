package com.renvalin.renegeaid;

final class RoundStateUpdater implements Runnable {
  final ScoreKeeper keeper;

  RoundStateUpdater(ScoreKeeper bridge) {
    keeper = bridge;
  }

  /**
   * Adds a round when none is pending, otherwise removes the last one, then recomputes the gap and
   * states. The gap is absolute: totals of 250 and 180 give 70, whichever team leads.
   */
  @Override
  public void run() {
    // Add score for this round, or remove the last one while a round is pending
    if (!NonPersistFlags.roundPending) {
      // Each team's round is scored with the other team's renege flag.
      keeper.team1Score.addRound(keeper.team1Bid, keeper.team2Bid.getSummary().renege);
      keeper.team2Score.addRound(keeper.team2Bid, keeper.team1Bid.getSummary().renege);
    } else {
      keeper.team1Score.removeLastRound();
      keeper.team2Score.removeLastRound();
    }

    // Calculate running lead/deficit differential
    keeper.cumScoreGap = Math.abs(keeper.team1Score.getLastTotal() - keeper.team2Score.getLastTotal());

    // Reset both states, then determine current state
    keeper.scoreState.currentState = keeper.scoreState.stateUnset;
    keeper.scoreState.pendingState = keeper.scoreState.stateUnset;

    if (keeper.team1Score.getLastTotal() > keeper.team2Score.getLastTotal()) { // Team 1 leads
      keeper.scoreState.currentState = keeper.scoreState.stateZero;
    } else if (keeper.team1Score.getLastTotal() < keeper.team2Score.getLastTotal()) { // Team 2 leads
      keeper.scoreState.currentState = keeper.scoreState.stateOne;
    } else { // It must be a Draw
      // A draw leaves pendingState unset, even when both totals reach scoreLimit.
      keeper.scoreState.currentState = keeper.scoreState.stateTwo;
    }

    // Then set the Pending state if the leading team reached the target score
    if (keeper.scoreState.isCurrentZero() &&
        keeper.team1Score.getLastTotal() >= ScoreKeeper.gameSettings.scoreLimit) {
      keeper.scoreState.pendingState = keeper.scoreState.stateZero;
    } else if (keeper.scoreState.isCurrentOne() &&
        keeper.team2Score.getLastTotal() >= ScoreKeeper.gameSettings.scoreLimit) {
      keeper.scoreState.pendingState = keeper.scoreState.stateOne;
    }
  }
}
