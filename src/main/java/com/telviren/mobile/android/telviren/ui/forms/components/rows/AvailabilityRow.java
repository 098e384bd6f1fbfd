/*
 * Shows a horizontally scrolling list of available times as a form row and keeps the picked time
 * as the row's Integer value. setAvailableTimes clears the current value and hands the row view a
 * new Adapter. Each item is a pill-shaped label: a click goes from its ViewHolder to the Adapter,
 * which moves the highlight and calls back setTime, which stores the value. In
 * AvailabilityRowView.update, the loading flag and the adapter's item count decide whether the
 * progress bar, the no-availability message or the list is visible.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.AppProgressBar;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;
import com.telviren.mobile.android.telviren.utils.formats.TimeFormat;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * The value is null until a time is picked; after that it is the picked time, taken from the list
 * passed to setAvailableTimes.
 */
public final class AvailabilityRow
    extends BaseRow<Integer, AvailabilityRow.AvailabilityRowView> {
  /**
   * Read by AvailabilityRowView.update, where true hides both the list and the empty message
   * whatever the adapter holds.
   */
  private boolean loading;

  public AvailabilityRow(int placeholderLayoutResId) {
    super(placeholderLayoutResId);
  }

  public AvailabilityRowView createRowView(Context context) {
    return new AvailabilityRowView(context, this);
  }

  /**
   * Only stores the flag and calls the inherited updateRowView; the current adapter is kept while
   * loading, not cleared.
   */
  public void setLoading(boolean loading) {
    this.loading = loading;
    updateRowView();
  }

  public void setAvailableTimes(List<Integer> availableTimes) {
    // Clears any earlier pick first, so the value never holds a time from a previous list; the
    // fresh Adapter also starts with nothing highlighted.
    setValue(null);
    // With no row view yet, the times are not kept anywhere and the value stays null; the Adapter
    // holds availableTimes itself, not a copy.
    if (getRowView() != null) {
      ((AvailabilityRowView) getRowView()).setAdapter(
          new Adapter(availableTimes, time -> setTime(time)));
    }
  }

  private void setTime(int time) {
    setValue(time);
  }

  /**
   * A recycler list gets the same kind of AvailabilityRowView that createRowView builds for the
   * row itself.
   */
  @Override
  public AppRecyclerItemView createItemView(Context context) {
    return createRowView(context);
  }

  /**
   * RecyclerItemViews.
   */

  static class AvailabilityRowRecyclerItemView
      extends FrameLayout {
    @BindView(R.id.recycler_item_view_availability_time_text_view)
    AppTextView timeTextView;

    /**
     * Shared by setSelected and updateCornerRadius: its stroke stays blue while its fill switches
     * between blue and transparent.
     */
    private GradientDrawable background;

    AvailabilityRowRecyclerItemView(Context context) {
      super(context);

      // initView must run first, because it inflates the layout and binds timeTextView, which the
      // following lines use.
      initView();

      background = new GradientDrawable();
      background.setStroke(getResources().getDimensionPixelSize(R.dimen.stroke_width_thin),
          ColorUtils.getColor(getContext(), R.color.blue));
      timeTextView.setBackground(background);
      // The corner radius depends on the label's height, which is only known after layout, so it
      // is recomputed on each layout change.
      timeTextView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop,
          oldRight, oldBottom) -> updateCornerRadius(v, left, top, right, bottom, oldLeft, oldTop,
          oldRight, oldBottom));

      // setSelected reads background, so this call can only come after background exists; it gives
      // the item its unselected look to start with.
      setSelected(false);
    }

    private void updateCornerRadius(View v, int left, int top, int right, int bottom, int oldLeft,
        int oldTop, int oldRight, int oldBottom) {
      // Half the height gives fully rounded ends; with integer division, a label 41 px tall gets
      // radius 20.
      background.setCornerRadius(timeTextView.getHeight() / 2);
    }

    /**
     * The width wraps the time text, the height fills the horizontal list, and equal xnarrow
     * margins on the left and right keep neighbouring items apart.
     */
    public void initView() {
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
      layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow), 0,
          getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow), 0);
      setLayoutParams(layoutParams);

      // Inflating with this as root attaches the layout's views under this FrameLayout, so bind
      // can then find the time text view inside it.
      inflate(getContext(), R.layout.recycler_item_view_availability, this);

      // Fills timeTextView through AvailabilityRow$AvailabilityRowRecyclerItemView_ViewBinding; a
      // missing view id throws here.
      ButterKnife.bind(this);
    }

    @Override
    public void setSelected(boolean selected) {
      super.setSelected(selected);
      // Selected items are solid blue with white text; unselected ones keep only the blue outline,
      // with blue text.
      if (selected) {
        background.setColor(ColorUtils.getColor(getContext(), R.color.blue));
        timeTextView.setTextColor(ColorUtils.getColor(getContext(), R.color.white));
      } else {
        background.setColor(Color.TRANSPARENT);
        timeTextView.setTextColor(ColorUtils.getColor(getContext(), R.color.blue));
      }
    }

    static class ViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
      private OnItemClickListener clickListener;

      ViewHolder(AvailabilityRowRecyclerItemView recyclerItemView) {
        super(recyclerItemView);
      }

      /**
       * Runs on every rebind, so both the text and the highlight are rewritten on recycled views;
       * the time is formatted by TimeFormat in its LONG style.
       */
      void bind(int time, boolean selected) {
        ((AvailabilityRowRecyclerItemView) itemView).timeTextView.setText(
            TimeFormat.format(time, TimeFormat.Style.LONG));
        itemView.setSelected(selected);
      }

      private void setClickListener(AvailabilityRowRecyclerItemView.ViewHolder.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        // The holder handles clicks itself and forwards them, together with its adapter position,
        // to the stored listener.
        itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View view) {
        // Clicks that arrive before setClickListener, or while the listener is null, are ignored.
        if (clickListener != null) {
          clickListener.onItemClick((AvailabilityRowRecyclerItemView) view, getAdapterPosition());
        }
      }

      private interface OnItemClickListener {
        void onItemClick(AvailabilityRowRecyclerItemView view, int position);
      }
    }
  }

  /**
   * Adapters.
   */

  private static class Adapter
      extends RecyclerView.Adapter<AvailabilityRowRecyclerItemView.ViewHolder>
      implements AvailabilityRowRecyclerItemView.ViewHolder.OnItemClickListener {
    private final Listener listener;

    private final List<Integer> times;

    /**
     * -1 means no time is highlighted; onBindViewHolder compares each position with this value.
     */
    private int selectedPosition;

    interface Listener {
      void onTimeSelected(int time);
    }

    Adapter(List<Integer> times, Listener listener) {
      this.times = times;
      this.listener = listener;

      selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
      return times.size();
    }

    @Override
    public AvailabilityRowRecyclerItemView.ViewHolder onCreateViewHolder(ViewGroup parent,
        int viewType) {
      AvailabilityRowRecyclerItemView rowRecyclerItemView = new AvailabilityRowRecyclerItemView(
          parent.getContext());
      AvailabilityRowRecyclerItemView.ViewHolder viewHolder = new AvailabilityRowRecyclerItemView.ViewHolder(
          rowRecyclerItemView);
      // Every holder reports its clicks back to this adapter, which owns the selection.
      viewHolder.setClickListener(this);
      return viewHolder;
    }

    @Override
    public void onBindViewHolder(AvailabilityRowRecyclerItemView.ViewHolder viewHolder,
        int position) {
      int time = times.get(position);
      // Only the holder at selectedPosition is drawn selected and every other one is reset, which
      // clears stale highlights on recycled views.
      viewHolder.bind(time, position == selectedPosition);
    }

    /**
     * Moves the single highlight: the clicked view is marked at once, and the previous position is
     * rebound so it turns unselected. For example, with 2 selected, a click on 4 sets
     * selectedPosition to 4, marks item 4 and rebinds item 2, which now draws unselected because 2
     * is not 4. Clicking the selected item again just rebinds it as selected.
     */
    @Override
    public void onItemClick(AvailabilityRowRecyclerItemView view, int position) {
      int oldSelectedPosition = selectedPosition;
      selectedPosition = position;
      view.setSelected(true);
      notifyItemChanged(oldSelectedPosition);
      // Reports the time at the clicked position; in the row, setTime stores it as the value.
      listener.onTimeSelected(times.get(position));
    }
  }

  /**
   * RowViews.
   */

  protected static final class AvailabilityRowView
      extends BaseRow.BaseRowView<Integer, AvailabilityRow> {
    @BindView(R.id.row_view_availability_no_availability_text_view)
    protected AppTextView noAvailabilityTextView;

    @BindView(R.id.row_view_availability_progress_bar)
    protected AppProgressBar progressBar;

    @BindView(R.id.row_view_availability_recycler_view)
    protected RecyclerView recyclerView;

    /**
     * recyclerView is used right after super, so the base constructor must already have inflated
     * row_view_availability and bound the fields by then.
     */
    protected AvailabilityRowView(Context context, AvailabilityRow availabilityRow) {
      super(context, availabilityRow, R.layout.row_view_availability);

      // Lays the times out in one horizontal line, from left to right.
      recyclerView.setLayoutManager(
          new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
      // Adds an over-scroll bounce effect along the horizontal axis.
      OverScrollDecoratorHelper.setUpOverScroll(recyclerView,
          OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

      // Overrides any padding set by the base view, so the list reaches the row's edges.
      setPadding(0, 0, 0, 0);
    }

    /**
     * Exactly one of the three children ends up visible. The loading flag wins over the list, and
     * a missing adapter counts the same as an empty one.
     */
    @Override
    public void update() {
      super.update();
      if (row.loading) {
        noAvailabilityTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      } else if (recyclerView.getAdapter() == null || recyclerView.getAdapter()
          .getItemCount() == 0) {
        noAvailabilityTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
      } else {
        noAvailabilityTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
      }
    }

    /**
     * Replacing the adapter drops the previous selection; update then shows either the list or the
     * empty message, depending on the new item count.
     */
    void setAdapter(Adapter adapter) {
      recyclerView.setAdapter(adapter);
      update();
    }
  }
}
