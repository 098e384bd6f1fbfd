/*
 * Feeds a form's sections into the project's sectioned RecyclerView adapter, where each section
 * gives an optional header, its rows and an optional footer. Each view type equals the number
 * passed to getItemViewType, so each create method gets that number back as kind and uses
 * items[kind] to find the section and row, reading the section from the owning
 * FormDialogFragment's sections list. Creating a holder builds the element's view and hooks a
 * ViewHolderHiddenListener to it, so later hidden changes reach the holder animated. The bind
 * methods apply the current hidden state without animation.
 */
package com.telviren.mobile.android.telviren.ui.forms.components;

import android.content.Context;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Form;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.RowView;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.BaseSectionHeaderFooter;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionFooter;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;

class FormAdapter extends RecyclerViewAdapter<com.telviren.mobile.android.telviren.ui.forms.components.section.Section> {

    /**
     * Set by FormDialogView.setForm. It must be a FormDialogFragment, because each create method
     * casts it to one to read its sections list.
     */
    public Form form;

    public FormAdapter(final Context context) {
        super(context);
    }

    @Override
    public final RecyclerItemView.ViewHolder createFooterViewHolder(final ViewGroup parent,
                                                                    final int kind) {
        // kind is the view type, and the item at that index says which section this footer belongs
        // to.
        int sectionIndex = items[kind].sectionIndex;
        com.telviren.mobile.android.telviren.ui.forms.components.section.Section section =
                ((FormDialogFragment) form).sections.get(sectionIndex);
        SectionFooter footer = section.footer;
        // The view is built once per holder and stored on the footer, so onSectionAdded can reach
        // it later through footer.itemView.
        footer.itemView = footer.createView(context);
        ((RowView) footer.itemView).updateView();
        // This constructor also registers the holder as the footer's hidden-change listener.
        return new ViewHolder(footer);
    }

    @Override
    public final RecyclerItemView.ViewHolder createHeaderViewHolder(final ViewGroup parent,
                                                                    final int kind) {
        int sectionIndex = items[kind].sectionIndex;
        com.telviren.mobile.android.telviren.ui.forms.components.section.Section section =
                ((FormDialogFragment) form).sections.get(sectionIndex);
        SectionHeader header = section.header;
        header.itemView = header.createView(context);
        ((RowView) header.itemView).updateView();
        return new ViewHolder(header);
    }

    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(final ViewGroup parent,
                                                                  final int kind) {
        int sectionIndex = items[kind].sectionIndex;
        com.telviren.mobile.android.telviren.ui.forms.components.section.Section section =
                ((FormDialogFragment) form).sections.get(sectionIndex);
        // Both indices come from items[kind]; for example, an item naming section 1 and item 2
        // yields the third row of the second section.
        int rowIndex = items[kind].itemIndex;
        BaseRow row = section.rows.get(rowIndex);
        // The created view is kept on the row as boundRowView, which onItemBound uses later, and
        // it is set before refreshView runs.
        row.boundRowView = (BaseRow.BaseRowView) row.createView(context);
        row.refreshView();
        ViewHolder viewHolder = new ViewHolder(row.boundRowView);
        // Kind 1 has no case of its own in ViewHolderHiddenListener, so it takes the default
        // branch, which toggles the holder with animation.
        row.hiddenChangeListener = new ViewHolderHiddenListener(viewHolder, 1);
        return viewHolder;
    }

    @Override
    public final int countItems(final com.telviren.mobile.android.telviren.ui.forms.components.section.Section section) {
        return section.rows.size();
    }

    @Override
    public final int getItemViewType(final int kind) {
        // Returning the argument unchanged lets the create methods and the is*ViewType checks
        // treat kind as an index into items.
        return kind;
    }

    @Override
    public final boolean hasFooter(final com.telviren.mobile.android.telviren.ui.forms.components.section.Section section) {
        // A null footer means the section gets no footer item.
        return section.footer != null;
    }

    @Override
    public final boolean hasHeader(final com.telviren.mobile.android.telviren.ui.forms.components.section.Section section) {
        return section.header != null;
    }

    @Override
    public final boolean isFooterViewType(final int kind) {
        return items[kind].type == RecyclerViewSection.Item.Type.FOOTER;
    }

    @Override
    public final boolean isHeaderViewType(final int kind) {
        return items[kind].type == RecyclerViewSection.Item.Type.HEADER;
    }

    @Override
    public final void onItemBound(final RecyclerItemView itemView,
                                  final com.telviren.mobile.android.telviren.ui.forms.components.section.Section section,
                                  final int rowIndex) {
        // Acts only on enabled rows, and on the row's stored boundRowView rather than the itemView
        // argument. An enabled row's click listener fires each time this runs.
        BaseRow row = section.rows.get(rowIndex);
        if (row.enabled) {
            BaseRow.BaseRowView view = row.boundRowView;
            view.onAttached();
            Row.OnClickRowListener clickListener = row.clickRowListener;
            if (clickListener != null) {
                clickListener.onClick();
            }
        }
    }

    @Override
    public final void onSectionAdded(final com.telviren.mobile.android.telviren.ui.forms.components.section.Section section) {
        // Expects the section to have a footer whose view createFooterViewHolder already built;
        // otherwise footer or footer.itemView is null and this throws.
        BaseSectionHeaderFooter footer = section.footer;
        ((RowView) footer.itemView).onAttached();
        Row.OnClickRowListener clickListener = footer.clickListener;
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    @Override
    public final void onSectionChanged(final com.telviren.mobile.android.telviren.ui.forms.components.section.Section section) {
        // Same steps as onSectionAdded, but on the header, which must likewise exist with its view
        // already created.
        BaseSectionHeaderFooter header = section.header;
        ((RowView) header.itemView).onAttached();
        Row.OnClickRowListener clickListener = header.clickListener;
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    @Override
    public final void bindFooter(final RecyclerItemView.ViewHolder holder,
                                             final com.telviren.mobile.android.telviren.ui.forms.components.section.Section section) {
        // After the super call, the hidden state is applied without animation, so a rebound footer
        // shows in its current state at once.
        super.bindFooter(holder, section);
        BaseSectionHeaderFooter footer = section.footer;
        ((ViewHolder) holder).setHidden(footer.hidden, false);
    }

    @Override
    public final void bindHeader(final RecyclerItemView.ViewHolder holder,
                                             final com.telviren.mobile.android.telviren.ui.forms.components.section.Section section) {
        super.bindHeader(holder, section);
        BaseSectionHeaderFooter header = section.header;
        ((ViewHolder) holder).setHidden(header.hidden, false);
    }

    @Override
    public final void bindItem(final RecyclerItemView.ViewHolder holder,
                                           final com.telviren.mobile.android.telviren.ui.forms.components.section.Section section,
                                           final int rowIndex) {
        // Rows get the same unanimated hidden state, read through the Row interface's isHidden.
        Row row = (Row) section.rows.get(rowIndex);
        ((ViewHolder) holder).setHidden(row.isHidden(), false);
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<RecyclerItemView> {

        /**
         * The kind value the header/footer constructor registers. ViewHolderHiddenListener reads
         * it, but its switch treats every kind alike.
         */
        public static final int defaultKind;

        static {
            defaultKind = 0;
        }

        public ViewHolder(final BaseSectionHeaderFooter header) {
            super(header.itemView);
            // Every header or footer holder is wired here to its element's hidden changes; the
            // plain constructor leaves that to the caller, as createItemViewHolder does.
            header.hiddenChangeListener = new ViewHolderHiddenListener(this, 0);
        }

        public ViewHolder(final RecyclerItemView view) {
            super(view);
        }

        /**
         * Hides or shows the held row, header or footer view through the view's own setHidden, and
         * folds its height to nothing while hidden (setExpanded).
         */
        public final void setHidden(final boolean hidden, final boolean animated) {
            setExpanded(hidden, animated);
            // Only these three view classes are told; any other view gets only the setExpanded
            // call.
            if (recyclerItemView instanceof BaseRow.BaseRowView) {
                ((BaseRow.BaseRowView) recyclerItemView).setHidden(hidden);
            } else if (recyclerItemView instanceof SectionHeader.SectionHeaderView) {
                ((SectionHeader.SectionHeaderView) recyclerItemView).setHidden(hidden);
            } else if (recyclerItemView instanceof SectionFooter.SectionFooterView) {
                ((SectionFooter.SectionFooterView) recyclerItemView).setHidden(hidden);
            }
        }

    }

}
