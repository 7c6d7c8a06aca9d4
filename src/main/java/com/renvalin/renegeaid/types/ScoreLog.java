/*
 * Keeps one team's scored rounds in order, starting with a blank round so that the first real
 * round has a previous total to build on. addRound turns a team's RoundInputs into a scored
 * record, carrying cumulative score, bags and medal trackers forward from the last round. The
 * formatting methods render rows as plain text or as coloured spans laid out by a LineLayout.
 * saveState and restoreState move the rounds through a Bundle as encoded strings. The rules must
 * be given at construction, because most computations read them through getRules.
 */
package com.renvalin.renegeaid.types;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.renvalin.renegeaid.util.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * A list-like container object for keeping track of the score info of each round.
 * 
 */
public class ScoreLog {
    final static String TAG = ScoreLog.class.getSimpleName();

    ///// PRIVATE FIELDS /////
    private final short maxRounds = 10;
    /**
     * Raw list of ScoreRecord that holds the blank round added by initRounds, followed by each
     * added round.
     */
    private List rounds;
    private LineLayout format;
    /**
     * Bag totals at or above this share of the bag limit are coloured red, e.g. 8 bags with a
     * limit of 10.
     */
    private final float thresholdRatio = 0.8f;
    private GameSettings rules;

    ///// CONSTRUCTION /////
    public ScoreLog(GameSettings rls) {
        rounds = new ArrayList();
        if (rules == null) {
            rules = rls;
        }
        initRounds();
        // SHORT is the layout used until a call to formatRoundSpan passes another one.
        format = LineLayout.SHORT;
    }

    ///// DYNAMIC FUNCTIONS /////
    @SuppressLint("DefaultLocale")
    private String formatRow(int roundNo) {
        // Builds a plain-text row in fixed widths: round number, summary bid and result, round
        // score, cumulative score, round bags and cumulative bags.
        final ScoreRecord thisRound = getRound(roundNo);
        final PlayerInput summary = thisRound.getSummary();
        String ret =
                String.format(AppConfig.LOCALE, "(%2d) %3s|%3s  [%5d]  %5d  [%3d]  %3d", roundNo,
                        summary.format(true, getRules()), summary.format(false, getRules()),
                        thisRound.score, thisRound.cumScore, thisRound.bags, thisRound.cumBags);

        return new String(ret);
    }

    public static String formatName(LineLayout layout) {
        return layout.header;
    }

    /**
     * With the flag set, normal-nil inputs are scored with the first stake for the nil mode; with
     * it clear, blind-nil inputs are scored with the second stake. Each such nil adds the stake
     * when the player took no books and did not renege, and subtracts it otherwise, so with a
     * stake of 100 a clean nil and a failed one cancel to 0.
     */
    private short computeBooksPoints(RoundInputs inputs, boolean blind) {
        final int nilValue;
        if (blind) {
            nilValue = BidTables.stakesForMode(getRules().allowNilBid)[0];
        } else {
            nilValue = BidTables.stakesForMode(getRules().allowNilBid)[1];
        }

        short total = 0;
        for (int i = 0; i < inputs.size; i++) {
            final PlayerInput singleInput = inputs.getInput(i);

            if ((blind && singleInput.isNormalNil()) || (!blind && singleInput.isBlindNil())) {
                total += singleInput.books == 0 && !singleInput.renege ? nilValue : -1 * nilValue;
            }
        }

        return total;
    }

    private GameSettings getRules() {
        if (rules == null) {
            throw new Error("Need to pass a pointer to Game rules first!");
        } else {
            return rules;
        }
    }

    private synchronized void initRounds() {
        // bidModeCode gives the number of inputs per round record; without rules, a single-player
        // record is used.
        final int roundInputsSize = this.rules != null ? getRules().bidModeCode() : 1;
        rounds.clear();
        // The blank round gets its summary computed at once, so it can be formatted and serve as
        // the previous round before any play.
        rounds.add(new ScoreRecord(roundInputsSize));
        getRound(0).recomputeSummary();
    }

    private boolean hasNoTarget() {
        return getRules().bagLimit == 0;
    }

    private String[] encodeRounds() {
        final int numOfSaveRounds = this.size();
        final String[] ret = new String[numOfSaveRounds];

        for (int i = 0; i < this.size(); i++) {
            ret[i] = getRound(i).encode();
        }

        return ret;
    }

    ///// GETTERS / SETTERS /////
    public final synchronized int size() {
        return rounds.size();
    }

    public final SpannableString formatRoundSpan(int roundNo, LineLayout layout) {
        final ScoreRecord thisRound = getRound(roundNo);
        final PlayerInput summary = thisRound.getSummary();
        String roundStr;

        if (layout != null) {
            format = layout;
        }

        // The per-player layout needs two partners. The downgrade to LONG is stored in format, so
        // later calls without a layout stay on LONG.
        if (format == LineLayout.LONG_W_PLAYERS && thisRound.size != 2) {
            format = LineLayout.LONG;
        }

        if (format == LineLayout.LONG_W_PLAYERS) {
            PlayerInput p1 = thisRound.getInput(0);
            PlayerInput p2 = thisRound.getInput(1);
            roundStr =
                    String.format(AppConfig.LOCALE, format.format, p1.bid, p2.bid, p1.books,
                            p2.books, summary.bid, summary.books, thisRound.score,
                            thisRound.cumScore, thisRound.cumBags);
        } else if (format == LineLayout.LONG) {
            roundStr =
                    String.format(AppConfig.LOCALE, format.format, summary.bid, summary.books,
                            thisRound.score, thisRound.cumScore, thisRound.cumBags);
        } else {
            roundStr =
                    String.format(AppConfig.LOCALE, format.format, summary.bid, summary.books,
                            thisRound.cumScore, thisRound.cumBags);
        }

        SpannableString ret = new SpannableString(roundStr);

        if (format == LineLayout.LONG_W_PLAYERS) {
            // Offsets come from the layout. The player columns before offsetA are greyed and two
            // fields italicised. offsetA to offsetB turns cyan for a blind bid. offsetC to offsetD
            // turns yellow on renege, or red when the summary books fall short of the bid.
            ret.setSpan(new ForegroundColorSpan(Color.GRAY), 0, format.offsetA - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ret.setSpan(new StyleSpan(Typeface.ITALIC), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ret.setSpan(new StyleSpan(Typeface.ITALIC), 6, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (summary.blind) {
            ret.setSpan(new ForegroundColorSpan(Color.CYAN), format.offsetA, format.offsetB,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (summary.renege) {
            ret.setSpan(new ForegroundColorSpan(Color.YELLOW), format.offsetC, format.offsetD,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (summary.books < summary.bid) {
            ret.setSpan(new ForegroundColorSpan(Color.RED), format.offsetC, format.offsetD,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Negative numbers are searched for from offsetE in LONG and from offsetF in the other
        // layouts.
        ret =
                highlightNegatives(ret, format == LineLayout.LONG ? format.offsetE
                        : format.offsetF);

        // This is skipped when the bag limit is 0, meaning bags have no target.
        if (!hasNoTarget() && thisRound.cumBags >= thresholdRatio * getRules().bagLimit) {
            ret.setSpan(new ForegroundColorSpan(Color.RED), format.offsetG, format.offsetH,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ret;
    }

    public final synchronized String getRoundText(int roundNo) {
        // Indexes at or past the end give "<empty>" instead of throwing.
        return (roundNo < this.size() ? formatRow(roundNo) : "<empty>").toString();
    }

    public final void restoreState(Bundle state) {
        // Entry 0 is the blank round the log already holds from initRounds, so decoding starts at
        // entry 1 and appends the remaining rounds.
        String[] roundStr = state.getStringArray("BUNDLE_SPADESSCORE_KEY");
        for (int i = 1; i < roundStr.length; i++) {
            ScoreRecord added = new ScoreRecord(getRules().bidModeCode());
            added.decode(roundStr[i]);
            rounds.add(added);
        }
    }

    public final synchronized void addRound(RoundInputs input, boolean verifyRenege) {
        try {
            final int roundInputsSize = getRules().bidModeCode();
            final ScoreRecord lastRound = getLastRound();
            final ScoreRecord newRound = new ScoreRecord(roundInputsSize);
            final PlayerInput summary = input.getSummary();
            // verifyRenege flips the reported renege. A reported renege left unverified costs
            // books, and a round with no reported renege but verifyRenege set may gain books as
            // fhbs.
            final boolean renege = summary.renege && !verifyRenege;
            final boolean fhbs = !summary.renege && verifyRenege;

            final int sign = -1;
            final short penalty = !renege ? 0 : (short) (getRules().renegePenalty * sign);
            final short boost = (short) (!fhbs ? 0 : getRules().renegePenalty);

            // Books are lowered by the renege penalty, and a shortfall is then filled up to the
            // bid only if the boost covers all of it. With a penalty of 3, bid 5 and 7 books give
            // 4, a set. With a boost of 3, bid 6 and 4 books give 6, a make, but 2 books stay 2.
            final short books =
                    (short) (summary.books + penalty
                            + ((summary.books + penalty) >= summary.bid ? 0 : ((summary.bid
                                    - (summary.books + penalty) <= boost ? summary.bid
                                    - (summary.books + penalty) : 0))));
            final boolean isMade = books >= summary.bid;
            final int blindMultiple = summary.blind ? 2 : 1;

            final short nilPointsBlind =
                    !BidTables.isActiveMode(getRules().allowNilBid) ? 0 : computeBooksPoints(
                            input, true);
            // Holds the sum of both computeBooksPoints tallies; the second tally is added only in
            // a nil mode, and this sum is what enters the score.
            final short nilPointsNormal =
                    (short) (nilPointsBlind + (!BidTables.isNilMode(getRules().allowNilBid) ? 0
                            : computeBooksPoints(input, false)));
            // Under tenForTwoHundred, bids of 10 or more add or subtract a further 10 points per
            // bid trick, e.g. plus or minus 100 for a bid of 10.
            final short tftPoints =
                    !getRules().tenForTwoHundred ? 0 : (short) (summary.bid < 10 ? 0 : !isMade
                            ? (sign * 10 * summary.bid) : (10 * summary.bid));

            short bostonBoost;

            // Only bidModeCode() inputs are copied, and the record's summary is recomputed from
            // them before the bags and score below read it.
            for (int i = 0; i < roundInputsSize; i++) {
                newRound.setInput(i, input.getInput(i));
            }

            newRound.recomputeSummary();
            final PlayerInput roundSummary = newRound.getSummary();

            // Bags are the adjusted books above the bid and are earned only on a made bid that is
            // not blind, e.g. bid 5 with 7 books gives 2 bags.
            newRound.bags = (short) (isMade && !roundSummary.blind ? books - roundSummary.bid : 0);
            // When the previous total already reached the limit, the limit is taken off first:
            // with a limit of 10, a previous total of 11 and 1 new bag give 2. Reaching the limit
            // in this round costs 10 points per limit unit, e.g. -100 for a limit of 10.
            newRound.cumBags =
                    hasNoTarget() ? 0 : ((short) ((lastRound.cumBags >= getRules().bagLimit) ? lastRound.cumBags
                            - getRules().bagLimit + newRound.bags
                            : lastRound.cumBags + newRound.bags));

            final short overtimePoints =
                    (short) ((!hasNoTarget() && newRound.cumBags >= getRules().bagLimit) ? (sign * 10 * getRules().bagLimit)
                            : 0);

            // A set costs 10 points per bid trick. A make earns 10 per trick, doubled when blind,
            // so a blind 5 made scores 100. Bags then add pointsPerBag each, so bid 5 with 2 bags
            // at 1 point scores 52.
            newRound.score =
                    !isMade ? (short) (tftPoints + sign * 10 * roundSummary.bid + overtimePoints + nilPointsNormal)
                            : (short) (tftPoints + overtimePoints + (10 * blindMultiple * roundSummary.bid)
                                    + nilPointsNormal);
            if (isMade) {
                newRound.score += newRound.bags * getRules().pointsPerBag;
            }

            // a made bid of all 13 books tops the score up to the score limit
            if (getRules().bostonWins && input.getTotalBid() == 13 && isMade) {
                // The shortfall to the score limit is added, e.g. a limit of 500, a previous total
                // of 200 and a round of 130 give a boost of 170; a negative shortfall is clamped
                // to 0.
                bostonBoost =
                        (short) (getRules().scoreLimit - (lastRound.cumScore + newRound.score));
                if (bostonBoost < 0) {
                    bostonBoost = 0;
                }
            } else {
                bostonBoost = 0;
            }
            newRound.score += bostonBoost;

            newRound.cumScore = (short) (lastRound.cumScore + newRound.score);

            final MedalTrackers newMedals = newRound.medals;
            final MedalTrackers priorMedals = lastRound.medals;
            // Medal counts test the unadjusted books from the summary, not the renege-adjusted
            // books used for scoring.
            final short rawBooks = roundSummary.books;

            newMedals.copyFrom(priorMedals);

            // rounds made without renege taking 13, 12, 11 and 10 books
            newMedals.trackers[Medal.BOSTON.ordinal()].count =
                    (short) (isMade && !renege && rawBooks == 13 ? newMedals.trackers[Medal.BOSTON
                            .ordinal()].count + 1 : newMedals.trackers[Medal.BOSTON.ordinal()].count);
            newMedals.trackers[Medal.MIDNIGHT.ordinal()].count =
                    (short) (isMade && !renege && rawBooks == 12 ? newMedals.trackers[Medal.MIDNIGHT
                            .ordinal()].count + 1 : newMedals.trackers[Medal.MIDNIGHT.ordinal()].count);
            newMedals.trackers[Medal.SNAKEEYES.ordinal()].count =
                    (short) (isMade && !renege && rawBooks == 11 ? newMedals.trackers[Medal.SNAKEEYES
                            .ordinal()].count + 1 : newMedals.trackers[Medal.SNAKEEYES.ordinal()].count);
            newMedals.trackers[Medal.WHEELS.ordinal()].count =
                    (short) (isMade && !renege && rawBooks == 10 ? newMedals.trackers[Medal.WHEELS
                            .ordinal()].count + 1 : newMedals.trackers[Medal.WHEELS.ordinal()].count);
            // running counts that restart when the run is broken
            newMedals.trackers[Medal.LIBRARIAN.ordinal()].count =
                    (short) (isMade && !renege && newRound.bags == 0 ? newMedals.trackers[Medal.LIBRARIAN
                            .ordinal()].count + 1 : 0);
            newMedals.trackers[Medal.STREAK.ordinal()].count =
                    (short) (isMade && !renege ? newMedals.trackers[Medal.STREAK.ordinal()].count + 1
                            : 0);

            // Single-event medals use their total count as value, while the run medals below keep
            // the best run seen so far, so a broken streak resets its count to 0 but keeps its
            // value.
            newMedals.trackers[Medal.BOSTON.ordinal()].value = newMedals.trackers[Medal.BOSTON
                    .ordinal()].count;
            newMedals.trackers[Medal.MIDNIGHT.ordinal()].value = newMedals.trackers[Medal.MIDNIGHT
                    .ordinal()].count;
            newMedals.trackers[Medal.SNAKEEYES.ordinal()].value = newMedals.trackers[Medal.SNAKEEYES
                    .ordinal()].count;
            newMedals.trackers[Medal.WHEELS.ordinal()].value = newMedals.trackers[Medal.WHEELS
                    .ordinal()].count;
            newMedals.trackers[Medal.LIBRARIAN.ordinal()].value =
                    newMedals.trackers[Medal.LIBRARIAN.ordinal()].count > newMedals.trackers[Medal.LIBRARIAN
                            .ordinal()].value ? newMedals.trackers[Medal.LIBRARIAN.ordinal()].count
                            : newMedals.trackers[Medal.LIBRARIAN.ordinal()].value;
            newMedals.trackers[Medal.STREAK.ordinal()].value =
                    newMedals.trackers[Medal.STREAK.ordinal()].count > newMedals.trackers[Medal.STREAK
                            .ordinal()].value ? newMedals.trackers[Medal.STREAK.ordinal()].count
                            : newMedals.trackers[Medal.STREAK.ordinal()].value;

            // Awards are updated before new ones are marked, since markNewAwards reads the awarded
            // flags just set.
            newMedals.updateAwards();

            newMedals.markNewAwards(priorMedals);

            // The round is appended only after every step above has succeeded, so an exception
            // leaves the log unchanged.
            rounds.add(newRound);
        } catch (Exception e) {
            // the round is dropped when its score cannot be computed
        }
    }

    public final synchronized int lastIndex() {
        return size() - 1;
    }

    public final synchronized SpannableString formatLastRound(LineLayout layout) {
        return formatRoundSpan(size() - 1, layout);
    }

    public final synchronized ScoreRecord getRound(int index) {
        return (ScoreRecord) rounds.get(index);
    }

    public final synchronized void removeLastRound() {
        rounds.remove(size() - 1);
    }

    public final synchronized short getLastTotal() {
        return getLastRound().cumScore;
    }

    public final SpannableString getLastTotalSpannable() {
        // The whole total is scanned, so a negative total such as -120 is all red.
        SpannableString ret = new SpannableString(Short.toString(getLastRound().cumScore));
        return highlightNegatives(ret, 0);
    }

    public final String getLastMedalText() {
        MedalTracker[] medals = getLastRound().medals.trackers;
        StringBuilder medalString = new StringBuilder();
        for (int i = 0; i < medals.length; i++) {
            if (medals[i].awarded) {
                if (medalString.length() != 0) medalString.append(" ");
                // Awarded medals are listed as code plus value, space-separated in Medal order,
                // e.g. "b1 S5".
                medalString.append(Medal.values()[i].code + medals[i].value);
            }
        }

        return medalString.toString();
    }

    public final Stack getNewMedalNames() {
        MedalTracker[] medals = getLastRound().medals.trackers;
        Stack medalNames = new Stack<String>();
        for (int i = 0; i < medals.length; i++) {
            if (medals[i].isNew) {
                // Names are pushed in Medal order, so the last new medal in that order is popped
                // first; entries read like "Streak x5".
                medalNames.push(new String(Medal.values()[i].displayName + " x" + medals[i].value));
            }
        }
        return medalNames;
    }

    public final synchronized ScoreRecord getLastRound() {
        return getRound(size() - 1);
    }

    // Colours each word starting with '-' from position i on in red.
    private static SpannableString highlightNegatives(SpannableString prevText, int i) {
        // The spans go on a copy. After a negative word the index jumps to the space that ends it,
        // so in "12 -40 7" scanned from 0 the span covers "-40".
        SpannableString ret = new SpannableString(prevText);
        int j;

        j = ret.length();
        while (i < j) {
            if (ret.charAt(i) == '-') {
                int k = ret.toString().indexOf(' ', i);
                if (k == -1) {
                    k = ret.length();
                }
                ret.setSpan(new ForegroundColorSpan(Color.RED), i, k,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                i = k;
            }
            i++;
        }

        return ret;
    }

    ///// INTERFACE FUNCTIONS /////
    public final Bundle saveState() {
        Bundle state = new Bundle();

        // Stores one encoded string per round, the blank first round included, under the key that
        // restoreState reads.
        state.putStringArray("BUNDLE_SPADESSCORE_KEY", encodeRounds());

        return state;
    }

    @Override
    synchronized public String toString() {
        StringBuilder logStr = new StringBuilder();

        for (int i = 0; i < this.size(); i++) {
            logStr.append(formatRow(i) + "\n");
        }

        return logStr.toString();
    }
}
