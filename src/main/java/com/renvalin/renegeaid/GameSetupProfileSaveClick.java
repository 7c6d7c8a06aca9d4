/*
 * Dialog button handler that saves the current settings under the text in the profile name field,
 * read when the button is clicked.
 */
package com.renvalin.renegeaid;

import android.content.DialogInterface;

/**
 * Saves the settings under the entered profile name.
 */
final class GameSetupProfileSaveClick implements DialogInterface.OnClickListener {

	final GameSetup setup;
	GameSetupProfileSaveClick(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		
		GameSetup.saveNamedProfile(setup, setup.profileNameEdit.getText().toString());
	}

}
