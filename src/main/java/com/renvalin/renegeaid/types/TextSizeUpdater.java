/*
 * Runnable posted to the handler that applies the animator's currentSize to its view in pixels,
 * ignoring any exception thrown.
 */
package com.renvalin.renegeaid.types;

import android.util.TypedValue;

final class TextSizeUpdater implements Runnable
{
    final TextSizeAnimator animator;

    TextSizeUpdater(TextSizeAnimator newAnimator)
    {
        animator = newAnimator;
    }

    @Override
    public final void run()
    {
        try
        {
            animator.view.setTextSize(TypedValue.COMPLEX_UNIT_PX,animator.currentSize);
        }
        catch (Exception e)
        {
        }
    }
}
