/*
 * Keeps six MedalTracker entries for a single round, one per Medal constant in declaration order.
 * copyFrom seeds a round from the prior one. After a round's counts and values are set,
 * updateAwards must run before markNewAwards, because markNewAwards reads the awarded flags and
 * compares values with the previous round's trackers.
 */
package com.renvalin.renegeaid.types;

final class MedalTrackers {
    MedalTracker[] trackers;

    public MedalTrackers() {
        // Index i must line up with Medal.values()[i], because updateAwards looks thresholds up by
        // this index.
        trackers = new MedalTracker[6];
        trackers[0] = new MedalTracker(this);
        trackers[1] = new MedalTracker(this);
        trackers[2] = new MedalTracker(this);
        trackers[3] = new MedalTracker(this);
        trackers[4] = new MedalTracker(this);
        trackers[5] = new MedalTracker(this);
    }

    public final void updateAwards() {
        for (int i = 0; i < this.trackers.length; i++) {
            this.trackers[i].awarded = this.trackers[i].value >= Medal.values()[i].value;
        }
    }

    public final void markNewAwards(MedalTrackers prevBins) {
        for (int i = 0; i < this.trackers.length; i++) {
            // A medal is new when it is awarded now and its value changed since prevBins, e.g. a
            // streak value rising from 4 to 5.
            this.trackers[i].isNew =
                    this.trackers[i].awarded && this.trackers[i].value != prevBins.trackers[i].value;
        }
    }

    public final String serialize() {
        StringBuilder serialized = new StringBuilder();

        for (int i = 0; i < this.trackers.length; i++) {
            MedalTracker curMedal = this.trackers[i];
            serialized.append(new String(curMedal.count + "\n" + curMedal.value
                    + "\n" + curMedal.awarded + "\n"
                    + curMedal.isNew + "\n"));
            if (i == this.trackers.length - 1) {
                continue;
            } else {
                // A NUL character separates trackers, each a block of four newline-ended fields,
                // and none follows the last tracker.
                serialized.append("\0");
            }
        }
        return serialized.toString();
    }

    public final void copyFrom(MedalTrackers other) {
        for (int j = 0; j < this.trackers.length; j++) {
            this.trackers[j].count = other.trackers[j].count;
            this.trackers[j].value = other.trackers[j].value;
            this.trackers[j].awarded = other.trackers[j].awarded;
            this.trackers[j].isNew = other.trackers[j].isNew;
        }
    }
}
