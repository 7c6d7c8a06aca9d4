package com.renvalin.renegeaid.types;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.renvalin.renegeaid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scoring rules of ScoreLog and SoundNotifier. */
@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {
  /** The default rules: 500 points, 10 bags, renege penalty 3, 1 point a bag, team bids, no nil. */
  private static GameSettings rules() {
    Context context = RuntimeEnvironment.getApplication();
    GameSettings rules = new GameSettings(context);
    rules.setFromString(context, context.getString(R.string.str_game_setup_defaults), false);
    return rules;
  }

  /** The default rules with player bids and the given nil mode. */
  private static GameSettings playerRules(int nilMode) {
    GameSettings rules = rules();
    rules.bidMode = 1;
    rules.allowNilBid = nilMode;
    return rules;
  }

  private static PlayerInput player(int bid, boolean blind, int books, boolean renege) {
    return new PlayerInput(bid, blind, books, renege, false);
  }

  private static RoundInputs team(PlayerInput... players) {
    RoundInputs team = new RoundInputs(players.length);
    for (int i = 0; i < players.length; i++) {
      team.setInput(i, players[i]);
    }
    team.recomputeSummary();
    return team;
  }

  /** Adds the round and returns its score. */
  private static int score(ScoreLog log, RoundInputs team, boolean otherTeamReneged) {
    log.addRound(team, otherTeamReneged);
    return log.getLastRound().score;
  }

  @Test
  public void madeAndSetBidsWithBagsAndTheBagLimit() {
    ScoreLog log = new ScoreLog(rules());
    assertEquals(52, score(log, team(player(5, false, 7, false)), false));
    assertEquals(-60, score(log, team(player(6, false, 4, false)), false));
    assertEquals(35, score(log, team(player(3, false, 8, false)), false));
    assertEquals(7, log.getLastRound().cumBags);
    assertEquals(-67, score(log, team(player(3, false, 6, false)), false));
    assertEquals(10, log.getLastRound().cumBags);
    assertEquals(31, score(log, team(player(3, false, 4, false)), false));
    assertEquals(1, log.getLastRound().cumBags);
    assertEquals(-9, log.getLastTotal());

    GameSettings noLimit = rules();
    noLimit.bagLimit = 0;
    ScoreLog unlimited = new ScoreLog(noLimit);
    assertEquals(40, score(unlimited, team(player(3, false, 13, false)), false));
    assertEquals(0, unlimited.getLastRound().cumBags);
  }

  @Test
  public void nilAndBlindNilWinOrLoseTheirStake() {
    ScoreLog nil100 = new ScoreLog(playerRules(2));
    assertEquals(141, score(nil100, team(player(0, false, 0, false), player(4, false, 5, false)), false));
    assertEquals(-59, score(nil100, team(player(0, false, 1, false), player(4, false, 4, false)), false));
    assertEquals(-140, score(nil100, team(player(0, false, 0, true), player(4, false, 6, false)), false));

    ScoreLog nil50 = new ScoreLog(playerRules(3));
    assertEquals(90, score(nil50, team(player(0, false, 0, false), player(4, false, 4, false)), false));
    assertEquals(140, score(nil50, team(player(0, true, 0, false), player(4, false, 4, false)), false));
    ScoreLog blindNil200 = new ScoreLog(playerRules(4));
    assertEquals(-160, score(blindNil200, team(player(0, true, 2, false), player(4, false, 2, false)), false));
  }

  @Test
  public void aMadeTeamBlindBidScoresDoubleWithNoBags() {
    ScoreLog log = new ScoreLog(rules());
    assertEquals(120, score(log, team(player(6, true, 8, false)), false));
    assertEquals(0, log.getLastRound().bags);
    assertEquals(120, score(new ScoreLog(playerRules(0)), team(player(3, true, 4, false), player(3, true, 4, false)), false));
    assertEquals(-60, score(log, team(player(6, true, 5, false)), false));
  }

  @Test
  public void aRenegeMovesBooksUnlessBothTeamsReneged() {
    ScoreLog reneged = new ScoreLog(rules());
    assertEquals(-60, score(reneged, team(player(6, false, 7, true)), false));
    ScoreLog other = new ScoreLog(rules());
    assertEquals(60, score(other, team(player(6, false, 3, false)), true));
    assertEquals(-60, score(other, team(player(6, false, 2, false)), true));
    assertEquals(61, score(other, team(player(6, false, 7, false)), true));
    ScoreLog both = new ScoreLog(rules());
    assertEquals(61, score(both, team(player(6, false, 7, true)), true));
  }

  @Test
  public void tenForTwoHundredDoublesABidOfTenOrMore() {
    GameSettings rules = rules();
    rules.tenForTwoHundred = true;
    ScoreLog log = new ScoreLog(rules);
    assertEquals(201, score(log, team(player(10, false, 11, false)), false));
    assertEquals(-200, score(log, team(player(10, false, 9, false)), false));
    assertEquals(90, score(log, team(player(9, false, 9, false)), false));
  }

  @Test
  public void bostonTopsAMadeBidOfThirteenUpToTheScoreLimit() {
    GameSettings rules = rules();
    rules.bostonWins = true;
    ScoreLog boston = new ScoreLog(rules);
    score(boston, team(player(5, false, 5, false)), false);
    assertEquals(450, score(boston, team(player(13, false, 13, false)), false));
    assertEquals(500, boston.getLastTotal());
    ScoreLog plain = new ScoreLog(rules());
    assertEquals(130, score(plain, team(player(13, false, 13, false)), false));
  }

  @Test
  public void aPartnersRoundDecodesIntoInputsMadeForOnePlayer() {
    RoundInputs restored = new RoundInputs(1);
    restored.decode(team(player(0, false, 0, false), player(4, false, 5, false)).encode());
    assertEquals(4, restored.getSummary().bid);
    assertEquals(5, restored.getSummary().books);
  }

  @Test
  public void theBidSumSetsTheRisk() {
    assertEquals(RiskLevel.Risk, SoundNotifier.riskForSum(7, 7));
    assertEquals(RiskLevel.Lockup, SoundNotifier.riskForSum(6, 7));
    assertEquals(RiskLevel.Normal, SoundNotifier.riskForSum(6, 6));
    assertEquals(RiskLevel.Weak, SoundNotifier.riskForSum(5, 6));
  }
}
