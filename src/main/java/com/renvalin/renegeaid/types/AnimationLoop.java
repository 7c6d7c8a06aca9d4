/*
 * Runs on a worker thread, sleeping 20 ms per pass and posting a TextSizeUpdater through the
 * handler so the animator's current size is applied on the handler's thread, while step cycles 0
 * to 49 from tick.
 */
package com.renvalin.renegeaid.types;

import android.os.Handler;
import android.os.SystemClock;

public final class AnimationLoop implements Runnable
{
    final TextSizeAnimator animator;
    final Handler handler;

    public AnimationLoop(TextSizeAnimator newAnimator, Handler newHandler)
    {
        animator = newAnimator;
        handler = newHandler;
    }

    @Override
    public final void run()
    {
        animator.step = 0;
        animator.tick = 0;
        animator.running = true;

        while (animator.running)
        {
            SystemClock.sleep(20L);
            animator.currentSize = animator.sizeAt(animator.step);
            handler.post(new TextSizeUpdater(animator));

            // After 4000 ticks the loop keeps going until step is back at 0, so the text ends at
            // its base size.
            if (++animator.tick >= 4000)
            {
                // Go to zero position before exiting...
                if(animator.step == 0)
                {
                    animator.stop();
                }
            }

            animator.step = animator.tick % 50;
        }

        // Restore final TextStyle status
        animator.currentSize = animator.sizeAt(0);
        handler.post(new TextSizeUpdater(animator));
    }
}
