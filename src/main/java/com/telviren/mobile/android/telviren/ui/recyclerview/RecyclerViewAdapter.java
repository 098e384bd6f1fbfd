/*
 * Flattens an ordered list of sections into one array of rows: an optional header, the section's
 * content rows, then an optional footer. The RecyclerView counts, types and binds rows by reading
 * that array. rebuildItems recomputes the whole array, while refreshSection replaces only one
 * section's rows. Both then dispatch the changes through DiffUtil, saving the layout manager state
 * before the dispatch and restoring it afterwards. Subclasses supply row counts, item view holders
 * and item binding. The constructor registers an observer, so every change notification, including
 * those DiffUtil sends, refreshes the loadable state. recyclerView must be set by
 * onAttachedToRecyclerView before either rebuild runs, because both read it.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.google.android.gms.common.util.ArrayUtils;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection.Item;
import com.telviren.mobile.android.telviren.ui.widgets.LoadableView;

import listeners.SectionActionListener;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("unused")
public abstract class RecyclerViewAdapter<Section extends RecyclerViewSection> extends
        androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerItemView.ViewHolder<?>> implements
        RecyclerItemView.ViewHolder.OnItemClickListener {

    public final Context context;

    public final ArrayList<Section> sections;

    public OnDataSetChangedListener dataSetChangedListener;

    public androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * One Item per adapter position, in display order. It must be rebuilt whenever sections or
     * their contents change, since getItemCount, getItemViewType and onBindViewHolder all index
     * into it.
     */
    public Item[] items;

    /**
     * Layout manager state captured just before a diff is dispatched and handed back to it right
     * after.
     */
    public Parcelable scrollState;

    public RecyclerViewAdapter(final Context context) {
        this.context = context;
        sections = new ArrayList<>();
        items = new Item[0];
        scrollState = null;

        // Moves are not overridden here, so only changes, insertions and removals trigger
        // updateLoadableState.
        registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateLoadableState();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                updateLoadableState();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                updateLoadableState();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateLoadableState();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateLoadableState();
            }
        });
    }

    public boolean canMoveItem(Section section, int fromPosition, int toPosition) {
        return false;
    }

    /**
     * Counts content rows only, without header or footer. A count of zero gives the section no
     * rows at all, not even its header.
     */
    public abstract int countItems(final Section section);

    public View createSectionView(Section section) {
        section.getClass();
        return null;
    }

    @Override
    public final int getItemCount() {
        return items.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        // Headers map to -1 and footers to -3, which is what isHeaderViewType and isFooterViewType
        // test in onCreateViewHolder. A subclass whose getSectionViewType returned either value
        // would have its item rows built as headers or footers.
        final Section section = sections.get(items[position].sectionIndex);
        final Item.Type type = items[position].type;
        if (type == Item.Type.HEADER) {
            return -1;
        } else if (type == Item.Type.FOOTER) {
            return -3;
        } else {
            return getSectionViewType(section);
        }
    }

    /**
     * Linear scan by equals over the flat rows. It returns -1 when the section currently has no
     * rows.
     */
    public final int findFirstItemIndex(RecyclerViewSection section) {
        int index;
        for (index = 0; index < items.length; index++) {
            Section itemSection = sections.get(items[index].sectionIndex);
            if (itemSection.equals(section)) {
                return index;
            }
        }
        return -1;
    }

    public String getSectionActionText(Section section) {
        return section.getTitle(context);
    }

    public String getSectionTitle(Section section) {
        return section.getActionText(context);
    }

    public RecyclerViewSpan getSectionSpan(Section section) {
        return section.getSpan();
    }

    public int getSectionViewType(final Section section) {
        return -2;
    }

    public boolean isSectionEnabled(final Section section) {
        return false;
    }

    @Override
    public final void onAttachedToRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The field is stored first because rebuildItems reads recyclerView to reach the layout
        // manager.
        this.recyclerView = recyclerView;
        rebuildItems();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(RecyclerItemView.ViewHolder<?> holder, int position) {
        // A raw cast lets the bind methods take the holder without a type argument.
        final RecyclerItemView.ViewHolder castHolder = (RecyclerItemView.ViewHolder) holder;

        final Section section = sections.get(items[position].sectionIndex);
        final Item item = items[position];
        if (item.type == Item.Type.HEADER) {
            bindHeader(castHolder, section);
        } else if (item.type == Item.Type.ITEM) {
            bindItem(castHolder, section, item.itemIndex);
        } else if (item.type == Item.Type.FOOTER) {
            bindFooter(castHolder, section);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final RecyclerItemView.ViewHolder<?> onCreateViewHolder(final ViewGroup parent,
                                                                   final int viewType) {
        final RecyclerItemView.ViewHolder<?> holder;
        if (isHeaderViewType(viewType)) {
            holder = createHeaderViewHolder(parent, viewType);
        } else if (isFooterViewType(viewType)) {
            holder = createFooterViewHolder(parent, viewType);
        } else {
            holder = createItemViewHolder(parent, viewType);
        }

        // Each holder forwards clicks on its view to this adapter through the OnItemClickListener
        // interface it implements.
        holder.onItemClickListener = this;

        holder.recyclerItemView.setOnClickListener(holder);

        return holder;
    }

    /**
     * Must agree with what populateSection writes. For example, 3 items with a header and no
     * footer give 4 rows, and 0 items give 0 rows even when a header would exist.
     */
    public final int countSectionItems(final Section section) {
        int count = 0;
        if (countItems(section) > 0) {
            count = countItems(section);
            if (hasHeader(section)) {
                count += 1;
            }
            if (hasFooter(section)) {
                count += 1;
            }
        }
        return count;
    }

    @SuppressWarnings("WeakerAccess")
    public void bindFooter(RecyclerItemView.ViewHolder holder, Section section) {
        if (holder instanceof RecyclerFooterView.ViewHolder) {
            RecyclerFooterView.ViewHolder footerHolder =
                    (RecyclerFooterView.ViewHolder) holder;

            section.getClass();
            final String text = null;
            footerHolder.recyclerItemView.textView.setText(text);
        }
    }

    @SuppressWarnings("unchecked,WeakerAccess")
    public void bindHeader(RecyclerItemView.ViewHolder holder, Section section) {
        if (holder instanceof RecyclerHeaderView.ViewHolder) {
            RecyclerHeaderView.ViewHolder headerHolder = (RecyclerHeaderView.ViewHolder) holder;
            final String title = getSectionTitle(section);
            final String actionText = getSectionActionText(section);
            final SectionActionListener actionListener;
            actionListener = new SectionActionListener(23, this, section);
            final View customView = createSectionView(section);

            headerHolder.recyclerItemView.titleTextView.setText(title);

            // Holders are recycled, so a custom view left over from an earlier bind is cleared
            // before this section is bound.
            headerHolder.recyclerItemView.customActionViewContainer.removeAllViewsInLayout();
            // A custom view takes the place of the action text and its listener. Otherwise the
            // action text is shown whenever it is non-null, even if it is empty.
            if (customView != null) {
                headerHolder.recyclerItemView.actionTextView.setText(null);
                headerHolder.recyclerItemView.actionTextView.setVisibility(View.GONE);
                headerHolder.recyclerItemView.setListener(null);
                headerHolder.recyclerItemView.customActionViewContainer.addView(customView);
                headerHolder.recyclerItemView.customActionViewContainer.setVisibility(View.VISIBLE);
            } else {
                headerHolder.recyclerItemView.actionTextView.setText(actionText);
                headerHolder.recyclerItemView.actionTextView.setVisibility(
                                actionText == null ? View.GONE : View.VISIBLE);
                headerHolder.recyclerItemView.setListener(actionListener);
                headerHolder.recyclerItemView.customActionViewContainer.setVisibility(View.GONE);
            }
        }
    }

    public abstract void bindItem(RecyclerItemView.ViewHolder holder, Section section,
                int index);

    public RecyclerItemView.ViewHolder<?> createFooterViewHolder(ViewGroup parent,
                                                                 int viewType) {
        return new RecyclerFooterView.ViewHolder(new RecyclerFooterView(parent.getContext()));
    }

    public RecyclerItemView.ViewHolder<?> createHeaderViewHolder(ViewGroup parent,
                                                                 int viewType) {
        return new RecyclerHeaderView.ViewHolder(new RecyclerHeaderView(parent.getContext()));
    }

    public abstract RecyclerItemView.ViewHolder<?> createItemViewHolder(ViewGroup parent,
                                                                        int viewType);

    /**
     * Header and footer rows span 60, the value SpacingItemDecoration treats as a full-width row.
     * Content rows take their section's widthPercent.
     */
    public final int getItemSpan(final int position) {
        final Item item = items[position];
        if (item.type == Item.Type.HEADER || item.type == Item.Type.FOOTER) {
            return 60;
        } else {
            final Section section = sections.get(item.sectionIndex);
            final RecyclerViewSpan sectionInfo = getSectionSpan(section);
            return sectionInfo.widthPercent;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public boolean hasFooter(Section section) {
        section.getClass();
        return false;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean hasHeader(Section section) {
        // A header row exists when either header text is non-empty or createSectionView returns a
        // view. createSectionView is therefore called here as well as in bindHeader.
        return (getSectionTitle(section) != null && !getSectionTitle(section).isEmpty()) || (getSectionActionText(section) != null && !getSectionActionText(section).isEmpty()) || (createSectionView(section) != null);
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isFooterViewType(final int viewType) {
        return viewType == -3;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isHeaderViewType(final int viewType) {
        return viewType == -1;
    }

    public void onItemBound(final RecyclerItemView recyclerItemView,
                            final Section section, final int index) {}

    /** Rows of a section can be dragged to reorder only where an adapter allows it. */
    public boolean canDragItems(final Section section) {
        return false;
    }

    /**
     * Empty defaults; subclasses override only the events they handle.
     */
    public void onHeaderClicked(final Section section) {}

    public void onFooterClicked(final Section section) {}

    public void onItemMoved(final Section section, final int itemCount) {}

    public void onItemsInserted(final Section section, final int itemCount,
                                final int itemIndex) {}

    public void onItemsRemoved(final Section section, final int itemCount,
                               final int itemIndex) {}

    public void onSectionAdded(final Section section) {}

    public void onSectionChanged(final Section section) {}

    public void onSectionRemoved(final Section section) {}

    /**
     * Writes one section's rows into items starting at index and returns the next free index. Its
     * precondition is that items already has countSectionItems(section) slots from index onward.
     * For example, a section with a header and 2 items starting at 5 fills positions 5, 6 and 7
     * and returns 8. Header and footer rows carry itemIndex 0.
     */
    public final int populateSection(final Section section, final int sectionIndex, int index) {
        final int itemCount = countItems(section);

        if (itemCount == 0) {
            return index;
        }

        // Each item is stored before its view type is computed, since getItemViewType reads it back
        if (hasHeader(section)) {
            final Item headerItem = new Item(sectionIndex, 0, Item.Type.HEADER);
            items[index] = headerItem;
            headerItem.viewType = getItemViewType(index);
            index += 1;
        }

        for (int i = 0; i < itemCount; i++) {
            final Item itemItem = new Item(sectionIndex, i, Item.Type.ITEM);
            items[index] = itemItem;
            itemItem.viewType = getItemViewType(index);
            index += 1;
        }

        if (hasFooter(section)) {
            final Item footerItem = new Item(sectionIndex, 0, Item.Type.FOOTER);
            items[index] = footerItem;
            footerItem.viewType = getItemViewType(index);
            index += 1;
        }

        return index;
    }

    /**
     * The first pass totals the rows so the new array can be allocated at its exact size. The
     * second pass fills it section by section, passing along the running position.
     */
    public void rebuildItems() {
        int totalItemCount = 0;
        for (int i = 0; i < sections.size(); i++) {
            totalItemCount += countSectionItems(sections.get(i));
        }

        // The old array is kept so the diff callback can compare old and new rows.
        final Item[] oldItems = items;
        items = new Item[totalItemCount];

        int itemIndex = 0;

        for (int i = 0; i < sections.size(); i++) {
            itemIndex = populateSection(sections.get(i), i, itemIndex);
        }

        // Saving the layout manager state here and restoring it after the dispatch lets the scroll
        // position be put back once every row has been replaced.
        if (recyclerView.getLayoutManager() != null) {
            scrollState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
        // areItemsTheSame always returns false, so DiffUtil matches no rows. It dispatches a
        // removal of every old row and an insertion of every new one.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Item oldItem = oldItems[oldItemPosition];
                Item newItem = items[newItemPosition];

                return oldItem.viewType == newItem.viewType;
            }

            @Override
            public int getNewListSize() {
                return items.length;
            }

            @Override
            public int getOldListSize() {
                return oldItems.length;
            }
        }).dispatchUpdatesTo(this);
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(scrollState);
        }
    }

    /**
     * A marker interface with no methods. updateLoadableState requires the registered listener to
     * be a LoadableDataSetListener and casts it to one.
     */
    public interface OnDataSetChangedListener {}

    /**
     * Does nothing until a listener is set. Otherwise it calls setState on the listener's view
     * with that view's own current loadable state.
     */
    public final void updateLoadableState() {
        if (dataSetChangedListener != null) {
            LoadableDataSetListener loadableDataSetListener = (LoadableDataSetListener) dataSetChangedListener;
            final LoadableView loadableView = loadableDataSetListener.recyclerView;
            loadableView.setState(loadableView.getLoadableState());
        }
    }

    /**
     * Replaces the rows of one section in place and diffs them against the old array. It first
     * finds the half-open range [start, end) that the section's rows occupy. For example, with row
     * sections [0,0,1,1,1,2], refreshing section 1 gives start 2; the scan stops at position 5,
     * steps back to 4, and end becomes 5.
     */
    public final void refreshSection(final RecyclerViewSection section) {
        final int sectionIndex = sections.indexOf(section);
        int relativeStartIndex = 0;
        int relativeEndIndex = 0;

        // When the section has no rows, start and end both become the position of the first row of
        // a later section, or the array length. For example, with row sections [0,0,2], empty
        // section 1 gets 2.
        if (findFirstItemIndex(section) >= 0) {
            relativeStartIndex = findFirstItemIndex(section);
            int itemSectionIndex = findFirstItemIndex(section);

            if (itemSectionIndex >= 0) {
                final int section2index = items[itemSectionIndex].sectionIndex;
                while (itemSectionIndex < items.length && items[itemSectionIndex].sectionIndex == section2index) {
                    itemSectionIndex += 1;
                }
                itemSectionIndex -= 1;
            } else {
                itemSectionIndex = -1;
            }

            relativeEndIndex = itemSectionIndex + 1;
        } else {
            if (items.length > 0) {
                for (int i = 0; i <= items.length; i++) {
                    if (i >= items.length || items[i].sectionIndex > sectionIndex) {
                        relativeEndIndex = i;
                        relativeStartIndex = relativeEndIndex;
                        break;
                    }
                }
            }
        }

        // The count is taken from the section's current data, so it is the number of slots the new
        // rows need, not the number that were removed.
        final int oldItemCount = countSectionItems((Section) section);

        final Item[] oldItems = items;

        Item[] firstPart = Arrays.copyOfRange(oldItems, 0, relativeStartIndex);
        Item[] secondPart;
        if (relativeEndIndex >= oldItems.length) {
            secondPart = new Item[0];
        } else {
            secondPart = Arrays.copyOfRange(oldItems, relativeEndIndex, oldItems.length);
        }

        // The new array is built as the kept prefix, then empty slots, then the suffix.
        // populateSection fills the slots before the suffix is appended, so its writes stay within
        // the prefix-plus-slots array.
        items = new Item[0];
        items = ArrayUtils.concat(items, firstPart);
        items = ArrayUtils.concat(items, new Item[oldItemCount]);
        populateSection((Section) section, sectionIndex, relativeStartIndex);
        items = ArrayUtils.concat(items, secondPart);

        if (recyclerView.getLayoutManager() != null) {
            scrollState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            // Rows of the refreshed section never match, so they are always removed and
            // re-inserted. Other rows match only when their section, kind, index and view type all
            // agree.
            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                Item oldItem = oldItems[oldItemPosition];
                Item newItem = items[newItemPosition];

                if (newItem.sectionIndex == sectionIndex) {
                    return false;
                }

                return oldItem.sectionIndex == newItem.sectionIndex &&
                        oldItem.type == newItem.type &&
                        oldItem.itemIndex == newItem.itemIndex &&
                        oldItem.viewType == newItem.viewType;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Item oldItem = oldItems[oldItemPosition];
                Item newItem = items[newItemPosition];

                return oldItem.viewType == newItem.viewType;
            }

            @Override
            public int getNewListSize() {
                return items.length;
            }

            @Override
            public int getOldListSize() {
                return oldItems.length;
            }
        }).dispatchUpdatesTo(this);
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(scrollState);
        }
    }
}
