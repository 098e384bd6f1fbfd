/*
 * FrameLayout built entirely in code with three centred children: a title, an icon and a number
 * badge. The public constructors run the private one, which creates all three hidden, and then
 * reveal either the title or the icon. The badge is centred, then shifted 10dp right and 10dp up
 * into the corner. setBadgeNumber updates its text and shows it only for positive numbers.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.Icon;

/**
 * Action view of a toolbar menu item: a title or an icon, with a number badge over its corner
 * that shows while the number is above 0.
 */
public class MenuItemActionView extends FrameLayout {

    private final AppCompatTextView titleTextView;

    private final ImageView iconImageView;

    private final AppCompatTextView badgeTextView;

    /**
     * A single drawable serves as the badge background, so setBadgeColor recolours it in place.
     */
    private final GradientDrawable badgeBackground = new GradientDrawable();

    /**
     * Tracks the last value given to setBadgeNumber; assigning the field directly changes neither
     * the text nor the visibility.
     */
    public int badgeNumber;

    public MenuItemActionView(Context context, String title, View.OnClickListener onClickListener) {
        // The private constructor builds everything hidden, so the title must be made visible
        // here.
        this(context, onClickListener);
        titleTextView.setText(title);
        titleTextView.setVisibility(VISIBLE);
    }

    public MenuItemActionView(Context context, Icon icon, View.OnClickListener onClickListener) {
        this(context, onClickListener);
        setIcon(icon);
    }

    private MenuItemActionView(Context context, View.OnClickListener onClickListener) {
        super(context);
        int padding = dp(12);
        // 12dp of padding on the sides and 6dp on the top and bottom.
        setPadding(padding, dp(6), padding, dp(6));
        // The badge is shifted out toward the padding, and turning off clipToPadding lets it draw
        // there.
        setClipToPadding(false);
        setOnClickListener(onClickListener);

        titleTextView = new AppCompatTextView(context);
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.primary));
        titleTextView.setVisibility(GONE);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        iconImageView = new AppCompatImageView(context);
        iconImageView.setVisibility(GONE);
        addView(iconImageView, new LayoutParams(dp(24), dp(24), Gravity.CENTER));

        badgeTextView = new AppCompatTextView(context);
        badgeTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
        badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeTextView.setGravity(Gravity.CENTER);
        // With a 16dp height and an 8dp corner radius, a single digit gives a round badge and
        // longer numbers give a pill.
        badgeTextView.setMinWidth(dp(16));
        badgeBackground.setCornerRadius(dp(8));
        badgeBackground.setColor(ContextCompat.getColor(context, R.color.red));
        badgeTextView.setBackground(badgeBackground);
        addView(badgeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.CENTER));
        // From the centre, the badge moves 10dp right and 10dp up. A 24dp icon reaches 12dp from
        // the centre, so the badge centre lands just inside the icon's top-right corner.
        badgeTextView.setTranslationX(dp(10));
        badgeTextView.setTranslationY(-dp(10));
        // The badge starts hidden until a positive number is set.
        updateBadgeLayout(false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setIcon(Icon icon) {
        // The icon must be non-null and is always tinted with the primary colour. A title that is
        // already visible stays visible.
        iconImageView.setImageDrawable(icon.tintedDrawable(getContext(), R.color.primary));
        iconImageView.setVisibility(VISIBLE);
    }

    public void setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        // The text is set for any number; only the visibility depends on the sign, so 3 shows "3"
        // while 0 or -1 hide the badge.
        badgeTextView.setText(String.valueOf(badgeNumber));
        updateBadgeLayout(badgeNumber > 0);
    }

    public void setBadgeColor(@ColorInt int color) {
        badgeBackground.setColor(color);
    }

    /**
     * Public, so callers can force the badge on or off regardless of badgeNumber, until the next
     * setBadgeNumber.
     */
    public void updateBadgeLayout(boolean visible) {
        badgeTextView.setVisibility(visible ? VISIBLE : GONE);
    }
}
