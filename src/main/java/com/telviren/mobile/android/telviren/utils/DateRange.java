/*
 * Pairs a start and end date; DateUtils.isWithinRange treats a null bound as open-ended.
 */
package com.telviren.mobile.android.telviren.utils;

import java.time.LocalDate;

public class DateRange {

    public final LocalDate start;
    public final LocalDate end;

    public DateRange(LocalDate start, LocalDate end) {
        this.start = start;
        this.end = end;
    }

}
