/*
 * When the SKU query ends, runs the welcome screen's post-upgrade step with a null result and
 * inventory, whatever the query returned.
 */
package com.renvalin.renegeaid;

import com.renvalin.renegeaid.types.SkuQueryListener;
import com.google.a.b.r;

final class WelcomeIabCallback implements SkuQueryListener 
{
	final WelcomeIabStarter parent;
	
	WelcomeIabCallback(WelcomeIabStarter me ) { 
		
		parent = me;
	}

	@Override
	public final void onSkuQueryFinished(final r result) {
		
		String tag = Welcome.logTag;
		parent.welcome.doPostUpgradeListener(null, null);
	}
	
}
