/*
 * Handles the reset outcome by rebuilding the welcome screen's buttons and then showing the result
 * in a long toast.
 */
package com.renvalin.renegeaid;

import android.widget.Toast;
import com.renvalin.renegeaid.types.PurchaseFinishedListener;
import com.google.a.b.r;

final class WelcomeResetResultListener implements PurchaseFinishedListener {
	
	final WelcomeResetListener parent;
	WelcomeResetResultListener(final WelcomeResetListener me) {
		
		parent = me;
	}
	
	@Override
	public final void onPurchaseFinished(final r result) {
		
		// The activity is reached through the parent listener, since this class stores only that
		// parent.
		parent.welcome.setupButtons();
		
		Toast.makeText(parent.welcome, 
				       "IAB Reset Result = " + result, 
				       Toast.LENGTH_LONG).show();
	}

}
