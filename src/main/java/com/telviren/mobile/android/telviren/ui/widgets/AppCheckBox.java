/*
 * Draws a round checkbox that toggles on click: a circle that grows and shifts from the unchecked
 * to the checked color, with a two-segment tick stroked over it. Checking animates the radius up
 * and then draws the tick in. Unchecking erases the tick and then shrinks the circle. Each step
 * runs for 75 ms with linear timing. runningAnimator keeps the most recently started animator so a
 * later toggle can cancel it. onSizeChanged derives the radius and the tick points that onDraw and
 * the animations read.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Checkable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

public class AppCheckBox extends View implements Checkable {

    private boolean checked;

    private Paint fillPaint;

    private Paint checkPaint;

    /**
     * Largest circle radius, equal to half the smaller padded side; this is the checked size.
     */
    private float radius;

    private float currentRadius;

    /**
     * The unchecked size, 75% of radius.
     */
    private float minRadius;

    /**
     * Three x,y pairs for the tick's start, corner and end.
     */
    private float[] checkPoints;

    private int animationDuration;

    /**
     * Tick progress from 0 to 1. The first third draws the first segment and the rest draws the
     * second.
     */
    private float checkProgress;

    private int checkedColor;

    private int uncheckedColor;

    private OnCheckedChangeListener checkedChangeListener;

    /**
     * Only the latest animator is held here, so a cancel reaches only the step that is currently
     * running.
     */
    private ValueAnimator runningAnimator;

    public AppCheckBox(final Context context) {
        super(context);

        initPaints(context);
    }

    public AppCheckBox(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initPaints(context);
    }

    public AppCheckBox(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initPaints(context);
    }

    private void initPaints(final Context context) {
        checkPoints = new float[6];

        animationDuration = 75;

        checkedColor = ColorUtils.getColor(context, R.color.blue);
        uncheckedColor = ColorUtils.getColor(context, R.color.light_gray);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkPaint.setStyle(Paint.Style.FILL);
        checkPaint.setColor(ColorUtils.getColor(context, R.color.white));
        // drawLine strokes the line with this 3-pixel width even though the style is FILL.
        checkPaint.setStrokeWidth(3);

        setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(final View view) {
        toggle();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Example: a 40x36 view with 2 pixels of padding on every side has a 36x32 padded area, so
        // radius is 16 and minRadius is 12.
        radius = Math.min((float) (getWidth()
                - getPaddingLeft()
                - getPaddingRight()), (float) (getHeight()
                - getPaddingBottom()
                - getPaddingTop())) / 2;
        minRadius = radius * 0.75f;

        // Tick points are measured from the top-left corner of the circle's bounding square. For
        // r = 16: start (8, 16), corner (13.3, 21.3), end (24, 10.7), each plus that corner.
        float left = (getWidth() / 2) - radius;
        float top = (getHeight() / 2) - radius;
        checkPoints[0] = (radius / 2) + left; // x1
        checkPoints[1] = radius + top; // y1
        checkPoints[2] = (5 * radius / 6) + left; // x2
        checkPoints[3] = radius + (radius / 3) + top; // y2
        checkPoints[4] = ((3 * radius) / 2) + left; // x3
        checkPoints[5] = radius - (radius / 3) + top; // y3

        // Sets the resting size for the current state, since a resize can happen with no animation
        // running to set it.
        if (isChecked()) {
            currentRadius = radius;
        } else {
            currentRadius = minRadius;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The blend factor runs from 0 at minRadius to 1 at radius, so the color tracks the size.
        // With radius 16 and a current radius of 14, the factor is (14 - 12) / (16 - 12) = 0.5.
        fillPaint.setColor(ColorUtils.blend(uncheckedColor, checkedColor,
                (currentRadius - minRadius) / (radius - minRadius)));
        canvas.drawCircle(getWidth() / 2,
                getHeight() / 2,
                currentRadius,
                fillPaint);

        if (checkProgress > 0) {
            // Progress in the first third is multiplied by 3 to cover the first segment. The
            // remaining two thirds are multiplied by 1.5 for the second, with the first segment
            // drawn complete. At 0.5 the second segment is (0.5 - 0.333) * 1.5 = 0.25 drawn.
            if (checkProgress < 0.333333333333f) {
                float lineX3 = checkPoints[0] + ((checkPoints[2] - checkPoints[0]) * checkProgress * 3);
                float lineY3 = checkPoints[1] + ((checkPoints[3] - checkPoints[1]) * checkProgress * 3);
                canvas.drawLine(checkPoints[0], checkPoints[1], lineX3, lineY3, checkPaint);
            } else {
                float lineX5 = checkPoints[2] + ((checkPoints[4] - checkPoints[2])
                        * (checkProgress - 0.333333333333f) * 1.5f);
                float lineY5 = checkPoints[3] + ((checkPoints[5] - checkPoints[3])
                        * (checkProgress - 0.333333333333f) * 1.5f);
                canvas.drawLine(checkPoints[0],
                        checkPoints[1],
                        checkPoints[2],
                        checkPoints[3],
                        checkPaint);
                canvas.drawLine(checkPoints[2], checkPoints[3], lineX5, lineY5, checkPaint);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(final boolean checked) {
        // Only real changes act, so setting the current value again does nothing. The listener
        // hears the new state before the previous animator is cancelled and the new animation
        // starts.
        if (isChecked() && !checked) {
            this.checked = false;

            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(isChecked());
            }

            if (runningAnimator != null) {
                runningAnimator.cancel();
            }

            // Unchecking runs the tick backward first; its completion callback starts the shrink.
            animateCheckmark(false, this::onUncheckAnimationStart);
        } else if (!isChecked() && checked) {
            this.checked = true;

            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(isChecked());
            }

            if (runningAnimator != null) {
                runningAnimator.cancel();
            }

            // Checking grows the circle first; its completion callback draws the tick in.
            animateRadius(true, this::onCheckAnimationStart);
        }
    }

    /**
     * Passed as the completion callback of the backward tick animation, so despite its name it
     * runs when the tick is gone and starts the shrink.
     */
    private void onUncheckAnimationStart(final ValueAnimator animator) {
        animateRadius(false, AppCheckBox::onUncheckAnimationEnd);
    }

    /**
     * Completion callback for the last step of the uncheck sequence; nothing follows it.
     */
    private static void onUncheckAnimationEnd(final ValueAnimator animator) {}

    private void onCheckAnimationStart(final ValueAnimator animator) {
        animateCheckmark(true, AppCheckBox::onCheckAnimationEnd);
    }

    /**
     * Completion callback for the last step of the check sequence; nothing follows it.
     */
    private static void onCheckAnimationEnd(final ValueAnimator animator) {}

    /**
     * Animates a fraction from 0 to 1 instead of pixels; onRadiusAnimationUpdate maps it onto
     * minRadius to radius.
     */
    private void animateRadius(final boolean increase,
                               final AnimationCompleteListener listener) {
        final float toValue = increase ? 1 : 0;
        ValueAnimator animator = ValueAnimator.ofFloat(increase ? 0 : 1, toValue)
                .setDuration(animationDuration);
        animator.setInterpolator(new LinearInterpolator());
        runningAnimator = animator;
        animator.start();
        animator.addUpdateListener((radiusAnimator) ->
                onRadiusAnimationUpdate(toValue, listener, radiusAnimator));
    }

    private void onRadiusAnimationUpdate(final float toValue,
                                         final AnimationCompleteListener listener,
                                         final ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        currentRadius = minRadius + (value * (radius - minRadius));
        invalidate();

        // The next step starts only when the value exactly equals the end value. If the animator
        // is cancelled before then, the sequence stops at this step.
        if (value == toValue) {
            listener.onAnimationComplete(animator);
        }
    }

    private void animateCheckmark(final boolean increase,
                                  final AnimationCompleteListener listener) {
        final float toValue = increase ? 1 : 0;
        ValueAnimator animator = ValueAnimator.ofFloat(increase ? 0 : 1, toValue)
                .setDuration(animationDuration);
        animator.setInterpolator(new LinearInterpolator());
        runningAnimator = animator;
        animator.start();
        animator.addUpdateListener((checkAnimator) ->
                onCheckmarkAnimationUpdate(toValue, listener, checkAnimator));
    }

    private void onCheckmarkAnimationUpdate(final float toValue,
                                            final AnimationCompleteListener listener,
                                            final ValueAnimator animator) {
        // onDraw reads this value, so the tick is redrawn at each animated frame.
        checkProgress = (float) animator.getAnimatedValue();
        invalidate();

        if (checkProgress == toValue) {
            listener.onAnimationComplete(animator);
        }
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    /**
     * Notified with the new state on every actual change, before the animation starts.
     */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(boolean isChecked);

    }

    /**
     * Receives the animator whose value has reached its end; used to chain the next step.
     */
    interface AnimationCompleteListener {

        void onAnimationComplete(ValueAnimator animator);

    }

}
