/*
 * A centered text view that shows the logo string in the logo font and primary text color, with
 * its first three characters drawn at 80% of the text size; applyStyle does all of this and is
 * called from every constructor.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.Font;
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder;

public class LogoView extends AppCompatTextView {


    public final void applyStyle(Context context) {

        this.setTypeface(Font.LOGO.getTypeface(context));
        this.setGravity(Gravity.CENTER);
        this.setTextColor(ContextCompat.getColor(context, R.color.text_primary));

        SpannableStringBuilder logoText = new SpannableStringBuilder(
                context.getString(R.string.logo));
        RelativeSizeSpan span = new RelativeSizeSpan(0.8f);
        SpannableString spannableString = logoText.spannableString;
        // The span covers indices 0 to 3 and is exclusive on both ends, so setSpan fails unless
        // the logo string has at least three characters.
        spannableString.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        this.setText(spannableString);
    }


    /* Constructors */

    public LogoView(Context context) {

        super(context);
        this.applyStyle(context);
    }


    public LogoView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.applyStyle(context);
    }


    public LogoView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        this.applyStyle(context);
    }
}
