/*
 * Receives the result of the purchase-state reset, refreshes the setup screen's UI and then shows
 * the result in a long toast.
 */
package com.renvalin.renegeaid;

import android.widget.Toast;
import com.renvalin.renegeaid.types.PurchaseFinishedListener;
import com.google.a.b.r;

final class GameSetupResetResultListener implements PurchaseFinishedListener {

	final GameSetupResetListener parent;
	GameSetupResetResultListener(final GameSetupResetListener me) {
		
		parent = me;
	}
	
	@Override
	public final void onPurchaseFinished(r result) {
		
		// The activity is reached through the parent listener's setup field.
		parent.setup.populateUi();
		Toast.makeText(parent.setup, 
					   "IAB Reset Result = " + result, 
					   Toast.LENGTH_LONG).show();
	}

}
