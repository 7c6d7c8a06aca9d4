/*
 * Confirms a profile deletion by removing the setup screen's currently selected profile and then
 * dismissing the dialog.
 */
package com.renvalin.renegeaid;

import android.content.DialogInterface;

final class GameSetupConfirmListener implements DialogInterface.OnClickListener {
	
	final GameSetup setup;
	GameSetupConfirmListener(final GameSetup me) {
		
		setup = me;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int item ) {
		
		GameSetup.removeProfile(setup, setup.selectedProfile);
		dialog.dismiss();
	}
	
}
