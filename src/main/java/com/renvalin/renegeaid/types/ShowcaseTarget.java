/*
 * Wraps a view, either found by id in the activity's window or passed in directly, and reports its
 * on-screen center point.
 */
package com.renvalin.renegeaid.types;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

final class ShowcaseTarget extends com.a.a.a.a.c {

	final ShowcaseHelper helper;
	View view;

	public ShowcaseTarget(ShowcaseHelper helper, int viewResourceId, Activity host) {
		super(viewResourceId, host);
		this.helper = helper;
		this.view = host.getWindow().getDecorView().findViewById(viewResourceId);
	}

	public ShowcaseTarget(ShowcaseHelper helper, View overrideTargetView) {
		super(overrideTargetView);
		this.helper = helper;
		this.view = overrideTargetView;
	}

	@Override
	public Point a() {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// The center is the screen position plus half the size: left 40 and width 101 give x 90,
		// because integer division drops the odd half.
		int xCenter = location[0] + view.getWidth() / 2;
		int yCenter = location[1] + view.getHeight() / 2;
		return new Point(xCenter, yCenter);
	}
}
