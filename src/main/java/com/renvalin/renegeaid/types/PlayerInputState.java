package com.renvalin.renegeaid.types;

import com.renvalin.renegeaid.RoundPhase;

/**
 * <p>Container for all input data regarding a positional player's Bids, 
 * renege event, and whether it is doubled/un-doubled in this round.</p>
 *
 */
public final class PlayerInputState {
	final BookPickerDialog team;
	
	public boolean bidSet;
	public boolean blindSet;
	public boolean teamSet;
	public boolean fhbs;
	public int count;
	public boolean doubled;
	public boolean ranged;
	public boolean enabled;
	public RoundPhase bids;
	public String tag;
	
	/**
	 * <p>Default constructor.</p>
	 * 
	 * @param team
	 */
	public PlayerInputState(BookPickerDialog team) {
		this.team = team;
		reset();
	}
	
	/**
	 * <p>Reset all values in this container.</p>
	 */
	public void reset() {
		bidSet = false;
		blindSet = false;
		teamSet = false;
		fhbs = false;
		count = 0;
		doubled = false;
		ranged = false;
		// After reset the input is enabled, every other flag is cleared and count is zero.
		enabled = true;
		// A fresh RoundPhase is assigned, so references to the previous one no longer follow this
		// state.
		bids = new RoundPhase();
		tag = "NOTAG";
	}
}
