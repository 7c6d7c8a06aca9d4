/*
 * A click listener that dismisses the holder's dialog, so that dialog must be assigned before any
 * click arrives.
 */
package com.renvalin.renegeaid.types;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

	final DialogHolder holder;

	public DismissClickListener(DialogHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.dialog.dismiss();
	}

}
