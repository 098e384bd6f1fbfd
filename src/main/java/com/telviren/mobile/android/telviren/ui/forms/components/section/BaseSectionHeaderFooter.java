/*
 * Shared base for section headers and footers that act as form rows but hold only a title, a
 * hidden flag and a click listener. The row value, subtitle and value-listener methods are final
 * no-ops or return null, so subclasses only add hiding and view creation. The constructor passes
 * the new object to an optional setup listener, which can set the title before any view exists.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.section;

import android.view.View;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.RowView;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.RowViewManager;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

public abstract class BaseSectionHeaderFooter<RowViewType extends RecyclerItemView & RowView<Void>>
        implements Row<Void>, RowViewManager<Void, RowViewType> {

    /**
     * The list view now showing this row, or null; subclasses cast it to their own view type in
     * setHidden and skip the view update while it is null.
     */
    public RecyclerItemView itemView;

    public boolean hidden = false;

    public Row.OnHiddenChangeListener hiddenChangeListener;

    public CharSequence title;

    public OnClickRowListener clickListener;

    /**
     * The setup listener runs inside this constructor, before any subclass constructor body, so it
     * should only touch fields declared in this class.
     */
    public BaseSectionHeaderFooter(OnSetupRowListener listener) {
        if (listener != null) {
            listener.onSetupRow(this);
        }
    }

    @Override
    public final boolean isHidden() {
        return hidden;
    }

    @Override
    public final View getView() {
        return null;
    }

    @Override
    public final void markSetUp() {
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final CharSequence getTitle() {
        return title;
    }

    @Override
    public final void setSubtitle(String subtitle) {
    }

    @Override
    public final CharSequence getSubtitle() {
        return null;
    }

    @Override
    public final void setValue(Object value) {
    }

    @Override
    public final Void getValue() {
        return null;
    }

    @Override
    public final void setOnValueChangeListener(OnValueChangeListener listener) {
    }

    @Override
    public final void setOnClickRowListener(OnClickRowListener clickListener) {
        this.clickListener = clickListener;
    }

}
