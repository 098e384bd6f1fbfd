/*
 * Static wrappers over platform queries: the SDK extension version for one fixed extension id, the
 * app's historical process exit reasons, a filtered shortcut list, and a shortcut's cached flag.
 */
package app.system;

import android.os.ext.SdkExtensions;

public abstract class SystemQueries {

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static java.util.List getProcessExitReasons(android.app.ActivityManager manager) {
        return manager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static java.util.List getShortcutList(android.content.pm.ShortcutManager manager) {
        return manager.getShortcuts(8);
    }
    public static void checkCached(android.content.pm.ShortcutInfo info) {
        info.isCached();
    }

}
