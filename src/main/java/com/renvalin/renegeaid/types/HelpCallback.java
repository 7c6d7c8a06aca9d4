/*
 * Events a HelpShowcase reports: completion, dismissal, and the showing, dismissal or click of a
 * step index.
 */
package com.renvalin.renegeaid.types;

public interface HelpCallback {
	public void onHelpCompleted();
	public void onHelpDismissed();
	public void onStepShown(int index);
	public void onStepDismissed(int index);
	public void onStepClicked(int index);
}
