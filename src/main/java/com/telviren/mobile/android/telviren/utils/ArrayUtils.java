/*
 * Finds the first index whose element Objects.equals the value, so a null value matches a null
 * element; returns -1 when absent or the array is null.
 */
package com.telviren.mobile.android.telviren.utils;

import androidx.annotation.Nullable;

import java.util.Objects;

public abstract class ArrayUtils {

    public static int indexOf(@Nullable Object[] array, Object value) {
        if (array == null)
            return -1;
        int index = 0;
        for (Object element : array) {
            if (Objects.equals(element, value))
                return index;
            index++;
        }
        return -1;
    }

}
