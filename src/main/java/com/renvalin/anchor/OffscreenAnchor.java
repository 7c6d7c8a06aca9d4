package com.renvalin.anchor;

import android.graphics.Point;

final class OffscreenAnchor implements Anchor {

    @Override
    public final Point locate() {
        return new Point(1000000, 1000000);
    }
}
