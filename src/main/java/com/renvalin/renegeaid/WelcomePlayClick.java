/*
 * Click handler that opens the GameSetup activity from the welcome screen through an explicit
 * intent.
 */
package com.renvalin.renegeaid;

import android.content.Intent;
import android.view.View;

final class WelcomePlayClick implements View.OnClickListener {

	final Welcome welcome;
	WelcomePlayClick(final Welcome activity) {

		welcome = activity;
	}
	
	@Override
	public final void onClick(final View view) {

		// Show the game setup screen
		welcome.startActivity (new Intent(welcome, GameSetup.class));
	}
}
