package com.renvalin.renegeaid.types;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/**
 * A preference that asks for a confirmation, then tells its listener.
 */
public class DialogPreferenceSimple extends DialogPreference {
	public Clearable dialogListener;

	public DialogPreferenceSimple(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult && dialogListener != null) {
			dialogListener.onDismiss();
		}
	}
}
