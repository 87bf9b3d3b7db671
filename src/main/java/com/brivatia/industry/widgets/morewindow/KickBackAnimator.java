package com.brivatia.industry.widgets.morewindow;

import android.animation.TypeEvaluator;

/**
 * Custom KickBack animator
 *
 * You can use your  KickBack animator in ValueAnimator
 * Create a Evaluator object and set it to ValueAnimator object as follows:
 *
 * <pre>
 *
 *    private var evaluator:KickBackAnimator = KickBackAnimator();
 *
 *     ValueAnimator animationX = ObjectAnimator.ofFloat(view, "translationX", 300f, 0f);
 *     animationX.setDuration(500);
 *     evaluator.setDuration(500f);
 *     animationX.setEvaluator(evaluator);
 *     animationX.start();
 *
 * <pre>
 */
public class KickBackAnimator implements TypeEvaluator<Float> {
    /**
     * The usual back-ease overshoot factor; a larger value gives a stronger bounce past the
     * target.
     */
    private final float overshoot = 1.70158f;
    float mDuration = 0;
    public void setDuration(float duration){
        mDuration = duration;
    }
    public Float calculate(float input,float startValue,float end, float duration) {
        // Back-out easing: with t = input/duration - 1, it returns start + change * (t²((s+1)t +
        // s) + 1). At t = 0 the result is end, and in between it overshoots.
        return end * ( ( input = input / duration - 1 ) * input * ( ( overshoot + 1 ) * input + overshoot ) + 1 ) + startValue;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // Scales the fraction to time and passes the change (end - start) as the range. If
        // setDuration is never called, the duration is 0 and the result is NaN.
        return calculate( fraction*mDuration ,  startValue  , endValue-startValue,  mDuration);
    }
}
