package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.SkuQueryListener;
import com.google.a.b.r;

final class GameSetupIabListener implements SkuQueryListener {

	final GameSetup setup;
	GameSetupIabListener(final GameSetup me) {
		
		setup = me;
	}
	
	/*
	 * Updates the UI to match the newly
	 * updated IAB state.
	 */
	@Override
	public final void onSkuQueryFinished (r result) {
		
		// The UI is refreshed whether or not an upgrade manager exists; the helper is disposed
		// only when one does.
		setup.populateUi();
		if ( setup.upgradeManager != null ) setup.upgradeManager.disposeHelper();
	}
}
