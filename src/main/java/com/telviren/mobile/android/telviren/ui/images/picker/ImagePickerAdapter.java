/*
 * Adapter for the picker grid: one IMAGES section of three-column cells, with one cell per row of
 * a gallery cursor. bindItem reads each row's file path and loads it into the cell's image view.
 * onItemBound reports each bound position to the listener. ImagePickerRecyclerView sets the cursor
 * and listener as public fields.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import android.content.Context;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.images.GalleryImageCursor;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSpan;

class ImagePickerAdapter extends RecyclerViewAdapter<ImagePickerAdapter.Section> {

    public GalleryImageCursor cursor;

    /**
     * Must be an ImagePickerDialogFragment when set, because onItemBound casts it to that type.
     */
    public Listener listener;

    public enum Section implements RecyclerViewSection {
        IMAGES;

        @Nullable
        @Override
        public String getTitle(@NonNull Context context) {
            return null;
        }

        @Nullable
        @Override
        public String getActionText(@NonNull Context context) {
            return null;
        }

        @NonNull
        @Override
        public RecyclerViewSpan getSpan() {
            return RecyclerViewSpan.THREE_EXACT;
        }
    }

    /**
     * Empty marker extended by ImagePickerRecyclerView.Listener and ImagePickerView.Listener, so a
     * listener passed to either view lands in this field.
     */
    public interface Listener {

    }

    public ImagePickerAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public final int countItems(@NonNull Section section) {
        // A null cursor gives an empty section.
        return (cursor != null) ? cursor.getCount() : 0;
    }

    @Override
    public final void bindItem(@NonNull RecyclerItemView.ViewHolder viewHolder,
                               @NonNull Section section, int position) {
        final ImagePickerRecyclerItemView view = ((ImagePickerRecyclerItemView
                .ViewHolder) viewHolder).recyclerItemView;
        GalleryImageCursor cursor = this.cursor;
        // The one cursor serves every cell, so it is moved to the row before each read.
        cursor.moveToPosition(position);
        String imageUri = "file://" + cursor.getString(cursor.getColumnIndex(MediaStore
                .Images.ImageColumns.DATA));
        view.imageView.setImageUrl(imageUri);
    }

    @Override
    public final void onItemBound(@NonNull RecyclerItemView view, @NonNull Section section,
                                  int position) {
        if (listener != null) {
            ((ImagePickerDialogFragment) listener).showImage(position);
        }
    }

    @NonNull
    @Override
    public final RecyclerItemView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent,
                                                                  int viewType) {
        // viewType is ignored; each holder gets a new cell built with
        // recycler_item_view_image_picker.
        return new ImagePickerRecyclerItemView.ViewHolder(new ImagePickerRecyclerItemView(context,
                R.layout.recycler_item_view_image_picker));
    }
}
