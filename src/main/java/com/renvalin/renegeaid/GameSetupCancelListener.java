/*
 * Dialog button handler that cancels the dialog, which runs any cancel listener before dismissing,
 * whatever button index is reported.
 */
package com.renvalin.renegeaid;

import android.content.DialogInterface;

/**
 *  Cancels the dialog
 */
final class GameSetupCancelListener implements DialogInterface.OnClickListener {

	final GameSetup setup;
	GameSetupCancelListener(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int item) {
		
		dialog.cancel();
	}

}
