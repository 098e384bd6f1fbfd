/*
 * Builds a reusable statistics card: a vertical LinearLayout that inflates one shared layout and
 * binds a main header and value, a secondary header and value, and a trend arrow icon. Every
 * constructor runs initView. It inflates and binds the child views before anything touches them,
 * labels the secondary header with today's weekday, and draws the arrow from trendArrow.
 * Subclasses set the main header in their own constructors. They then push values through
 * setMainValueTextView and setSecondaryValueTextView, which style a bold number plus an optional
 * smaller tertiary-colored suffix, and call setTrendArrow to redraw the arrow.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.stats.cards;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.Font;
import com.telviren.mobile.android.telviren.utils.Icon;
import com.telviren.mobile.android.telviren.utils.spans.CustomTypefaceSpan;

import java.time.LocalDate;

import java.util.Locale;

public class BaseStatModuleCard extends LinearLayout implements XMLView {

    @BindView(R.id.widget_module_card_view_main_header_text_view)
    protected TextView mainHeaderTextView;

    @BindView(R.id.widget_module_card_view_main_value_text_view)
    protected TextView mainValueTextView;

    @BindView(R.id.widget_module_card_view_secondary_header_text_view)
    protected TextView secondaryHeaderTextView;

    @BindView(R.id.widget_module_card_view_secondary_value_text_view)
    protected TextView secondaryValueTextView;

    @BindView(R.id.widget_module_card_view_trend_arrow_image_view)
    protected IconImageView trendArrowImageView;

    /**
     * Java assigns this initializer right after the LinearLayout constructor returns and before
     * initView runs, so the first draw sees NONE and hides the arrow. Assigning the field directly
     * does not redraw anything; setTrendArrow stores the value and refreshes the icon.
     */
    public BaseStatModuleCard.TrendArrow trendArrow = TrendArrow.NONE;

    public BaseStatModuleCard(Context context, AttributeSet attributeSet, int defaultStyleAttr) {
        super(context, attributeSet, defaultStyleAttr);
        initView();
    }

    public BaseStatModuleCard(Context context) {
        super(context);
        initView();
    }

    public BaseStatModuleCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    /**
     * The order matters: update must come first, because it inflates the layout and fills the
     * bound fields, and the following calls dereference those fields. Called with no layout bound,
     * setSecondaryHeaderTextView and updateTrendArrowIcon would hit null views.
     */
    public final void initView() {
        update();
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // The header string resource takes today's weekday as its argument, which is the DayOfWeek
        // constant name, such as "TUESDAY", upper-cased with Locale.ROOT so the result does not
        // depend on the device language. It is computed once at construction and does not change
        // if the card outlives the day.
        setSecondaryHeaderTextView(getContext().getString(R.string.module_barber_stats_title_last_weekday,
                LocalDate.now().getDayOfWeek().toString().toUpperCase(Locale.ROOT)));
        updateTrendArrowIcon();
    }

    /**
     * Makes the arrow visible first, so a switch from NONE back to UP or DOWN shows it again. UP
     * draws the up arrow in the green accent, DOWN draws the down arrow in the red accent, and
     * NONE hides it.
     */
    public final void updateTrendArrowIcon() {
        trendArrowImageView.setVisibility(VISIBLE);
        switch (trendArrow) {
            case UP:
                trendArrowImageView
                    .applyIcon(Icon.of(R.drawable.icon_bold_arrow_drop_up), R.color.accent_green);
                break;
            case DOWN:
                trendArrowImageView
                    .applyIcon(Icon.of(R.drawable.icon_bold_arrow_drop_down), R.color.accent_red);
                break;
            case NONE:
                // INVISIBLE rather than GONE, so the arrow still takes its space and the
                // surrounding text does not shift when the trend changes.
                trendArrowImageView.setVisibility(INVISIBLE);
                break;
        }
    }

    @Override
    public final void update() {
        // Attaches the layout's children to this card and then lets ButterKnife assign the
        // @BindView fields from them. Each call attaches another copy of the layout.
        inflate(getContext(), R.layout.module_view_base_module_card, this);
        ButterKnife.bind(this);
    }

    public void setMainHeaderTextView(String mainHeaderTextViewText) {
        mainHeaderTextView.setText(mainHeaderTextViewText);
    }

    /**
     * The pair is (number, suffix). The number gets the heavy typeface at the xxlarge text size. A
     * non-empty suffix is appended after a space at the medium size in the tertiary color. For
     * example, ("42", "%") renders as a large bold "42" followed by a smaller " %". A null pair,
     * or a null or empty number, shows the empty-state string instead, and the suffix is then
     * ignored.
     */
    public void setMainValueTextView(Pair<String, String> mainValuePair) {
        String primaryValue = null;
        String secondaryValue = null;
        if (mainValuePair != null) {
            primaryValue = mainValuePair.first;
            secondaryValue = mainValuePair.second;
        }
        if (primaryValue != null && !primaryValue.isEmpty()) {
            CustomTypefaceSpan robotoBlack = new CustomTypefaceSpan(Font.HEAVY.getTypeface(getContext()));
            AbsoluteSizeSpan textSizeXXLarge = new AbsoluteSizeSpan(
                getContext().getResources().getDimensionPixelSize(R.dimen.text_size_xxlarge));
            SpannableString primaryValueSpannable = new SpannableString(primaryValue);
            primaryValueSpannable
                .setSpan(robotoBlack, 0, primaryValue.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            primaryValueSpannable
                .setSpan(textSizeXXLarge, 0, primaryValue.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            if (secondaryValue == null || secondaryValue.isEmpty()) {
                mainValueTextView.setText(primaryValueSpannable, android.widget.TextView.BufferType.SPANNABLE);
            } else {
                AbsoluteSizeSpan textSizeMedium = new AbsoluteSizeSpan(
                    getContext().getResources().getDimensionPixelSize(R.dimen.text_size_medium));
                ForegroundColorSpan textColorTertiary = new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), R.color.text_tertiary));

                // The leading space separates the suffix from the number. The spans cover the
                // space too, so it takes the suffix's smaller size.
                SpannableString secondaryValueSpannable = new SpannableString(" " + secondaryValue);
                secondaryValueSpannable
                    .setSpan(robotoBlack, 0, secondaryValueSpannable.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                secondaryValueSpannable
                    .setSpan(textSizeMedium, 0, secondaryValueSpannable.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                secondaryValueSpannable
                    .setSpan(textColorTertiary, 0, secondaryValueSpannable.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

                // TextUtils.concat keeps the spans of both parts, so the number and the suffix
                // keep their separate sizes and colors in one TextView.
                mainValueTextView.setText(TextUtils.concat(primaryValueSpannable, secondaryValueSpannable), android.widget.TextView.BufferType.SPANNABLE);
            }
        } else {
            mainValueTextView.setText(getContext().getString(R.string.module_barber_stats_title_empty));
        }
    }

    public void setSecondaryHeaderTextView(String secondaryHeaderTextViewText) {
        secondaryHeaderTextView.setText(secondaryHeaderTextViewText);
    }

    /**
     * Same rules as setMainValueTextView, one size step smaller: the number is at the medium size
     * and the suffix at the small size in the tertiary color. A null pair or an empty number shows
     * the empty-state string.
     */
    public void setSecondaryValueTextView(Pair<String, String> secondaryValuePair) {
        String primaryValue = null;
        String secondaryValue = null;
        if (secondaryValuePair != null) {
            primaryValue = secondaryValuePair.first;
            secondaryValue = secondaryValuePair.second;
        }
        if (primaryValue != null && !primaryValue.isEmpty()) {
            CustomTypefaceSpan robotoBlack = new CustomTypefaceSpan(Font.HEAVY.getTypeface(getContext()));
            AbsoluteSizeSpan textSizeMedium = new AbsoluteSizeSpan(
                getContext().getResources().getDimensionPixelSize(R.dimen.text_size_medium));
            SpannableString primaryValueSpannable = new SpannableString(primaryValue);
            primaryValueSpannable
                .setSpan(robotoBlack, 0, primaryValue.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            primaryValueSpannable
                .setSpan(textSizeMedium, 0, primaryValue.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            if (secondaryValue == null || secondaryValue.isEmpty()) {
                secondaryValueTextView.setText(primaryValueSpannable, android.widget.TextView.BufferType.SPANNABLE);
            } else {
                AbsoluteSizeSpan textSizeSmall = new AbsoluteSizeSpan(
                    getContext().getResources().getDimensionPixelSize(R.dimen.text_size_small));
                ForegroundColorSpan textColorTertiary = new ForegroundColorSpan(
                    ContextCompat.getColor(getContext(), R.color.text_tertiary));

                SpannableString secondaryValueSpannable = new SpannableString(" " + secondaryValue);
                secondaryValueSpannable
                    .setSpan(robotoBlack, 0, secondaryValueSpannable.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                secondaryValueSpannable
                    .setSpan(textSizeSmall, 0, secondaryValueSpannable.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                secondaryValueSpannable
                    .setSpan(textColorTertiary, 0, secondaryValueSpannable.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);

                secondaryValueTextView.setText(TextUtils.concat(primaryValueSpannable, secondaryValueSpannable), android.widget.TextView.BufferType.SPANNABLE);
            }
        } else {
            secondaryValueTextView.setText(getContext().getString(R.string.module_barber_stats_title_empty));
        }
    }

    /**
     * The only setter that both stores the trend and redraws the icon. Subclasses call it from
     * their updateTrendArrow methods after each value change.
     */
    public void setTrendArrow(TrendArrow trendArrow) {
        this.trendArrow = trendArrow;
        updateTrendArrowIcon();
    }

    public enum TrendArrow {
        UP,
        DOWN,
        NONE
    }
}
