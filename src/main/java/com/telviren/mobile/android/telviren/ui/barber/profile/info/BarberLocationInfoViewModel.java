/*
 * Supplies the location section's data and text helpers. It keeps the barber, the context and the
 * own-profile flag, reports whether an address or any opening hours exist, and formats one
 * weekday's intervals. It also wraps text in a semibold span, which BarberInfoAdapter uses for the
 * location name, weekday labels and the no-hours message.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Hours;
import com.telviren.mobile.android.telviren.api.models.TimeInterval;
import com.telviren.mobile.android.telviren.utils.Font;
import com.telviren.mobile.android.telviren.utils.builders.SpannableStringBuilder;
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat;
import com.telviren.mobile.android.telviren.utils.spans.CustomTypefaceSpan;

import java.util.ArrayList;
import java.util.List;

class BarberLocationInfoViewModel {

    public final Barber barber;

    public final Context context;

    public final boolean isOwnProfile;

    public BarberLocationInfoViewModel(Context context, Barber barber, boolean isOwnProfile) {
        this.context = context;
        this.barber = barber;
        this.isOwnProfile = isOwnProfile;
    }

    /**
     * Each interval becomes start, a dash and end in short time style, and the intervals are
     * joined with commas. A trailing line break is always added, so two intervals give one line
     * ending in a break, and an empty array gives just the break. The adapter trims only the last
     * break.
     */
    public static String formatHours(@NonNull TimeInterval[] timeIntervals) {
        List<String> intervalSpans = new ArrayList<>();
        for (TimeInterval timeInterval : timeIntervals) {
            intervalSpans.add(TimeFormat.formatTimeOfDay(timeInterval.start, TimeFormat.Style.SHORT) + " - " + TimeFormat.formatTimeOfDay(timeInterval.end, TimeFormat.Style.SHORT));
        }
        return TextUtils.join(", ", intervalSpans) + "\n";
    }

    /**
     * Builds the string with a single custom typeface span using the semibold font from the stored
     * context.
     */
    public final SpannableString semiboldText(String text) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
        spannableBuilder.applySpan(new CustomTypefaceSpan(Font.SEMIBOLD.getTypeface(context)));
        return spannableBuilder.spannable;
    }

    public final boolean hasAddress() {
        return barber.address != null;
    }

    /**
     * Returns false when hours is null or all seven weekday arrays are empty. The arrays
     * themselves are read without null checks.
     */
    public final boolean hasHours() {
        Hours hours = barber.hours;
        if (hours == null) {
            return false;
        }
        return hours.sunday.length > 0 || hours.monday.length > 0 || hours.tuesday.length > 0 || hours.wednesday.length > 0 || hours.thursday.length > 0 || hours.friday.length > 0 || hours.saturday.length > 0;
    }

}
