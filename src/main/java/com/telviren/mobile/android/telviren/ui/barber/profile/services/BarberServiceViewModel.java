/*
 * Turns one service of a barber into display text for a list row. While a promotion is active, the
 * price shows struck through next to the discounted price, and a short sentence describes the
 * promotion's dates. Both methods read the service's promotion each time they are called. Dates
 * print in a compact month/day form that adds the year only when it is not the current one.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.utils.DateUtils;
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class BarberServiceViewModel {

    public final Context context;

    @NonNull
    public final Barber barber;

    @NonNull
    public final Service service;

    public BarberServiceViewModel(Context context, @NonNull Service service,
                                  @NonNull Barber barber) {

        this.context = context;

        this.service = service;

        this.barber = barber;
    }

    /**
     * Picks a message from the dates that remain: start and end on the same day gives the
     * single-day text, different days the range text, only a start the starting text, and only an
     * end the until text. No dates, or no active promotion, gives null. Example: a start of today
     * is not after the current time, so with an end date present the until text is used.
     */
    @Nullable
    public String getPromotionText() {

        Service.Promotion promotion = service.promotion;

        if (promotion != null && promotion.isActive()) {

            LocalDate start = promotion.startDate;

            LocalDate end = promotion.endDate;

            // A start date is only shown while it is still in the future
            LocalDate validStart = (start != null &&
                    start.atStartOfDay().isAfter(LocalDateTime.now())) ? start : null;

            if (validStart != null && end != null) {

                if (DateUtils.isSameDay(validStart.atStartOfDay(), end.atStartOfDay())) {

                    return context.getString(R.string.service_promotion_for,
                            formatDate(validStart));

                } else {

                    return context.getString(R.string.service_promotion_between,
                            formatDate(validStart), formatDate(end));
                }

            } else if (validStart != null) {

                return context.getString(R.string.service_promotion_starting,
                        formatDate(validStart));

            } else if (end != null) {

                return context.getString(R.string.service_promotion_until, formatDate(end));
            }
        }

        return null;
    }

    /**
     * The pattern depends only on whether the date's year matches the current year, so the same
     * date prints without a year this year and with a two-digit year in any other year.
     */
    @NonNull
    public static String formatDate(@NonNull LocalDate date) {

        LocalDateTime datetime = date.atStartOfDay();

        LocalDateTime now = LocalDateTime.now();

        String dateFormatString = datetime.getYear() == now.getYear() ? "M/d" : "M/d/yy";

        DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(dateFormatString);

        return date.format(dateFormatter);
    }

    /**
     * With an active promotion the result is two spans joined by two spaces: the full price struck
     * through in the tertiary text color, then the discounted price in green. Otherwise it is just
     * the formatted price.
     */
    @NonNull
    public CharSequence getPriceText() {
        Service.Promotion promotion = this.service.promotion;

        if ((promotion != null && promotion.isActive())) {
            SpannableStringBuilder priceBuilder = new SpannableStringBuilder(PriceFormat.formatCurrency(this.service.price));
            priceBuilder.applySpan(new StrikethroughSpan());
            priceBuilder.applySpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.text_tertiary)));

            // The discounted price is the price minus what the discount takes off from it. For
            // example, price 30 with a computed difference of 5 shows 25.
            SpannableStringBuilder promotionBuilder = new SpannableStringBuilder(PriceFormat.formatCurrency(this.service.price - this.service.promotion.discount.applyTo(this.service.price)));
            promotionBuilder.applySpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.raw_green)));

            return TextUtils.concat(priceBuilder.spannable, "  ", promotionBuilder.spannable);
        }

        return PriceFormat.formatCurrency(this.service.price);
    }
}
