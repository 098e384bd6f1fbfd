/*
 * Form row whose Integer value is a star rating. createView wires the rating bar so that each
 * rating the user picks becomes the row value. updateView draws the title and the stored value
 * back onto the bar.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.StarRatingBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class StarRatingRow
        extends BaseRow<Integer, StarRatingRow.StarRatingRowView> {

    public StarRatingRow(int layoutResource, Row.OnSetupRowListener onSetupRowListener) {
        super(layoutResource, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        final StarRatingRowView rowView = new StarRatingRowView(context, this, R.layout.row_view_star_rating);
        // Attached once per created view; each new rating goes straight into the row through
        // setValue.
        rowView.starRatingBar.setOnStarRatingChangeListener(new StarRatingBar.OnStarRatingChangeListener() {
            @Override
            public void onStarRatingChanged(int rating) {
                setValue(rating);
            }
        });
        return rowView;
    }

    public static final class StarRatingRowView
            extends BaseRow.BaseRowView<Integer, StarRatingRow> {

        public static final int DEFAULT_RATING = 0;

        @BindView(R.id.row_view_star_rating_star_rating_bar)
        protected StarRatingBar starRatingBar;

        @BindView(R.id.row_view_star_rating_title_text_view)
        protected TextView titleTextView;

        public StarRatingRowView(Context context, Row row, int layoutResource) {
            super(context, row, layoutResource);
        }

        @Override
        public final void updateView() {
            super.updateView();
            titleTextView.setText(row.title);
            // A missing value shows as zero stars: a value of 3 shows 3 stars, and null shows
            // none.
            Integer value = row.value;
            if (null != value) {
                starRatingBar.setRating(value);
            } else {
                starRatingBar.setRating(0.0F);
            }
        }
    }

}
