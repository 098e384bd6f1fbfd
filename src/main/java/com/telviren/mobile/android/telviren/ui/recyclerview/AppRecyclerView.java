/*
 * Wraps a RecyclerView, a progress bar and an empty-state view in one FrameLayout and shows
 * exactly one of them, depending on the view's own loading flag and on the adapter's loading flag
 * and item count. The nested Adapter turns a model of sections into one flat SectionItem table.
 * Each section has a number of items and an optional header and footer. The table is rebuilt on
 * attach and on every data-change notification. View types, holder creation, binding, grid span
 * sizes, clicks and swipes all look up that table and then call back with a section and an
 * in-section position. setAdapter attaches the adapter and installs a listener so data changes
 * refresh the visibility. It also swaps in a grid layout manager that asks the adapter for span
 * sizes. An ItemTouchHelper built in initialize sends swipe checks and results to the same
 * adapter.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.icons.Icon;
import com.telviren.mobile.android.telviren.ui.widgets.AppProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;
import com.telviren.mobile.android.telviren.ui.widgets.IllustrationView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public abstract class AppRecyclerView<T extends AppRecyclerView.Adapter> extends FrameLayout
        implements IllustrationView.Listener {

    @BindView(R.id.app_recycler_view_empty_state_view)
    protected EmptyStateView emptyStateView;

    @BindView(R.id.app_recycler_view_progress_bar)
    protected AppProgressBar progressBar;

    @BindView(R.id.app_recycler_view_recycler_view)
    protected RecyclerView recyclerView;

    private boolean loading;

    public AppRecyclerView(Context context) {
        super(context);
        initialize(context, null);
    }

    public AppRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public AppRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        // Must run before anything else here, because every later step reads the views that
        // inflateLayout binds.
        inflateLayout();

        // Set the background color according to the value inside R.styleable.AppRecyclerView in
        // attrs.xml, defaulting to R.color.light_gray if the attribute isn't specified
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.AppRecyclerView, 0, 0);
        setBackgroundColor(typedArray.getColor(0, ColorUtils.getColor(getContext(), R.color.light_gray)));
        // The TypedArray goes back to the system pool here and must not be read after this call.
        typedArray.recycle();
        // Lets child views draw outside this frame's bounds instead of being clipped to it.
        setClipChildren(false);

        // getItemSpacing is overridable but is called during construction, so an override runs
        // before any subclass field initializers.
        int itemSpacing = getItemSpacing();

        MarginLayoutParams marginLayoutParams =
                (MarginLayoutParams) recyclerView.getLayoutParams();
        // The same spacing goes on all four outer sides of the list. The decoration below adds it
        // only under each item. For example, a spacing of 8 px gives an 8 px frame around the list
        // and 8 px between consecutive rows.
        marginLayoutParams.setMargins(itemSpacing,
                itemSpacing,
                itemSpacing,
                itemSpacing);
        recyclerView.setLayoutParams(marginLayoutParams);

        recyclerView.addItemDecoration(new androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, itemSpacing);
            }
        });

        // No adapter exists yet, so this installs the linear layout manager and updateVisibility
        // shows the empty state.
        updateLayoutManager();
        updateVisibility();

        SwipeCallback swipeCallback = new SwipeCallback(context) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // getAdapterPosition can be negative for a holder without a current position.
                // Adapter.onItemSwiped ignores negative positions.
                if (recyclerView.getAdapter() instanceof Adapter) {
                    ((Adapter) recyclerView.getAdapter()).onItemSwiped(viewHolder.getAdapterPosition(),
                            direction);
                }
            }

            @Override
            public boolean canSwipe(RecyclerView.ViewHolder viewHolder, int direction) {
                // Adapters that are not an Adapter allow no swipes at all.
                if (!(recyclerView.getAdapter() instanceof Adapter)) {
                    return false;
                }

                return ((Adapter) recyclerView.getAdapter())
                        .canSwipeItem(viewHolder.getAdapterPosition(),
                                direction);
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Makes the frame fill its parent, inflates the shared layout as children of this frame, then
     * binds the three annotated fields from it.
     */
    public void inflateLayout() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        inflate(getContext(), R.layout.app_recycler_view, this);
        ButterKnife.bind(this);
    }

    /**
     * The view's own loading flag wins over everything. An adapter whose loading flag is set shows
     * the empty state, not the progress bar. For example, loading false with an attached adapter
     * of 0 items shows only the empty state, and 3 items show only the list.
     */
    private void updateVisibility() {
        T adapter = getAdapter();

        if (loading) {
            emptyStateView.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
        } else if (adapter == null || adapter.loading || adapter.getItemCount() == 0) {
            emptyStateView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
        } else {
            emptyStateView.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }
    }

    /**
     * Without an adapter a linear manager is used. With one, the grid's span count equals
     * getHeaderFooterSpanSize, so headers and footers fill a whole row. For example, a span count
     * of 2 with item spans of 1 puts two items on each row. Over-scroll is set up again each time
     * the manager is replaced.
     */
    private void updateLayoutManager() {
        T adapter = getAdapter();

        if (adapter == null) {
            recyclerView.setLayoutManager(new AppLinearLayoutManager(getContext(),
                    getExtraLayoutSpace()));
        } else {
            GridLayoutManager gridLayoutManager = new AppGridLayoutManager(getContext(),
                    adapter.getHeaderFooterSpanSize(),
                    getExtraLayoutSpace());
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return ((Adapter) adapter).getSpanSize(position);
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        // Vertical over-scroll
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    protected int getItemSpacing() {
        return getResources().getDimensionPixelSize(R.dimen.recycler_item_view_spacing);
    }

    /**
     * Only the bottom padding changes; the current left, top and right padding are kept.
     */
    public void setBottomSpacing(int bottomSpacing) {
        recyclerView.setPadding(recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                bottomSpacing);
    }

    /**
     * Handed to both layout managers built in updateLayoutManager, including the one built during
     * construction.
     */
    protected int getExtraLayoutSpace() {
        return getResources().getDimensionPixelSize(R.dimen.recycler_view_extra_layout_space);
    }

    /**
     * The listener is installed before attaching. RecyclerView.setAdapter calls
     * onAttachedToRecyclerView, which builds the section table. updateLayoutManager and
     * updateVisibility both read that table through the adapter.
     */
    public void setAdapter(T adapter) {
        if (adapter != null) {
            adapter.setDataSetListener(AppRecyclerView.this::updateVisibility);
        }

        recyclerView.setAdapter(adapter);
        updateLayoutManager();
        updateVisibility();
    }

    @SuppressWarnings("unchecked")
    public T getAdapter() {
        // Returns the attached adapter cast to T, or null when none is attached.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            try {
                return (T) adapter;
            } catch (ClassCastException e) {
                return null;
            }
        }
        return null;
    }

    public void setEmptyState(String title, String description) {
        // Same as the three-argument form with no action button title.
        setEmptyState(title, description, null);
    }

    public void setEmptyState(String title, String description, String actionButtonTitle) {
        // The empty state's action reports to this view.
        EmptyStateView.EmptyState emptyState = new EmptyStateView.EmptyState();
        emptyState.titleText = title;
        emptyState.subtitleText = description;
        emptyState.actionText = actionButtonTitle;
        emptyState.listener = this;
        emptyStateView.setEmptyState(emptyState);

        // Refreshes so the empty state can appear if the list is currently empty.
        updateVisibility();
    }

    /**
     * True shows only the progress bar. False falls back to the empty state or the list, depending
     * on the adapter.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        updateVisibility();
    }

    protected void setItemViewCacheSize(int cacheSize) {
        recyclerView.setItemViewCacheSize(cacheSize);
    }

    /**
     * Scrolls to the first flat entry of the section, which is its header if it has one. Nothing
     * happens when there is no adapter or the section has no entries, since getSectionPosition
     * then returns -1.
     */
    public void scrollToSection(int section) {
        T adapter = getAdapter();
        if (adapter != null) {
            int position = adapter.getSectionPosition(section);
            if (position >= 0) {
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView,
                        new RecyclerView.State(),
                        position);
            }
        }
    }

    /**
     * Receives the empty state's action callback. It does nothing here; subclasses may override
     * it.
     */
    @Override
    public void onAction() {

    }

    /**
     * Subclasses describe content only by section and in-section position. Flat adapter positions
     * are mapped through sectionItems, and the RecyclerView never sees the sections.
     */
    public abstract static class Adapter extends RecyclerView.Adapter implements ViewHolder.OnItemClickListener {

        private final Context context;
        /**
         * Indexed by flat adapter position; it is null until the first rebuild.
         */
        protected SectionItem[] sectionItems;
        private OnDataSetChangedListener dataSetListener;
        /**
         * Read by AppRecyclerView.updateVisibility. When set, the empty state shows even if there
         * are items.
         */
        public boolean loading = false;

        protected Adapter(Context context) {
            this.context = context;
            // Every kind of change notification rebuilds the table and then informs the view, so
            // notify calls on this adapter keep sectionItems and the visibility current.
            registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyDataChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataChanged();
                }
            });
        }

        /**
         * Runs two passes that must agree: the first counts entries to size the array, the second
         * fills it. The count methods must therefore return the same values in both passes. For
         * example, section 0 with a header and 3 items plus section 1 with 2 items and a footer
         * gives 7 entries: H0, I0.0, I0.1, I0.2, I1.0, I1.1, F1. Header and footer entries always
         * store position 0.
         */
        private void rebuildSectionItems() {
            int sectionCount = getSectionCount();

            int itemCount = 0;
            for (int section = 0; section < sectionCount; section++) {
                itemCount = itemCount + getItemCountForSection(section);
                if (hasHeader(section)) {
                    itemCount = itemCount + 1;
                }
                if (hasFooter(section)) {
                    itemCount = itemCount + 1;
                }
            }

            sectionItems = new SectionItem[itemCount];

            int itemPosition = 0;
            for (int section = 0; section < sectionCount; section++) {

                if (hasHeader(section)) {
                    sectionItems[itemPosition] = new SectionItem(section,
                            0,
                            SectionItem.Type.HEADER);
                    itemPosition++;
                }

                for (int i = 0; i < getItemCountForSection(section); i++) {
                    sectionItems[itemPosition] = new SectionItem(section, i, SectionItem.Type.ITEM);
                    itemPosition++;
                }

                if (hasFooter(section)) {
                    sectionItems[itemPosition] = new SectionItem(section,
                            0,
                            SectionItem.Type.FOOTER);
                    itemPosition++;
                }
            }

        }

        public Context getContext() {
            return context;
        }

        /**
         * Set by AppRecyclerView.setAdapter to its updateVisibility.
         */
        void setDataSetListener(OnDataSetChangedListener dataSetListener) {
            this.dataSetListener = dataSetListener;
        }

        void notifyDataChanged() {
            // Build out our array of sectionItems
            rebuildSectionItems();

            // Notify the listener that the data set changed
            if (dataSetListener != null) {
                dataSetListener.onDataSetChanged();
            }
        }

        /**
         * Returns the flat index of the section's first entry, or -1. In the seven-entry example,
         * section 1 maps to 4.
         */
        public int getSectionPosition(int section) {
            // Iterate through all the sectionItems to find which
            //  one has the given section (first) as its position

            for (int i = 0; i < sectionItems.length; i++) {
                if (sectionItems[i].section == section) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * Builds the table on attach so getItemCount and binding work before any change
         * notification arrives.
         */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            // Build out our array of sectionItems
            rebuildSectionItems();
        }

        /**
         * Final so the row count always equals the size of the section table.
         */
        @Override
        public final int getItemCount() {
            return sectionItems.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createSectionViewHolder(parent, viewType);
        }

        /**
         * Chooses header, footer or item creation from the view type. Every holder, including a
         * subclass's own item holder, gets this adapter as its click listener, so
         * createItemViewHolder must not return null.
         */
        public final ViewHolder<?> createSectionViewHolder(ViewGroup parent, int viewType) {
            ViewHolder<?> viewHolder;

            if (isHeaderType(viewType)) {
                viewHolder = createHeaderViewHolder(parent, viewType);
            } else if (isFooterType(viewType)) {
                viewHolder = createFooterViewHolder(parent, viewType);
            } else {
                viewHolder = createItemViewHolder(parent, viewType);
            }

            viewHolder.setClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((ViewHolder<?>) holder, position);
        }

        /**
         * Sends each flat position to the header, item or footer bind method, with the in-section
         * position for items.
         */
        public final void bindViewHolder(ViewHolder<?> viewHolder, int position) {
            int section = sectionItems[position].section;

            if (sectionItems[position].type == SectionItem.Type.HEADER) {
                bindHeaderViewHolder(viewHolder, section);
            } else if (sectionItems[position].type == SectionItem.Type.ITEM) {
                bindItemViewHolder(viewHolder, section, sectionItems[position].position);
            } else if (sectionItems[position].type == SectionItem.Type.FOOTER) {
                bindFooterViewHolder(viewHolder, section);
            }
        }

        protected ViewHolder<?> createHeaderViewHolder(ViewGroup parent, int viewType) {
            AppRecyclerHeaderView view = new AppRecyclerHeaderView(parent.getContext());
            return new AppRecyclerHeaderView.ViewHolder(view);
        }

        /**
         * Only the default header holder gets bound here. A custom header holder from an
         * overridden createHeaderViewHolder needs an overridden bind method as well.
         */
        protected void bindHeaderViewHolder(ViewHolder<?> viewHolder, int section) {
            if (viewHolder instanceof AppRecyclerHeaderView.ViewHolder) {
                ((AppRecyclerHeaderView.ViewHolder) viewHolder).bind(getHeaderTitle(section),
                        getHeaderActionTitle(section),
                        () -> handleHeaderClick(section));
            }
        }

        private void handleHeaderClick(int section) {
            onHeaderClick(section);
        }

        /**
         * Creates holders for every view type that isHeaderType and isFooterType reject.
         */
        protected abstract ViewHolder<?> createItemViewHolder(ViewGroup parent,
                int viewType);

        protected abstract void bindItemViewHolder(ViewHolder<?> viewHolder, int section,
                int itemPosition);

        protected ViewHolder<?> createFooterViewHolder(ViewGroup parent, int viewType) {
            AppRecyclerFooterView view = new AppRecyclerFooterView(parent.getContext());
            return new AppRecyclerFooterView.ViewHolder(view);
        }

        protected void bindFooterViewHolder(ViewHolder<?> viewHolder, int section) {
            if (viewHolder instanceof AppRecyclerFooterView.ViewHolder) {
                ((AppRecyclerFooterView.ViewHolder) viewHolder).bind(getFooterTitle(section));
            }
        }

        /**
         * By default headers are -1, footers -3 and items -2. Creation and click routing test the
         * type with isHeaderType and isFooterType, so overriding a header or footer view type also
         * needs matching overrides of those checks.
         */
        @Override
        public int getItemViewType(int position) {
            int section = sectionItems[position].section;

            if (sectionItems[position].type == SectionItem.Type.HEADER) {
                return getHeaderViewType(section);
            } else if (sectionItems[position].type == SectionItem.Type.FOOTER) {
                return getFooterViewType(section);
            } else {
                return getItemType(section, sectionItems[position].position);
            }

        }

        protected boolean isHeaderType(int viewType) {
            return viewType == -1;
        }

        protected boolean isFooterType(int viewType) {
            return viewType == -3;
        }

        /**
         * Both passes of rebuildSectionItems call these, as do the default hasHeader and
         * hasFooter.
         */
        protected abstract int getSectionCount();

        protected abstract int getItemCountForSection(int section);

        /**
         * Each of these defaults to no header or footer, null titles and a span of 1.
         */
        protected boolean hasHeader(int section) {
            return false;
        }

        protected String getHeaderTitle(int section) {
            return null;
        }

        protected String getHeaderActionTitle(int section) {
            return null;
        }

        protected void onHeaderClick(int section) {

        }

        protected boolean hasFooter(int section) {
            return false;
        }

        protected int getHeaderViewType(int section) {
            return -1;
        }

        protected int getItemType(int section, int itemPosition) {
            return -2;
        }

        protected int getFooterViewType(int section) {
            return -3;
        }

        protected String getFooterTitle(int section) {
            return null;
        }

        /**
         * Also used as the grid's total span count, so a header or footer covers a full row.
         */
        protected int getHeaderFooterSpanSize() {
            return 1;
        }

        protected int getItemSpanSize(int section, int position) {
            return 1;
        }

        /**
         * Called by the span lookup installed in AppRecyclerView.updateLayoutManager. Items take
         * their own span, and headers and footers take the full row.
         */
        private final int getSpanSize(int position) {
            SectionItem sectionItem = sectionItems[position];

            if (sectionItem.type != SectionItem.Type.HEADER && sectionItem.type
                    != SectionItem.Type.FOOTER) {
                return getItemSpanSize(sectionItem.section, sectionItem.position);
            } else {
                return getHeaderFooterSpanSize();
            }
        }

        protected void onBindHeaderView(AppRecyclerItemView itemView, int section) {
        }

        /**
         * The position comes from ViewHolder.onClick, which passes only non-negative adapter
         * positions. The click is routed by the row's view type to the matching onBind hook.
         */
        @Override
        public final void onItemClick(AppRecyclerItemView itemView, int position) {
            int section = sectionItems[position].section;
            int itemPosition = sectionItems[position].position;

            if (isHeaderType(getItemViewType(position))) {
                onBindHeaderView(itemView, section);
            } else if (isFooterType(getItemViewType(position))) {
                onBindFooterView(itemView, section);
            } else {
                onBindItemView(itemView, section, itemPosition);
            }
        }

        protected void onBindItemView(AppRecyclerItemView itemView, int section, int itemPosition) {
        }

        protected void onBindFooterView(AppRecyclerItemView itemView, int section) {
        }

        /**
         * Negative positions mean the holder has no current adapter position, and such a holder is
         * never swipeable. The direction can be a combined LEFT|RIGHT mask, as SwipeCallback
         * passes one.
         */
        private boolean canSwipeItem(int position, int direction) {
            if (position >= 0) {
                return canSwipeAt(sectionItems[position].section,
                        sectionItems[position].position,
                        direction);
            } else {
                return false;
            }
        }

        protected boolean canSwipeAt(int section, int position, int direction) {
            return false;
        }

        /**
         * Ignores negative positions, then reports the swipe by section and in-section position.
         */
        public void onItemSwiped(int position, int direction) {
            if (position < 0) {
                return;
            }
            onItemSwipedAt(sectionItems[position].section,
                    sectionItems[position].position,
                    direction);
        }

        protected void onItemSwipedAt(int section, int position, int direction) {
        }

        /**
         * One immutable row of the flat table: its section, its in-section position and its kind.
         */
        public static final class SectionItem {

            public final int section;

            public final int position;

            public final Type type;

            SectionItem(int section, int position, Type type) {
                this.section = section;
                this.position = position;
                this.type = type;
            }

            public enum Type {HEADER, ITEM, FOOTER}

        }

        private interface OnDataSetChangedListener {
            void onDataSetChanged();
        }

    }

    /**
     * Holds the item view and the click routing for it. It also carries the icon and the color
     * used by SwipeCallback while the row is swiped.
     */
    public static class ViewHolder<T extends AppRecyclerItemView> extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected T view;
        private OnItemClickListener clickListener;
        private Icon icon;
        // Color resource drawn behind the item while it is swiped
        private int swipeColor;

        public ViewHolder(T view) {
            super(view);
            this.view = view;
        }

        /**
         * Called from Adapter.createSectionViewHolder for every holder it makes. The click handler
         * is set on the item view itself.
         */
        private void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A negative position, as during layout changes or after removal, drops the click.
            int position = getAdapterPosition();
            if (clickListener != null && position >= 0) {
                clickListener.onItemClick((AppRecyclerItemView) view, position);
            }
        }

        /**
         * SwipeCallback reads this icon while a swipe is active, so a swipeable holder needs a
         * non-null icon.
         */
        public void setIcon(Icon icon) {
            this.icon = icon;
        }

        public Icon getIcon() {
            return icon;
        }

        public void setSwipeColor(int swipeColor) {
            this.swipeColor = swipeColor;
        }

        public int getSwipeColor() {
            return swipeColor;
        }

        private interface OnItemClickListener {
            void onItemClick(AppRecyclerItemView itemView, int position);
        }

    }

}
