/*
 * Supplies the icon a tab shows, by position, in its selected and unselected states.
 */
package com.telviren.mobile.android.telviren.ui.tabs;

import com.telviren.mobile.android.telviren.utils.Icon;

public interface TabBarPagerAdapter {

    Icon getActiveIcon(final int position);

    Icon getInactiveIcon(final int position);

}
