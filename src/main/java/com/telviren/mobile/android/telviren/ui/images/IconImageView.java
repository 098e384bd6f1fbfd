/*
 * Shows an optional Icon tinted by a color resource. The icon and color come from XML attributes
 * at construction, and later from setIcon or setIconColor. Each path goes through applyIcon, which
 * stores both values and rebuilds the drawable, so changing one keeps the other. setSize makes the
 * view square from a dimension resource.
 */
package com.telviren.mobile.android.telviren.ui.images;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.Icon;

public class IconImageView extends AppCompatImageView {

    /**
     * Stays null until an icon attribute or setIcon supplies one; a null icon clears the image.
     */
    public Icon icon;
    /**
     * Holds a color resource id, not a color value, and defaults to transparent.
     */
    public int iconColor;

    public IconImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.twoAttrs, 0, 0);
        // Index 1 of twoAttrs is the tint color and index 0 is the icon. Without an icon attribute
        // the icon stays null.
        iconColor = attributes.getResourceId(1, R.color.transparent);
        if (attributes.hasValue(0)) {
            icon = Icon.of(attributes.getResourceId(0, 0));
        }
        // The array is recycled before applyIcon, which only needs the values already read.
        attributes.recycle();
        applyIcon(icon, iconColor);
    }

    public final void applyIcon(@Nullable Icon icon, @ColorRes int iconColor) {
        this.icon = icon;
        this.iconColor = iconColor;
        if (icon != null) {
            setImageDrawable(icon.tintedDrawable(getContext(), this.iconColor));
        } else {
            setImageDrawable(null);
        }
    }

    public void setIcon(@Nullable Icon icon) {
        applyIcon(icon, iconColor);
    }

    public void setIconColor(@ColorRes int iconColor) {
        applyIcon(icon, iconColor);
    }

    /**
     * A 24dp resource on a 3x density screen gives 72 by 72 pixels. When the view has no layout
     * params yet, new ones are created with that size.
     */
    public void setSize(@DimenRes int size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(size),
                    getResources().getDimensionPixelSize(size));
        } else {
            params.height = getResources().getDimensionPixelSize(size);
            params.width = getResources().getDimensionPixelSize(size);
        }
        setLayoutParams(params);
    }
}
