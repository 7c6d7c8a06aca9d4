/*
 * Once a SKU query finishes, asks the upgrade manager to reset purchase state and shows the
 * returned flag in a long toast.
 */
package com.renvalin.renegeaid;

import android.widget.Toast;
import com.renvalin.renegeaid.types.SkuQueryListener;
import com.google.a.b.r;

final class GameSetupResetListener implements SkuQueryListener {

	final GameSetup setup;
	GameSetupResetListener(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void onSkuQueryFinished (r result) {
		
		// upgradeManager is read without a null check, so it must be set before this callback
		// runs.
		final boolean resetResult = setup.upgradeManager.resetForTest(new GameSetupResetResultListener(this));
		Toast.makeText(setup, 
					   "IAB Reset Status = " + resetResult, 
					   Toast.LENGTH_LONG).show();
	}
}
