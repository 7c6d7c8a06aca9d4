/*
 * Maps an integer bid mode to a two-value stake table, and tells whether a mode is active or nil.
 */
package com.renvalin.renegeaid.types;

public final class BidTables {
	/*
	 * Collection of bid tables and things you can do with them.
	*/
	public static final int []lowStakes = {50, 100};
	public static final int [] highStakes = {100, 200};
	
	/**
	 * Modes 1 and 3 give lowStakes and modes 2 and 4 give highStakes, as the table arrays
	 * themselves rather than copies. Any other mode gives a new {0, 0}.
	 */
	public static final int [] stakesForMode(int bidMode) {
		int [] result = {0, 0};
		if (bidMode == 1 || bidMode == 3) {
			result = lowStakes;
		}
		else if (bidMode == 2 || bidMode == 4) {
			result = highStakes;
		}
		return result;
	}

	/**
	 * Only mode 0 is inactive.
	 */
	public static final boolean isActiveMode(int bidMode) {
		return ((bidMode != 0) ? true : false);
	}
	
	/**
	 * Only modes 3 and 4 count as nil.
	 */
	public static final boolean isNilMode(int bidMode) {
		return ((bidMode == 3 || bidMode == 4) ? true : false);
	}
}
