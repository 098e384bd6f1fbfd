/*
 * Recycler view that owns its ImagePickerAdapter and forwards the gallery cursor and listener to
 * it. Both constructors call initialize. initialize gives the adapter its single IMAGES section
 * and sets the title and subtitle texts of the empty state.
 */
package com.telviren.mobile.android.telviren.ui.images.picker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.images.GalleryImageCursor;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;

public class ImagePickerRecyclerView extends RecyclerView<ImagePickerAdapter> {

    public interface Listener extends ImagePickerAdapter.Listener {

    }

    public ImagePickerRecyclerView(@NonNull Context context) {
        super(context);
        initialize(context);
    }

    public ImagePickerRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public final void initialize(Context context) {
        ImagePickerAdapter adapter = new ImagePickerAdapter(context);
        adapter.sections.add(ImagePickerAdapter.Section.IMAGES);
        setAdapter(adapter);

        EmptyState emptyState = new RecyclerView.EmptyState();
        emptyState.titleText = getContext().getString(R.string.view_image_picker_empty_title);
        emptyState.subtitleText = getContext().getString(R.string.view_image_picker_empty_subtitle);
        setEmptyState(emptyState);
    }

    public void setListener(@Nullable Listener listener) {
        // The listener is stored on the adapter, where onItemBound later casts it to
        // ImagePickerDialogFragment.
        getAdapter().listener = listener;
    }

    public void setImages(@Nullable GalleryImageCursor imageCursor) {
        // Passing null empties the grid, since countItems then returns 0; rebuildItems follows so
        // the adapter uses the new cursor.
        getAdapter().cursor = imageCursor;
        getAdapter().rebuildItems();
    }

    @Override
    public int getSpacing() {
        // Returns the gap between cells in pixels, taken from the divider dimension.
        return getResources().getDimensionPixelSize(R.dimen.recycler_item_view_divider);
    }
}
