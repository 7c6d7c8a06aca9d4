package com.renvalin.renegeaid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.renvalin.renegeaid.types.BillingManager;
import com.renvalin.renegeaid.types.GameSettings;
import com.renvalin.renegeaid.types.ThemeManager;
import com.renvalin.renegeaid.util.Analytics;
import com.renvalin.renegeaid.util.AppConfig;
import com.renvalin.renegeaid.util.AppUtils;
import com.renvalin.util.Utils;

import java.util.Arrays;

/**<b>Game Setup</b>
 *             <hr>Team names and rules of the next game, handed to the score keeper.
 */
public class GameSetup extends Activity {
  static final String logTag = GameSetup.class.getSimpleName();
  private static final String proMarker = " (Pro)";

  static GameSettings currentSettings;
  static boolean proOrElite;

  ThemeManager themeManager;
  BillingManager upgradeManager;
  HelpPanel helpPanel;
  GameSettings pendingSettings;
  String savedProfileName, selectedProfile;
  SharedPreferences settingsPrefs;
  SharedPreferences.Editor prefsEditor;
  CharSequence[] profileNames;
  AlertDialog loadDialog;
  private AlertDialog saveDialog;
  EditText team1Edit, team2Edit, profileNameEdit;
  CompoundButton moreSettingsToggle;
  private boolean helpPending;

  private Spinner scoreLimitSpinner, bagLimitSpinner, minBidSpinner, minBlindSpinner, renegePenaltySpinner,
    firstDealerSpinner, pointsPerBagSpinner, bidModeSpinner, nilBidSpinner;
  private CheckBox bidFirstHandBox, tenForTwoHundredBox, bostonWinsBox;
  private Button upgradeButton;

  static void applySelectedProfile(final GameSetup setup, final String name) {
    setup.pendingSettings.setFromString(setup, setup.settingsPrefs.getString(name, null), false);
    setup.showSettings();
    Toast.makeText(setup, R.string.gs_toast_loaded, Toast.LENGTH_SHORT).show();
  }

  static void removeProfile(final GameSetup setup, final String name) {
    Utils.startAndWait(new Thread(new GameSetupRemoveProfileTask(setup, name)), 100L);
    setup.selectedProfile = null;
    setup.loadDialog = null;
    Toast.makeText(setup, R.string.gs_toast_removed, Toast.LENGTH_SHORT).show();
  }

  static void saveNamedProfile(final GameSetup setup, final String name) {
    if (name.trim().length() == 0) {
      return;
    }
    setup.readSettings();
    setup.savedProfileName = name;
    Utils.startAndWait(new Thread(new GameSetupSaveSettingsTask(setup)), 100L);
    Toast.makeText(setup, R.string.gs_toast_saved, Toast.LENGTH_SHORT).show();
  }

  static AlertDialog getLoadDialog(final GameSetup setup) {
    setup.profileNames = setup.settingsPrefs.getAll().keySet().toArray(new CharSequence[0]);
    Arrays.sort(setup.profileNames);
    final AlertDialog.Builder builder = new AlertDialog.Builder(setup).setTitle(R.string.gs_load_title);
    if (setup.profileNames.length == 0) {
      setup.loadDialog = builder.setMessage(R.string.gs_no_profiles)
        .setNegativeButton(android.R.string.cancel, new GameSetupDismissListener(setup)).create();
    } else {
      setup.loadDialog = builder
        .setSingleChoiceItems(setup.profileNames, -1, new GameSetupItemSelectedListener(setup))
        .setPositiveButton(R.string.gs_btn_load, new GameSetupApplyListener(setup))
        .setNeutralButton(R.string.gs_btn_remove, new GameSetupConfirmListener(setup))
        .setNegativeButton(android.R.string.cancel, new GameSetupCancelListener(setup)).create();
      setup.loadDialog.create();
      setup.loadDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
      setup.loadDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(false);
    }
    return setup.loadDialog;
  }

  static void toggleMoreOptions(final GameSetup setup, final boolean visible) {
    setup.findViewById(R.id.gs_ll_shade2).setVisibility(visible ? View.VISIBLE : View.GONE);
    OptionsState.moreOptionsVisible = visible;
  }

  static void onSettingsChanged(final GameSetup setup) {
    final String team1 = setup.team1Edit.getText().toString().trim();
    final String team2 = setup.team2Edit.getText().toString().trim();
    setup.pendingSettings.team1 = team1.length() == 0 ? setup.pendingSettings.defaults[0] : team1;
    setup.pendingSettings.team2 = team2.length() == 0 ? setup.pendingSettings.defaults[1] : team2;
  }

  static void onProfileNameChanged(final GameSetup setup) {
    if (setup.saveDialog != null) {
      setup.saveDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        .setEnabled(setup.profileNameEdit.getText().toString().trim().length() > 0);
    }
  }

  static boolean isProItem(final String item) {
    return !proOrElite && item.endsWith(proMarker);
  }

  static void handleIabResult(final GameSetup setup, final com.google.a.b.r result, final com.google.a.b.t purchase) {
    AppUtils.logDebug(logTag, "handleIabResult: " + result + ", purchase: " + purchase);
    setup.populateUi();
    if (setup.upgradeManager == null) {
      setup.upgradeManager = BillingManager.getInstance(setup);
    }
    setup.upgradeManager.disposeHelper();
    setup.upgradeManager.dismissDialog();
  }

  /** Updates the UI to match the newly updated IAB state. */
  final void populateUi() {
    proOrElite = AppUtils.isProOrElite(this);
    upgradeButton.setVisibility(proOrElite ? View.GONE : View.VISIBLE);
  }

  final void launchUpgradeDialog() {
    AppUtils.logDebug(logTag, "Starting launch of IAB Upgrade Dialog...");
    if (!proOrElite) {
      upgradeManager = BillingManager.getInstance(this);
      upgradeManager.showUpgradeDialog(this, new GameSetupUpgradeListener(this));
    }
  }

  /** Nil bids need a bid from each player, so team bids turn them off. */
  final void updateNilBidSpinner() {
    if (bidModeSpinner.getSelectedItemPosition() == 0) {
      if (nilBidSpinner.getSelectedItemPosition() != 0) {
        nilBidSpinner.setSelection(0);
      }
      nilBidSpinner.setEnabled(false);
    } else {
      nilBidSpinner.setEnabled(true);
    }
  }

  final void selectQuickSet(final int viewId) {
    readSettings();
    if (viewId == R.id.gs_btnQuickSetPlayNormal) {
      pendingSettings.setFromString(this, getString(R.string.str_game_setup_quickset_normal), true);
      showSettings();
    } else if (viewId == R.id.gs_btnQuickSetPlayNils) {
      pendingSettings.setFromString(this, getString(R.string.str_game_setup_quickset_nils), true);
      showSettings();
    } else {
      moreSettingsToggle.setChecked(true);
      toggleMoreOptions(this, true);
    }
  }

  /** Reads the controls into the pending settings. */
  final void readSettings() {
    onSettingsChanged(this);
    pendingSettings.scoreLimit = valueOf(scoreLimitSpinner);
    pendingSettings.bagLimit = valueOf(bagLimitSpinner);
    pendingSettings.minBid = valueOf(minBidSpinner);
    pendingSettings.minBlind = valueOf(minBlindSpinner);
    pendingSettings.renegePenalty = valueOf(renegePenaltySpinner);
    pendingSettings.firstDealer = firstDealerSpinner.getSelectedItemPosition();
    pendingSettings.bidFirstHand = bidFirstHandBox.isChecked();
    pendingSettings.pointsPerBag = valueOf(pointsPerBagSpinner);
    pendingSettings.bidMode = bidModeSpinner.getSelectedItemPosition();
    pendingSettings.allowNilBid = nilBidSpinner.getSelectedItemPosition();
    pendingSettings.tenForTwoHundred = tenForTwoHundredBox.isChecked();
    pendingSettings.bostonWins = bostonWinsBox.isChecked();
  }

  /** Copies the pending settings to the controls. */
  private void showSettings() {
    final String team1 = pendingSettings.team1, team2 = pendingSettings.team2;
    team1Edit.setText(team1);
    team2Edit.setText(team2);
    showValue(scoreLimitSpinner, pendingSettings.scoreLimit);
    showValue(bagLimitSpinner, pendingSettings.bagLimit);
    showValue(minBidSpinner, pendingSettings.minBid);
    showValue(minBlindSpinner, pendingSettings.minBlind);
    showValue(renegePenaltySpinner, pendingSettings.renegePenalty);
    firstDealerSpinner.setSelection(pendingSettings.firstDealer);
    bidFirstHandBox.setChecked(pendingSettings.bidFirstHand);
    showValue(pointsPerBagSpinner, pendingSettings.pointsPerBag);
    bidModeSpinner.setSelection(pendingSettings.bidMode);
    nilBidSpinner.setSelection(pendingSettings.allowNilBid);
    tenForTwoHundredBox.setChecked(pendingSettings.tenForTwoHundred);
    bostonWinsBox.setChecked(pendingSettings.bostonWins);
    updateNilBidSpinner();
  }

  private static int valueOf(final Spinner spinner) {
    return Integer.parseInt(spinner.getSelectedItem().toString());
  }

  private static void showValue(final Spinner spinner, final int value) {
    for (int i = 0; i < spinner.getCount(); i++) {
      if (spinner.getItemAtPosition(i).toString().equals(String.valueOf(value))) {
        spinner.setSelection(i);
      }
    }
  }

  private Spinner bindSpinner(final int viewId, final AdapterView.OnItemSelectedListener listener) {
    final Spinner spinner = (Spinner) findViewById(viewId);
    spinner.setOnItemSelectedListener(listener);
    return spinner;
  }

  private EditText bindEdit(final int viewId) {
    final EditText edit = (EditText) findViewById(viewId);
    edit.addTextChangedListener(new GameSetupTextWatcher(this, edit.hashCode()));
    return edit;
  }

  private void showSaveDialog() {
    profileNameEdit = new EditText(this);
    profileNameEdit.setSingleLine(true);
    profileNameEdit.addTextChangedListener(new GameSetupTextWatcher(this, profileNameEdit.hashCode()));
    saveDialog = new AlertDialog.Builder(this)
      .setTitle(R.string.gs_save_title)
      .setView(profileNameEdit)
      .setPositiveButton(R.string.gs_btn_save, new GameSetupProfileSaveClick(this))
      .setNeutralButton(R.string.gs_btn_load, new GameSetupShowDialogListener(this))
      .setNegativeButton(android.R.string.cancel, new GameSetupNegativeListener(this))
      .show();
    onProfileNameChanged(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 75140) {
      AppUtils.processUpgradeActivityResult(
        this, upgradeManager, requestCode, resultCode, data, new GameSetupUpgradeResetListener(this)
      );
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onBackPressed() {
    if (helpPanel.isShowing()) {
      helpPanel.cancel();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.setSecureWindow(this);

    themeManager = ThemeManager.getInstance();
    themeManager.layoutResId = R.layout.game_setup;
    themeManager.applyTheme(this);
    AppUtils.setupActionBarLogo(this);

    settingsPrefs = getPreferences(MODE_PRIVATE);
    pendingSettings = new GameSettings(this);
    pendingSettings.setFromString(this, getString(R.string.str_game_setup_defaults), false);
    helpPanel = new HelpPanel(this, this);
    helpPending = savedInstanceState == null;

    team1Edit = bindEdit(R.id.gs_etTeam1);
    team2Edit = bindEdit(R.id.gs_etTeam2);
    final AdapterView.OnItemSelectedListener spinnerListener = new GameSetupSpinnerListener(this);
    scoreLimitSpinner = bindSpinner(R.id.gs_spScoreLimit, spinnerListener);
    bagLimitSpinner = bindSpinner(R.id.gs_spBagLimit, spinnerListener);
    minBidSpinner = bindSpinner(R.id.gs_spMinBid, spinnerListener);
    minBlindSpinner = bindSpinner(R.id.gs_spMinBlind, spinnerListener);
    renegePenaltySpinner = bindSpinner(R.id.gs_spRenegePenalty, spinnerListener);
    firstDealerSpinner = bindSpinner(R.id.gs_spFirstDealer, spinnerListener);
    pointsPerBagSpinner = bindSpinner(R.id.gs_spPointsPerBag, spinnerListener);
    bidModeSpinner = bindSpinner(R.id.gs_spBidMode, spinnerListener);
    nilBidSpinner = bindSpinner(R.id.gs_spNilBid, spinnerListener);
    bidFirstHandBox = (CheckBox) findViewById(R.id.gs_cbBidFirstHand);
    tenForTwoHundredBox = (CheckBox) findViewById(R.id.gs_cbTenForTwoHundred);
    bostonWinsBox = (CheckBox) findViewById(R.id.gs_cbBostonWins);
    moreSettingsToggle = (CompoundButton) findViewById(R.id.gs_tbMoreSettings);
    upgradeButton = (Button) findViewById(R.id.gs_btnUpgrade);

    findViewById(R.id.gs_btnQuickSetPlayNormal).setOnClickListener(new GameSetupQuickSetClick(this));
    findViewById(R.id.gs_btnQuickSetPlayNils).setOnClickListener(new GameSetupQuickSetClick(this));
    findViewById(R.id.gs_btnQuickSetPlayCustom).setOnClickListener(new GameSetupQuickSetClick(this));
    moreSettingsToggle.setOnClickListener(new GameSetupCheckboxClick(this));
    upgradeButton.setOnClickListener(new GameSetupRefreshClick(this));
    findViewById(R.id.gs_buttonStart).setOnClickListener(new GameSetupScoreKeeperClick(this));

    showSettings();
    moreSettingsToggle.setChecked(OptionsState.moreOptionsVisible);
    toggleMoreOptions(this, OptionsState.moreOptionsVisible);
    populateUi();

    if (!proOrElite) {
      upgradeManager = BillingManager.getInstance(this);
      upgradeManager.reset();
      upgradeManager.setup2(this, false, new GameSetupIabListener(this));
    }
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.game_setup, menu);
    if (AppConfig.devMenu) {
      menu.addSubMenu(R.string.mi_admin_submenu_title).addSubMenu(getText(R.string.mi_admin_reset_iabmgr1));
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (saveDialog != null) {
      saveDialog.dismiss();
    }
    if (loadDialog != null) {
      loadDialog.dismiss();
    }
    if (upgradeManager == null) {
      upgradeManager = BillingManager.getInstance(this);
    }
    upgradeManager.dismissDialog();
    upgradeManager.disposeHelper();
    helpPanel.release();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int itemId = item.getItemId();
    if (itemId == R.id.mi_gs_help) {
      helpPanel.maybeShow(false);
    } else if (itemId == R.id.mi_gs_profiles) {
      showSaveDialog();
    } else if (itemId == R.id.mi_app_settings) {
      startActivity(new Intent(this, AppSettings.class));
    } else if (itemId == R.id.mi_about_this_app) {
      startActivity(CustomTextAndImage.aboutIntent(this));
    } else if (AppConfig.devMenu
        && getString(R.string.mi_admin_reset_iabmgr1).compareTo(item.getTitle().toString()) == 0) {
      upgradeManager = BillingManager.getInstance(this);
      upgradeManager.resetAndSetup(this, new GameSetupResetListener(this));
    } else {
      return super.onOptionsItemSelected(item);
    }
    return true;
  }

  /** Hands a copy of the settings on screen to the score keeper, which starts after this. */
  @Override
  protected void onPause() {
    super.onPause();
    readSettings();
    currentSettings = new GameSettings(this);
    currentSettings.setFromString(this, pendingSettings.toBundleString(), false);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    themeManager = ThemeManager.getInstance();
    themeManager.restartIfThemeUnapplied(this);
    themeManager.release();
    populateUi();
  }

  @Override
  protected void onResume() {
    super.onResume();
    Analytics.trackScreenView(this, logTag);
  }

  @Override
  public void onWindowFocusChanged(final boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus && helpPending) {
      helpPanel.maybeShow(true);
      helpPending = false;
    }
  }
}
