package com.renvalin.renegeaid.types;

/**
 * <p>
 * Type used in holding state information (state, text display ref. and if
 * properly flagged for First-Hand Bids Are Self-Bids reconciliaiton) for one
 * BidEntry. Each row of bids should be analyzed separately to handle
 * reconciliation of combinations of nil bids.
 * </p>
 * 
 */
final class BidSlot {
	final BookPickerDialog team;
	int state;
	boolean flagged;
	PlayerBidPicker ref;

	/**
	 * <p>
	 * Instantaite a BidSlot.
	 * </p>
	 * 
	 * @param team
	 *            {@link BookPickerDialog}
	 */
	BidSlot(BookPickerDialog team) {
		this.team = team;
		// A new slot starts at -1, so isReady() stays false until state is set to exactly zero.
		state = -1;
		flagged = false;
	}

	/**
	 * <p>
	 * Check to see if the row contains a valid valued set.
	 * </p>
	 * 
	 * @return boolean flag, true if the state is zero and false otherwise.
	 */
	public boolean isReady() {
		return state == 0;
	}
}
