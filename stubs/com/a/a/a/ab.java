package com.a.a.a;

/** Stand-in for ShowcaseView's TextDrawer: only the forced text position. */
public final class ab {
    /** -1 undefined, 0 left, 1 above, 2 right, 3 below the showcase. */
    public int n = -1;
}
