/*
 * Click handler that opens the spades help screen at index 1 from the welcome activity.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class WelcomeSecondHelpClick implements View.OnClickListener {

	final Welcome welcome;
	WelcomeSecondHelpClick(final Welcome activity) {
		
		welcome = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		
		welcome.startActivity(CustomTextAndImage.spadesHelpIntent(welcome, 1));
	}
}
