/*
 * SKU query callback for the re-setup path. It logs completion and passes the result to
 * handleIabResult with a null inventory, which that handler must accept.
 */
package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.SkuQueryListener;
import com.renvalin.renegeaid.util.AppUtils;
import com.google.a.b.r;

final class GameSetupUpgradeResetListener implements SkuQueryListener {

	final GameSetup setup;
	GameSetupUpgradeResetListener(final GameSetup me) {
		
		setup = me;
	}
	
	/*
	 * Updates the UI to match the newly
	 * updated IAB state.
	 */
	@Override
	public final void onSkuQueryFinished (r result) {
		
		AppUtils.logDebug(GameSetup.logTag, "IAB Upgrade and Re-setup Finished");
		GameSetup.handleIabResult(setup, result, null);
	}
}
