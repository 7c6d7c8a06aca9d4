package com.a.a.a.a;

import android.graphics.Point;

import com.renvalin.anchor.Anchor;

/** Stand-in for ShowcaseView's Target; c is the target that stands off screen. */
public interface a {
    a c = Anchor.OFFSCREEN::locate;

    Point a();
}
