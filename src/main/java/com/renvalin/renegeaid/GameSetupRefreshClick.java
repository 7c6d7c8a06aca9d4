/*
 * Click handler that opens the setup screen's upgrade dialog from a refresh button.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class GameSetupRefreshClick implements View.OnClickListener {

	final GameSetup setup;
	GameSetupRefreshClick(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void onClick (View view) {
		
		setup.launchUpgradeDialog();
	}
}
