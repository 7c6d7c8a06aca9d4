/*
 * Bundles a host activity with title and content string resource ids; callers assign the dialog
 * field after construction, and listeners later reach it through this holder.
 */
package com.renvalin.renegeaid.types;

import android.app.Activity;
import android.app.AlertDialog;

public final class DialogHolder {

	public AlertDialog dialog;

	public Activity activity;
	public int titleResId;
	public int textResId;
	
	@SuppressWarnings("unused")
	private static String shortClassName;

	public DialogHolder(Activity host, int titleStrId, int contentTextStrId) {
		shortClassName = host.getComponentName().getShortClassName();
		activity = host;
		titleResId = titleStrId;
		textResId = contentTextStrId;
	}

}
