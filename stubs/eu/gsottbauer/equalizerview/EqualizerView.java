// Stand-in for the equalizer bars view: draws a few vertical bars that bounce while animating.
package eu.gsottbauer.equalizerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EqualizerView extends View {
    private static final int BAR_COUNT = 3;
    private static final float LOW = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
    }

    public void animateBars() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopBars() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) BAR_COUNT;
        float gap = slot * 0.2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            float level = LOW;
            if (animator != null) {
                // Each bar swings between LOW and full height, out of step with its neighbours.
                level = LOW + (1f - LOW) * Math.abs((float) Math.sin(Math.PI * (phase + i * 0.37f)));
            }
            float left = i * slot + gap / 2f;
            canvas.drawRect(left, getHeight() * (1f - level), left + slot - gap, getHeight(), paint);
        }
    }
}
