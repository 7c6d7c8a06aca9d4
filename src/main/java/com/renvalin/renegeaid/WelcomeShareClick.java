/*
 * On each click, looks up the app's screenshot directory and passes it to Utils.openLatestImage,
 * with the welcome activity as the context.
 */
package com.renvalin.renegeaid;

import android.view.View;
import com.renvalin.renegeaid.util.AppUtils;
import com.renvalin.util.Utils;

final class WelcomeShareClick implements View.OnClickListener {

	final Welcome welcome;
	WelcomeShareClick(final Welcome activity) {
		
		welcome = activity;
	}
	
	@Override
	public final void onClick(final View view) {
		
		String screenshotDir = AppUtils.getScreenshotDirectory();
		Utils.openLatestImage(welcome, screenshotDir);
	}
}
