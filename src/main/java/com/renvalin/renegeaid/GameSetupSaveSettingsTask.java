package com.renvalin.renegeaid;

final class GameSetupSaveSettingsTask implements Runnable {

	final GameSetup setup;
	GameSetupSaveSettingsTask(final GameSetup me) {
		
		setup = me;
	}
	
	@Override
	public final void run() {
		
		String tag = GameSetup.logTag;
		new StringBuilder("doSaveSettings() on Thread:\n  ")
				.append(setup.pendingSettings.toBundleString())
				.append("\n  > profile: ")
				.append(setup.savedProfileName);

		setup.prefsEditor = setup.settingsPrefs.edit();
		setup.prefsEditor.putString (
						setup.savedProfileName, 
						setup.pendingSettings.toBundleString());

		setup.prefsEditor.commit();
	}
}
