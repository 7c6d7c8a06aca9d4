/*
 * A ToggleButton whose every constructor ends by having ThemeManager restyle it with theme code 1,
 * except in layout editor previews.
 */
package com.renvalin.renegeaid.types;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class ToggleButtonBranded extends ToggleButton {
	private static final String TAG = ToggleButtonBranded.class.getSimpleName();

	public ToggleButtonBranded(Context context) {
		super(context);
		applyBranding();
	}

	public ToggleButtonBranded(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyBranding();
	}

	public ToggleButtonBranded(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyBranding();
	}

	private void applyBranding() {
		// isInEditMode is true when a layout editor draws the view, and in that case the theme
		// manager is not called.
		if (!isInEditMode()) {
			ThemeManager.getInstance();
			// Apart from the base class, this code 1, against 0 in ButtonBranded, is the only
			// difference between the two classes.
			ThemeManager.updateButtonTheme(this, (byte) 1);
		}
	}
}
