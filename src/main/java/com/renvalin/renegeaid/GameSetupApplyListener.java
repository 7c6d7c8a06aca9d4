/*
 * Dialog button handler that applies the profile held in the setup screen's selectedProfile field,
 * whatever button index fired.
 */
package com.renvalin.renegeaid;

import android.content.DialogInterface;

final class GameSetupApplyListener implements DialogInterface.OnClickListener {
	
	final GameSetup setup;
	GameSetupApplyListener(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int item ) {
		
		GameSetup.applySelectedProfile(setup, setup.selectedProfile);
	}
	
}
