/*
 * Assigns the two bound fields of ImageRecyclerItemView by looking up their ids in the given view.
 * ButterKnife's findRequiredViewAsType throws when an id is missing or the view has another type,
 * and names the field from the description string. unbind leaves the fields set.
 */
package com.telviren.mobile.android.telviren.ui.images;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.ProgressBar;

public class ImageRecyclerItemView_ViewBinding implements Unbinder {

    public ImageRecyclerItemView_ViewBinding(ImageRecyclerItemView target, View view) {
        target.progressBar = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_image_progress_bar, "field " +
                "'progressBar'", ProgressBar.class);
        target.imageView = Utils.findRequiredViewAsType(view, R.id.recycler_item_view_image_image_view, "field " +
                "'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
