/*
 * Two-state toggle built from an inflated layout: a track drawable as the background, a sliding
 * thumb view, and on and off labels. Styled attributes set the padding, colours and texts. Clicks
 * on the whole view, and on the thumb unless that is turned off, go to SwitchToggleListener
 * instances. setCheckedAnimated moves the thumb right when checked and back to zero when not, and
 * swaps the thumb and label colours either at once or with 100 ms animators, then tells the
 * Listener. onSizeChanged keeps the corner radii and thumb position in step with the measured
 * size.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import app.listeners.SwitchToggleListener;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;

public class Switch extends PercentRelativeLayout implements
        XMLView {

    /**
     * Holds the current state. Only setCheckedAnimated changes it, and onSizeChanged reads it to
     * place the thumb.
     */
    public boolean checked;

    @BindView(R.id.widget_switch_off_text_view)
    protected TextView offTextView;

    @BindView(R.id.widget_switch_on_text_view)
    protected TextView onTextView;

    @BindView(R.id.widget_switch_thumb_view)
    protected View thumbView;

    /**
     * Rounded track behind the whole view; its corner radius is set in onSizeChanged.
     */
    public GradientDrawable trackDrawable;

    public GradientDrawable thumbDrawable;

    public int onTextColor;

    public int offTextColor;

    public int onThumbColor;

    public int offThumbColor;

    public Listener listener;

    public Switch(Context context) {
        super(context, null, R.attr.switchStyle);
        applyAttributes(context, null);
    }

    public Switch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.switchStyle);
        applyAttributes(context, attributeSet);
    }

    public Switch(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        applyAttributes(context, attributeSet);
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        // This must run first: it inflates the layout and binds thumbView and both labels, which
        // the steps below use.
        update();

        TypedArray typedArray;

        // Styleable indices: 0 off text, 1 on text, 2 off thumb colour, 3 on thumb colour, 4 off
        // text colour, 5 thumb clickable, 6 track colour, 7 track padding, 8 on text colour.
        typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.Switch, 0, 0);

        int trackPadding = typedArray.getDimensionPixelSize(
                7,
                getResources().getDimensionPixelSize(
                        R.dimen.switch_track_padding
                )
        );

        // The same padding on all sides insets the thumb from the track, and the thumb travel in
        // setCheckedAnimated subtracts it.
        setPadding(trackPadding, trackPadding, trackPadding, trackPadding);

        onTextColor = typedArray.getColor(
                8,
                ContextCompat.getColor(context, R.color.text_primary)
        );

        offTextColor = typedArray.getColor(
                4,
                ContextCompat.getColor(context, R.color.text_dark)
        );

        onThumbColor = typedArray.getColor(
                3,
                ContextCompat.getColor(context, R.color.primary)
        );

        offThumbColor = typedArray.getColor(
                2,
                ContextCompat.getColor(context, R.color.disabled)
        );

        int trackColor = typedArray.getColor(
                6,
                ContextCompat.getColor(context, R.color.background_tertiary)
        );

        String onText = typedArray.getString(1);

        String offText = typedArray.getString(0);

        trackDrawable = new GradientDrawable();
        trackDrawable.setColor(trackColor);
        setBackground(trackDrawable);

        thumbDrawable = new GradientDrawable();
        // The switch starts unchecked, so the thumb takes the off colour.
        thumbDrawable.setColor(offThumbColor);
        thumbView.setBackground(thumbDrawable);

        offTextView.setTextColor(offTextColor);
        setOffText(offText);

        onTextView.setTextColor(onTextColor);
        setOnText(onText);

        // This is read before recycle() because the TypedArray must not be used afterwards.
        boolean thumbClickable = typedArray.getBoolean(5, true);
        typedArray.recycle();

        if (thumbClickable) {
            thumbView.setOnClickListener(new SwitchToggleListener(this, 0));
        }

        setOnClickListener(new SwitchToggleListener(this, 1));
    }

    public final void setCheckedAnimated(boolean checked, boolean animated) {
        // Repeated calls with the current state return here, so animators start and the listener
        // fires only on a real change.
        if (checked == this.checked) return;
        this.checked = checked;

        if (checked) {
            if (animated) {
                // Thumb travel is half the inner width: a width of 200 with 10 px padding on each
                // side gives (200 - 20) / 2 = 90.
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(
                        thumbView,
                        "translationX",
                        (getWidth() - (getPaddingLeft() + getPaddingRight())) / 2f
                );

                translationAnimator.setDuration(100);
                translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                translationAnimator.start();

                ValueAnimator thumbColorAnimator = ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        offThumbColor,
                        onThumbColor
                );

                thumbColorAnimator.setDuration(100);
                thumbColorAnimator.addUpdateListener(new app.listeners.SwitchColorUpdateListener(this, 0));
                thumbColorAnimator.start();

                // While checking, the on label animates from onTextColor to offTextColor and the
                // off label does the reverse.
                ValueAnimator onTextColorAnimator = ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        onTextColor,
                        offTextColor
                );

                onTextColorAnimator.setDuration(100);
                // Mode 0 writes each frame to onTextView, and mode 1 writes to offTextView.
                onTextColorAnimator.addUpdateListener(new SwitchColorUpdateListener(this, 0));
                onTextColorAnimator.start();

                ValueAnimator offTextColorAnimator = ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        offTextColor,
                        onTextColor
                );

                offTextColorAnimator.setDuration(100);
                offTextColorAnimator.addUpdateListener(new SwitchColorUpdateListener(this, 1));
                offTextColorAnimator.start();
            } else {
                // This uses the current width; onSizeChanged recomputes the same position from the
                // new width after each size change.
                thumbView.setTranslationX((getWidth() - (getPaddingLeft() + getPaddingRight())) / 2f);
                thumbDrawable.setColor(onThumbColor);
                onTextView.setTextColor(offTextColor);
                offTextView.setTextColor(onTextColor);
            }
        } else {
            if (animated) {
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(
                        thumbView,
                        "translationX",
                        0
                );

                translationAnimator.setDuration(100);
                translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                translationAnimator.start();

                ValueAnimator thumbColorAnimator = ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        onThumbColor,
                        offThumbColor
                );

                thumbColorAnimator.setDuration(100);
                thumbColorAnimator.addUpdateListener(new app.listeners.SwitchColorUpdateListener(this, 1));
                thumbColorAnimator.start();

                ValueAnimator onTextColorAnimator = ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        offTextColor,
                        onTextColor
                );

                onTextColorAnimator.setDuration(100);
                // Modes 2 and 3 write to onTextView and offTextView in the same way as modes 0 and
                // 1.
                onTextColorAnimator.addUpdateListener(new SwitchColorUpdateListener(this, 2));
                onTextColorAnimator.start();

                ValueAnimator offTextColorAnimator = ValueAnimator.ofObject(
                        new ArgbEvaluator(),
                        onTextColor,
                        offTextColor
                );

                offTextColorAnimator.setDuration(100);
                offTextColorAnimator.addUpdateListener(new SwitchColorUpdateListener(this, 3));
                offTextColorAnimator.start();
            } else {
                thumbView.setTranslationX(0);
                thumbDrawable.setColor(offThumbColor);
                onTextView.setTextColor(onTextColor);
                offTextView.setTextColor(offTextColor);
            }
        }

        // The listener runs as soon as the animators start, not when they finish.
        if (listener != null) listener.onCheckedChanged(checked);
    }

    @Override
    public final void update() {
        // Attaches the inflated layout to this view; ButterKnife.bind then finds
        // Switch_ViewBinding to fill the @BindView fields.
        inflate(getContext(), R.layout.widget_switch, this);
        ButterKnife.bind(this);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Half the height gives fully round ends. The thumb uses the height inside the padding,
        // e.g. height 60 with 10 px top and bottom padding gives a radius of 20.
        trackDrawable.setCornerRadius(height / 2f);
        thumbDrawable.setCornerRadius((height - (getPaddingTop() + getPaddingBottom())) / 2f);

        // Places the thumb again without animation, so a checked switch stays on the right after
        // its width changes.
        thumbView.setTranslationX(checked ? (width - (getPaddingLeft() + getPaddingRight())) / 2f : 0);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setOffText(String text) {
        offTextView.setText(text);
    }

    public void setOnText(String text) {
        onTextView.setText(text);
    }

    public void setValue(boolean value) {
        // This always animates; setCheckedAnimated(value, false) gives an instant change.
        setCheckedAnimated(value, true);
    }

    public interface Listener {

        void onCheckedChanged(boolean checked);
    }
}
