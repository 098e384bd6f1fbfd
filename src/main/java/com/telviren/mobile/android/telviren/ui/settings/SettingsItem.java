/*
 * A row model that pairs an icon and a title with the callback run on tap; the fields are final,
 * but nothing here checks any of them for null.
 */
package com.telviren.mobile.android.telviren.ui.settings;

import com.telviren.mobile.android.telviren.utils.Icon;

public class SettingsItem {

    public final Icon icon;

    public final String title;

    public final OnClickListener onClickListener;

    public interface OnClickListener {

        void onClick();
    }

    public SettingsItem(Icon icon, String title, OnClickListener onClickListener) {
        this.icon = icon;
        this.title = title;
        this.onClickListener = onClickListener;
    }
}
