/*
 * Static helpers that each forward one call to Intent, Message, PersistableBundle or accessibility
 * APIs. The two bundle helpers write booleans under the fixed keys "extraLongLived" and
 * "EXTRA_IS_PERIODIC", so readers must use those exact strings.
 */
package app.compat.intent;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class IntentMessageCompat {

    public static Intent createChooser(Intent intent, IntentSender sender) {
        // A null title makes the chooser show the system's default title, and the sender is
        // notified of the component the user picks.
        return Intent.createChooser(intent, null, sender);
    }

    public static void markAsynchronous(Message message) {
        // Asynchronous messages are not held back by synchronization barriers in the message
        // queue.
        message.setAsynchronous(true);
    }

    public static void putLongLived(PersistableBundle bundle, boolean value) {
        bundle.putBoolean("extraLongLived", value);
    }

    public static void setTraversalAfterView(View view, AccessibilityNodeInfo info) {
        // The node described by info is placed after the given view in accessibility traversal
        // order.
        info.setTraversalAfter(view);
    }

    public static void putPeriodic(PersistableBundle bundle, boolean value) {
        bundle.putBoolean("EXTRA_IS_PERIODIC", value);
    }
}
