package com.renvalin.anchor;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class ViewAnchor implements Anchor {

    private final View view;

    public ViewAnchor(int viewId, Activity ownerActivity) {
        this.view = ownerActivity.findViewById(viewId);
    }

    public ViewAnchor(View view) {
        this.view = view;
    }

    @Override
    public Point locate() {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        return new Point(
                loc[0] + (view.getWidth() / 2),
                loc[1] + (view.getHeight() / 2));
    }
}
