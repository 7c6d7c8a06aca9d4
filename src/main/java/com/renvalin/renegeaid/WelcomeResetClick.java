/*
 * Click handler that opens the welcome screen's upgrade dialog; the tapped view is not consulted.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class WelcomeResetClick implements View.OnClickListener {

	final Welcome welcome;
	WelcomeResetClick(final Welcome activity) {
		
		welcome = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		
		welcome.launchUpgradeDialog();
	}
}
