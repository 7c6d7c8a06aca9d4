/*
 * A Button whose every constructor ends by having ThemeManager restyle it with theme code 0,
 * except when it is drawn in a layout editor preview.
 */
package com.renvalin.renegeaid.types;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonBranded extends Button {
	private static final String TAG = ButtonBranded.class.getSimpleName();
	
	public ButtonBranded(Context context) {
		super(context);
		applyBranding();
	}

	public ButtonBranded(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyBranding();
	}

	public ButtonBranded(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyBranding();
	}

	private void applyBranding() {
		// isInEditMode is true during layout editor previews, where the theme manager is not
		// called.
		if (!isInEditMode()) {
			ThemeManager.getInstance();
			// Theme code 0 is passed here, and ToggleButtonBranded passes 1.
			ThemeManager.updateButtonTheme(this, (byte) 0);
		}
	}
}
