/*
 * Draws a round dial with an outer ring, an accent arc that grows with progress, a dark knob and a
 * small marker dot on the knob. Touch and code both change the value through `setProgress`, which
 * stores it, asks for a redraw and tells the listener. `onDraw` turns the stored step back into
 * the arc's sweep and the marker's angle. Touch handling maps the finger's angle around the centre
 * to the nearest step, keeping it within `0..max-1`.
 */
package com.dorredor.bassbooter.volumebooster.player2018.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round knob drawn on a canvas. Dragging round it sets a progress of 0..max-1 over a 270 degree
 * sweep, from bottom-left (0) clockwise to bottom-right (max-1).
 */
public class AnalogController extends View {
    public interface onProgressChangedListener {
        void onProgressChanged(int progress);
    }

    /**
     * With 20 steps, the 270 degrees split into 19 gaps of about 14.2 degrees each.
     */
    private final int max = 20;
    private int progress;
    private onProgressChangedListener listener;
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public AnalogController(Context context) {
        super(context);
        init();
    }

    public AnalogController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnalogController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(0xFFFFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFFFFC107);
        knobPaint.setColor(0xFF424242);
        markerPaint.setColor(0xFFFFC107);
    }

    public void setOnProgressChangedListener(onProgressChangedListener l) {
        listener = l;
    }

    public int getMaxProgress() {
        return max;
    }

    /**
     * The value is stored as given, with no clamping. The listener runs on every call, including
     * calls from code, not only on drags.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes come from the shorter side and are centred, so the dial stays round and fits
        // inside a view that is not square.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f;
        outlinePaint.setStrokeWidth(size * 0.02f);
        arcPaint.setStrokeWidth(size * 0.06f);
        canvas.drawCircle(cx, cy, r * 0.95f, outlinePaint);
        float arcR = r * 0.8f;
        arcBounds.set(cx - arcR, cy - arcR, cx + arcR, cy + arcR);
        // Canvas angles start at 3 o'clock, so the knob's -135 degrees is 135 there.
        canvas.drawArc(arcBounds, 135, progress * 270f / (max - 1), false, arcPaint);
        canvas.drawCircle(cx, cy, r * 0.65f, knobPaint);
        // The angle is measured from the top, clockwise, which is why `sin` gives the x offset and
        // `-cos` the y offset on a screen whose y grows downward. Step 0 gives -135 degrees, the
        // bottom-left, and step 19 gives 135 degrees, the bottom-right.
        double angle = Math.toRadians(-135 + progress * 270.0 / (max - 1));
        float d = r * 0.45f;
        canvas.drawCircle(cx + d * (float) Math.sin(angle), cy - d * (float) Math.cos(angle),
                r * 0.08f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Up, cancel and any other action go to `View`'s own handling, so only a press or a drag
        // changes the value.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        // A drag round the knob is no swipe for a ViewPager it sits in.
        getParent().requestDisallowInterceptTouchEvent(true);
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // 0 degrees at the top, clockwise positive, in -180..180.
        double deg = Math.toDegrees(Math.atan2(dx, -dy));
        // For example, a touch straight above the centre gives 0 degrees, and (0+135)*19/270 = 9.5
        // rounds to 10. A touch straight right gives 90 degrees, and 225*19/270 ≈ 15.8 rounds to
        // 16.
        int p = (int) Math.round((deg + 135) * (max - 1) / 270);
        // In the gap below the dial, the left half (degrees -180 to -135) clamps to 0 and the
        // right half (135 to 180) clamps to 19. Straight down gives 180 degrees, which clamps to
        // 19.
        p = Math.max(0, Math.min(max - 1, p));
        // A finger held on the same step fires no repeated listener calls.
        if (p != progress) {
            setProgress(p);
        }
        // Returning true on the press keeps the move events of that gesture coming to this view.
        return true;
    }
}
