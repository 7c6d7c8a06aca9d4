/*
 * Inventory callback that logs the end of an upgrade and passes the result and the inventory to
 * the setup screen's shared IAB handler.
 */
package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.InventoryListener2;
import com.renvalin.renegeaid.util.AppUtils;
import com.google.a.b.r;
import com.google.a.b.t;

final class GameSetupUpgradeListener implements InventoryListener2 {

	final GameSetup setup;
	GameSetupUpgradeListener(final GameSetup me) {
		
		setup = me;
	}
	
	/*
	 * Updates the UI to match the newly
	 * updated IAB state.
	 */
	@Override
	public final void onInventoryLoaded (r result, t inventory) {
		
		AppUtils.logDebug(GameSetup.logTag, "IAB Upgrade Finished");
		// This is the same handler the re-setup path calls with a null inventory.
		GameSetup.handleIabResult(setup, result, inventory);
	}
}
