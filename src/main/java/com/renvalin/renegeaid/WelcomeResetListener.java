/*
 * After a SKU query, asks the welcome screen's billing manager to reset purchase state and reports
 * the returned flag in a long toast.
 */
package com.renvalin.renegeaid;

import android.widget.Toast;
import com.renvalin.renegeaid.types.SkuQueryListener;
import com.google.a.b.r;

/**
 * This will be called to RESET the UPGRADE STATE
 */
final class WelcomeResetListener implements SkuQueryListener {
	
	final Welcome welcome;
	WelcomeResetListener(final Welcome activity) {
		
		welcome = activity;
	}
	
	@Override
	public final void onSkuQueryFinished(final r result) {
		
		// billingManager must already be set, because it is read without a null check.
		final boolean resetOkay = welcome.billingManager.resetForTest(new WelcomeResetResultListener(this));
		
		String message = "Reset could not be completed!";
		// A true flag swaps in the restart prompt, so the toast reads "IAB Reset Status = true"
		// followed by that prompt; false keeps the failure text.
		if (resetOkay) {
			message = "Please restart the Activity!";
		}
		
		Toast.makeText(welcome, 
				       "IAB Reset Status = " + resetOkay + "\n" + message, 
				       Toast.LENGTH_LONG).show();
	}
}
