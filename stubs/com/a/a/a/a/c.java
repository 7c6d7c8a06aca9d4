package com.a.a.a.a;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import com.renvalin.anchor.ViewAnchor;

/** Stand-in for ShowcaseView's ViewTarget: the centre of a view. */
public class c extends ViewAnchor implements a {
    public c(int viewId, Activity activity) {
        super(viewId, activity);
    }

    public c(View view) {
        super(view);
    }

    @Override
    public Point a() {
        return locate();
    }
}
