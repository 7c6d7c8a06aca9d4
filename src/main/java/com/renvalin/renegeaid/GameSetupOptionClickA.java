package com.renvalin.renegeaid;

import android.view.View;

final class GameSetupOptionClickA implements View.OnClickListener {

	final GameSetup setup;
	GameSetupOptionClickA(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void onClick (final View v) {
		
		setup.selectQuickSet(v.getId());
	}
	
}
