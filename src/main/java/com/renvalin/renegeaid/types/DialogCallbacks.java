package com.renvalin.renegeaid.types;

import android.app.AlertDialog;

/**
 * <p>Callbacks from a modal dialog class.</p>
 * 
 */

public interface DialogCallbacks {
	/**
	 * <p>Instructions to handle the activity's onPause() event for this dialog.</p>
	 */
	void onClose();

	/**
	 * <p>Instructions to handle a datasource reset event via this dialog.</p>
	 */
	void onReset();

	/**
	 * <p>Instructions to close the <code>AlertDialog</code>, allowing for secondary
	 * dialogs to close gracefully.</p>
	 * 
	 * @param dialog not null - The originating <code>AlertDialog</code>
	 */
	void onCloseDialog(AlertDialog dialog);

	/**
	 * <p>Instructions to handle a <dialog> <code>onResume()</code> event.</p>
	 */
	void onOpen();

	/**
	 * <p>Instructions to present an <code>AlertDialog</code> or show if hidden.</p>
	 * <p>Account for any figure snap configuration required prior to 
	 * presentation.</p>
	 * @param dialog not null - The originating <code>AlertDialog</code>
	 */
	void onOpenDialog(AlertDialog dialog);
	
}
