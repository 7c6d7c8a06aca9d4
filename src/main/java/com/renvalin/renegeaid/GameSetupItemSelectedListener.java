/*
 * Handles a tap on a profile list entry by recording the chosen name in the setup screen and
 * enabling the load dialog's action buttons.
 */
package com.renvalin.renegeaid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import com.renvalin.renegeaid.util.AppUtils;

final class GameSetupItemSelectedListener implements DialogInterface.OnClickListener {

	final GameSetup setup;
	GameSetupItemSelectedListener(final GameSetup me ) {
		
		setup = me;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int item) {
		
		AppUtils.logDebug( GameSetup.logTag, "DEBUG: - User Selected Item # " + item );
		// The tapped index goes straight into profileNames, so the array must match the dialog's
		// list order; tapping item 2 stores profileNames[2].
		setup.selectedProfile = setup.profileNames[ item ].toString();
		
		// Enable the neutral and positive buttons once an item is selected
		setup.loadDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(true);
		setup.loadDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
	}
	
}
