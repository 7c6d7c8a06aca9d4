package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.BillingManager;
import com.google.a.b.d;

/**
 *  Creates and sets up the billing manager
 *  for the welcome screen.
 */
final class WelcomeIabStarter implements d {
	
	final Welcome welcome;
	WelcomeIabStarter(final Welcome activity) {
		
		welcome = activity;
	}
	
	@Override
	public final void a() {
		
		String tag = Welcome.logTag;

		// reset() runs before setup2 every time a() is called; completion is handled by
		// WelcomeIabCallback.
		welcome.billingManager = BillingManager.getInstance(welcome);
		welcome.billingManager.reset();
		welcome.billingManager.setup2(welcome, false, new WelcomeIabCallback(this));
	}
}
