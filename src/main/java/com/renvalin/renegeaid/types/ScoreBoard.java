/*
 * Owns one TeamStats, ResultTally and GameClock, created in that order with this board as owner,
 * and turns the two-team stats into aligned text rows. Each row shows team 1's value, a label,
 * then team 2's value in three width-10 columns.
 */
package com.renvalin.renegeaid.types;

import com.renvalin.util.Locales;

public class ScoreBoard
{
    // Static Members.
    private static final String tag = ScoreBoard.class.getSimpleName();
    public static String getTag() { return tag; }

    // Local Members.
    private final String version = "1.0";

    private final String rowFormat = "%-10s %10s %10s";
    private final String headerText = " Met Bid ";
    private final String[] bagLabels = {"  Bags   "," Blinds  "," Reneges "};
    private final String[] outLabels = {"2+ Over "," 1 Over "," Exact  "," 1 Short","2+ Short"};
    /**
     * TeamStats.getBin matches a clamped books-minus-bid difference against these, so index 0 is 2
     * or more over and index 4 is 2 or more short, lining up with outLabels.
     */
    final int[] outValues = { 2, 1, 0, -1 , -2 };

    public TeamStats teamStats;
    public ResultTally tally;
    public GameClock clock;

    // Constructor
    public ScoreBoard()
    {
        teamStats = new TeamStats(this);
        tally = new ResultTally(this);
        clock = new GameClock(this);
    }

    private static String formatRow(final String label, final String suffix, final int value1, final int value2)
    {
        // For example value1 5, suffix "%", label " Met Bid " and value2 7 give "5%" left-aligned
        // in ten, the label right-aligned in ten, then "7%" right-aligned in ten.
        final String line = String.format(Locales.US, "%-10s %10s %10s", value1 + suffix, label, value2 + suffix);
        return(line);
    }

    private static String[] formatRows(
            final String[] labels, final String suffix, final int[] values1, final int[] values2)
    {
        final String[] rows;

        // Lengths are checked only when assertions are enabled; otherwise a shorter values array
        // throws ArrayIndexOutOfBoundsException in the loop.
        assert(values1.length == values2.length);
        assert(labels.length == values1.length);

        rows = new String[labels.length];
        for(int i=0; i < rows.length; i++)
        {
            rows[i] = formatRow(labels[i], suffix, values1[i], values2[i]);
        }

        return(rows);
    }

    public final String getTeamName(final boolean forTeam1)
    {
        final int teamSelect = forTeam1 ? 0 : 1;
        final String name = new String(teamStats.teamNames[teamSelect]);

        return(name);
    }

    /**
     * Packages up team stat strings.
     *
     * @param sbsIdx Score board string set index.
     * @return String [] of team stats
     */
    public final String[] getStatLines(int sbsIdx)
    {
        final String[] statLines;

        // Set 0 gives a met-bid heading row then bags, blinds and reneges rows; set 1 gives the
        // five over/short bins; any other index gives a single UNKNOWN MODE line.
        if(sbsIdx == 0)
        {
            final String boardHeading = formatRow(" Met Bid ", "%", teamStats.metBids[0], teamStats.metBids[1]);
            final int[] row1 = {teamStats.bags[0], teamStats.blinds[0], teamStats.reneges[0]};
            final int[] row2 = {teamStats.bags[1], teamStats.blinds[1], teamStats.reneges[1]};
            final String[] bagStrings = formatRows(bagLabels, "", row1, row2);

            statLines = new String[bagStrings.length + 1]; // Pad output by 1 for HEADING
            statLines[0] = boardHeading;
            for(int i=0; i < bagStrings.length; i++)
            {
                statLines[i+1] = bagStrings[i];
            }
        }
        else if(sbsIdx == 1)
        {
            statLines = formatRows(outLabels, "%", teamStats.binCounts, teamStats.binTotals);
        }
        else
        {
            statLines = new String[1];
            statLines[0] = "UNKNOWN MODE";
        }

        return(statLines);
    }

    public final String getTeamMedals(final boolean forTeam1)
    {
        final int teamSelect = forTeam1 ? 0 : 1;

        return(teamStats.medals[teamSelect]);
    }
}
