/*
 * Form row whose value is a Bitmap, shown with a name and a secondary title in a profile-picture
 * layout. createView inflates the view. On each refresh, updateView reads the row's name, value,
 * pictureUrl and title2, and prefers a bitmap held in value over the URL. Listener's default setup
 * sends taps on the row to onRowActionClick.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class ProfilePictureRow extends BaseRow<Bitmap, ProfilePictureRow.ProfilePictureRowView> {

    public String name;
    /**
     * Used only while value is null; once a bitmap is set, it takes the URL's place.
     */
    public String pictureUrl;
    public String title2;

    public ProfilePictureRow(int viewType, Row.OnSetupRowListener onSetupRowListener) {
        super(viewType, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        return new ProfilePictureRowView(context, this, R.layout.row_view_profile_picture);
    }

    public final static class ProfilePictureRowView extends
            BaseRow.BaseRowView<Bitmap, ProfilePictureRow> {

        @BindView(R.id.row_view_profile_picture_profile_picture_view)
        protected ProfilePictureView profilePictureView;

        @BindView(R.id.row_view_profile_picture_title_text_view)
        protected TextView titleTextView;

        public ProfilePictureRowView(Context context, Row row, int layout) {
            super(context, row, layout);
        }

        @Override
        public final void updateView() {
            super.updateView();
            profilePictureView.setName(row.name);
            // A bitmap in value wins over pictureUrl. The copy is 128 by 128 pixels whatever the
            // source's shape, and it is scaled without filtering.
            if (row.value != null) {
                // Show a scaled-down copy of the chosen bitmap
                Bitmap bitmap = Bitmap.createScaledBitmap(row.value, 128, 128, false);
                // The drawable is built with the view's resources, so its density follows the
                // screen's.
                profilePictureView.getHierarchy()
                        .setImage(new BitmapDrawable(profilePictureView.getResources(), bitmap), 1.0F, true);
            } else {
                profilePictureView.setProfilePictureUrl(row.pictureUrl);
            }
            // A null or empty title2 clears the label, so a reused view does not keep the
            // text it showed before.
            if (row.title2 != null && !row.title2.isEmpty()) {
                titleTextView.setText(row.title2);
            } else {
                titleTextView.setText("");
            }
        }
    }

    /**
     * Setup that is told when the row is tapped, to pick a picture.
     */
    public interface Listener extends Row.OnSetupRowListener {

        void onRowActionClick(BaseRow row);

        @Override
        default void onSetupRow(Row row) {
            // The lambda keeps the row and casts it to BaseRow when tapped, so this setup suits
            // only rows that are BaseRow subclasses.
            row.setOnClickRowListener(() -> onRowActionClick((BaseRow) row));
        }

    }
}
