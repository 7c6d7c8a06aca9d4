package com.renvalin.renegeaid.types;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.renvalin.renegeaid.R;
import com.renvalin.renegeaid.util.AppConfig;

/**
 * Shows steps one at a time. Each click closes the current step, advances stepIndex and shows the
 * next one.
 */
public abstract class HelpShowcase implements View.OnClickListener {
	private static String		activityName;
	/**
	 * Static, so it is shared by every instance. getPrefs rebuilds it after release sets it to
	 * null.
	 */
	private static GlobalPrefs	prefs;
	public Activity             activity;
	private ShowcaseHelper      showcaseView;
	private com.a.a.a.i         showcaseListener;
	private String				activityClass;
	private BoolShiftQueue      flags;
	public  View                anchorView;

	protected ShowcaseParams [] steps;
	protected int               stepIndex = 0;
	private int                 shownIndex = 0;

	public HelpCallback         callback = null;
	
	public HelpShowcase(Activity activity) {
		attach(activity);
		updateStepIndex(false, true);
	}

	private GlobalPrefs getPrefs() {
		if (prefs == null) {
			prefs = GlobalPrefs.getInstance(activity);
		}
		return prefs;
	}
	private void showNextStep() {
		// Once stepIndex reaches steps.length, help is saved as shown, the index is reset and the
		// flags are dropped.
		boolean haveNext = (updateStepIndex(false, false) < steps.length) ? true : false;
		
		// If we've reached the last step set the preference to prevent future showings.
		if (!haveNext) {
			dismissAndSave(true);
			updateStepIndex(false, true);
			flags = null;
			if (callback != null) callback.onHelpDismissed();
			return;
		}

		// If we have steps to show, but we've never shown them, do it now!!
		boolean haveFlags = ((flags == null || flags.queue == null || flags.queue.isEmpty())
				? false
				: true);
		if (!haveFlags) {
			// For 3 steps this queues 4 false flags and then one true. Each shown step shifts one
			// flag off.
			initFlags(steps.length + 1);
		}
		boolean selector = flags.peek();
		// A true at the head is the terminator. dismissAndSave(false) writes no preference here.
		if (selector) {
			dismissAndSave(false);
			// Then, we're done with the caller's handle, inform them.
			if (callback    != null) callback.onHelpCompleted();
			return;
		}
		
		// Cool! We have a new showcase! Go Get 'em!
		int stepIndex = updateStepIndex(false, false);
		
		// Protect clients from shooting themselves in the foot by calling show when params are empty.
		if (steps != null) {
			if (anchorView != null) {
				// Uses the anchored helper when anchorView is set.
				showcaseView = new ShowcaseHelper(activity, steps[stepIndex], anchorView, this);
			}
			else {
				showcaseView = new ShowcaseHelper(activity, steps[stepIndex], this);
			}
			showcaseListener = new HelpShowcaseListener(this);

			showcaseView.showcaseView.setOnShowcaseEventListener(showcaseListener);
			showcaseView.showcaseView.b();
			if (steps[stepIndex].buttonHidden) {
				((Button) showcaseView.showcaseView.findViewById(R.id.showcase_button)).setVisibility(View.INVISIBLE);
			}
			// Records the step on screen, so closeCurrentStep only closes that step.
			shownIndex = updateStepIndex(false, false);
		}
		
		// Consume this step's flag.
		flags.shift();
	}
	private void closeCurrentStep() {
		closeStep(shownIndex);
	}
	/**
	 * Only true writes the preference. False does nothing.
	 */
	private void dismissAndSave(boolean showItNextTime) {
			if (showItNextTime) {
				setShownFlag(true);
			}
	}
	final int updateStepIndex(boolean increment, boolean startOver) {
		// startOver takes precedence over increment. With both false, the index is only read.
		if (startOver) {
			stepIndex = 0;
		}
		else if (increment) {
			++stepIndex;
		}
		return stepIndex;
	}
	public final void initFlags(int count) {
		this.flags = new BoolShiftQueue(this, count);
	}
	public final void attach(Activity target) {
		// A null target keeps the previously attached activity.
		if (target != null) {
			activityName = target.getComponentName().getShortClassName();
			activity = target;
			activityClass = target.getClass().getSimpleName();
		}
	}
	public final void  maybeShow(boolean force) {
		// Showing is skipped only when force is true and help was already shown. With force false
		// it always shows.
		boolean showIt = (force && wasShown() ? false : true);
		if (showIt) {
			showNextStep();
		}
	}
	/*
	 * Close a specific help step.
	 * 
	 * @param   index of the help step.
	 * @post    Close *this* help step if it is showing.
	 * @return  void
	 */
	public final void closeStep(int index) {
		if (isShowing()) {
			// Does nothing unless index is the step on screen. Nulling the view afterwards makes
			// isShowing return false.
			if (shownIndex == index) {
				showcaseView.showcaseView.a();
				showcaseView.showcaseView.removeAllViews();
				showcaseView.showcaseView.setOnShowcaseEventListener(null);
				
				showcaseView.showcaseView = null;
				showcaseView.drawer       = null;
				showcaseView.target       = null;
			}
		}
	}
	/*
	 * Set the shownHelpFlag
	 * @param   True/false
	 * @post    Preferences flag modified!
	 * @return  void
	 */
	public final void setShownFlag(boolean setting) {
		// Keyed by the activity's simple class name.
		getPrefs().setHelpDialogOff(activityClass, setting);
	}
	/*
	 * Query if the showcase view is visible.
	 * 
	 * @param   void
	 * @post    Check state!
	 * @return  boolean result
	 */
	public final boolean isShowing() {
		boolean result = false;
		
		// A missing helper or view counts as not showing.
		if (showcaseView != null && showcaseView.showcaseView != null) {
			if (showcaseView.showcaseView.f) {
				result = true;
			}
		}
		return result;
	}
	/*
	 * Query if the user has already seen our showcase in this location.
	 * 
	 * @param   void
	 * @post    Check state from preferences!
	 * @return  boolean result
	 */
	public final boolean wasShown() {
		boolean result = true;

		GlobalPrefs p = getPrefs();
		// In strict mode help is reported as shown without reading preferences.
		if (AppConfig.strictMode) {
			return result;
		}

		// Defaults to false when nothing is stored.
		result = p.prefs.getBoolean(p.helpDialogKey(activityClass), false);
		return result;
	}
	/*
	 * Lets the user leave the showcase early.
	 * 
	 * @param   void
	 * @post    Current step closed, help marked as shown, step index reset.
	 * @return  void
	 */
	public final void cancel() {
		closeCurrentStep();
		dismissAndSave(true);
		updateStepIndex(false, true);
		// Dropping flags makes the next showNextStep rebuild the queue from the start.
		flags = null;
		
		if (activity != null) {
			Toast.makeText(activity,
					R.string.help_toast_help_cancelled,
					Toast.LENGTH_LONG
					).show();
		}
	}
	/*
	 * Release resources and pointers held by this showcase object.
	 * 
	 * @param   None
	 * @post    References to the activity, anchor view, steps and preferences are dropped.
	 * @return  void
	 */
	public final void release () {
		// Must run before showcaseView is nulled, because closeStep reads it. prefs is static, so
		// this clears it for every instance.
		closeCurrentStep();
		updateStepIndex(false, true);
		showcaseView = null;
		activity     = null;
		anchorView   = null;
		flags        = null;
		activityClass= null;
		prefs        = null;
		steps        = null;
	}
	@Override
	public void onClick(View v) {
		closeCurrentStep();
		// The callback gets the clicked step's index before it is advanced.
		if (callback != null) callback.onStepClicked(updateStepIndex(false, false));
		updateStepIndex(true, false);
		this.showNextStep();
	}
}
