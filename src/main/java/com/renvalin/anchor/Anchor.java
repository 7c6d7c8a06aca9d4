package com.renvalin.anchor;

import android.graphics.Point;

public interface Anchor {

    Anchor OFFSCREEN = new OffscreenAnchor();

    /**
     * Get the current location of the anchor.
     *
     * @return the location of the anchor (the location of the center of the anchored object).
     */
    Point locate();
}
