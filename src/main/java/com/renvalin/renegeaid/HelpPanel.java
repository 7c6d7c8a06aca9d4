/*
 * Game setup walkthrough, built on HelpShowcase. Six ShowcaseParams steps name the setup screen's
 * first player area, the quick-set buttons and the start button, each with a title and text
 * resource. The constructor hands the array to the parent's steps. Field initializers run after
 * super(activity) returns, so stepParams is already built by then, but steps is still unset while
 * the parent constructor runs.
 */
package com.renvalin.renegeaid;

import android.app.Activity;

import com.renvalin.renegeaid.types.HelpShowcase;
import com.renvalin.renegeaid.types.ShowcaseParams;

final class HelpPanel extends HelpShowcase {

  public HelpPanel(final GameSetup setup, final Activity activity) {
    super(activity);
    this.setup = setup;
    super.steps = stepParams;
  }

  final GameSetup setup;

  private final ShowcaseParams [] stepParams = new ShowcaseParams[] {
    new ShowcaseParams(
      R.id.gs_ll_p1, false, R.string.help_gs_title1, R.string.help_gs_text1
    , 5, 0, false
    ), new ShowcaseParams(
      R.id.gs_btnQuickSetTop, false, R.string.help_gs_title2, R.string.help_gs_text2, 0, 0, false
    ), new ShowcaseParams(
      R.id.gs_btnQuickSetPlayNormal, false, R.string.help_gs_title3, R.string.help_gs_text3, 0, 0, false
    ), new ShowcaseParams(
      R.id.gs_btnQuickSetPlayNils, false, R.string.help_gs_title4, R.string.help_gs_text4, 0, 0, false
    ), new ShowcaseParams(
      R.id.gs_btnQuickSetPlayCustom, false, R.string.help_gs_title5, R.string.help_gs_text5, 0, 0, false
    ), new ShowcaseParams(
      R.id.gs_buttonStart, false, R.string.help_gs_title6, R.string.help_gs_text6, 0, 0, false
    )
  };
}
