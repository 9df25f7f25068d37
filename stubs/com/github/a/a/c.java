// Stand-in for the view animation builder: runs alpha, scale and rotation ObjectAnimators on views.
package com.github.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class c {
    private final View[] views;
    private final List<String> properties = new ArrayList<>();
    private final List<float[]> values = new ArrayList<>();
    private long duration = 3000;
    private int repeatCount = 0;
    private int repeatMode = ValueAnimator.RESTART;
    private TimeInterpolator interpolator;

    private c(View[] views) {
        this.views = views;
    }

    public static c a(View... views) {
        return new c(views);
    }

    // Duration in ms.
    public c a(long duration) {
        this.duration = duration;
        return this;
    }

    // Repeat count; -1 repeats forever.
    public c a(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    // Repeat mode: only RESTART (1) or REVERSE (2) are used, anything else keeps RESTART.
    public c b(int repeatMode) {
        if (repeatMode == ValueAnimator.RESTART || repeatMode == ValueAnimator.REVERSE) {
            this.repeatMode = repeatMode;
        }
        return this;
    }

    public c a(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public c d(float... alpha) {
        return add("alpha", alpha);
    }

    public c g(float... scale) {
        add("scaleX", scale);
        return add("scaleY", scale);
    }

    public c j(float... rotation) {
        return add("rotation", rotation);
    }

    public c e() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            for (int i = 0; i < properties.size(); i++) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, properties.get(i), values.get(i));
                animator.setDuration(duration);
                animator.setRepeatCount(repeatCount);
                animator.setRepeatMode(repeatMode);
                if (interpolator != null) {
                    animator.setInterpolator(interpolator);
                }
                animators.add(animator);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.start();
        return this;
    }

    private c add(String property, float[] propertyValues) {
        properties.add(property);
        values.add(propertyValues);
        return this;
    }
}
