/*
 * Builds long-duration toasts whose text is set in the regular font at the small text size and
 * centered, and can show them at once. Null or empty text yields no toast, so callers of either
 * method must handle a null result.
 */
package com.telviren.mobile.android.telviren.utils;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.spans.CustomTypefaceSpan;

public abstract class ToastUtils {

    @Nullable
    public static Toast makeStyledToast(Context context, @Nullable CharSequence charSequence) {
        Toast toast = null;
        // Null or empty text skips all styling and leaves the result null.
        if (charSequence != null && charSequence.length() > 0) {
            SpannableString spannableString = new SpannableString(charSequence);
            final CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(Font.REGULAR.getTypeface(context));
            // Each span covers the whole text, so font, size and alignment apply to every
            // character.
            spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resolved to whole pixels and applied as an absolute size, not scaled again by the
            // toast.
            final int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_small);
            final AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(textSize);
            spannableString.setSpan(textSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AlignmentSpan align = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
            spannableString.setSpan(align, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            toast = Toast.makeText(context, spannableString, Toast.LENGTH_LONG);

        }
        return toast;
    }

    @Nullable
    public static Toast showStyledToast(Context context, @Nullable CharSequence charSequence) {
        // Shows the toast only when one was built; the toast, or null, is returned either way.
        final Toast toast = makeStyledToast(context, charSequence);
        if (toast != null)
            toast.show();
        return toast;
    }

}
