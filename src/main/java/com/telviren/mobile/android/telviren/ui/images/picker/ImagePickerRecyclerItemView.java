/*
 * Grid cell of the image picker holding one ImageView, filled by
 * ImagePickerRecyclerItemView_ViewBinding. Its layout id comes from the caller. ViewHolder only
 * types the holder to this cell, which lets the adapter reach imageView.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;

import com.telviren.mobile.android.telviren.ui.images.ImageView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;

class ImagePickerRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_image_picker_image_view) protected ImageView imageView;

    public static class ViewHolder extends RecyclerItemView.ViewHolder<ImagePickerRecyclerItemView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }
    }

    public ImagePickerRecyclerItemView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}
