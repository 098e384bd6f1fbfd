/*
 * Groups form rows into one section of a recycler list, keeping them in insertion order with a
 * matching set for membership checks, plus a header and an optional footer. The Builder wraps a
 * new section and forwards rows to addRow. setHidden hides or shows the header and footer
 * together, and optionally every row.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.section;

import android.content.Context;

import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;

import java.util.ArrayList;
import java.util.HashSet;

public class Section implements RecyclerViewSection {

    /**
     * Also serves as the section id returned by getId; the no-argument Builder uses -1.
     */
    public final int type;

    public final ArrayList<BaseRow> rows;

    /**
     * Mirrors rows so addRow can test membership without scanning the list; both must change
     * together.
     */
    public final HashSet<BaseRow> rowSet;

    public SectionFooter footer;

    public SectionHeader header;

    public Section(int type) {
        this.type = type;
        this.rows = new ArrayList<>();
        this.rowSet = new HashSet<>();
        // Every section starts with a header that has no setup listener, while the footer stays
        // null until assigned.
        this.header = new SectionHeader(null);
    }

    public final int getId() {
        return type;
    }

    /**
     * Re-adding a row moves it to the end instead of duplicating it: rows [a, b] followed by
     * addRow(a) gives [b, a].
     */
    public final void addRow(BaseRow row) {
        if (rowSet.contains(row)) {
            rows.remove(row);
        }
        rows.add(row);
        rowSet.add(row);
    }

    public final void setHidden(boolean hidden, boolean allRows) {
        if (header != null)
            header.setHidden(hidden);
        // With allRows false only the header and footer change, and each row keeps its own hidden
        // state.
        if (allRows) {
            for (BaseRow row : rows) {
                row.setHidden(hidden);
            }
        }
        if (footer != null)
            footer.setHidden(hidden);
    }

    @Override
    public final RecyclerViewSpan getSpan() {
        return RecyclerViewSpan.ONE_EXACT;
    }

    @Override
    public final String getTitle(Context context) {
        return null;
    }

    @Override
    public final String getActionText(Context context) {
        return null;
    }

    public static class Builder {

        public final Section section;

        public Builder(int type) {
            section = new Section(type);
        }

        public Builder() {
            section = new Section(-1);
        }

        public final void addRow(BaseRow row) {
            section.addRow(row);
        }

    }

    public final void setHidden2(boolean hidden, boolean allRows) {
        setHidden(hidden, allRows);
    }

}
