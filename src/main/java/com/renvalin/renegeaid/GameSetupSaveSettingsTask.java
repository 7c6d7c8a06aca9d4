/*
 * Runnable that stores the pending settings, serialized with toBundleString, under
 * savedProfileName in the settings preferences, overwriting any entry with that name.
 */
package com.renvalin.renegeaid;

final class GameSetupSaveSettingsTask implements Runnable {

	final GameSetup setup;
	GameSetupSaveSettingsTask(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void run() {
		
		setup.prefsEditor = setup.settingsPrefs.edit();
		setup.prefsEditor.putString (
						setup.savedProfileName, 
						setup.pendingSettings.toBundleString());

		setup.prefsEditor.commit();
	}
}
