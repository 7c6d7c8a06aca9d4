package com.a.a.a;

/** Stand-in for ShowcaseView's OnShowcaseEventListener. */
public interface i {
    /** The showcase is being hidden. */
    void a();

    /** The showcase was hidden. */
    void b();

    /** The showcase was shown. */
    void c();

    /** A touch outside the button was blocked. */
    void d();
}
