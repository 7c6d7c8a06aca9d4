/*
 * Watches a settings spinner. If the chosen entry is a pro item, the listener moves the selection
 * to an unlocked entry and opens the upgrade dialog. In every case it then refreshes the nil bid
 * spinner.
 */
package com.renvalin.renegeaid;

import android.view.View;
import android.widget.AdapterView;
import com.renvalin.renegeaid.util.AppUtils;

final class GameSetupSpinnerListener implements AdapterView.OnItemSelectedListener {

	final GameSetup setup;
	GameSetupSpinnerListener(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View view, final int pos, final long id) {
		
		AppUtils.logDebug(GameSetup.logTag, "Got Spinner event: " + parent + ", " + pos);
		
		final String item = parent.getItemAtPosition(pos).toString();
		
		if (GameSetup.isProItem(item)) {
			
			AppUtils.logDebug(GameSetup.logTag, "Oh uh... Locked feature selected!\n" + 
					                  "  Forcing spinner to an non-locked selection...");
			
			// The loop selects each unlocked entry in turn and does not stop early, so the last
			// unlocked entry in the list ends up selected; if there is none, the locked choice
			// stays.
			for (int i=0; i<parent.getCount(); i++) {
				
				final String nextItem = parent.getItemAtPosition(i).toString();
				if (!GameSetup.isProItem(nextItem)) {
					
					parent.setSelection(i);
				}
			}
			
			setup.launchUpgradeDialog();
		}
		setup.updateNilBidSpinner();
	}

	/**
	 * Do nothing
	 */
	@Override
	public final void onNothingSelected(final AdapterView<?> parent) { }	
}
