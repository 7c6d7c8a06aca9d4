/*
 * Gives the welcome screen's two-page help walkthrough to the HelpShowcase base class by assigning
 * its page array to steps.
 */
package com.renvalin.renegeaid;

import android.app.Activity;
import com.renvalin.renegeaid.types.HelpShowcase;
import com.renvalin.renegeaid.types.ShowcaseParams;

/**
 *  Help overlay for the welcome screen.
 */
final class WelcomeHelpOverlay extends HelpShowcase {
	
	final   Welcome welcome;
	/**
	 * Field initializers run after super(me) returns, so this array already exists when the
	 * constructor body assigns it to steps.
	 */
	private final ShowcaseParams helpPages[] = new ShowcaseParams[] {
	
		 new ShowcaseParams(
				 0, false, 
				 R.string.help_wc_title1, R.string.help_wc_text1,
				 0, 0, false)

		,new ShowcaseParams(
				 R.id.wc_btnPlay, false, 
				 R.string.help_wc_title2, R.string.help_wc_text2,
				 0, 0, false)

	};

	public WelcomeHelpOverlay(final Welcome activity, final Activity me) {
		
		
		super(me);
		welcome = activity;
		steps   = helpPages;
	}
	
}
