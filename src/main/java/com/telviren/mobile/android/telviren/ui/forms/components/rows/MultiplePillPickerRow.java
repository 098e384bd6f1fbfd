/*
 * Form row for picking several options, shown as a horizontal strip of pill-shaped toggles.
 * setOptions() builds an Adapter that holds the items, their labels and two sets, selected and
 * excluded. The row's own value stays null, and callers read the choices through
 * getSelectedValues(). The row view picks spinner, pill strip or empty-state text from the state
 * and the adapter, and shows counts of available and selected items. A pill click toggles its item
 * in the selected set and then refreshes the row through the back reference in
 * MultiplePillPickerRowListener; excluded items appear as disabled pills that ignore taps.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.Font;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.HashSet;
import java.util.Set;

/**
 * ValueType is the type of the option items; the selection is typed with it only through the
 * unchecked getSelectedValues().
 */
public final class MultiplePillPickerRow<ValueType extends Object> extends BaseRow<ValueType, MultiplePillPickerRow.MultiplePillPickerRowView<ValueType>> {

    /**
     * Shown in place of the pills when not loading and there is no adapter or the adapter has zero
     * items.
     */
    public String emptyStateText;

    /**
     * Only LOADING is tested; any other state, null included, falls through to the
     * options-or-empty check in updateView().
     */
    public Loadable.State state;

    /**
     * Null until the first setOptions(), and every method here that reads it checks for that; each
     * setOptions() replaces it, which drops all selections and exclusions.
     */
    public MultiplePillPickerRow.Adapter adapter;

    public MultiplePillPickerRow(int id, Row.OnSetupRowListener listener) {
        super(id, listener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        // The constructor must already have bound recyclerView, because the next line uses it.
        MultiplePillPickerRow.MultiplePillPickerRowView<ValueType> view = new MultiplePillPickerRow.MultiplePillPickerRowView<>(context, this, R.layout.row_view_pill_picker);
        // Horizontal and not reversed, so the pills lie in one line that scrolls sideways.
        view.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.setPadding(0, 0, 0, 0);
        return view;
    }

    /**
     * Adds every item that is not excluded and keeps current choices: items A, B, C with B
     * excluded end with A and C selected. Without an adapter only setValue(null) runs.
     */
    public final void selectAll() {
        if (adapter != null) {
            for (Object item : adapter.items) {
                if (!adapter.excluded.contains(item)) {
                    adapter.selected.add(item);
                }
            }
            // Rebinds all pills so their selected look matches the set.
            adapter.notifyDataSetChanged();
        }
        // The value stays null because the choices live in adapter.selected; setValue(null)
        // follows each selection change here and in the pill click handler.
        setValue(null);
    }

    @SuppressWarnings("unchecked")
    public final HashSet<ValueType> getSelectedValues() {
        if (adapter != null) {
            return adapter.selected;
        }
        return new HashSet<>();
    }

    /**
     * Replaces the excluded set and drops excluded items from the selection: selected {A, B} with
     * excluded {B} leaves {A}. The passed set is kept by reference, so later edits to it change
     * which pills are enabled on the next rebind. Ignored with no adapter, so call it after
     * setOptions().
     */
    public final void setExcluded(Set excluded) {
        if (adapter != null) {
            adapter.excluded = excluded;
            adapter.selected.removeAll(excluded);
            adapter.notifyDataSetChanged();
        }
    }

    public final void setOptions(ValueType[] items, String[] labels) {
        // The value is cleared before the swap; the new adapter starts with empty selected and
        // excluded sets, so exclusions must be applied again.
        setValue(null);
        adapter = new MultiplePillPickerRow.Adapter<>(items, labels, new MultiplePillPickerRowListener(MultiplePillPickerRow.this));
        // The new adapter reaches the recycler view only in the row view's update, which compares
        // it with the attached one and swaps it in.
        refreshView();
    }

    /**
     * LOADING shows the spinner whether or not options exist.
     */
    public final void setState(Loadable.State state) {
        this.state = state;
        refreshView();
    }

    public static final class MultiplePillPickerRowView<ValueType extends Object> extends BaseOptionsRow.BaseOptionsRowView<ValueType, MultiplePillPickerRow<ValueType>> {

        @BindView(R.id.row_view_pill_picker_available_text_view)
        protected TextView availableTextView;
        @BindView(R.id.row_view_pill_picker_selected_text_view)
        protected TextView selectedTextView;
        @BindView(R.id.row_view_pill_picker_empty_state_text_view)
        protected TextView emptyStateTextView;
        @BindView(R.id.row_view_pill_picker_progress_bar)
        protected ProgressBar progressBar;
        @BindView(R.id.row_view_pill_picker_recycler_view)
        protected RecyclerView recyclerView;

        public MultiplePillPickerRowView(Context context, Row row, int id) {
            super(context, row, id);
        }

        @Override
        public final void updateView() {
            // The base update runs first; this method then sets the visibility and text of its own
            // children.
            super.updateView();

            MultiplePillPickerRow.Adapter adapter = row.adapter;
            // Loading wins over everything. The counts and pills are INVISIBLE rather than GONE,
            // so they keep their space and the row does not change height.
            if (row.state == Loadable.State.LOADING) {
                availableTextView.setVisibility(View.INVISIBLE);
                selectedTextView.setVisibility(View.INVISIBLE);
                emptyStateTextView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else if ((adapter != null) && (adapter.items.length != 0)) {
                availableTextView.setVisibility(View.VISIBLE);
                selectedTextView.setVisibility(View.VISIBLE);
                emptyStateTextView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                availableTextView.setVisibility(View.INVISIBLE);
                selectedTextView.setVisibility(View.INVISIBLE);
                emptyStateTextView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.INVISIBLE);
            }
            if (adapter != null) {
                // Counts are written whenever an adapter exists, even while hidden. Available is
                // items minus excluded: 5 items with 2 excluded pass 3 and 5 to the format; the
                // selected count passes the set size.
                availableTextView.setText(getContext().getString(R.string.form_row_multiple_pill_picker_available_count, adapter.items.length - adapter.excluded.size(), adapter.items.length));
                selectedTextView.setText(getContext().getString(R.string.form_row_multiple_pill_picker_selected_count, adapter.selected.size()));
            }
            emptyStateTextView.setText(row.emptyStateText);
            // Checked on every update, because setOptions() can swap in a new adapter.
            if (recyclerView.getAdapter() != row.adapter) {
                recyclerView.setAdapter(row.adapter);
            }
        }

        @Override
        public int getHintSpacing() {
            return 0;
        }

    }

    /**
     * One pill: a FrameLayout around a text view whose background GradientDrawable is styled from
     * the enabled and selected flags. The flags are kept in fields so that updateStyle() and the
     * click handler can read them.
     */
    public static class MultiplePillPickerRowRecyclerItemView extends FrameLayout implements XMLView {

        /**
         * Must be assigned before any call to setEnabled, setSelected or updateStyle(), which use
         * it with no null check; the adapter sets it right after inflating.
         */
        public GradientDrawable background;

        public boolean enabled;

        public boolean selected;

        @BindView(R.id.recycler_item_view_pill_picker_text_view)
        protected TextView textView;

        public MultiplePillPickerRowRecyclerItemView(Context context) {
            super(context);
        }

        /**
         * Records the flag and restyles; the ViewHolder ignores clicks while it is false.
         */
        @Override
        public final void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            this.enabled = enabled;
            updateStyle();
        }

        @Override
        public final void setSelected(boolean selected) {
            // The ViewHolder reads this flag to decide whether a click deselects.
            super.setSelected(selected);
            this.selected = selected;
            updateStyle();
        }

        /**
         * Disabled is checked first, so a disabled pill looks disabled whatever its selected flag.
         * Selected gives a filled primary pill, and otherwise the pill is a primary outline; all
         * three use the thin stroke width.
         */
        public final void updateStyle() {
            GradientDrawable background = this.background;

            // Update background style
            if (!enabled) {
                background.setColor(Color.TRANSPARENT);
                background.setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_width_thin), ContextCompat.getColor(getContext(), R.color.inactive));
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive));
            } else if (selected) {
                background.setColor(ContextCompat.getColor(getContext(), R.color.primary));
                background.setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_width_thin), ContextCompat.getColor(getContext(), R.color.primary));
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            } else {
                background.setColor(Color.TRANSPARENT);
                background.setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_width_thin), ContextCompat.getColor(getContext(), R.color.primary));
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
            }
            // The same drawable object is mutated and set again on each call.
            textView.setBackground(background);
        }

        @Override
        public final void update() {
            // Inflates the pill layout into this view and binds textView; it must run before
            // anything touches textView.
            inflate(getContext(), R.layout.recycler_item_view_pill_picker, this);
            ButterKnife.bind(this);
        }

        /**
         * Set as the pill's click listener in onBindViewHolder.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            /**
             * Set to the adapter in onBindViewHolder; onClick casts it back to Adapter, so only an
             * Adapter may be assigned.
             */
            public ViewHolder.OnItemClickListener listener;

            public ViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public final void onClick(View v) {
                // Before the first bind there is no listener and clicks do nothing.
                if (listener != null) {
                    MultiplePillPickerRowRecyclerItemView view = (MultiplePillPickerRowRecyclerItemView) v;
                    int position = getAdapterPosition();
                    MultiplePillPickerRow.Adapter adapter = (MultiplePillPickerRow.Adapter) listener;
                    // Disabled (excluded) pills ignore clicks.
                    if (view.enabled) {
                        boolean itemSelected = view.selected;
                        HashSet selectedItems = adapter.selected;
                        MultiplePillPickerRow.Adapter.Listener listener = adapter.listener;
                        Object[] items = adapter.items;
                        // Deselects only when both the view flag and the set say the item is
                        // selected; any mismatch goes to the select branch. Tapping a selected A
                        // unfills the pill, removes A and lowers the selected count by one.
                        if (itemSelected && selectedItems.contains(items[position])) {
                            view.setSelected(false);
                            selectedItems.remove(items[position]);
                            // The row is reached through the adapter's listener; refreshView()
                            // updates the counts, and setValue(null) follows the change as in
                            // selectAll().
                            BaseRow row = ((MultiplePillPickerRowListener) listener).row;
                            row.refreshView();
                            row.setValue(null);
                        } else {
                            // Select branch: fill the pill and add the item; a duplicate add
                            // leaves the set unchanged.
                            view.setSelected(true);
                            selectedItems.add(items[position]);
                            BaseRow row = ((MultiplePillPickerRowListener) listener).row;
                            row.refreshView();
                            row.setValue(null);
                        }
                    }
                }
            }

            /**
             * Marker type with no methods; only the adapter implements it.
             */
            public interface OnItemClickListener {

            }

        }

    }

    /**
     * Binds items to pills by position, so items[i] shows labels[i]. getItemCount() uses
     * items.length and binding reads labels at the same index, so labels needs at least as many
     * entries as items.
     */
    public static class Adapter<ValueType> extends RecyclerView.Adapter<MultiplePillPickerRowRecyclerItemView.ViewHolder> implements MultiplePillPickerRowRecyclerItemView.ViewHolder.OnItemClickListener {

        /**
         * Holds the back reference to the row that the click handler refreshes.
         */
        public final Listener listener;

        public final Object[] items;

        public final String[] labels;

        /**
         * Items shown as disabled pills; not final because setExcluded() replaces it.
         */
        public Set excluded;

        /**
         * Raw set that callers share through getSelectedValues(); membership uses the items'
         * equals and hashCode.
         */
        public final HashSet selected;

        public Adapter(ValueType[] items, String[] labels, MultiplePillPickerRowListener listener) {
            this.items = items;
            this.labels = labels;
            this.listener = listener;
            this.selected = new HashSet();
            this.excluded = new HashSet();
        }

        @Override
        public final MultiplePillPickerRowRecyclerItemView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Create view
            Context context = parent.getContext();
            MultiplePillPickerRowRecyclerItemView view = new MultiplePillPickerRowRecyclerItemView(context);
            // Set directly rather than through setEnabled(), which would run updateStyle() while
            // background is still null.
            view.enabled = true;
            view.update();
            // The pill is as wide as its label and as tall as the strip, with a narrow margin on
            // each side that separates neighbouring pills.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(view.getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow), 0, view.getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow), 0);
            view.setLayoutParams(layoutParams);
            // Must exist before updateStyle() below and before onBindViewHolder calls setEnabled
            // and setSelected.
            view.background = new GradientDrawable();
            view.textView.setTypeface(Font.SEMIBOLD.getTypeface(context));
            view.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            view.textView.addOnLayoutChangeListener(new PillPickerLayoutListener(view, 0));
            // Starting look is enabled and unselected until the first bind.
            view.updateStyle();

            // Create viewHolder
            MultiplePillPickerRowRecyclerItemView.ViewHolder viewHolder = new MultiplePillPickerRowRecyclerItemView.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(MultiplePillPickerRowRecyclerItemView.ViewHolder holder, int position) {
            // Unpack information
            String label = labels[position];
            // Both flags are worked out again from the sets on every bind, so a recycled pill
            // never keeps the previous item's state.
            boolean enabled = !excluded.contains(items[position]);
            boolean itemSelected = selected.contains(items[position]);

            // Lets the holder find this adapter when clicked.
            holder.listener = this;
            MultiplePillPickerRowRecyclerItemView view = (MultiplePillPickerRowRecyclerItemView) holder.itemView;
            view.textView.setText(label);
            // The holder listens on the whole pill, so a tap anywhere on it reaches onClick.
            view.setOnClickListener(holder);
            view.setEnabled(enabled);
            view.setSelected(itemSelected);
        }

        @Override
        public final int getItemCount() {
            return items.length;
        }

        /**
         * Marker type; MultiplePillPickerRowListener implements it to carry the row.
         */
        public interface Listener {

        }

    }


    /**
     * Deselects every option. Does nothing to the options before setOptions().
     */
    public final void clearSelection() {
        if (adapter != null) {
            // Emptied in place, so a set obtained earlier from getSelectedValues() is empty too.
            adapter.selected.clear();
            adapter.notifyDataSetChanged();
        }
        setValue(null);
    }

}
