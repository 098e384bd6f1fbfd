/*
 * Five-star rating bar that paints every star part in one colour: the tint colour when the rating
 * is above zero, and the empty colour at zero. Styled attributes decide whether touches may change
 * the rating. The bar registers itself as the library's rating listener, recolours on each change
 * and forwards the whole-number rating to an OnStarRatingChangeListener. The colour setters,
 * setRating and rating changes all end in updateStarColors.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class StarRatingBar extends MaterialRatingBar implements
        MaterialRatingBar.OnRatingChangeListener {

    /**
     * Read-only bars ignore touches and use a finer step so that fractional ratings can be
     * displayed.
     */
    public boolean interactive;

    public int tintColor;
    public int emptyColor;

    public OnStarRatingChangeListener ratingChangeListener;

    public StarRatingBar(Context context) {
        super(context);
        init(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StarRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Attribute indices follow the StarRatingBar styleable: 0 is interactive, 1 is the empty
        // colour and 2 is the tint colour.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StarRatingBar, 0, 0);
        interactive = typedArray.getBoolean(0, false);
        setTintColor(typedArray.getColor(2,
                ContextCompat.getColor(context, R.color.accent_gold)));
        setEmptyColor(typedArray.getColor(1,
                ContextCompat.getColor(context, R.color.accent_silver)));
        typedArray.recycle();
        // Interactive bars snap to whole stars; read-only bars show steps of 0.05, e.g. 3.45.
        setStepSize(interactive ? 1.0f : 0.05f);
        setNumStars(5);
        updateStarColors();
        // This calls the super method directly because this class's override ignores its argument;
        // the bar acts as its own library listener.
        super.setOnRatingChangeListener(this);
    }

    public final void updateStarColors() {
        // Empty ratings draw every star in the empty colour.
        int color = (getRating() > 0) ? tintColor : emptyColor;

        // A single empty state set matches every view state, so the colour applies whether the bar
        // is pressed, focused or neither.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[0]
                },
                new int[]{
                        color
                }
        );

        // Progress, secondary progress and background all get the same list, so filled and
        // unfilled stars look alike. Only a zero rating changes the colour.
        setSupportProgressTintList(colorStateList);
        setSupportSecondaryProgressTintList(colorStateList);
        setSupportIndeterminateTintList(colorStateList);
        setSupportProgressBackgroundTintList(colorStateList);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Touches only change the rating when the bar is interactive.
        if (interactive) {
            return super.onTouchEvent(motionEvent);
        }
        // Returning false leaves the touch unconsumed, so it can go to the parent.
        return false;
    }

    public void setEmptyColor(int emptyColor) {
        this.emptyColor = emptyColor;
        updateStarColors();
    }

    public void setOnStarRatingChangeListener(OnStarRatingChangeListener listener) {
        ratingChangeListener = listener;
    }

    /**
     * Library listeners passed here are dropped; callers register through
     * setOnStarRatingChangeListener instead.
     */
    @Override
    public void setOnRatingChangeListener(MaterialRatingBar.OnRatingChangeListener onRatingChangeListener) {
        // Do nothing.
    }

    @Override
    public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        updateStarColors();
        if (ratingChangeListener != null) {
            // The cast truncates, so 4.0 gives 4 and a fractional 3.45 gives 3.
            ratingChangeListener.onStarRatingChanged((int) rating);
        }
    }

    @Override
    public void setRating(float rating) {
        super.setRating(rating);
        updateStarColors();
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        updateStarColors();
    }

    public interface OnStarRatingChangeListener {

        default void onStarRatingChanged(int rating) {
        }
    }
}
