/*
 * Runnable that deletes one saved profile, keyed by its name, from the setup screen's settings
 * preferences.
 */
package com.renvalin.renegeaid;

final class GameSetupRemoveProfileTask implements Runnable {

	final String    profileName;
	final GameSetup setup;
	GameSetupRemoveProfileTask(final GameSetup me, final String nameToRemove) {

		setup = me;
		profileName = nameToRemove;
	}
	
	@Override
	public final void run() {
		
		setup.prefsEditor = setup.settingsPrefs.edit();
		setup.prefsEditor.remove(profileName);
		// commit blocks until the write finishes, so the removal is stored by the time run
		// returns.
		setup.prefsEditor.commit();
	}
}
