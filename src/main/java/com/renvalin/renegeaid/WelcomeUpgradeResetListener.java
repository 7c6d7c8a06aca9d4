package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.SkuQueryListener;
import com.renvalin.renegeaid.util.AppUtils;
import com.google.a.b.r;

/**
 * This will be called when the IAB state has been set up again.
 */
final class WelcomeUpgradeResetListener implements SkuQueryListener {
	
	final Welcome welcome;
	WelcomeUpgradeResetListener(final Welcome activity) {
		
		welcome = activity;
	}
	
	@Override
	public final void onSkuQueryFinished(final r result) {
		
		AppUtils.logDebug(Welcome.logTag, "IAB Upgrade and Re-setup Finished");
		// Passes the result but a null inventory, since this callback provides none.
		welcome.doPostUpgradeListener(result, null);
	}
}
