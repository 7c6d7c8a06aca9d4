/*
 * Holds one medal's progress within a MedalTrackers set: a running count, the value tested against
 * the medal's threshold, and flags for awarded and newly awarded.
 */
package com.renvalin.renegeaid.types;

final class MedalTracker {
    public short count;
    public short value;
    public boolean awarded;
    public boolean isNew;
    final MedalTrackers owner;

    public MedalTracker(MedalTrackers owner) {
        this.owner = owner;

        count = 0;
        value = 0;
        awarded = false;
        isNew = false;
    }

    @Override
    public final String toString() {
        return new String("cnt:" + count + " val:" + value + " awd:" + awarded + " new:" + isNew);
    }
}
