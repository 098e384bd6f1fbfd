package com.telviren.mobile.android.telviren.utils.builders;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * Holds a text as a SpannableString and applies each given span over the whole text.
 * spannableString and text are the same object as spannable, and build returns it too.
 */
public class SpannableStringBuilder {

    public final SpannableString spannable;
    public final SpannableString spannableString;
    public final SpannableString text;

    public SpannableStringBuilder(CharSequence text) {
        this.spannable = new SpannableString(text);
        this.spannableString = this.spannable;
        this.text = this.spannable;
    }

    public final SpannableStringBuilder applySpan(Object span) {
        spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public final SpannableStringBuilder addSpan(Object span) { return applySpan(span); }

    public final SpannableStringBuilder setSpan(Object span) { return applySpan(span); }

    public final SpannableStringBuilder span(Object span) { return applySpan(span); }

    public final SpannableString build() { return spannable; }
}
