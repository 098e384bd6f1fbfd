/*
 * Casts a Compose Owner to AndroidComposeView and calls its q method with true. Any other Owner
 * type throws ClassCastException at the cast.
 */
package app.comparators;

import androidx.compose.ui.node.Owner;
import androidx.compose.ui.platform.AndroidComposeView;

public abstract class ComposeViewHelper {

    public static void enableAndroidComposeView(Owner owner) {
        ((AndroidComposeView) owner).q(true);
    }

    public static final int defaultValue = 0;
}
