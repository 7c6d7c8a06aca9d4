/*
 * Dialog button handler that builds the load dialog through getLoadDialog and shows it, whatever
 * button index fired.
 */
package com.renvalin.renegeaid;

import android.content.DialogInterface;

/**
 *  Shows the load dialog
 */
final class GameSetupShowDialogListener implements DialogInterface.OnClickListener {

	final GameSetup setup;
	GameSetupShowDialogListener(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void onClick (final DialogInterface dialog, final int item) {
		
		GameSetup.getLoadDialog(setup).show();
	}
}
