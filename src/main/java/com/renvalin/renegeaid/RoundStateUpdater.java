package com.renvalin.renegeaid;

final class RoundStateUpdater implements Runnable {
  final ScoreKeeper keeper;

  RoundStateUpdater(ScoreKeeper bridge) {
    keeper = bridge;
  }

  @Override
  public void run() {
    // Add score for this round, or remove the last one while a round is pending
    if (!NonPersistFlags.roundPending) {
      keeper.team1Score.addRound(keeper.team1Bid, keeper.team2Bid.getSummary().renege);
      keeper.team2Score.addRound(keeper.team2Bid, keeper.team1Bid.getSummary().renege);
    } else {
      keeper.team1Score.removeLastRound();
      keeper.team2Score.removeLastRound();
    }

    // Calculate running lead/deficit differential
    keeper.cumScoreGap = Math.abs(keeper.team1Score.getLastTotal() - keeper.team2Score.getLastTotal());

    // Reset both states, then determine current state
    keeper.scoreState.currentState = -1;
    keeper.scoreState.pendingState = -1;

    if (keeper.team1Score.getLastTotal() > keeper.team2Score.getLastTotal()) { // Team 1 leads
      keeper.scoreState.currentState = 0;
    } else if (keeper.team1Score.getLastTotal() < keeper.team2Score.getLastTotal()) { // Team 2 leads
      keeper.scoreState.currentState = 1;
    } else { // It must be a Draw
      keeper.scoreState.currentState = 2;
    }

    // Then set the Pending state if the leading team reached the target score
    if (keeper.scoreState.isCurrentZero() &&
        keeper.team1Score.getLastTotal() >= ScoreKeeper.gameSettings.scoreLimit) {
      keeper.scoreState.pendingState = 0;
    } else if (keeper.scoreState.isCurrentOne() &&
        keeper.team2Score.getLastTotal() >= ScoreKeeper.gameSettings.scoreLimit) {
      keeper.scoreState.pendingState = 1;
    }
  }
}
