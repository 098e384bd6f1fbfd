/*
 * Styles a text view from the AppTextView attributes: a font weight chosen by index, and optional
 * HTML link formatting of the text set in XML. The link colour is set once, from the text colours
 * present at construction.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.TypefaceUtils;

public class AppTextView
        extends AppCompatTextView {

    public AppTextView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public AppTextView(Context context,
                       AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public AppTextView(Context context,
                       AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {
        final TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AppTextView,
                0,
                0);

        // An unset weight attribute passes -1 to fromIndex.
        setWeight(TypefaceUtils.AppFontWeight.fromIndex(array.getInt(1, -1)));

        // Read into a local before the array is recycled; the HTML step below uses only this
        // local.
        boolean formatLinks = array.getBoolean(0, false);
        array.recycle();
        if (formatLinks) {
            setMovementMethod(LinkMovementMethod.getInstance());
            // Reparses the XML text as HTML so anchors become spans the link movement method can
            // click. The text is flattened to a plain string first, which drops any existing
            // styling.
            if (getText() != null) {
                setText(Html.fromHtml(getText().toString()));
            }
        }
        setLinkTextColor(getTextColors());
    }

    public void setWeight(@NonNull TypefaceUtils.AppFontWeight weight) {
        setTypeface(TypefaceUtils.getTypeface(getContext(), weight));
    }
}
