/*
 * Computes back-ease-out values for a ValueAnimator: the animated value passes the end value, then
 * comes back to rest on it.
 */
package com.zaldenia.uzan.view.dialog;

import android.animation.TypeEvaluator;

public class KickBackAnimator implements TypeEvaluator<Float> {
    private final float overshoot = 1.70158f;
    float mDuration = 0;

    public void setDuration(float duration) {
        this.mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // mDuration scales t and d equally, so t / d is just the fraction. It must be nonzero,
        // though, because its default of 0 makes t / d divide zero by zero.
        float t = mDuration * fraction;
        float b = startValue;
        float c = endValue - startValue;
        float d = mDuration;

        return calculate(t, b, c, d).floatValue();
    }

    // Back ease-out: overshoots the end value, then settles on it
    public Float calculate(float t, float b, float c, float d) {
        float s = overshoot;
        // For fraction 0 this returns b, and for fraction 1 it returns b + c. At fraction 0.5 it
        // gives about b + 1.088c, so an animation from 0 to 100 reaches about 108.8 at its
        // midpoint.
        return c * ((t = t / d - 1) * t * ((s + 1) * t + s) + 1) + b;
    }
}
