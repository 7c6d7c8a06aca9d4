/*
 * Preference screen built from R.xml.settings. While it is resumed, it listens for
 * shared-preference changes and connects the reset-help dialog preference to a HelpDialogCallback.
 * onResume registers the listener and sets the dialog's title, message and callback, and onPause
 * undoes both, so the two methods must stay paired.
 */
package com.renvalin.renegeaid.types;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.renvalin.renegeaid.R;

public class SettingsFragment extends PreferenceFragment {
	static final String			TAG = SettingsFragment.class.getSimpleName();
	
	private DialogPreferenceSimple	helpPreference;
	@SuppressWarnings("unused")
	private final String			unknownOption	= "UNKNOWN_OPTION";
	GlobalPrefs						prefs;
	/**
	 * A single kept instance lets onPause unregister the same listener object that onResume
	 * registered.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new PreferenceChangeListener(this);

	private void updateHelpPreference(boolean enabling) {
		// The help preference is found once by its key text and then cached. If the screen has no
		// such key it stays null and the update is skipped.
		if (helpPreference == null) {
			helpPreference = (DialogPreferenceSimple) getPreferenceScreen().findPreference(
						getText(R.string.prefs_keys_reset_help));
		}
		if (helpPreference != null) {
			if (enabling) {
				helpPreference.setDialogTitle(R.string.prefs_help_title);
				helpPreference.setDialogMessage(R.string.prefs_help_summary);
				helpPreference.dialogListener = new HelpDialogCallback(this);
			} else {
				helpPreference.dialogListener = null;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(prefsListener);
		updateHelpPreference(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// prefs is fetched again from the application context on every resume.
		prefs = GlobalPrefs.getInstance(getActivity().getApplicationContext());
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(prefsListener);
		updateHelpPreference(true);
	}
}
