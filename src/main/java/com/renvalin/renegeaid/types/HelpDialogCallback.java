/*
 * Clearable callback that, on dismiss, resets the stored help preferences for the settings
 * fragment's current activity.
 */
package com.renvalin.renegeaid.types;

import com.renvalin.renegeaid.util.AppUtils;

/** Callback used for reset of help. */
final class HelpDialogCallback implements Clearable {
  final SettingsFragment host;

  HelpDialogCallback(SettingsFragment context) {
    host = context;
  }

  @Override
  public final void onDismiss() {
    AppUtils.resetHelpPreferences(host.getActivity());
  }
}
