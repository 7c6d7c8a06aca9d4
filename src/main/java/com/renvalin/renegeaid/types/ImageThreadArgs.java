package com.renvalin.renegeaid.types;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * A wrapper class to encapsulate the set of input arguments used by the background/thread image
 * loading of {@link ThemeManager}.
 */
final class ImageThreadArgs {
    final ThemeManager manager;

    /**
     * Image resource for main image loads
     */
    int imageResId;
    /**
     * Image reduction factor (bitmap sample size)
     */
    int reductionFactor;
    /**
     * Image reduction factor maximum
     */
    private final int maxImageReductionFactor;
    /**
     * Initial value of {@code reductionFactor}
     */
    private final int minReductionFactor;
    /**
     * Resources to load the image from
     */
    Resources resources;
    Drawable drawable;

    /**
     * reset() sets reductionFactor to 1 and clears everything else.
     */
    ImageThreadArgs(ThemeManager manager) {
        this.manager = manager;
        this.minReductionFactor = 1;
        this.maxImageReductionFactor = 4;
        reset();
    }

    /**
     * Drops the resources and drawable references so they can be collected. It also restores the
     * smallest reduction factor, so the next load starts at full size.
     */
    protected final void reset() {
        resources = null;
        imageResId = 0;
        reductionFactor = minReductionFactor;
        drawable = null;
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();

        // Only the resource ID and reduction factor are printed; resources and drawable are left
        // out.
        stringBuilder.append("ImageThreadArgs{").append(", threadImgResId=").append(imageResId).append(", threadImgReductionFactor=").append(reductionFactor).append('}');
        return stringBuilder.toString();
    }
}
