/*
 * Declares one callback that navigates to a tab by its index.
 */
package com.telviren.mobile.android.telviren.ui.common;

public interface Navigator {

    void navigateToTab(int index);

}
