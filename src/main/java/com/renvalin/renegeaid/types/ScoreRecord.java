/*
 * Adds per-round score and bags, running totals and medal trackers to RoundInputs, and round-trips
 * them as text. encode writes the parent's encoding, a tab, the four numbers separated by
 * newlines, a tab, then the serialized medals, and decode splits that same layout back apart, so
 * the two must change together.
 */
package com.renvalin.renegeaid.types;

public final class ScoreRecord extends RoundInputs
{
    // Results fields.
    public  short score     = 0;
    public  short bags      = 0;

    public  short cumScore  = 0;
    public  short cumBags   = 0;

    MedalTrackers medals = new MedalTrackers();

    // Methods - public...

    // Constructor
    public ScoreRecord(int iniTime)
    {
        super(iniTime, (byte) 0);
    }

    @Override
    public final void decode(String inStr)
    {
        // The limit of 3 keeps any tabs inside the medal part together, but the parent's encoding
        // must hold no tab or the split lands in the wrong place.
        String[] packedRecord = inStr.split("\t", 3);
        String[] unpackedResults = packedRecord[1].split("\n", 4);

        super.decode(packedRecord[0]);

        score    = Short.valueOf(unpackedResults[0]);
        bags     = Short.valueOf(unpackedResults[1]);

        cumScore = Short.valueOf(unpackedResults[2]);
        cumBags  = Short.valueOf(unpackedResults[3]);

        // Trackers are read as NUL-separated entries, each with count, value, awarded and isNew on
        // separate lines; fewer entries than trackers throws.
        String[] unpackedMedalTrackers = packedRecord[2].split("\0");
        for (int i = 0; i < medals.trackers.length; i++)
        {
            MedalTracker theTracker = medals.trackers[i];
            String[] trackerElem = unpackedMedalTrackers[i].split("\n");

            theTracker.count = Short.valueOf(trackerElem[0]);
            theTracker.value = Short.valueOf(trackerElem[1]);
            theTracker.awarded = Boolean.valueOf(trackerElem[2]);
            theTracker.isNew = Boolean.valueOf(trackerElem[3]);
        }
    }

    @Override
    public final String encode()
    {
        StringBuilder sbMsg = new StringBuilder(super.encode());
        sbMsg.append("\t");

        // Now add our own picks
        sbMsg.append(score).append("\n");
        sbMsg.append(bags).append("\n");

        sbMsg.append(cumScore).append("\n");
        sbMsg.append(cumBags).append("\t");

        // Save our awards
        sbMsg.append(medals.serialize());
        return sbMsg.toString();
    }

    // Public Methods - overrides...
    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder(256);
        sb.append(super.toString()).append("\n");

        sb.append("score = ").append(score).append(", ");
        sb.append("cumScore = ").append(cumScore).append("\n");

        sb.append("bags = ").append(bags).append(", ");
        sb.append("cumBags = ").append(cumBags);

        return sb.toString();
    }
}
