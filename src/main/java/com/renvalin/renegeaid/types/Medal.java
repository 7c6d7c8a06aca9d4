package com.renvalin.renegeaid.types;

/**
 * Holds the display name, abbreviation code and award threshold of a certain Medal.
 * MedalTrackers defer to this class for names.
 * 
 */
enum Medal {
    /**
     * Declaration order must match the tracker slots, which are indexed by Medal.values()
     * position; value is the award threshold.
     */
    BOSTON("Boston", "b", (short) 1), MIDNIGHT("Midnight", "m", (short) 1), SNAKEEYES("Snake Eyes",
            "s", (short) 1), WHEELS("Wheels", "w", (short) 1), LIBRARIAN("Librarian", "L",
            (short) 3), STREAK("Streak", "S", (short) 4);

    //// INSTANCE FIELDS /////
    String displayName;
    String code;
    short value;

    //// CONSTRUCTION /////
    Medal(String displayName, String code, short value) {
        this.displayName = displayName;
        this.code = code;
        this.value = value;
    }

}
