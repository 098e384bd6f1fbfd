/*
 * Draws a two-label pill switch: the inflated layout holds an off label, an on label and a thumb
 * view that slides between the left and right halves. applyAttributes inflates and binds the
 * views, reads colours, text size and labels from the AppSwitch styleable, and paints the initial
 * unchecked state. The checked flag drives everything else. updateChecked moves the thumb, swaps
 * the label and thumb colours, and notifies the listener. onLayout re-derives the thumb position
 * and corner radii from the flag after every layout pass.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

public class AppSwitch
        extends PercentRelativeLayout {

    /**
     * Kept as a field so onLayout can reset its corner radius to the current height.
     */
    private GradientDrawable backgroundDrawable;

    private GradientDrawable thumbDrawable;

    @BindView(R.id.widget_app_switch_thumb_view)
    protected View thumbView;

    @BindView(R.id.widget_app_switch_off_text_view)
    protected AppTextView offTextView;

    @BindView(R.id.widget_app_switch_on_text_view)
    protected AppTextView onTextView;

    private int checkedThumbColor;

    private int uncheckedThumbColor;

    /**
     * Colour of the highlighted label: the on label when checked, the off label when unchecked.
     * uncheckedTextColor goes to the other label.
     */
    private int checkedTextColor;

    private int uncheckedTextColor;

    /**
     * Starts false, which matches the colours applied in applyAttributes.
     */
    private boolean checked;

    private Listener listener;

    public AppSwitch(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public AppSwitch(Context context,
                     AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public AppSwitch(Context context,
                     AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {
        // Must come before the styling below, which writes into the bound views.
        inflateLayout();

        final TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AppSwitch,
                0,
                0);

        uncheckedTextColor = array.getColor(
                7,
                ColorUtils.getColor(context, R.color.gray));
        checkedTextColor = array.getColor(
                5,
                ColorUtils.getColor(context, R.color.white));

        checkedThumbColor = array.getColor(
                4,
                ColorUtils.getColor(context, R.color.blue));
        uncheckedThumbColor = array.getColor(
                3,
                ColorUtils.getColor(context, R.color.red));

        int backgroundColor = array.getColor(
                6,
                ColorUtils.getColor(context, R.color.light_gray));

        float textSize = array.getDimension(
                2,
                getResources().getDimension(R.dimen.switch_text_size));

        String onText = array.getString(1);
        String offText = array.getString(0);
        array.recycle();

        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(backgroundColor);
        setBackground(backgroundDrawable);

        thumbDrawable = new GradientDrawable();
        thumbDrawable.setColor(uncheckedThumbColor);
        thumbView.setBackground(thumbDrawable);

        offTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Because the switch starts unchecked, the off label gets the highlight colour here and
        // the on label gets the dimmed one.
        offTextView.setTextColor(checkedTextColor);
        offTextView.setOnClickListener(this::onOffTextClicked);
        setOffText(offText);

        onTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        onTextView.setTextColor(uncheckedTextColor);
        onTextView.setOnClickListener(this::onOnTextClicked);
        setOnText(onText);
    }

    private void onOffTextClicked(View view) {
        setChecked(false);
    }

    private void onOnTextClicked(View view) {
        setChecked(true);
    }

    public void inflateLayout() {

        inflate(getContext(), R.layout.widget_app_switch, this);

        ButterKnife.bind(this);
    }

    @Override
    protected void onLayout(boolean changed,
                            int l,
                            int t,
                            int r,
                            int b) {
        super.onLayout(changed, l, t, r, b);

        // A radius equal to the full height is at least half the height, so both ends round into
        // semicircles; for example, a 40 px tall switch gets radius 40 against the 20 needed.
        backgroundDrawable.setCornerRadius(getHeight());
        thumbDrawable.setCornerRadius(thumbView.getHeight());

        // The thumb is placed here because width is 0 before the first layout. For example, a 200
        // px wide switch puts a checked thumb at x 100, and integer division also rounds 201 down
        // to 100.
        thumbView.setX(checked ? getWidth() / 2 : 0);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // Always takes the animated path. Call updateChecked with animate false to jump instead.
        updateChecked(checked, true);
    }

    public void updateChecked(boolean checked,
                              boolean animate) {

        // Repeating the current state returns early, so the listener hears only real changes.
        if (checked == this.checked) {
            return;
        }

        this.checked = checked;

        if (this.checked) {

            // Animate thumb to offset showing "on" state.
            if (animate) {
                // Slides over 150 ms to half the width, the left edge of the on half.
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(thumbView, "translationX", getWidth() / 2)
                        .setDuration(150);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            } else {
                thumbView.setX(getWidth() / 2);
            }

            // Style components showing "on" state.
            onTextView.setTextColor(checkedTextColor);
            offTextView.setTextColor(uncheckedTextColor);
            thumbDrawable.setColor(checkedThumbColor);

        } else {

            // Animate thumb to offset showing "off" state.
            if (animate) {
                ObjectAnimator animator = ObjectAnimator
                        .ofFloat(thumbView, "translationX", 0)
                        .setDuration(150);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            } else {
                thumbView.setX(0);
            }

            // Style components showing "off" state.
            onTextView.setTextColor(uncheckedTextColor);
            offTextView.setTextColor(checkedTextColor);
            thumbDrawable.setColor(uncheckedThumbColor);
        }

        // Fires for taps and programmatic calls alike, right after the animation starts rather
        // than when it ends.
        if (listener != null) {
            listener.onToggle(this.checked);
        }
    }

    public void setOnText(@Nullable String onText) {
        onTextView.setText(onText);
    }

    public void setOffText(@Nullable String offText) {
        offTextView.setText(offText);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onToggle(boolean checked);
    }
}
