/*
 * Recycler row that shows one remote image. Its layout id is handed to the RecyclerItemView
 * constructor, and the generated ImageRecyclerItemView_ViewBinding fills the image and progress
 * fields.
 */
package com.telviren.mobile.android.telviren.ui.images;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;

public class ImageRecyclerItemView extends RecyclerItemView {

    @BindView(R.id.recycler_item_view_image_image_view) protected ImageView imageView;
    @BindView(R.id.recycler_item_view_image_progress_bar) protected ProgressBar progressBar;

    public static class ViewHolder extends RecyclerItemView.ViewHolder<ImageRecyclerItemView> {

        public ViewHolder(RecyclerItemView recyclerItemView) {
            super(recyclerItemView);
        }

        /**
         * Loads the URL at Size.MEDIUM, so the request carries resize options of 512 by 512
         * pixels.
         */
        public final void bindImageUrl(String imageUrl) {
            recyclerItemView.imageView.setImageUrl(imageUrl);
        }
    }

    public ImageRecyclerItemView(Context context) {
        super(context, R.layout.recycler_item_view_image);
    }
}
