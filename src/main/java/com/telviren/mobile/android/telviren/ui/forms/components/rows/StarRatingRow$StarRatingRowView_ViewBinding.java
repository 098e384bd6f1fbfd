/*
 * Assigns the title text and the star rating bar of the star rating row layout to the row view's
 * fields by resource id. A missing id or a view of another type throws at binding time, and unbind
 * clears nothing.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.StarRatingBar;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class StarRatingRow$StarRatingRowView_ViewBinding implements Unbinder {
    public StarRatingRow$StarRatingRowView_ViewBinding(StarRatingRow.StarRatingRowView target, View source) {
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.row_view_star_rating_title_text_view, "field 'titleTextView'", TextView.class);
        target.starRatingBar = Utils.findRequiredViewAsType(source, R.id.row_view_star_rating_star_rating_bar, "field 'starRatingBar'", StarRatingBar.class);
    }

    @Override
    public void unbind() {
    }
}
