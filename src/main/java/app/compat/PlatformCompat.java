/*
 * Static helpers that each wrap a single platform call: a UTC ICU time zone, ExifInterface
 * readers, the arrow system pointer icon, the first locale of a list, and a comparator-ordered
 * PriorityQueue.
 */
package app.compat;

import android.content.Context;
import android.icu.util.TimeZone;
import android.media.ExifInterface;
import android.os.LocaleList;
import android.view.PointerIcon;

import java.io.FileDescriptor;
import java.io.InputStream;
import java.util.Comparator;
import java.util.Locale;
import java.util.PriorityQueue;

public abstract class PlatformCompat {

    public static TimeZone utcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static ExifInterface exifFromDescriptor(FileDescriptor descriptor) {
        try {
            return new ExifInterface(descriptor);
        } catch (Throwable error) {
            // rethrowUnchecked never returns, so this throw only satisfies the compiler; the
            // IOException or other throwable from the constructor reaches the caller unchanged.
            throw rethrowUnchecked(error);
        }
    }

    public static ExifInterface exifFromStream(InputStream stream) {
        try {
            return new ExifInterface(stream);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    public static PointerIcon systemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW);
    }

    public static Locale firstLocale(LocaleList list) {
        // Index 0 is the first, most preferred locale of the list.
        return list.get(0);
    }

    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue<>(comparator);
    }

    // Throws the given exception as-is without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original throwable is thrown
        // as is, whether checked or not.
        throw (T) thrown;
    }

}
