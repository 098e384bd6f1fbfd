package com.telviren.mobile.android.telviren.utils.builders;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * Builds a SpannableString whose spans each cover the whole text. spannableString, spannable and
 * text are the same object, and build returns it too.
 */
public final class SpannableStringBuilder {

    public final SpannableString spannableString;
    public final SpannableString spannable;
    public final SpannableString text;

    public SpannableStringBuilder(final CharSequence text) {
        this.spannableString = new SpannableString(text);
        this.spannable = this.spannableString;
        this.text = this.spannableString;
    }

    public SpannableStringBuilder applySpan(final Object span) {
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder addSpan(final Object span) { return applySpan(span); }

    public SpannableStringBuilder setSpan(final Object span) { return applySpan(span); }

    public SpannableStringBuilder span(final Object span) { return applySpan(span); }

    public SpannableString build() { return spannableString; }
}
