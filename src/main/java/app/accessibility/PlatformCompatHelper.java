/*
 * Thin static wrappers, each forwarding to one Android 10 (API 29) framework or AndroidX view
 * call. The three saveAttributeData methods differ only in the default style they record: a fixed
 * CoordinatorLayout style resource, a default style attribute supplied by the caller, or neither.
 * No state is kept between calls.
 */
package app.accessibility;

import android.app.Person;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.appsflyer.R;

import javax.net.ssl.SSLSocket;

public abstract class PlatformCompatHelper {

    public static void enableSessionTickets(SSLSocket sslSocket) {
        // Session tickets let later connections to the same server resume the TLS session; the
        // socket must be one that SSLSockets supports, or the platform call rejects it.
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }

    public static void setShortcutPersons(
            ShortcutInfo.Builder shortcutInfoBuilder, Person[] persons) {
        shortcutInfoBuilder.setPersons(persons);
    }

    public static void saveDefaultStyleableData(
            CoordinatorLayout coordinatorLayout,
            Context context,
            int[] attrs,
            AttributeSet attributeSet,
            TypedArray t) {
        // Records attribute data for the layout inspector with no default style attribute, falling
        // back to the CoordinatorLayout widget style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs,
                attributeSet, t, /* defStyleAttr= */ 0, R.style.Widget_Support_CoordinatorLayout);
    }

    public static void saveStyleableDataWithIndex(
            CoordinatorLayout coordinatorLayout,
            Context context,
            int[] attrs,
            AttributeSet attributeSet,
            TypedArray t,
            int defStyleAttrRes) {
        // Here the caller's attribute is the default style and no style resource is given, the
        // reverse of saveDefaultStyleableData.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs,
                attributeSet, t, defStyleAttrRes, /* defStyleRes= */ 0);
    }

    public static void saveViewPagerStyleableData(
            ViewPager2 viewPager2,
            Context context,
            int[] attrs,
            AttributeSet attrSet,
            TypedArray typedArray) {
        // The ViewPager2 version records no default style of either kind.
        viewPager2.saveAttributeDataForStyleable(context, attrs, attrSet, typedArray,
                /* defStyleAttr= */ 0, /* defStyleRes= */ 0);
    }

    /** Gets the recommended timeout for content with icons and text. */
    public static int getRecommendedTimeout(
            AccessibilityManager accessibilityManager, int originalTimeout) {
        // Both flags are OR-ed because the content holds icons and text. The result is in
        // milliseconds, like originalTimeout. It is the user's preferred accessibility timeout
        // when that is longer, so 5000 stays 5000 unless the user asked for more.
        return accessibilityManager.getRecommendedTimeoutMillis(originalTimeout,
                AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
