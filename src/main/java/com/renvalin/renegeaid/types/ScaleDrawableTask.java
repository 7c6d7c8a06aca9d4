package com.renvalin.renegeaid.types;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Handler for the scale image task
 */
final class ScaleDrawableTask implements Runnable {
    final ThemeManager manager;

    ScaleDrawableTask(ThemeManager manager) {
        this.manager = manager;
    }

    /**
     * Decodes the current background image with the current reduction factor into a drawable.
     * No bitmap is decoded unless the reduction factor is a power of two.
     */
    @Override
    public final void run() {
        BitmapDrawable bg = null;
        try {
            final Resources res = manager.imageArgs.resources;
            final int resId = manager.imageArgs.imageResId;
            final int reductionFactor = manager.imageArgs.reductionFactor;
            Bitmap bitmap = null;
            // Power-of-two test: n & (n - 1) is 0 only for 1, 2, 4, 8, and so on; for example 6 &
            // 5 = 4. For any other factor the drawable wraps a null bitmap.
            if (reductionFactor > 0 && (reductionFactor & (reductionFactor - 1)) == 0) {
                /** Get the bitmap dimensions */
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // This bounds-only pass fills the options without allocating pixels.
                BitmapFactory.decodeResource(res, resId, options);
                /** Decode bitmap with inSampleSize set */
                options.inSampleSize = reductionFactor;
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeResource(res, resId, options);
            }
            // An Error while decoding, such as OutOfMemoryError, skips this assignment and leaves
            // drawable unchanged for applyTheme to check.
            bg = new BitmapDrawable(manager.imageArgs.resources, bitmap);
            manager.imageArgs.drawable = bg;
        } catch (Error e) {
        }
    }
}
