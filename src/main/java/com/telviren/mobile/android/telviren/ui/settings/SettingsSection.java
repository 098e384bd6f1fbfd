/*
 * A titled group of settings items that works as a RecyclerViewSection. Footer, subtitle and span
 * size all come from RecyclerViewSectionDefaults. items starts as an empty ArrayList and is public
 * and not final, so callers can add to it or replace it.
 */
package com.telviren.mobile.android.telviren.ui.settings;

import android.content.Context;

import app.core.mobile.android.client.ui.recyclerview.RecyclerViewSectionDefaults;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;

import java.util.ArrayList;
import java.util.List;

public class SettingsSection implements RecyclerViewSection {

    public final String title;

    public List<SettingsItem> items;

    public SettingsSection(String title) {
        this.title = title;
        items = new ArrayList<>();
    }

    @Override
    public String getTitle(Context context) {
        // The Context is ignored, because the title was resolved when the section was constructed.
        return title;
    }

    @Override
    public String getFooter(Context context) {
        return RecyclerViewSectionDefaults.getFooter(this, context);
    }

    @Override
    public String getSubtitle(Context context) {
        return RecyclerViewSectionDefaults.getSubtitle(this, context);
    }

    @Override
    public Item.SpanSize getSpanSize() {
        return RecyclerViewSectionDefaults.getSpanSize(this);
    }
}
