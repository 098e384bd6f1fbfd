/*
 * App text view that applies two styled attributes when it is built: one makes links clickable and
 * renders the text as HTML with link detection, and the other, when false, limits the view to a
 * single line. It always colours links with the primary colour, sets a FocusSearchEditorListener
 * for editor actions, and can turn strike-through on the paint on or off.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.core.listeners.ListenerDispatcher;
import app.listeners.FocusSearchEditorListener;

import com.telviren.mobile.android.telviren.R;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class TextView extends AppCompatTextView {

    public static final int DEFAULT_VALUE = 0;

    public TextView(Context context) {
        super(context, null, R.attr.textViewStyle);
        applyAttributes(context, null);
    }

    public TextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.textViewStyle);
        applyAttributes(context, attributeSet);
    }

    public TextView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        applyAttributes(context, attributeSet);
    }

    public final void applyAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray;

        // Index 0 turns on link handling (off by default); index 1 is multiline (on by default).
        typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TextView, 0, 0);
        if (typedArray.getBoolean(0, false)) {
            // Make links in the text clickable and render the text as HTML.
            BetterLinkMovementMethod movementMethod = new BetterLinkMovementMethod();
            setMovementMethod(movementMethod);
            // Linkify first runs on the current text, before that text is replaced by the HTML
            // version below.
            Linkify.addLinks(this, Linkify.ALL);
            movementMethod.setOnLinkClickListener(new ListenerDispatcher(this, 7));
            if (getText() != null) {
                // Linkify drops the HTML anchors from the copy it links, so they are copied back.
                Spanned anchors = Html.fromHtml(getText().toString());
                Spannable html = new SpannableString(anchors);
                Linkify.addLinks(html, Linkify.ALL);
                // Both spannables hold the same characters, so the anchors' URLSpans land at the
                // same offsets, starting at 0.
                TextUtils.copySpansFrom(anchors, 0, anchors.length(), URLSpan.class, html, 0);
                setText(html);
            }
        }
        setMultiline(typedArray.getBoolean(1, true));
        typedArray.recycle();

        setLinkTextColor(ContextCompat.getColor(context, R.color.primary));

        setOnEditorActionListener(new FocusSearchEditorListener(1));
    }

    public void setMultiline(boolean multiline) {
        // Integer.MAX_VALUE lines means there is no practical limit.
        setMaxLines(multiline ? Integer.MAX_VALUE : 1);
    }

    public void setOnLinkClickListener(OnLinkClickListener onLinkClickListener) {

    }

    public void setStrikeThrough(boolean strikethrough) {
        if (strikethrough) {
            // OR adds only the strike-through bit, and AND with its complement clears only that
            // bit, so other paint flags stay as they were.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            setPaintFlags(getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    public interface OnLinkClickListener {

    }
}
