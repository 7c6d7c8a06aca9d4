package com.renvalin.renegeaid.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renvalin.renegeaid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private GameSettings settings(String from, boolean quickSet) {
    GameSettings settings = new GameSettings(context);
    settings.setFromString(context, context.getString(R.string.str_game_setup_defaults), false);
    assertTrue(settings.setFromString(context, from, quickSet));
    return settings;
  }

  @Test
  public void bundleStringRoundTripsEveryField() {
    GameSettings first = settings("Aces\nKings\n300\n0\n3\n5\n2\n150\n3\nfalse\n0\n1\n4\ntrue\ntrue", false);
    GameSettings copy = settings(first.toBundleString(), false);
    assertEquals(first.toBundleString(), copy.toBundleString());
    assertEquals(150, copy.winPoints);
    assertEquals("Aces", copy.team1);
    assertEquals(4, copy.allowNilBid);
    assertTrue(copy.bostonWins);
  }

  @Test
  public void quickSetTakesOnlyTheMaskedFields() {
    GameSettings settings = settings("Aces\nKings\n300\n0\n3\n5\n2\n150\n3\nfalse\n0\n0\n0\ntrue\ntrue", false);
    settings.setFromString(context, context.getString(R.string.str_game_setup_quickset_nils), true);
    assertEquals("Aces Kings 3", settings.team1 + " " + settings.team2 + " " + settings.firstDealer);
    assertEquals("500 10 4 6 3 100 true 1 1 2 false false", settings.scoreLimit + " " + settings.bagLimit + " "
        + settings.minBid + " " + settings.minBlind + " " + settings.renegePenalty + " " + settings.winPoints + " "
        + settings.bidFirstHand + " " + settings.pointsPerBag + " " + settings.bidMode + " " + settings.allowNilBid
        + " " + settings.tenForTwoHundred + " " + settings.bostonWins);
  }

  @Test
  public void malformedStringsFallBackOrStopAtTheBadField() {
    GameSettings shortOne = settings("Aces\nKings\n300", false);
    assertEquals(300, shortOne.scoreLimit);
    assertEquals(10, shortOne.bagLimit);

    GameSettings badNumber = settings("Aces\nKings\n300\nlots\n3\n5\n2\n150\n3\nfalse\n0\n1\n4\ntrue\ntrue", false);
    assertEquals(300, badNumber.scoreLimit);
    assertEquals(10, badNumber.bagLimit);
    assertEquals(4, badNumber.minBid);
    assertEquals(0, badNumber.bidMode);

    GameSettings settings = new GameSettings(context);
    assertFalse(settings.setFromString(context, null, false));
    assertEquals(-1, settings.scoreLimit);
  }
}
