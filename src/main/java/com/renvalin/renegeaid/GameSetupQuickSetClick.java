/*
 * Passes a quick-set button tap to the setup screen, using the clicked view's id to pick the
 * preset.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class GameSetupQuickSetClick implements View.OnClickListener {

	final GameSetup setup;
	GameSetupQuickSetClick(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void onClick (final View v) {
		
		setup.selectQuickSet(v.getId());
	}
	
}
