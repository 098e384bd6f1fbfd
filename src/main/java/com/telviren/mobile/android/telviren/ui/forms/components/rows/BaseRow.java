/*
 * Row model and its view. BaseRow keeps a row's value, title, subtitle and hidden flag, and pushes
 * changes to its BaseRowView through boundRowView when one is set: refreshView calls updateView,
 * and setHidden changes the view's margins. BaseRowView is a RecyclerItemView that, on each
 * updateView, adds the row's optional content view once beneath its childView and places a
 * subtitle text below that. The content starts hidden and is shown or collapsed only by
 * animateHeight, which follows the expanding flag.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.Activity;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.RowView;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.RowViewManager;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public abstract class BaseRow<ValueType, RowViewType extends BaseRow.BaseRowView<ValueType, ? extends BaseRow<?, ?>>> implements Row<ValueType>, RowViewManager<ValueType, RowViewType> {

    /**
     * Doubles as the row's id through getId, so rows built with the same layout report the same
     * id.
     */
    public final int layoutId;

    public OnValueChangeListener valueChangeListener;

    public OnHiddenChangeListener hiddenChangeListener;

    public OnClickRowListener clickRowListener;

    /**
     * View this row refreshes; while it is null, refreshView and setHidden only update the model.
     */
    public BaseRowView boundRowView;

    public ValueType value;

    public CharSequence title;

    public CharSequence subtitle;

    public boolean hidden;

    /**
     * Optional content returned by getView; BaseRowView.updateView inserts it under the row's
     * childView.
     */
    public View view;

    public final boolean enabled = true;

    /**
     * Set only by markSetUp; nothing in this class reads it.
     */
    public boolean setUp = false;

    /**
     * The setup listener runs inside this constructor, so in a subclass the field initializers and
     * constructor body have not run yet, and the listener sees only values assigned here or
     * defaults such as null or false.
     */
    public BaseRow(@LayoutRes int layoutId, OnSetupRowListener listener) {
        this.layoutId = layoutId;

        if (listener != null) {
            listener.onSetupRow(this);
        }
    }

    public final int getId() {
        return layoutId;
    }

    @Override
    public final View getView() {
        return view;
    }

    @Override
    public final CharSequence getSubtitle() {
        return subtitle;
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        // Redraws at once because the subtitle's text and visibility are applied in updateView;
        // setTitle, by contrast, stores the title without redrawing.
        refreshView();
    }

    @Override
    public final CharSequence getTitle() {
        return title;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void setValue(Object value) {
        // Unchecked cast: a value of the wrong type is stored without error and fails only where
        // it is later read as ValueType.
        this.value = (ValueType) value;

        // Fires on every call, even when the new value equals the old one.
        if (valueChangeListener != null) valueChangeListener.onValueChanged(this);
    }

    @Override
    public final boolean isHidden() {
        return hidden;
    }

    @Override
    public final void setHidden(boolean hidden) {
        // Repeated calls with the same flag do nothing and notify no one.
        if (this.hidden != hidden) {
            this.hidden = hidden;

            // Only the view's margins change; see BaseRowView.setHidden.
            if (boundRowView != null) boundRowView.setHidden(hidden);
            if (hiddenChangeListener != null) hiddenChangeListener.onHiddenChanged(hidden);
        }
    }

    @Override
    public final void setOnValueChangeListener(OnValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    @Override
    public final void setOnClickRowListener(OnClickRowListener listener) {
        this.clickRowListener = listener;
    }

    @Override
    public final void markSetUp() {
        setUp = true;
    }

    public final void refreshView() {
        if (boundRowView != null) boundRowView.updateView();
    }

    /**
     * View half of a row: holds the row it renders and a subtitle TextView created in code, plus
     * the state for the expandable content.
     */
    public static abstract class BaseRowView<ValueType, RowType extends Row<ValueType>> extends RecyclerItemView implements RowView<ValueType> {

        public final RowType row;

        public final TextView subtitleView;

        /**
         * Guards updateView so the content view is added at most once, however often the row
         * refreshes.
         */
        public boolean viewAdded = false;

        @Nullable
        public View contentView;

        @Nullable
        public AnimatorSet animatorSet;

        /**
         * Direction for animateHeight: true grows the content from 1 px to its measured height,
         * false shrinks it to 1 px and then hides it.
         */
        public boolean expanding = false;

        @SuppressWarnings("unchecked")
        public BaseRowView(Context context, Row row, @LayoutRes int layoutId) {
            super(context, layoutId);

            this.row = (RowType) row;

            setClipChildren(true);

            // Applies the row's current hidden flag, which reads getLayoutParams, so
            // MarginLayoutParams must already be set at this point.
            setHidden(row.isHidden());

            // Same padding on both sides; updateView adds margins only on sides where this padding
            // was later set to zero.
            setPadding(
                    getResources().getDimensionPixelSize(R.dimen.form_row_view_horizontal_padding),
                    getResources().getDimensionPixelSize(R.dimen.form_row_view_vertical_padding),
                    getResources().getDimensionPixelSize(R.dimen.form_row_view_horizontal_padding),
                    getResources().getDimensionPixelSize(R.dimen.form_row_view_vertical_padding));

            // Built in code rather than inflated, it starts GONE, and updateView shows it only
            // while the row has a subtitle.
            subtitleView = new TextView(context);
            subtitleView.setTextAppearance(context, R.style.AppTheme_TextAppearance_Subtitle);
            subtitleView.setMultiline(true);
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_xsmall));
            subtitleView.setVisibility(GONE);
            addView(subtitleView);
        }

        @Override
        public void onAttached() {
            // EMPTY
        }

        @Override
        public void updateView() {
            // Reads the row's content view on every refresh, so contentView follows whatever
            // getView returns now.
            contentView = row.getView();

            if (contentView != null && !viewAdded) {
                // A generated id lets the subtitle be laid out BELOW this view.
                contentView.setId(View.generateViewId());

                PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Horizontal margins stand in for padding only where that padding is zero. For
                // example, a row whose left padding was set to 0 gets the horizontal padding
                // dimension as its left margin, otherwise 0. The top margin is always the vertical
                // padding.
                params.setMargins(
                        getPaddingLeft() == 0 ? getResources().getDimensionPixelSize(R.dimen.form_row_view_horizontal_padding) : 0,
                        getResources().getDimensionPixelSize(R.dimen.form_row_view_vertical_padding),
                        getPaddingRight() == 0 ? getResources().getDimensionPixelSize(R.dimen.form_row_view_horizontal_padding) : 0,
                        getPaddingBottom() == 0 ? getResources().getDimensionPixelSize(R.dimen.form_row_view_vertical_padding) : 0);

                params.addRule(RelativeLayout.BELOW, childView.getId());
                params.addRule(RelativeLayout.ABOVE, subtitleView.getId());

                // Added collapsed; only animateHeight makes it visible.
                contentView.setVisibility(GONE);
                contentView.setLayoutParams(params);

                addView(contentView);
                viewAdded = true;
            }

            // Subtitle params are rebuilt on every refresh, with getHintSpacing as the top gap so
            // subclasses can change it.
            PercentRelativeLayout.LayoutParams params = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(
                    getPaddingLeft() == 0 ? getResources().getDimensionPixelSize(R.dimen.form_row_view_horizontal_padding) : 0,
                    getHintSpacing(),
                    getPaddingRight() == 0 ? getResources().getDimensionPixelSize(R.dimen.form_row_view_horizontal_padding) : 0,
                    getPaddingBottom() == 0 ? getResources().getDimensionPixelSize(R.dimen.form_row_view_vertical_padding) : 0);

            // Sits under the content when there is one, otherwise directly under childView.
            if (contentView != null) {
                params.addRule(RelativeLayout.BELOW, contentView.getId());
            } else {
                params.addRule(RelativeLayout.BELOW, childView.getId());
            }

            subtitleView.setLayoutParams(params);
            // Visible for any non-null subtitle, including an empty string; null hides it.
            subtitleView.setVisibility(row.getSubtitle() != null ? VISIBLE : GONE);
            subtitleView.setText(row.getSubtitle());
        }

        /**
         * Requires contentView to be non-null, which holds only after updateView has found a
         * content view.
         */
        public final void animateHeight() {
            // Cancels a running animation so that two animators never write the height at once.
            if (animatorSet != null) animatorSet.cancel();

            animatorSet = new AnimatorSet();

            contentView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // With a measured content height of, say, 240 px, expanding animates 1 to 240 and
            // collapsing 240 to 1, each over 100 ms.
            ValueAnimator animator = ValueAnimator.ofInt(expanding ? 1 : contentView.getMeasuredHeight(), expanding ? contentView.getMeasuredHeight() : 1);
            animator.setDuration(100);
            animator.addUpdateListener(animation -> {
                contentView.getLayoutParams().height = (int) animation.getAnimatedValue();
                contentView.requestLayout();
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (expanding) {
                        // Shrinks to 1 px before becoming visible so the full height never shows
                        // for a frame.
                        contentView.getLayoutParams().height = 1;
                        contentView.requestLayout();
                    }
                    contentView.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (expanding) {
                        // Back to WRAP_CONTENT so the content can resize freely after the
                        // animation instead of staying at the measured height.
                        contentView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        contentView.requestLayout();
                    } else {
                        // Collapsed content is hidden only once the animation ends, so it stays
                        // visible while it shrinks.
                        contentView.setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // EMPTY
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // EMPTY
                }
            });

            animatorSet.play(animator);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
        }

        public final Activity<?> getActivity() {
            // Throws ClassCastException unless the view's context is the app's Activity.
            return (Activity<?>) getContext();
        }

        public int getHintSpacing() {
            return getResources().getDimensionPixelSize(R.dimen.form_row_view_vertical_padding);
        }

        /**
         * Hidden rows keep their side spacing but lose the top divider margin; visibility itself
         * is not changed here. Needs MarginLayoutParams already set.
         */
        public final void setHidden(boolean hide) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            if (hide) {
                layoutParams.setMargins(
                        getResources().getDimensionPixelSize(R.dimen.recycler_view_spacing),
                        0,
                        getResources().getDimensionPixelSize(R.dimen.recycler_view_spacing),
                        0);
            } else {
                layoutParams.setMargins(
                        getResources().getDimensionPixelSize(R.dimen.recycler_view_spacing),
                        getResources().getDimensionPixelSize(R.dimen.recycler_item_view_divider),
                        getResources().getDimensionPixelSize(R.dimen.recycler_view_spacing),
                        0);
            }
            setLayoutParams(layoutParams);
        }

    }

    /**
     * Delegates to setHidden, keeping its change check and notifications.
     */
    public final void setHidden2(boolean hidden) {
        setHidden(hidden);
    }

}
