/*
 * Text input field whose every constructor, after the superclass has applied the XML attributes,
 * sets a gray hint color and the regular-weight app typeface. Because these are applied last, they
 * replace any hint color or typeface given in a layout. The same styling is applied whichever
 * constructor creates the field.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import com.google.android.material.textfield.TextInputEditText;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.ColorUtils;
import com.telviren.mobile.android.telviren.utils.TypefaceUtils;

public class AppEditText extends TextInputEditText {

    public AppEditText(final Context context) {
        super(context);

        initStyle(context);
    }

    public AppEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initStyle(context);
    }

    public AppEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initStyle(context);
    }

    private void initStyle(final Context context) {
        setHintTextColor(ColorUtils.getColor(context, R.color.gray));
        setTypeface(TypefaceUtils.getTypeface(context, TypefaceUtils.AppFontWeight.REGULAR));
    }

}
