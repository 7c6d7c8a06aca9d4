/*
 * Holds the state for a pulsing text-size animation driven by AnimationLoop: sizeAt maps a step
 * from 0 to 49 to a size rising from the view's starting text size to scale times it and back
 * down, and stop ends the loop.
 */
package com.renvalin.renegeaid.types;

import android.widget.TextView;

public final class TextSizeAnimator
{
    static final String tag = TextSizeAnimator.class.getSimpleName();

    TextView view;

    // Status variables, etc.
    public boolean running;
    public Thread thread;

    private final int totalTicks;
    private final int stepsPerSecond;
    private final long frameMillis;
    private float baseSize;
    private float maxSize;
    private float increment;
    private float scale;

    float currentSize;
    int step;
    int tick;

    final synchronized float sizeAt (int stepX)
    {
        final float result;

        // With scale 2.0 and a base of 40 px, increment is 40/24, so steps 24 and 25 both give 80
        // px and step 49 gives 40 px again.
        if(stepX < 25)
        {
            result = baseSize + (stepX * increment);
        }
        else
        {
            result = baseSize + ((49 - stepX) * increment);
        }

        return(result);
    }

    public TextSizeAnimator(TextView inTV)
    {
        // 50 steps per second, 4000 ticks total duration
        this.totalTicks = 4000;
        this.stepsPerSecond = 50;   // =20 msec per iteration
        this.frameMillis = 20L;

        init(inTV, 2.0f);
    }

    /**
     * This form pulses to 1.22 times the base size instead of 2 times.
     */
    public TextSizeAnimator(TextView inTV, byte varIdx)
    {
        // 50 steps per second, 4000 ticks total duration
        this.totalTicks = 4000;
        this.stepsPerSecond = 50;   // =20 msec per iteration
        this.frameMillis = 20L;

        init(inTV, 1.22f);
    }

    private void init(TextView inTV, float newScale)
    {
        this.scale = newScale;
        assert(this.scale > 0);

        this.view = inTV;
        this.baseSize = this.view.getTextSize();
        this.maxSize = this.baseSize * this.scale;
        this.increment = Math.abs(maxSize - this.baseSize) / 24.0f;
    }

    public final void stop()
    {
        running = false;
    }
}
