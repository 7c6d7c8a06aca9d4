/*
 * Forwards two of its four callbacks to the owning HelpShowcase's HelpCallback, each with the
 * owner's current step index.
 */
package com.renvalin.renegeaid.types;

final class HelpShowcaseListener implements com.a.a.a.i {
	final HelpShowcase owner;
	
	HelpShowcaseListener(HelpShowcase owner_) {
		owner = owner_;
	}
	
	@Override
	public final void a() {
		// a() forwards as onStepDismissed and c() forwards as onStepShown, both only if a callback
		// is set; b() and d() do nothing.
		if (owner.callback != null) {
			owner.callback.onStepDismissed(owner.updateStepIndex(false, false));
		}
	}
	@Override
	public final void b() {
	}
	@Override
	public final void c() {
		if (owner.callback != null) {
			owner.callback.onStepShown(owner.updateStepIndex(false, false));
		}
	}
	@Override
	public final void d() {
	}
}
