package com.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Stand-in for ShowcaseView's ShowcaseDrawer: draws the scrim and the hole around the target. */
public interface t {
    int a();

    int b();

    float c();

    void a(int showcaseColor);

    void b(int backgroundColor);

    void a(Bitmap buffer);

    void a(Bitmap buffer, float x, float y);

    void a(Canvas canvas, Bitmap buffer);
}
