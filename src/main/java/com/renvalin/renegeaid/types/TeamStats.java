package com.renvalin.renegeaid.types;

/**
 * Two-slot arrays are indexed by team, 0 or 1; the bin arrays have 5 slots matching
 * ScoreBoard.outValues.
 */
public final class TeamStats
{
    public  String [] teamNames;
    public  int [] blinds;
    public  int [] bags;
    public  int [] reneges;
    public  ScoreRecord [] players;
    public  int [] pointTotals;
    public  String [] medals;

    public  int [] binCounts;
    public  int [] binTotals;
    public  int [] metBids;

    public  int selected;

    final ScoreBoard owner;

    public TeamStats(ScoreBoard newOwner)
    {
        owner = newOwner;

        teamNames = new String[2];
        blinds = new int[2];
        bags = new int[2];
        reneges = new int[2];
        players = new ScoreRecord[2];
        pointTotals = new int[2];
        medals = new String[2];

        binCounts = new int[5];
        binTotals = new int[5];

        metBids = new int[2];
    }

    /**
     * Empty input gives 0; a sum past int range wraps.
     */
    public static int sum(int[] input)
    {
        int total = 0;

        for (int elem : input)
        {
            total += elem;
        }

        return total;
    }

    /**
     * Given overbook/show/overbid status returns the score board statistics bin.
     *
     * @param via Indication of the overbook/show/overbid status for this hand
     * @return Corresponding score board array bin for statistics collection,
     *         or null for a blind hand or when no bin matches
     */
    public final Integer getBin(final PlayerInput via)
    {
        // Blind hands always return null; with the current outValues every other hand maps to a
        // bin.
        Integer result = null;
        short outVal = -2;

        if (!via.blind)
        {
            // Clamp the difference to the range [-2, 2]
            final short diff = (short) (via.books - via.bid);
            // A difference below -2 keeps the initial -2, e.g. books 4 and bid 7 gives bin 4;
            // books 9 and bid 6 clamps to 2, bin 0.
            if (diff >= -2)
            {
                outVal = diff > 2 ? 2 : diff;
            }

            for (int idx = 0; idx < owner.outValues.length; idx++)
            {
                if (outVal == owner.outValues[idx])
                {
                    result = idx;
                    break;
                }
            }
        }

        return(result);
    }
}
