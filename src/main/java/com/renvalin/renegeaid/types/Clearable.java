/*
 * Declares one callback, onDismiss, which takes no arguments and returns nothing.
 */
package com.renvalin.renegeaid.types;

public interface Clearable {

	void onDismiss();
	
}
