package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.InventoryListener2;
import com.renvalin.renegeaid.util.AppUtils;
import com.google.a.b.r;
import com.google.a.b.t;

/**
 * This will be called to update the UI to match the
 * newly updated IAB state.
 */
final class WelcomeUpgradeListener implements InventoryListener2 {
	
	final Welcome welcome;
	WelcomeUpgradeListener(final Welcome activity) {
		
		welcome = activity;
	}
	
	@Override
	public final void onInventoryLoaded (r result, t inventory) {
		
		AppUtils.logDebug(Welcome.logTag, "IAB Upgrade Finished");
		
		// Forwards both result and inventory; the re-setup and startup callbacks call the same
		// method with a null inventory.
		welcome.doPostUpgradeListener(result, inventory);
	}
}
