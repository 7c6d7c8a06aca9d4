/*
 * Done-button handler that appends 'R' to the dialog's data source if showNextBox is checked, or
 * 'Y' otherwise, then dismisses the dialog.
 */
package com.renvalin.renegeaid.types;

import android.view.View;

final class DoneClickListener implements View.OnClickListener {
	final HtmlDialog owner;
	
	DoneClickListener(HtmlDialog owner_) {
		owner = owner_;
	}
	
	@Override
	public final void onClick(View v) {
		char userChoice = ((owner.showNextBox.isChecked())? 'R' : 'Y');
		owner.dataSource.append(userChoice);
		owner.dismiss();
	}
}
