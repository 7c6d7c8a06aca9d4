/*
 * Click handler that starts the ScoreKeeper activity with an explicit intent, using the setup
 * activity as the launching context.
 */
package com.renvalin.renegeaid;

import android.content.Intent;
import android.view.View;

/**
 * Handle click for Score Keeper from button
 */
final class GameSetupScoreKeeperClick implements View.OnClickListener {
	
	final GameSetup setup;
	GameSetupScoreKeeperClick(final GameSetup me) {

		setup = me;
	}
	
	@Override
	public final void onClick(final View view) {
		
		final Intent openScoreKeeper = new Intent(
				setup, ScoreKeeper.class);
		
		setup.startActivity(openScoreKeeper);
	}
}
