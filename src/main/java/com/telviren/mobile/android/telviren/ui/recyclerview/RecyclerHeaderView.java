/*
 * Section header row with a title, an action text and a container for a custom action view; taps
 * on the action text go to the optional Listener. It clears the base background to transparent and
 * reports itself as a header, which makes the base holder's setExpanded hide it.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class RecyclerHeaderView extends RecyclerItemView {

    @BindView(R.id.recycler_header_view_action_text_view)
    protected TextView actionTextView;

    @BindView(R.id.recycler_header_view_custom_action_view_container)
    protected FrameLayout customActionViewContainer;

    public Listener listener;

    @BindView(R.id.recycler_header_view_title_text_view)
    protected TextView titleTextView;

    public RecyclerHeaderView(Context context) {
        super(context, R.layout.recycler_header_view);
        setBackgroundColor(Color.TRANSPARENT);
        // The lambda reads listener at click time, so a listener set or cleared later applies, and
        // with none set the tap is ignored.
        actionTextView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onActionClicked();
            }
        });
    }

    @Override
    public final boolean isHeader() {
        return true;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerItemView.ViewHolder<RecyclerHeaderView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

    }

    public interface Listener {

        void onActionClicked();
    }

}
