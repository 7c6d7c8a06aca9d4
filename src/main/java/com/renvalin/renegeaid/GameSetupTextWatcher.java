/*
 * Routes text edits to the setup screen: edits in either team name field call onSettingsChanged,
 * and edits in the profile name field call onProfileNameChanged.
 */
package com.renvalin.renegeaid;

import android.text.Editable;
import android.text.TextWatcher;

final class GameSetupTextWatcher implements TextWatcher {

	/**
	 * Holds the watched EditText's hashCode, not a resource id, because afterTextChanged compares
	 * it with the hashCode values of the fields.
	 */
	final int viewId;
	final GameSetup setup;
	GameSetupTextWatcher(final GameSetup me, final int view) { 
		
		viewId = view;
		setup = me;
	}
	@Override
	public final void afterTextChanged(final Editable editable) {
		
		// An id that matches none of the three fields is ignored.
		if (viewId == setup.team1Edit.hashCode())
			GameSetup.onSettingsChanged(setup);
		else if (viewId == setup.team2Edit.hashCode())
			GameSetup.onSettingsChanged(setup);
		else if (viewId == setup.profileNameEdit.hashCode())
			GameSetup.onProfileNameChanged(setup);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}
	
}
