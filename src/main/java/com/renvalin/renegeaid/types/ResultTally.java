/*
 * Holds a list of RiskLevel results, converts such lists to and from ordinal arrays, and counts
 * results per level name for describe. recount must run before describe, since describe reads only
 * the counts map, which starts empty and goes stale when results change.
 */
package com.renvalin.renegeaid.types;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResultTally
{
    final ScoreBoard owner;
    public ArrayList results;
    private HashMap counts;

    public ResultTally(final ScoreBoard newOwner)
    {
        owner = newOwner;
        results = new ArrayList();
        counts = new HashMap();
    }

    public static ArrayList fromOrdinals(final int[] flagsIn)
    {
        final ArrayList newFlags = new ArrayList();
        for (int i = 0; i < flagsIn.length; i++)
        {
            // Each int must be a valid RiskLevel ordinal or the array lookup throws.
            newFlags.add(RiskLevel.values()[flagsIn[i]]);
        }
        return(newFlags);
    }

    public static int[] toOrdinals(final ArrayList flagsIn)
    {
        final int[] newTally = new int[flagsIn.size()];

        for(int i = 0; i < flagsIn.size(); i++)
        {
            newTally[i] = ((RiskLevel)flagsIn.get(i)).ordinal();
        }
        return(newTally);
    }

    public final void recount()
    {
        counts.clear();

        for(int i = 0; i < results.size(); i++)
        {
            final String name = ((RiskLevel)results.get(i)).name();
            final Integer counter = (Integer)counts.get(name);
            if(counter == null)
            {
                counts.put(name,1);
            }
            else
            {
                counts.put(name,counter+1);
            }
        }
    }

    public final String describe()
    {
        final StringBuilder sb = new StringBuilder();
        final RiskLevel[] riskFlags = RiskLevel.values();
        for(int i = 0; i < riskFlags.length; i++)
        {
            if(counts.containsKey(riskFlags[i].name()))
            {
                if(sb.length() != 0)
                {
                    sb.append(" | ");
                }
                // Levels print in declaration order, not result order, and levels with no results
                // are skipped.
                sb.append(counts.get(riskFlags[i].name()) + " " + riskFlags[i].name());
            }
        }
        return(sb.toString());
    }
}
