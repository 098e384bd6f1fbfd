/*
 * Circular profile picture whose placeholder is an oval TextDrawable with text taken from a name.
 * Fresco shows it until, or instead of, the image loaded from a URL. The superclass constructor
 * makes the view circular first; initAttributes then reads the placeholder color and draws an
 * empty name, so a placeholder exists from construction on. setName redraws it with the stored
 * color.
 */
package com.telviren.mobile.android.telviren.ui.images;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.WrappingUtils;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.drawables.TextDrawable;
import com.telviren.mobile.android.telviren.utils.Font;
import com.telviren.mobile.android.telviren.utils.StringUtils;

public class ProfilePictureView extends CircularImageView {

    /**
     * Holds a color value, not a resource id, read from index 0 of singleAttrAlt; defaults to
     * background_tertiary.
     */
    public int backgroundColor;

    public ProfilePictureView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ProfilePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ProfilePictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.singleAttrAlt, 0, 0);
        backgroundColor = attributes.getColor(0, ContextCompat.getColor(getContext(),
                R.color.background_tertiary));
        attributes.recycle();
        // Installs an empty placeholder so the colored oval shows before any name is set.
        setName("");
    }

    /**
     * A null name is drawn as an empty string. The backgroundColor argument applies to this call
     * only, and setName always passes the field. A new TextDrawable is set as the placeholder
     * image of getHierarchy() on every call.
     */
    public final void drawName(@Nullable CharSequence name, @ColorInt int backgroundColor) {
        // Only what StringUtils.leadingEmoji returns for the name is drawn, in the heavy font and
        // text_primary color.
        final String newString = (name == null) ? "" : StringUtils.leadingEmoji(name.toString());
        final GradientDrawable drawable = new TextDrawable(Font.HEAVY.getTypeface(getContext()),
                newString, ContextCompat.getColor(getContext(), R.color.text_primary));
        drawable.setColor(backgroundColor);
        drawable.setShape(GradientDrawable.OVAL);

        final GenericDraweeHierarchy hierarchy = getHierarchy();
        // Replaces the previous placeholder; Fresco shows it until an image from
        // setProfilePictureUrl has loaded.
        hierarchy.setPlaceholderImage(drawable);
    }

    public void setName(@Nullable CharSequence name) {
        drawName(name, backgroundColor);
    }

    public void setProfilePictureUrl(@Nullable String profilePictureUrl) {
        setImageUrl(profilePictureUrl);
    }
}
