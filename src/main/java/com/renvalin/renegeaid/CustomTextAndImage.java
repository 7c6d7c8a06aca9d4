/*
 * Shows one of several pages in a single text-and-image layout: score keeper help, basic or
 * advanced spades help, about, or resource licenses. Each static factory method stores the page in
 * the static mode field and returns a plain Intent for this class. onCreate reads mode, or the
 * saved value after recreation, and copies it to shownMode. It then hides, fills or resizes views
 * for that page. The about page wires its footer texts to TermsClickListener and
 * ImageClickListener. shownMode is what gets saved on rotation and reported to analytics.
 */
package com.renvalin.renegeaid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvalin.renegeaid.types.LicenseDialog;
import com.renvalin.renegeaid.types.ThemeManager;
import com.renvalin.renegeaid.util.Analytics;
import com.renvalin.renegeaid.util.AppUtils;

public class CustomTextAndImage extends Activity {
  static final String TAG = CustomTextAndImage.class.getSimpleName();

  private static final String CTAI_LAYOUT_MODE = "CTAI_LAYOUT_MODE";

  /**
   * The Intent does not carry the page, so a factory method must run right before the activity
   * starts. Every instance shares this value, and NULL falls through to the blank page.
   */
  private static ContentMode mode = ContentMode.NULL;

  static Context context;

  public static Intent scoreKeeperHelpIntent(final Context context) {
    CustomTextAndImage.context = context.getApplicationContext();
    mode = ContentMode.SCORE_KEEPER_HELP;
    return new Intent(context, CustomTextAndImage.class);
  }

  /**
   * Only 0 selects the basic page; any other count, such as 4 or -1, selects the advanced page.
   */
  public static Intent spadesHelpIntent(final Context context, final int players) {
    CustomTextAndImage.context = context.getApplicationContext();
    if (players == 0) {
      mode = ContentMode.SPADES_BASIC;
    } else {
      mode = ContentMode.SPADES_ADVANCE;
    }
    return new Intent(context, CustomTextAndImage.class);
  }

  public static Intent aboutIntent(final Context context) {
    CustomTextAndImage.context = context.getApplicationContext();
    CustomTextAndImage.mode = ContentMode.ABOUT_THE_APP;
    return new Intent(context, CustomTextAndImage.class);
  }

  public static Intent resourceLicensesIntent(final Context context) {
    CustomTextAndImage.context = context.getApplicationContext();
    CustomTextAndImage.mode = ContentMode.RESOURCE_LICENSES;
    return new Intent(context, CustomTextAndImage.class);
  }

  ThemeManager themeManager;
  private LinearLayout topLayout, topPadding, topBar, botBar;
  private ImageView leftImage, rightImage;
  private ScrollView scrollView;
  private TextView staticText, mainText, termsText, resourceLicensesText;
  LicenseDialog licenseDialog;
  /** The page this screen shows; the shared {@link #mode} is set back to the about page by the licenses page. */
  private ContentMode shownMode;

  /**
   * Uses topPadding, so it may only run after the view lookups in onCreate.
   */
  private void hideActionBar() {
    getActionBar().hide();
    topPadding.setPadding(0, 0, 0, 0);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.setSecureWindow(this);

    // No setContentView call is made here. The layout id goes to the shared ThemeManager before
    // applyTheme, and every findViewById below runs after it.
    final ThemeManager theme = ThemeManager.getInstance();
    theme.layoutResId = R.layout.custom_text_and_image;
    theme.applyTheme(this);

        topLayout = (LinearLayout) findViewById(R.id.ctai_llTop);
       topPadding = (LinearLayout) findViewById(R.id.ctai_llTopPadding);
           topBar = (LinearLayout) findViewById(R.id.ctai_llTopBar);
           botBar = (LinearLayout) findViewById(R.id.ctai_llBotBar);

        leftImage = (ImageView) findViewById(R.id.ctai_iv_left_main);
       rightImage = (ImageView) findViewById(R.id.ctai_iv_right);
       scrollView = (ScrollView) findViewById(R.id.ctai_scroll_view_top);
       staticText = (TextView) findViewById(R.id.ctai_tv_static);
         mainText = (TextView) findViewById(R.id.ctai_tv_main);
        termsText = (TextView) findViewById(R.id.ctai_tv_footer_terms);
    resourceLicensesText = (TextView) findViewById(R.id.ctai_tv_footer_resource_licenses);

    // A saved page overrides the static mode, so a recreated screen rebuilds the page it showed
    // rather than whatever was last requested.
    if (savedInstanceState != null) {
      mode = (ContentMode) savedInstanceState.getSerializable(CTAI_LAYOUT_MODE);
    }
    shownMode = mode;

    if (mode == ContentMode.SCORE_KEEPER_HELP) {
      setTitle(R.string.title_score_keeper_help);
      rightImage.setVisibility(View.GONE);
      staticText.setVisibility(View.GONE);
      scrollView.setVisibility(View.GONE);
      mainText.setVisibility(View.GONE);
      botBar.setVisibility(View.GONE);
      hideActionBar();
      topLayout.setBackgroundResource(0);
      // topBar is stretched to MATCH_PARENT both ways with zero margins so the image area fills
      // the screen. CENTER_INSIDE then shrinks the image to fit without cropping.
      final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      params.setMargins(0, 0, 0, 0);
      topBar.setLayoutParams(params);
      topBar.requestLayout();
      try {
        leftImage.setImageResource(R.drawable.img_score_table_ref);
        leftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      } catch (final Exception e) {
      }
    } else if (mode == ContentMode.SPADES_BASIC) {
      setTitle(R.string.title_learn_spades_basic_help);
      topBar.setVisibility(View.GONE);
      botBar.setVisibility(View.GONE);
      scrollView.setVerticalScrollBarEnabled(true);
      scrollView.setScrollbarFadingEnabled(false);
      mainText.setText(R.string.help_learn_spades_basic);
    } else if (mode == ContentMode.SPADES_ADVANCE) {
      setTitle(R.string.title_learn_spades_advance_help);
      topBar.setVisibility(View.GONE);
      botBar.setVisibility(View.GONE);
      scrollView.setVerticalScrollBarEnabled(true);
      scrollView.setScrollbarFadingEnabled(false);
      mainText.setText(R.string.help_learn_spades_advance);
    } else if (mode == ContentMode.ABOUT_THE_APP) {
      String version = new String();
      version = AppUtils.getVersionString(this, false);
      hideActionBar();
      setTitle(R.string.title_about_this_app);
      leftImage.setImageResource(R.drawable.ic_launcher_light_cards_256px);
      leftImage.setScaleType(ImageView.ScaleType.CENTER);
      rightImage.setImageResource(AppUtils.getLogoResource(this));
      staticText.setText(version);
      staticText.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
      staticText.setGravity(Gravity.CENTER_HORIZONTAL);
      scrollView.setVerticalScrollBarEnabled(true);
      scrollView.setScrollbarFadingEnabled(false);
      mainText.setText(R.string.about_this_app);
      mainText.setGravity(Gravity.CENTER_HORIZONTAL);
      licenseDialog = new LicenseDialog(this);
      botBar.setVisibility(View.VISIBLE);
      termsText.setClickable(true);
      termsText.setOnClickListener(new TermsClickListener(this));
      resourceLicensesText.setClickable(true);
      resourceLicensesText.setOnClickListener(new ImageClickListener(this));
    } else if (mode == ContentMode.RESOURCE_LICENSES) {
      setTitle(R.string.title_resource_licenses);
      topBar.setVisibility(View.GONE);
      botBar.setVisibility(View.GONE);
      scrollView.setVerticalScrollBarEnabled(true);
      scrollView.setScrollbarFadingEnabled(false);
      mainText.setText(R.string.app_resource_licenses);
      // Showing the licenses page sets the shared mode back to the about page, while shownMode
      // keeps the licenses value. Trace: open licenses, mode becomes ABOUT_THE_APP; rotate, the
      // saved RESOURCE_LICENSES is restored into mode, the licenses page is rebuilt, and mode is
      // reset again.
      mode = ContentMode.ABOUT_THE_APP;
    } else {
      setTitle(R.string.title_blank_page);
      mainText.setText(R.string.ctai_mode_unknown);
      leftImage.setVisibility(View.GONE);
    }

    // Uses shownMode rather than mode, so the licenses page is reported as RESOURCE_LICENSES even
    // though mode was changed above.
    Analytics.trackScreenView(this, shownMode.name());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (themeManager != null) {
      themeManager = null;
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // themeManager is only assigned here and cleared in onDestroy; onCreate uses a local reference
    // instead.
    themeManager = ThemeManager.getInstance();
    themeManager.restartIfThemeUnapplied(this);
    themeManager.release();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    outState.putSerializable(CTAI_LAYOUT_MODE, shownMode);
    super.onSaveInstanceState(outState);
  }
}
