/*
 * Dialog button handler that cancels the dialog on any button index; despite its name it calls
 * cancel, not dismiss.
 */
package com.renvalin.renegeaid;

import android.content.DialogInterface;

final class GameSetupDismissListener implements DialogInterface.OnClickListener {
	
	final GameSetup setup;
	GameSetupDismissListener(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int item ) {
		
		dialog.cancel();
	}
	
}
