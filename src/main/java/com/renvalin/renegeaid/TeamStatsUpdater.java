package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.ScoreBoard;
import com.renvalin.renegeaid.types.ScoreLog;
import com.renvalin.renegeaid.types.ScoreRecord;
import com.renvalin.renegeaid.types.TeamStats;

import java.util.Arrays;

final class TeamStatsUpdater implements Runnable {
  final ScoreKeeper keeper;

  TeamStatsUpdater(ScoreKeeper bridge) {
    keeper = bridge;
  }

  @SuppressWarnings("ResultOfMethodCallIgnored")
  @Override
  public final void run() {
    ScoreBoard stats = keeper.statsManager;
    String team1Name = ScoreKeeper.gameSettings.team1;
    String team2Name = ScoreKeeper.gameSettings.team2;
    ScoreLog mT1Score = keeper.team1Score;
    ScoreLog mT2Score = keeper.team2Score;

    ScoreRecord t1LastRound;
    ScoreRecord t2LastRound;

    TeamStats teamStats = stats.teamStats;

    // Clear and initialize all Stats arrays to starting values
    Arrays.fill(teamStats.teamNames, "<BLANK>");
    Arrays.fill(teamStats.blinds, 0);
    Arrays.fill(teamStats.bags, 0);
    Arrays.fill(teamStats.reneges, 0);
    teamStats.selected = 0;
    Arrays.fill(teamStats.pointTotals, 0);
    Arrays.fill(teamStats.medals, "");
    Arrays.fill(teamStats.binCounts, 0);
    Arrays.fill(teamStats.binTotals, 0);
    Arrays.fill(teamStats.metBids, 0);

    // Measure the rounds played
    teamStats.selected = mT1Score.lastIndex();

    // No rounds played yet
    if (teamStats.selected == 0) {
    } else {
      // Update all objects w/new logs
      teamStats.teamNames[0] = team1Name;
      teamStats.teamNames[1] = team2Name;
      teamStats.players[0] = mT1Score.getLastRound();
      teamStats.players[1] = mT2Score.getLastRound();
      teamStats.pointTotals[0] = teamStats.players[0].cumScore;
      teamStats.pointTotals[1] = teamStats.players[1].cumScore;
      teamStats.medals[0] = mT1Score.getLastMedalText();
      teamStats.medals[1] = mT2Score.getLastMedalText();

      // Iterate Rounds to extract/store round stats
      for (int i = 0; i < teamStats.selected; i++) {
        // Rounds are 1-based in the logs. The loop runs up to team 1's lastIndex and reads team
        // 2's log at the same indexes.
        t1LastRound = mT1Score.getRound(i + 1);
        t2LastRound = mT2Score.getRound(i + 1);

        // Add number of Blinds counter
        teamStats.blinds[0] += ((t1LastRound.getSummary().blind) ? 1 : 0);
        teamStats.blinds[1] += ((t2LastRound.getSummary().blind) ? 1 : 0);

        // Add number of Bags from round to running total
        teamStats.bags[0] += t1LastRound.bags;
        teamStats.bags[1] += t2LastRound.bags;

        // Add number/type of Reneges
        teamStats.reneges[0] += ((t1LastRound.getSummary().renege) ? 1 : 0);
        teamStats.reneges[1] += ((t2LastRound.getSummary().renege) ? 1 : 0);

        // Count the deviation bin of each team's round
        Integer t1RoundBinNum = teamStats.getBin(t1LastRound.getSummary());
        if (t1RoundBinNum != null) {
          // Team 1 bins go into binCounts and team 2 bins into binTotals. A null bin is skipped
          // and left out of the percentages.
          teamStats.binCounts[t1RoundBinNum]++;
        }
        Integer t2RoundBinNum = teamStats.getBin(t2LastRound.getSummary());
        if (t2RoundBinNum != null) {
          teamStats.binTotals[t2RoundBinNum]++;
        }

        // If a team made Bid, increment counter
        if (t1LastRound.score >= 0) {
          // A score of zero counts as a met bid.
          teamStats.metBids[0]++;
        }
        if (t2LastRound.score >= 0) {
          teamStats.metBids[1]++;
        }

      }
      // Sum up the bin frequencies of each team
      int t1AccumFreqs = TeamStats.sum(teamStats.binCounts);
      int t2AccumFreqs = TeamStats.sum(teamStats.binTotals);

      // Convert Bin frequencies to % of total
      for (int i = 0; i < teamStats.binCounts.length; i++) {
        // Whole percents, rounded half up: 3 of 8 gives 38. Rounding can leave the total off 100,
        // e.g. three bins of 1 give 33 each. With no counted bins, 0/0 is NaN, which Math.round
        // turns into 0.
        teamStats.binCounts[i] =
            Math.round((float) teamStats.binCounts[i] / (float) t1AccumFreqs * 100);
      }
      for (int i = 0; i < teamStats.binTotals.length; i++) {
        teamStats.binTotals[i] =
            Math.round((float) teamStats.binTotals[i] / (float) t2AccumFreqs * 100);
      }

      // Calculate % of rounds Bid was met
      teamStats.metBids[0] = Math.round((float) teamStats.metBids[0] / teamStats.selected * 100);
      // Both teams divide by the same round count: 5 met of 8 gives 63.
      teamStats.metBids[1] = Math.round((float) teamStats.metBids[1] / teamStats.selected * 100);
    }

    // Update text for displays
    stats.tally.recount();
    stats.clock.recomputeTotal();
  }
}
