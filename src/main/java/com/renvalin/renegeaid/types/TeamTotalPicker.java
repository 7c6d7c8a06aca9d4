package com.renvalin.renegeaid.types;

import android.widget.TextView;

import com.renvalin.renegeaid.R;

final class TeamTotalPicker {
	final BookPickerDialog team;

	private PlayerBidPicker teamOne;
	private PlayerBidPicker teamTwo;

	public TextView display;

	RoundInputs totals;

	TeamTotalPicker(BookPickerDialog team) {
		this.team = team;
	}

	/**
	 * <p>
	 * Update the team totals based on the assigned team member values.
	 * </p>
	 * <p>
	 * Handles the case when only a single entry exists for the player that
	 * is present.
	 * </p>
	 */
	public final void updateTotal() {
		boolean ready;
		
		// Without ranged mode only the first player needs an entry; ranged mode needs both before
		// the total is drawn.
		if (!team.nonPersistFlags.ranged) {
			ready = this.teamOne.hasText();
		} else {
			ready = (this.teamOne.hasText() && this.teamTwo.hasText()); 
		}
		
		// Until ready, the display keeps its previous text.
		if (ready) {
			display.setText(this.totals.formatTeam(this.teamOne.useFirstHand,
					team.gameSettings, true));
		}
	}

	/** Binds the view with the given id to this picker. */
	public final void bindView(int viewId) {
		display = (TextView) team.bookDialog.findViewById(viewId);
	}

	public final void setTeams(PlayerBidPicker p1, PlayerBidPicker p2) {
		this.teamOne = p1;
		this.teamTwo = p2;

		// Doubled mode sums one input, otherwise two; totals is created on the first complete
		// entry and then kept, so its size follows the mode at that time.
		if (team.nonPersistFlags.doubled) {
			if (this.teamOne.hasText()) {
				if (totals == null) {
					totals = new RoundInputs(1);
				}
				this.totals.setInput(0, this.teamOne.inputs);
				totals.recomputeSummary();
			}
		} else {
			if (this.teamOne.hasText() && this.teamTwo.hasText()) {
				if (totals == null) {
					totals = new RoundInputs(2);
				}
				this.totals.setInput(0, this.teamOne.inputs);
				this.totals.setInput(1, this.teamTwo.inputs);
				totals.recomputeSummary();
			}
		}

	}

	protected final void resetTotal() {
		this.teamOne.resetPicker();
		this.teamTwo.resetPicker();
		if (display != null) {
			display.setText(team.context
					.getString(R.string.bs_team_total_blank_txt));
		}
	}

	/**
	 * <p>
	 * Release bindings to this dialog from classes and containers used for
	 * package-relative dialog and manipulation.
	 * </p>
	 */
	public final void release() {
		// Everything must be bound again through bindView() and setTeams() before this picker is
		// used.
		this.display = null;
		this.teamOne = null;
		this.teamTwo = null;
		this.totals = null;
	}
}
