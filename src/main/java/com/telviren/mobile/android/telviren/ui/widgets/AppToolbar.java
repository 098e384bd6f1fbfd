/*
 * Styles a support Toolbar with a white left-arrow navigation icon and the app's action bar title
 * appearance, and renders titles in the regular app typeface. The icon and appearance are applied
 * once per construction. The typeface is applied inside setTitle, so each new title is wrapped
 * again.
 */
package com.telviren.mobile.android.telviren.ui.widgets;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.utils.TypefaceUtils;
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder;
import com.telviren.mobile.android.telviren.utils.spans.CustomTypefaceSpan;

public class AppToolbar
        extends Toolbar {

    public AppToolbar(Context context) {
        super(context);
        setupToolbar(context);
    }

    public AppToolbar(Context context,
                      AttributeSet attrs) {
        super(context, attrs);
        setupToolbar(context);
    }

    public AppToolbar(Context context,
                      AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupToolbar(context);
    }

    private void setupToolbar(@NonNull Context context) {
        // The icon size comes from a dimension resource in pixels, so it follows screen density.
        setNavigationIcon(Icon.ARROW_LEFT.createDrawable(
                context,
                R.color.white,
                getResources().getDimensionPixelSize(R.dimen.icon_size_small)));
        setTitleTextAppearance(context, R.style.AppTheme_TextAppearance_Widget_ActionBar_Title);
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        // Wrapping the title in a typeface span applies the regular typeface to the title text
        // itself, whatever typeface the title appearance sets.
        super.setTitle(new SpannableStringBuilder(title)
                .applySpan(new CustomTypefaceSpan(TypefaceUtils.getRegularTypeface(getContext())))
                .build());
    }
}
