// Stand-in for MPAndroidChart's Easing (a chart renderer, not served here): the easing curves the
// chart's animations use.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Bounces in during the first half and out during the second. */
    public static final EasingFunction EaseInOutBounce = input -> input < 0.5f
            ? (1f - bounceOut(1f - 2f * input)) / 2f
            : (1f + bounceOut(2f * input - 1f)) / 2f;

    /** Three falling bounces of shrinking height, ending at 1. */
    private static float bounceOut(float t) {
        if (t < 1f / 2.75f) return 7.5625f * t * t;
        if (t < 2f / 2.75f) {
            t -= 1.5f / 2.75f;
            return 7.5625f * t * t + 0.75f;
        }
        if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            return 7.5625f * t * t + 0.9375f;
        }
        t -= 2.625f / 2.75f;
        return 7.5625f * t * t + 0.984375f;
    }
}
