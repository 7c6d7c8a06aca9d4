/*
 * Click handler that opens the spades help screen at index 0 from the welcome activity.
 */
package com.renvalin.renegeaid;

import android.view.View;

final class WelcomeFirstHelpClick implements View.OnClickListener {

	final Welcome welcome;
	WelcomeFirstHelpClick(final Welcome activity) {
		
		welcome = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		
		welcome.startActivity(CustomTextAndImage.spadesHelpIntent(welcome, 0));
	}
}
