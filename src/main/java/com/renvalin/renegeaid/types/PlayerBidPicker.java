package com.renvalin.renegeaid.types;

import android.view.View;
import android.widget.TextView;

import com.renvalin.renegeaid.R;

/**
 * Basic Object to keep track of player selection and the current player's book
 * totals. Contains the TextView and a PlayerInput object, defining the values
 * set.
 * 
 */
public final class PlayerBidPicker {
	final BookPickerDialog team;

	public TextView display;

	boolean valueIsSet;
	public boolean useFirstHand;
	PlayerInput inputs;
	public boolean fhbs;

	public PlayerBidPicker(BookPickerDialog team) {
		this.team = team;
		valueIsSet = false;
		inputs = new PlayerInput();
	}

	/**
	 * <p>
	 * Return the team total of the team this picker's view does not belong to.
	 * </p>
	 */
	final TeamTotalPicker getOtherTeamTotal() {
		// Needs bindView() first; the team is worked out from the bound view's id, and the
		// opposite team's total is returned.
		return BookPickerDialog.isTeamOnePicker(team, display.getId()) ? team.team2Total
				: team.team1Total;
	}

	public final void bindView(int viewId) {
		display = (TextView) team.bookDialog.findViewById(viewId);
	}

	protected final void setClickListener(View.OnClickListener clickListener) {
		display.setOnClickListener(clickListener);
	}

	/**
	 * <p>
	 * Set the bid and book values contained within the team. The bid value may
	 * or may not be equivalent to the value supplied by
	 * {@link PlayerBidPicker#getBid()}, depending on the configuration and game
	 * state passing through.<br>
	 * Bid is then finally recomputed via {@link PlayerBidPicker#getBid()}.
	 * </p>
	 * 
	 * @param bid
	 * @param blind
	 */
	protected final void setBid(int bid, boolean blind) {
		// Stored without a refresh, so the self-bid override below runs before the text is drawn,
		// once.
		setBidInternal(bid, blind, false);

		if (fhbs) {
			forceBidsEqualToBooks();
		}
		updatePickerText();
	}

	final void setBidInternal(int bid, boolean blind, boolean shouldRefresh) {
		if (useFirstHand) {
			// When using a first-hand bid, set the designated bid directly
			inputs.setBid((short) bid, blind, fhbs);
		} else {
			// Otherwise set the book/renege values based on the screen's input bid
			inputs.setBooksAndRenege((short) bid, blind);
		}
		// Marked as set whichever branch stored the value.
		valueIsSet = true;

		if (shouldRefresh) {
			updatePickerText();
		}
	}

	/**
	 * <p>
	 * Load the inputs from another picker and force its flags for First-
	 * Hand/Trick taking mode and First Hand Bids Are Self Bids. Call after
	 * loading and setting all configuration, presentation flags, and recording
	 * the prior bid values.
	 * </p>
	 * 
	 * <p>
	 * Does not immediately update the text display for the picker; final
	 * presentation text handled on bid validation.
	 * </p>
	 * 
	 * @param priorBid
	 */
	protected final void loadPriorBids(PlayerInput priorBid) {
		// Reset first, so fields that the prior bid does not set start from their reset values.
		inputs.reset();
		inputs.setBid(priorBid.bid, priorBid.blind, priorBid.fhbs);
		// Loaded values still count as not set until setBid() is called.
		valueIsSet = false;
	}

	/**
	 * <p>
	 * Restore saved inputs.
	 * </p>
	 * 
	 * @param serialized
	 *            saved string.
	 */
	public final void restore(String serialized) {
		// Expects valueIsSet, useFirstHand and the encoded inputs joined by NUL characters, as
		// serialize() writes them; fewer than three parts throws ArrayIndexOutOfBoundsException.
		String[] serial = serialized.split("\0");
		// Any text other than "true", ignoring case, reads as false.
		valueIsSet = Boolean.valueOf(serial[0]);
		useFirstHand = Boolean.valueOf(serial[1]);
		inputs.decode(serial[2]);
	}

	/**
	 * Only valueIsSet, useFirstHand and the inputs are written; fhbs must be set again through
	 * setFlags().
	 */
	public final String serialize() {
		return new String(valueIsSet + "\0" + useFirstHand + "\0"
				+ inputs.encode());
	}

	/**
	 * <p>
	 * Sets this instances' view-type flags for First Hand Values and First-Hand
	 * Entries = Self-Bids.
	 * </p>
	 * 
	 * @param hasFirstHand
	 * @param isFhBs
	 */
	protected final void setFlags(boolean hasFirstHand, boolean isFhBs) {
		this.useFirstHand = hasFirstHand;
		this.fhbs = isFhBs;
	}

	/**
	 * 
	 * @return boolean validating if the view connected to this picker has text.
	 */
	public final boolean hasText() {
		// Text equal to the initial placeholder counts as empty, so a picker reset by
		// resetPicker() reports false.
		String text = display.getText().toString();
		return !text.contentEquals(team.context
				.getString(R.string.ns_player_picker_init_text));
	}

	/**
	 * <p>
	 * Adjust a bid entered by the user into a range that is legal through the
	 * current state of the game/rules settings.
	 * </p>
	 * 
	 * @return <code>true</code> if the bid was out of range and a new range was
	 *         set, no change if <code>false</code>
	 */
	protected final boolean adjustBidForRange(boolean doubleTricks) {
		// Only fhbs mode changes the books: with a renege and no doubled tricks the penalty is
		// taken off, floored at 0; with no renege and doubled tricks it is added, capped at 13.
		// E.g. books 5 and penalty 3 give 2 down or 8 up, and books 11 gives 13 up.
		boolean input_set = false;

		TeamTotalPicker t = BookPickerDialog.isTeamOnePicker(team, display.getId()) ? team.team1Total
				: team.team2Total;

		PlayerInput total = t.totals.getSummary();
		PlayerBidPicker p = null;
		int b = total.books;

		// A partner is only looked up in ranged mode; otherwise p stays null.
		if (team.nonPersistFlags.ranged) {
			p = findPartner();
		}

		if (fhbs) {
			boolean adjustDown = total.renege && !doubleTricks;
			boolean adjustUp = !total.renege && doubleTricks;

			if (adjustDown) {
				if (b > team.gameSettings.renegePenalty) {
					b = b - team.gameSettings.renegePenalty;
				} else {
					b = 0;
				}
			} else if (adjustUp) {
				
				if (b + team.gameSettings.renegePenalty < 13) {
					b = b + team.gameSettings.renegePenalty;
				} else {
					b = 13;
				}
			}

		}

		if (b != total.books) {
			input_set = true;
			if (!team.nonPersistFlags.doubled) {
				// An odd total gives the extra book to this picker: b 7 gives 4 here and 3 to the
				// partner.
				int bidP1 = (b / 2) + (b % 2);
				int bidP2 = b / 2;

				if (p != null) {
					this.inputs.setBid((short) bidP1, false, this.fhbs);
					p.inputs.setBid((short) bidP2, false, this.fhbs);
				}

			} else {
				// Doubled mode keeps the whole total on this picker.
				this.inputs.setBid((short) b, false, this.fhbs);
			}
		}

		return input_set;
	}

	/**
	 * <p>
	 * Reset this Picker to its default values and text display.
	 * </p>
	 */
	protected final void resetPicker() {
		inputs.reset();

		// display may still be unbound here; in that case only the stored values are reset.
		if (display != null) {
			display.setText(team.context
					.getString(R.string.ns_player_picker_init_text));
		}
		valueIsSet = false;
	}

	protected final boolean hasViewId(int viewId) {
		return display.getId() == viewId;
	}

	/**
	 * <p>
	 * Method for abstracting the field for "bid" in the display, combining the
	 * books and renege values and validating the booked range in one process.
	 * </p>
	 * 
	 * @return integer value of bid made.
	 */
	public final int getBid() {
		// First-hand mode reports the stored bid; otherwise the books stand in as the bid.
		return useFirstHand ? inputs.bid : inputs.books;
	}

	private void updatePickerText() {
		display.setText(inputs.format(useFirstHand, team.gameSettings));
	}

	/**
	 * <p>
	 * Return true if this picker and its team/view are selected in the model
	 * view.
	 * </p>
	 * 
	 * @return boolean;
	 */
	public final boolean isSelectedView() {
		return hasViewId(team.selectedTeam);
	}

	/**
	 * <p>
	 * Force the bids entered by user to exactly match the positional totals
	 * entered by the user in blind 0 mode. Used when blind bids are placed
	 * before booking and First Hand Bids Are Self Bids is enabled.
	 * </p>
	 */
	protected final void forceBidsEqualToBooks() {
		// Copies books into bid and clears the blind flag.
		inputs.setBid(inputs.books, false, fhbs);
	}

	/**
	 * West pairs with East and North with South; any picker that is none of the four gets null.
	 */
	final PlayerBidPicker findPartner() {
		PlayerBidPicker p = null;
		if (this == BookPickerDialog.getWestPicker(team)) {
			p = BookPickerDialog.getEastPicker(team);
		} else if (this == BookPickerDialog.getNorthPicker(team)) {
			p = BookPickerDialog.getSouthPicker(team);
		} else if (this == BookPickerDialog.getEastPicker(team)) {
			p = BookPickerDialog.getWestPicker(team);
		} else if (this == BookPickerDialog.getSouthPicker(team)) {
			p = BookPickerDialog.getNorthPicker(team);
		}
		return p;
	}
}
