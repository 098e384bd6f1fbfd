/*
 * Section header row with a title and an optional action link; taps on the link go to whichever
 * Listener was set last. The click handler is attached once, after the base constructor has
 * inflated and bound the views. It reads the listener field at click time, so rebinding a recycled
 * header only swaps the listener.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class AppRecyclerHeaderView extends AppRecyclerItemView {

    private Listener listener;

    @BindView(R.id.app_recycler_header_view_title_text_view)
    protected AppTextView titleTextView;

    @BindView(R.id.app_recycler_header_view_action_text_view)
    protected AppTextView actionTextView;

    public AppRecyclerHeaderView(Context context) {
        super(context, R.layout.app_recycler_header_view);
        // Top padding is the normal spacing; the other three sides use the item spacing.
        setPadding(getResources()
                        .getDimensionPixelSize(R.dimen.recycler_item_view_spacing),
                getResources()
                        .getDimensionPixelSize(R.dimen.spacing_normal),
                getResources()
                        .getDimensionPixelSize(R.dimen.recycler_item_view_spacing),
                getResources()
                        .getDimensionPixelSize(R.dimen.recycler_item_view_spacing));
        actionTextView.setOnClickListener(this::handleActionClick);
    }

    public static class ViewHolder extends AppRecyclerView.ViewHolder<AppRecyclerHeaderView> {

        public ViewHolder(AppRecyclerHeaderView view) {
            super(view);
        }

        public void bind(String title, String actionText, Listener listener) {
            view.titleTextView.setText(title);
            view.actionTextView.setText(actionText);
            // Only a null action text hides the link.
            view.actionTextView.setVisibility(actionText == null ? View.GONE : View.VISIBLE);
            view.setListener(listener);
        }

    }

    private void handleActionClick(View view) {
        // Does nothing when no listener has been set or it was set to null.
        if (listener != null) {
            listener.onActionClicked();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    public interface Listener {

        void onActionClicked();

    }

}
