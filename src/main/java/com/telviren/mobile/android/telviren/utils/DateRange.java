package com.telviren.mobile.android.telviren.utils;

import java.time.LocalDate;

import lombok.AllArgsConstructor;

/**
 * isWithinRange treats a null bound as open on that side.
 */
@AllArgsConstructor
public class DateRange {

    public final LocalDate start;
    public final LocalDate end;

}
