/*
 * Holds fifteen game-setup values and converts them to and from newline-separated text. The
 * constructor reads a fifteen-line defaults resource. setFromString parses a bundle that may start
 * with a marker line and a version line, fills missing positions from the defaults, and assigns
 * the fields a mask enables. toBundleString writes the same values in the same order after the two
 * header lines, so its output can be read back by setFromString.
 */
package com.renvalin.renegeaid.types;

import android.content.Context;

import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.util.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameSettings {
	@SuppressWarnings("unused")
	private static final String TAG = GameSettings.class.getSimpleName();

	/**
	 * This is the first line of a bundle, and when it is present setFromString skips it and the
	 * version line after it.
	 */
	private final String bundlerMarker = "_BUNDLER_VER_";
	private final String bundlerVersion= "4"; 

	/**
	 * Newline-separated default values, one per field in bundle order.
	 */
	private final int defaultsRes = R.string.str_game_setup_defaults;
	/**
	 * One mask line per field in bundle order; in a quick set, an empty line leaves that field
	 * unchanged.
	 */
	private final int quicksetMaskRes = R.string.str_game_setup_quickset_mask;
	private final int fieldCount  = 15;

	public String		  team1 = "NoName";
	public String		  team2 = "NoName";
	public int            scoreLimit = -1;
	public int            bagLimit   = -1;
	public int            minBid     = -1;
	public int            minBlind   = -1;
	public int            renegePenalty = -1;
	public int			  firstDealer = -1;
	public boolean        bidFirstHand = false;
	public int            pointsPerBag = 0;
	public int            bidMode = 0;
	public int            allowNilBid = 0;
	public boolean        tenForTwoHundred = false;
	public boolean        bostonWins = false;

	int             winPoints = 100;	
	
	/**
	 * This is null if the defaults resource does not split into exactly fieldCount lines, and
	 * setFromString then accepts nothing.
	 */
	public String []      defaults;
	
	public GameSettings(Context ctx) {
		String thisres = ctx.getString(defaultsRes);
		String[] strings = null;
		if (thisres != null) {
			strings = thisres.split("\n");
			if (strings.length != fieldCount) {
				strings = null;		
			}
		}
		defaults = strings;
	}
	
	/**
	 * Returns false only for null input or missing defaults; otherwise it returns true, even if a
	 * number fails to parse.
	 */
	public final boolean setFromString(Context ctx, String str, boolean isQuickSet) {
		boolean result = false;
		
		if (str == null || defaults == null) {
			return result;
		}
		
		String[] theseStrings;
		// A quick set applies only the fields whose mask line is non-empty, while a full load uses
		// fifteen "true" entries so every field is applied.
		if (isQuickSet) {
			String thisres = ctx.getString(quicksetMaskRes);
			theseStrings = thisres.split("\n");
		}
		else {
			theseStrings = new String[fieldCount];
			Arrays.fill(theseStrings, 0, fieldCount, "true");
		}
		
		List<String> strings = new ArrayList<String>();
		// String.split drops trailing empty lines, so trailing blank values count as absent and
		// take their defaults below.
		String[] allStrings = str.split("\n");
		String[] tempStrings = allStrings;
		
		// Input that starts with the marker has its marker and version lines removed; other input
		// is read as bare values from index 0.
		if (allStrings[0].contentEquals(bundlerMarker)) {
			// A version line that is not a decimal, hex or octal integer throws
			// NumberFormatException here, outside the guarded block below.
			Integer.decode(allStrings[1]);

			// Marker and version lines precede the values.
			final int magicStringCount = 2;
			tempStrings = Arrays.copyOfRange(allStrings, magicStringCount, allStrings.length);

		}

		String arg = null;
		// Builds exactly fieldCount values, where position i takes line i if it exists and
		// defaults[i] otherwise. For example, eight value lines fill positions 0 to 7 from the
		// input and 8 to 14 from the defaults.
		for (int i = 0; i < fieldCount; ++i) {
			try {
				if (i < tempStrings.length) {
					arg = tempStrings[i];
				}
			} finally {
				if (arg == null)
					arg = defaults[i];
				strings.add(arg);
				// Resetting arg stops a short input from copying its last line into later
				// positions.
				arg = null;
			}
		}
		// The first NumberFormatException ends assignment without an error: earlier fields keep
		// their new values and later fields keep their old ones.
		try {
			if (!theseStrings[0].isEmpty())  team1     		  = strings.get(0).toString();
			if (!theseStrings[1].isEmpty())  team2     		  = strings.get(1).toString();
			if (!theseStrings[2].isEmpty())  scoreLimit       = Integer.valueOf(strings.get(2));
			if (!theseStrings[3].isEmpty())  bagLimit         = Integer.valueOf(strings.get(3));
			if (!theseStrings[4].isEmpty())  minBid           = Integer.valueOf(strings.get(4));
			if (!theseStrings[5].isEmpty())  minBlind         = Integer.valueOf(strings.get(5));
			if (!theseStrings[6].isEmpty())  renegePenalty    = Integer.valueOf(strings.get(6));	
			if (!theseStrings[7].isEmpty())  winPoints        = Integer.valueOf(strings.get(7));
			if (!theseStrings[8].isEmpty())  firstDealer      = Integer.valueOf(strings.get(8));
			// Boolean.valueOf returns true only for "true" in any letter case, and it never
			// throws.
			if (!theseStrings[9].isEmpty())  bidFirstHand     = Boolean.valueOf(strings.get(9));
			if (!theseStrings[10].isEmpty()) pointsPerBag     = Integer.valueOf(strings.get(10));
			if (!theseStrings[11].isEmpty()) bidMode          = Integer.valueOf(strings.get(11));
			if (!theseStrings[12].isEmpty()) allowNilBid      = Integer.valueOf(strings.get(12));
			if (!theseStrings[13].isEmpty()) tenForTwoHundred = Boolean.valueOf(strings.get(13));
			if (!theseStrings[14].isEmpty()) bostonWins       = Boolean.valueOf(strings.get(14));
		}
		catch (NumberFormatException e) {
		}
		result = true;
		return result;
	}
	public final boolean isBlindBid() {
		return (bidMode == 1) ? true : false;
	}
	
	public final boolean isOpenBid() {
		return (bidMode == 0) ? true : false;
	}
	
	/**
	 * Maps bidMode 1 to code 2 and bidMode 0 to code 1; every other mode, including 2 to 4, gives
	 * 0.
	 */
	public final int bidModeCode() {
		int result = 0;
		if      (this.isBlindBid()) {
			result = 2;
		}
		else if (this.isOpenBid()) {
			result = 1;
		}
		return result;
	}
	/**
	 * Writes booleans as "true" or "false", in the order setFromString reads them. A team name
	 * that contains a newline would shift every later field down by one line.
	 */
	public final String toBundleString() {
		String result;

		String delim = "\n";
		String bundlerString = new String(
				bundlerMarker +
				delim + bundlerVersion +
				delim + team1 +
				delim + team2 +
				delim + String.valueOf(scoreLimit) +
				delim + String.valueOf(bagLimit) +
				delim + String.valueOf(minBid) +
				delim + String.valueOf(minBlind) +
				delim + String.valueOf(renegePenalty) +
				delim + String.valueOf(winPoints) +
				delim + String.valueOf(firstDealer) +
				delim + String.valueOf(bidFirstHand) +
				delim + String.valueOf(pointsPerBag) +
				delim + String.valueOf(bidMode) +
				delim + String.valueOf(allowNilBid) +
				delim + String.valueOf(tenForTwoHundred) +
				delim + String.valueOf(bostonWins)
				);

		result = bundlerString;
		return result;
	}
	@Override
	public String toString () {
		StringBuilder sb = new StringBuilder(300);
		
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %s\n", "  Team1", team1));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %s\n", "  Team2", team2));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %d\n", "  Score Limit", scoreLimit));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %d\n", "  Bag Limit", bagLimit));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %d\n", "  Min. Bid", minBid));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %d\n", "  Min. Blind", minBlind));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %d\n", "  Renege Penalty", renegePenalty));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %d\n", "  First Dealer", firstDealer));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %s\n", "  Bid First Hand", bidFirstHand));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %s\n", "  Points per Bag", pointsPerBag));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %s\n", "  Bid Mode", bidMode));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %s\n", "  Allow Nil Bid", allowNilBid));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %s\n", "  10-for-200", tenForTwoHundred));
		sb.append (String.format(AppConfig.LOCALE, "%-16s = %s\n", "  Boston Wins", bostonWins));
		
		sb.trimToSize();
		return sb.toString();
	}
}
