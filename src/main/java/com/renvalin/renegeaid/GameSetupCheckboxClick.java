package com.renvalin.renegeaid;

import android.view.View;

final class GameSetupCheckboxClick implements View.OnClickListener {

	final GameSetup setup;
	GameSetupCheckboxClick(final GameSetup me) {
		
		setup = me;
	}
	
	/**
	 * The UI check-box is either Checked (on) or not
	 */
	@Override
	public final void onClick (final View view) {
		
		// Reads the box after the click, so the new checked state drives the toggle.
		GameSetup.toggleMoreOptions(setup, setup.moreSettingsToggle.isChecked());
	}
}
