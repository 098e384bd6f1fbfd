/*
 * Base for recycler rows: each instance inflates one layout resource into itself, binds its
 * annotated fields and gives the first inflated child a fresh id. The nested generic ViewHolder
 * holds the typed row, routes taps through the owning adapter to header, footer or item handlers
 * by section and index, and animates the row's height in setExpanded, hiding header rows whenever
 * expanded is true.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.utils.Icon;

public abstract class RecyclerItemView extends PercentRelativeLayout implements XMLView {

    public View childView;

    public final int layoutRes;

    /**
     * layoutRes is assigned before update() because update inflates it; the margin params set
     * afterwards give setExpanded a height to write even before the row is attached.
     */
    public RecyclerItemView(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
        update();
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_secondary));
        setClipChildren(false);
    }

    public boolean isFooter() {
        return false;
    }

    public boolean isHeader() {
        return false;
    }

    /**
     * Inflating with this as root attaches the layout as a child, so getChildAt(0) is its root,
     * and ButterKnife.bind must follow the inflate because it finds views by id. generateViewId
     * returns a new id on each call, so rows built from the same layout do not share one.
     */
    @Override
    public final void update() {
        inflate(getContext(), layoutRes, this);
        ButterKnife.bind(this);
        childView = getChildAt(0);
        childView.setId(View.generateViewId());
    }

    public static abstract class ViewHolder<T extends RecyclerItemView>
            extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The last animator started by setExpanded; it is cancelled before each new height change
         * so only one animator writes the height.
         */
        private ValueAnimator runningAnimator;

        /**
         * True means the row is collapsed to zero height, and hidden if it is a header; false
         * means wrap-content height.
         */
        public boolean expanded;

        public Icon icon;

        public OnItemClickListener onItemClickListener;

        public final T recyclerItemView;

        public int viewType;

        /**
         * The cast to T is unchecked, so a row of the wrong subclass only fails where
         * recyclerItemView is used as T.
         */
        @SuppressWarnings("unchecked")
        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
            this.recyclerItemView = (T) recyclerItemView;
        }

        /**
         * getAdapterPosition is negative while the holder has no valid position, so such taps are
         * dropped. The view is cast to RecyclerItemView, so this listener belongs on the row
         * itself, and the position maps through the adapter's items table to a section and an
         * index within it.
         */
        @Override
        public final void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            if (onItemClickListener != null && adapterPosition >= 0) {
                RecyclerItemView clickedView = (RecyclerItemView) view;
                // The click listener is always the adapter that owns this holder.
                RecyclerViewAdapter adapter = (RecyclerViewAdapter) onItemClickListener;
                RecyclerViewSection section = (RecyclerViewSection) adapter.sections.get(adapter.items[adapterPosition].sectionIndex);
                int itemIndex = adapter.items[adapterPosition].itemIndex;
                if (adapter.isHeaderViewType(adapter.getItemViewType(adapterPosition))) {
                    adapter.onHeaderClicked(section);
                } else if (adapter.isFooterViewType(adapter.getItemViewType(adapterPosition))) {
                    adapter.onFooterClicked(section);
                } else {
                    adapter.onItemBound(clickedView, section, itemIndex);
                }
            }
        }

        public final void setExpanded(final boolean expanded, boolean animated) {

            boolean previous = this.expanded;

            this.expanded = expanded;

            // Without animation the state is applied even when unchanged, which resets a recycled
            // row. Cancelling comes first because a cancelled ValueAnimator still calls
            // onAnimationEnd, whose height would otherwise overwrite the one set here.
            if (animated == false) {
                if (runningAnimator != null) {
                    runningAnimator.cancel();
                }
                if (recyclerItemView.isHeader() == true) {
                    recyclerItemView.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
                }
                recyclerItemView.getLayoutParams().height = expanded ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                recyclerItemView.requestLayout();
                return;
            }

            if (expanded == previous) {
                return;
            }

            if (recyclerItemView.isHeader() == true) {
                int visibility = expanded ? View.INVISIBLE : View.VISIBLE;
                recyclerItemView.setVisibility(visibility);
            }

            if (runningAnimator != null) {
                runningAnimator.cancel();
            }

            // Measuring at the current width with an unspecified height gives the row's natural
            // height, for example 120 px: expanded true animates 120 to 0, false animates 0 to
            // 120.
            recyclerItemView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerItemView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            int animatedValue = expanded ? recyclerItemView.getMeasuredHeight() : 0;
            int animatorFinalValue = !expanded ? recyclerItemView.getMeasuredHeight() : 0;
            ValueAnimator animator = ValueAnimator.ofInt(animatedValue, animatorFinalValue);
            animator.setDuration(100); // Hardcode.

            animator.addUpdateListener(valueAnimator -> {
                recyclerItemView.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                recyclerItemView.requestLayout();
            });

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    recyclerItemView.getLayoutParams().height = expanded ? 0
                            : ViewGroup.LayoutParams.WRAP_CONTENT;
                    recyclerItemView.requestLayout();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });

            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            runningAnimator = animator;
            animator.start();

        }

        public interface OnItemClickListener {

        }

    }

}
