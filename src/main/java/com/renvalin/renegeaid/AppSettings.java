/*
 * Settings screen. It applies the shared theme with the app_settings layout, hides the action bar
 * and puts a SettingsFragment, tagged with fragmentTag, into android.R.id.content. It then reports
 * the screen view, and in onResume strips the dividers from the fragment's list.
 */
package com.renvalin.renegeaid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.renvalin.renegeaid.types.SettingsFragment;
import com.renvalin.renegeaid.types.ThemeManager;
import com.renvalin.renegeaid.util.Analytics;
import com.renvalin.renegeaid.util.AppUtils;

public class AppSettings extends Activity {
  private static final String TAG = AppSettings.class.getSimpleName();
  public final String fragmentTag = "fragment_settings";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final ThemeManager theme = ThemeManager.getInstance();
    theme.layoutResId = R.layout.app_settings;
    theme.applyTheme(this);
    AppUtils.setupActionBarLogo(this);
    getActionBar().hide();
    // display the settings fragment as the main content.
    getFragmentManager().beginTransaction().replace(android.R.id.content,
        new SettingsFragment(), fragmentTag).commit();
    Analytics.trackScreenView(this, TAG);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The list is looked up here rather than in onCreate because commit() only schedules the
    // fragment transaction. It may be absent, which the null check allows for.
    final ListView listView = (ListView) findViewById(android.R.id.list);
    if (listView != null) {
      listView.setDivider(null);
    }
  }

}
