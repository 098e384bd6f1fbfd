/*
 * Shows a form row whose value is one option picked from a horizontal strip of tappable pills,
 * with a progress bar or an empty-state text shown instead of the strip when needed. setOptions
 * builds an Adapter over parallel option and label arrays and refreshes the row. updateView then
 * attaches that adapter and picks which view to show from state and the item count. A tap reaches
 * ViewHolder.onClick, which moves the adapter's selectedPosition, recolors the old and new pills
 * and writes the tapped option as the row value. Listener turns those value changes into
 * onSelected and onDeselected calls.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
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

public final class SinglePillPickerRow<ValueType>
        extends BaseOptionsRow<ValueType, SinglePillPickerRow.SinglePillPickerRowView<ValueType>> {

    /**
     * Null until setOptions runs; updateView treats a null adapter like one with no items and
     * shows the empty state.
     */
    public Adapter adapter;

    /**
     * Copied into the empty-state text view on every updateView, even while that view is hidden.
     */
    public String emptyStateText;

    /**
     * Only LOADING is tested; null or any other state falls through to the item-count check in
     * updateView.
     */
    public Loadable.State state;

    public SinglePillPickerRow(int layoutResource, Row.OnSetupRowListener onSetupRowListener) {
        super(layoutResource, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        // The fields of rowView are used right after construction, so they must already be bound
        // by then. The available and selected labels are hidden here, and nothing in this class
        // shows them again.
        final SinglePillPickerRowView<ValueType> rowView =
                new SinglePillPickerRowView<>(context, this, R.layout.row_view_pill_picker);
        rowView.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rowView.setPadding(0, 0, 0, 0);
        rowView.availableTextView.setVisibility(View.GONE);
        rowView.selectedTextView.setVisibility(View.GONE);
        return rowView;
    }

    @Override
    public final void setOptions(Object[] options, String[] labels) {
        // Clears the value first because any old value came from the previous options; the new
        // adapter starts at NO_POSITION, so no pill is highlighted.
        setValue(null);

        // A new adapter also brings a new empty disabled set, so setDisabledValues must be called
        // again after each setOptions. labels needs at least options.length entries because
        // onBindViewHolder reads labels at each option's index: with 3 options and 2 labels,
        // binding position 2 throws ArrayIndexOutOfBoundsException.
        this.adapter =
                new Adapter(options, labels, new SinglePillPickerAdapterListener(this, options));

        refreshView();
    }

    /**
     * Has no effect until setOptions has created an adapter. Entries are matched against option
     * objects with contains, so they must compare equal to those objects.
     */
    public final void setDisabledValues(Set disabledValues) {
        // The set is kept by reference, not copied. It must not be null, because onBindViewHolder
        // calls contains on it. notifyDataSetChanged rebinds every pill, so each enabled flag is
        // recomputed.
        if (null != adapter) {
            adapter.disabledValues = disabledValues;
            adapter.notifyDataSetChanged();
        }
    }

    public final void setState(Loadable.State state) {
        this.state = state;
        refreshView();
    }

    public static final class SinglePillPickerRowView<ValueType>
            extends BaseOptionsRow.BaseOptionsRowView<ValueType, SinglePillPickerRow<ValueType>> {

        @BindView(R.id.row_view_pill_picker_available_text_view) protected TextView availableTextView;

        @BindView(R.id.row_view_pill_picker_empty_state_text_view) protected TextView emptyStateTextView;

        @BindView(R.id.row_view_pill_picker_progress_bar) protected ProgressBar progressBar;

        @BindView(R.id.row_view_pill_picker_recycler_view) protected RecyclerView recyclerView;

        @BindView(R.id.row_view_pill_picker_selected_text_view) protected TextView selectedTextView;

        public SinglePillPickerRowView(Context context, Row row, int layoutResource) {
            super(context, row, layoutResource);
        }

        @Override
        public int getHintSpacing() {
            return 0;
        }

        @Override
        public final void updateView() {
            super.updateView();

            // The adapter is set again on every update, so an adapter replaced by setOptions
            // appears after refreshView.
            recyclerView.setAdapter(row.adapter);
            emptyStateTextView.setText(row.emptyStateText);

            // Loading comes first, so state LOADING with 5 options still shows only the progress
            // bar. Otherwise, no adapter or 0 items shows the empty text, and the list appears
            // only for a non-empty adapter. INVISIBLE rather than GONE keeps the list's space in
            // the layout.
            if (row.state == Loadable.State.LOADING) {
                emptyStateTextView.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                recyclerView.setVisibility(INVISIBLE);
            } else if (null == recyclerView.getAdapter() || 0 == recyclerView.getAdapter().getItemCount()) {
                emptyStateTextView.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                recyclerView.setVisibility(INVISIBLE);
            } else {
                emptyStateTextView.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                recyclerView.setVisibility(VISIBLE);
            }

            invalidate();
        }
    }

    /**
     * Position i shows labels[i] and stands for values[i]. The adapter is also the click listener
     * of every holder it creates, and it owns the single selectedPosition that each pill is
     * compared against when bound.
     */
    public static class Adapter<ValueType>
            extends RecyclerView.Adapter<SinglePillPickerRowRecyclerItemView.ViewHolder>
            implements SinglePillPickerRowRecyclerItemView.ViewHolder.OnItemClickListener {

        /**
         * Declared as the empty Listener type, but ViewHolder.onClick casts it back to
         * SinglePillPickerAdapterListener to reach the row and the options.
         */
        public final Listener listener;

        public final String[] labels;

        public final Object[] values;

        /**
         * Tested with contains against option objects, so entries must be equal to the options and
         * share their hashCode.
         */
        public Set disabledValues;

        /**
         * NO_POSITION means no pill is selected. In this class only ViewHolder.onClick changes it,
         * so a value set on the row by other code does not move the highlight.
         */
        public int selectedPosition = RecyclerView.NO_POSITION;

        public Adapter(Object[] values, String[] labels, SinglePillPickerAdapterListener listener) {
            this.values = values;
            this.labels = labels;
            this.listener = listener;
            this.disabledValues = new HashSet();
        }

        @Override
        public final int getItemCount() {
            return values.length;
        }

        @Override
        public final void onBindViewHolder(SinglePillPickerRowRecyclerItemView.ViewHolder holder, int position) {
            final String label = labels[position];
            // setSelected runs before setEnabled and each one recolors, but updateColors checks
            // enabled first, so a selected pill whose value is disabled ends up in the inactive
            // colors.
            final boolean enabled = !disabledValues.contains(values[position]);
            final boolean selected = position == selectedPosition;
            final SinglePillPickerRowRecyclerItemView layoutView =
                    (SinglePillPickerRowRecyclerItemView) holder.itemView;
            layoutView.textView.setText(label);
            layoutView.setSelected(selected);
            layoutView.setEnabled(enabled);
        }

        @Override
        public final SinglePillPickerRowRecyclerItemView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            final SinglePillPickerRowRecyclerItemView itemView = new SinglePillPickerRowRecyclerItemView(context);
            // The enabled field defaults to false. Without this line, the first updateColors call,
            // coming from setSelected(false) below, would paint the pill as disabled.
            itemView.enabled = true;
            // Inflates the layout and binds textView; every use of textView below needs this to
            // run first.
            itemView.update();

            final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Adds narrow spacing on the left and right only, so neighbouring pills sit apart.
            params.setMargins(itemView.getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow), 0,
                    itemView.getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow), 0);
            itemView.setLayoutParams(params);

            // The same drawable is both the text background and what updateColors recolors, so it
            // must be stored before setSelected runs. The layout listener below sets its corner
            // radius to half the text height: a text view 48 px tall gets a 24 px radius, which
            // makes the ends semicircles.
            final GradientDrawable drawable = new GradientDrawable();
            itemView.strokeDrawable = drawable;
            drawable.setStroke(itemView.getResources().getDimensionPixelSize(R.dimen.stroke_width_thin),
                    ContextCompat.getColor(itemView.getContext(), R.color.primary));
            itemView.textView.setBackground(drawable);
            itemView.textView.setTypeface(Font.SEMIBOLD.getTypeface(context));
            // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
            // second time.
            itemView.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    itemView.getResources().getDimensionPixelSize(R.dimen.text_size_small));
            // keeps the pill ends rounded as the text view is laid out
            itemView.textView.addOnLayoutChangeListener(
                    (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                            itemView.strokeDrawable.setCornerRadius((bottom - top) / 2f));
            itemView.setSelected(false);

            final SinglePillPickerRowRecyclerItemView.ViewHolder holder =
                    new SinglePillPickerRowRecyclerItemView.ViewHolder(itemView);
            // onClick casts this listener back to Adapter, so it must be the adapter that created
            // the holder.
            holder.listener = this;
            holder.itemView.setOnClickListener(holder);
            return holder;
        }

        public interface Listener {

        }

    }

    /**
     * The enabled and selected fields mirror the View states, so updateColors can choose between
     * the disabled, selected and plain colors.
     */
    public static class SinglePillPickerRowRecyclerItemView
            extends FrameLayout
            implements XMLView {

        public boolean enabled;

        public boolean selected;

        /**
         * Must be assigned before setEnabled or setSelected is called, since both call
         * updateColors, which dereferences it.
         */
        public GradientDrawable strokeDrawable;

        @BindView(R.id.recycler_item_view_pill_picker_text_view) protected TextView textView;

        public SinglePillPickerRowRecyclerItemView(Context context) {
            super(context);
        }

        @Override
        public final void update() {
            // Must run before textView or the color methods are used.
            inflate(getContext(), R.layout.recycler_item_view_pill_picker, this);
            ButterKnife.bind(this);
        }

        @Override
        public final void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            this.enabled = enabled;
            updateColors();
        }

        @Override
        public final void setSelected(boolean selected) {
            super.setSelected(selected);
            this.selected = selected;
            updateColors();
        }

        public final void updateColors() {
            // Disabled wins over selected. Disabled uses a transparent fill with inactive stroke
            // and text; selected uses a primary fill and stroke with dark text; otherwise the fill
            // is transparent and the stroke and text are primary.
            if (!enabled) {
                strokeDrawable.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                strokeDrawable.setStroke(
                        getResources().getDimensionPixelSize(R.dimen.stroke_width_thin),
                        ContextCompat.getColor(getContext(), R.color.inactive));
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.inactive));
            } else if (selected) {
                strokeDrawable.setColor(ContextCompat.getColor(getContext(), R.color.primary));
                strokeDrawable.setStroke(
                        getResources().getDimensionPixelSize(R.dimen.stroke_width_thin),
                        ContextCompat.getColor(getContext(), R.color.primary));
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            } else {
                strokeDrawable.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                strokeDrawable.setStroke(
                        getResources().getDimensionPixelSize(R.dimen.stroke_width_thin),
                        ContextCompat.getColor(getContext(), R.color.primary));
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
            }

            textView.setBackground(strokeDrawable);
        }

        public static class ViewHolder
                extends RecyclerView.ViewHolder
                implements View.OnClickListener {

            /**
             * Set by onCreateViewHolder to the owning adapter; while it is null, clicks do
             * nothing.
             */
            public OnItemClickListener listener;

            public ViewHolder(View itemView) {
                super(itemView);
            }

            // selects the clicked pill, refreshes the previous one and stores the chosen option as the row value
            @Override
            public final void onClick(View view) {
                // Disabled pills never get here, because Android does not deliver clicks to a
                // disabled view.
                if (null != listener) {
                    final SinglePillPickerRowRecyclerItemView layoutView = (SinglePillPickerRowRecyclerItemView) view;
                    final int position = getAdapterPosition();
                    // The casts rely on onCreateViewHolder setting the adapter as listener, and on
                    // setOptions passing a SinglePillPickerAdapterListener.
                    final Adapter adapter = (Adapter) listener;
                    // Example: with pill 2 selected, a tap on pill 4 sets selectedPosition to 4,
                    // highlights pill 4 at once and rebinds pill 2 as unselected. Tapping the
                    // selected pill again keeps it selected, so a tap never clears the selection.
                    final int oldSelectedPosition = adapter.selectedPosition;
                    adapter.selectedPosition = position;
                    layoutView.setSelected(true);
                    adapter.notifyItemChanged(oldSelectedPosition);
                    final SinglePillPickerAdapterListener adapterListener =
                            (SinglePillPickerAdapterListener) adapter.listener;
                    final BaseRow row = adapterListener.row;
                    // setOptions gives the adapter and the listener the same options array, so
                    // position picks out the tapped option in both.
                    row.setValue(adapterListener.options[position]);
                }
            }

            public interface OnItemClickListener {

            }

        }

    }

    /**
     * Setup that is told when a pill is selected, or when the selection is cleared.
     */
    public interface Listener<ValueType> extends Row.OnSetupRowListener<ValueType> {

        void onSelected(ValueType value);

        /**
         * onSetupRow always passes null here, so the value that was selected before is not
         * available.
         */
        void onDeselected(ValueType value);

        @Override
        @SuppressWarnings("unchecked")
        default void onSetupRow(Row row) {
            // A non-null value goes to onSelected through an unchecked cast, so a value of another
            // type is not caught at this point; a null value goes to onDeselected.
            row.setOnValueChangeListener(changed -> {
                if (changed.getValue() != null) onSelected((ValueType) changed.getValue());
                else onDeselected(null);
            });
        }

    }
}
