package com.telviren.mobile.android.telviren.utils.builders;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * Holds a text as a SpannableString and applies each given span over the whole text.
 */
public class SpannableStringBuilder {

    public final SpannableString spannable;

    public SpannableStringBuilder(CharSequence text) {
        this.spannable = new SpannableString(text);
    }

    public final SpannableStringBuilder applySpan(Object span) {
        spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
