/*
 * Holds an activity, its content view and a chosen target.
 */
package com.a.a.a;

import android.app.Activity;
import android.view.ViewGroup;

/** Stand-in for ShowcaseView's Builder. */
public final class z {
    public u a_3;
    public Activity b;
    public ViewGroup c;
    public int d;

    public z(Activity activity) {
        b = activity;
        a_3 = new u(activity);
        c = (ViewGroup) activity.findViewById(android.R.id.content);
        d = c.getChildCount();
    }

    /** Sets the target. */
    public z a(com.a.a.a.a.a target) {
        a_3.target = target;
        return this;
    }
}
