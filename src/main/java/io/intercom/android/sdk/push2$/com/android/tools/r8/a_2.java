/*
 * Provides static long arithmetic that throws ArithmeticException on overflow, along with
 * floor-style division and modulus. It also has null-rejecting builders for immutable entries and
 * lists, and a compare-and-set that only fills an empty slot. Four methods null-check a second
 * consumer before passing both on. The last builds standalone month-name tables for a locale.
 */
package io.intercom.android.sdk.push2$.com.android.tools.r8;

import java.time.format.TextStyle;
import java.util.Objects;
import j$.util.concurrent.t;
import j$.util.function.b;
import j$.util.function.e;
import j$.util.function.h;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BiConsumer;
import java.util.function.DoubleConsumer;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;

import sun.misc.Unsafe;

public abstract class a_2 {

    public static int f(long value) {
        int i = (int) value;
        // Narrows only when the cast round-trips; 3000000000 casts to -1294967296, which differs,
        // so it throws.
        if (((long) i) == value) {
            return i;
        }
        throw new ArithmeticException();
    }

    public static long g(long x, long y) {
        long r = x + y;
        // Addition can only overflow when x and y share a sign, and it did exactly when r's sign
        // differs from x's; Long.MAX_VALUE + 1 wraps negative, giving x^y >= 0 and x^r < 0, so it
        // throws.
        if (((x ^ y) < 0) | ((x ^ r) >= 0)) {
            return r;
        }
        throw new ArithmeticException();
    }

    public static AbstractMap.SimpleImmutableEntry h(String key, String value) {
        // Both key and value must be non-null, and the entry cannot be changed afterwards.
        return new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(key), Objects.requireNonNull(value));
    }

    public static List i(Object[] elements) {
        // Sized to the array; any null element throws NullPointerException before the list is
        // wrapped, and an empty array yields an empty unmodifiable list.
        ArrayList arrayList = new ArrayList(elements.length);
        for (Object element : elements) {
            arrayList.add(Objects.requireNonNull(element));
        }
        return Collections.unmodifiableList(arrayList);
    }

    // Stores value at offset only while the slot is still null.
    public static boolean j(Unsafe unsafe, Object target, long offset, Object value) {
        // Loops only while the CAS fails yet the slot still reads null; once any non-null value is
        // seen, it returns false without overwriting it.
        while (!unsafe.compareAndSwapObject(target, offset, null, value)) {
            if (unsafe.getObject(target, offset) != null) {
                return false;
            }
        }
        return true;
    }

    public static long k(long x, long y) {
        long r = x % y;
        // Gives a remainder with the divisor's sign: Java's % follows x's sign, so when the signs
        // differ and r is nonzero, y is added; k(-7, 3) has r = -1, the signs differ, and the
        // result is 2.
        return r == 0 ? 0 : (((x ^ y) >> 63) | 1) <= 0 ? r + y : r;
    }

    public static long l(long x, long y) {
        long q = x / y;
        if (x - (y * q) == 0) {
            return q;
        }
        // Truncating division rounds toward zero, so when a remainder is left and the signs
        // differ, one is subtracted to round down; l(-7, 2) has q = -3 and remainder -1, giving
        // -4.
        return (((x ^ y) >> 63) | 1) < 0 ? q - 1 : q;
    }

    public static long m(long x, long y) {
        long r;
        // The leading-zero counts of x, ~x, y and ~y bound the product's size: a sum above 65
        // cannot overflow, so it multiplies directly; m(3, 4) sums 62 + 0 + 61 + 0 = 123.
        int numberOfLeadingZeros = (Long.numberOfLeadingZeros(x) + Long.numberOfLeadingZeros(~x)) + Long.numberOfLeadingZeros(y);
        int numberOfLeadingZeros2 = numberOfLeadingZeros + Long.numberOfLeadingZeros(~y);
        if (numberOfLeadingZeros2 > 65) {
            r = x * y;
        } else {
            if (numberOfLeadingZeros2 >= 64) {
                // At 64 or 65 the product is checked by dividing back, a negative x times
                // Long.MIN_VALUE throws, and any sum below 64 always throws.
                if ((x >= 0) | (y != Long.MIN_VALUE)) {
                    long product = x * y;
                    if (x != 0 && product / x != y) {
                        throw new ArithmeticException();
                    }
                    return product;
                }
            }
            throw new ArithmeticException();
        }
        return r;
    }

    public static long n(long x, long y) {
        long r = x - y;
        // Subtraction can only overflow when the signs differ, and then r must keep x's sign;
        // Long.MIN_VALUE - 1 wraps to MAX_VALUE, so it throws.
        if (((x ^ y) >= 0) | ((x ^ r) >= 0)) {
            return r;
        }
        throw new ArithmeticException();
    }

    public static t a(BiConsumer first, BiConsumer second) {
        // As in the three methods below, only the second consumer is checked for null before both
        // are passed on.
        Objects.requireNonNull(second);
        return new t(1, first, second);
    }

    public static b b(DoubleConsumer first, DoubleConsumer second) {
        Objects.requireNonNull(second);
        return new b(first, second);
    }

    public static e c(IntConsumer first, IntConsumer second) {
        Objects.requireNonNull(second);
        return new e(first, second);
    }

    public static h d(LongConsumer first, LongConsumer second) {
        Objects.requireNonNull(second);
        return new h(first, second);
    }

    /**
     * Fills map with three tables keyed by month number for the standalone TextStyles: full names,
     * short names, and narrow names taken from the full name's first character.
     */
    public static void e(HashMap map, DateFormatSymbols dateFormatSymbols, Locale locale) {
        String[] months = dateFormatSymbols.getMonths();
        int length = months.length;
        LinkedHashMap fullNames = new LinkedHashMap();
        LinkedHashMap narrowNames = new LinkedHashMap();
        LinkedHashMap shortNames = new LinkedHashMap();
        // Starts at 1, so getMonths()[0] is never read directly.
        for (int month = 1; month < length; month++) {
            DateFormat fullFormat = new SimpleDateFormat("LLLL", locale);
            fullFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar fullCalendar = Calendar.getInstance();
            // Day 0 of month index month rolls back, in a lenient Calendar, to the last day of
            // month index month-1, which is month number month counted from 1.
            fullCalendar.set(0, month, 0);
            String fullName = fullFormat.format(fullCalendar.getTime());
            fullNames.put(Long.valueOf((long) month), fullName);
            // charCount keeps a supplementary first character whole instead of splitting its
            // surrogate pair.
            narrowNames.put(Long.valueOf((long) month), fullName.substring(0, Character.charCount(fullName.codePointAt(0))));
            DateFormat shortFormat = new SimpleDateFormat("LLL", locale);
            shortFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar shortCalendar = Calendar.getInstance();
            shortCalendar.set(0, month, 0);
            String shortName = shortFormat.format(shortCalendar.getTime());
            shortNames.put(Long.valueOf((long) month), shortName);
        }
        // The key equal to length gets an empty name, and nothing is stored in map when getMonths
        // returns an empty array.
        if (length > 0) {
            fullNames.put(Long.valueOf((long) length), "");
            narrowNames.put(Long.valueOf((long) length), "");
            shortNames.put(Long.valueOf((long) length), "");
            map.put(TextStyle.FULL_STANDALONE, fullNames);
            map.put(TextStyle.NARROW_STANDALONE, narrowNames);
            map.put(TextStyle.SHORT_STANDALONE, shortNames);
        }
    }
}
