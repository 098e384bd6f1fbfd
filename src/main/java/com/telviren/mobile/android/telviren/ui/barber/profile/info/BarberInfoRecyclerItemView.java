/*
 * Row view for the barber info section. Its @BindView fields are the bio text, phone row, phone
 * text and the call and message buttons, and BarberInfoRecyclerItemView_ViewBinding fills them
 * from the layout passed to the constructor. BarberInfoAdapter then sets their text and visibility
 * on each bind and attaches the button click handlers when the view is created.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.IconButton;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberInfoRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_barber_info_bio_text_view)
    protected TextView bioTextView;

    @BindView(R.id.recycler_item_view_barber_info_phone_number_linear_layout)
    protected LinearLayout phoneNumberLinearLayout;

    @BindView(R.id.recycler_item_view_barber_info_phone_number_text_view)
    protected TextView phoneNumberTextView;

    @BindView(R.id.recycler_item_view_barber_info_call_button)
    protected IconButton callButton;

    @BindView(R.id.recycler_item_view_barber_info_message_button)
    protected IconButton messageButton;

    /**
     * Set by the adapter on every bind and may be null.
     */
    @Nullable
    public Listener listener;

    @SuppressWarnings("SameParameterValue")
    public BarberInfoRecyclerItemView(@NonNull Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods; BarberInfoAdapter.Listener extends it.
     */
    public interface Listener {

    }

    /**
     * The type parameter lets bindItem read holder.recyclerItemView as a
     * BarberInfoRecyclerItemView without a cast.
     */
    public static class ViewHolder extends RecyclerItemView.ViewHolder<BarberInfoRecyclerItemView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

    }

}
