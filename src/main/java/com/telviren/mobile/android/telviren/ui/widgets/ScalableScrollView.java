/*
 * Scroll view that also reads pinch gestures. Every touch event goes to the ScaleGestureDetector
 * first; while a pinch is in progress it consumes the event, otherwise normal scrolling handles
 * it. Each scale step multiplies the stored scale, clamps it and reports it to the listener, if
 * one is set.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ScrollView;

/**
 * Vertical scroll view that also takes a pinch: the listener hears the new scale (0.5 to 3).
 */
public class ScalableScrollView extends ScrollView {

    private final ScaleGestureDetector detector;

    /**
     * Accumulated across pinches and never reset; it starts at 1 and the listener gets the new
     * value after each step.
     */
    private float scale = 1.0f;

    private Listener listener;

    public ScalableScrollView(Context context) {
        this(context, null);
    }

    public ScalableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies then clamps: 2.5 × 1.5 = 3.75 becomes 3.0, and 0.6 × 0.5 = 0.3
                // becomes 0.5. The listener is called even when clamping leaves the value
                // unchanged.
                scale = Math.max(0.5f, Math.min(3.0f, scale * detector.getScaleFactor()));
                if (listener != null) {
                    listener.onScaleChanged(scale);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including those that end up scrolling, so it can notice
        // the second finger going down.
        detector.onTouchEvent(event);
        // While two fingers pinch, the scroll view does not scroll.
        return detector.isInProgress() || super.onTouchEvent(event);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onScaleChanged(float scale);
    }
}
