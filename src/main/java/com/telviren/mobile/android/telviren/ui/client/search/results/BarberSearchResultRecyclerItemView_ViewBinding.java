/*
 * Finds ten child views of a barber search result row by resource id and assigns them to the item
 * view's fields. These are the profile picture, address-type pill, name, address title and
 * subtitle, rating pill, distance, image list, highlights container and book button. Each lookup
 * is required and typed, so the row layout must contain every id with the expected class or
 * binding throws.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.client.search.results.images.SearchResultImageRecyclerView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.RatingPillView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberSearchResultRecyclerItemView_ViewBinding implements Unbinder {
  public BarberSearchResultRecyclerItemView_ViewBinding(BarberSearchResultRecyclerItemView target,
                                                        View source) {
    // The quoted field name appears only in the error raised when the id is missing or has the
    // wrong type.
    target.profilePictureView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_barber_search_result_profile_picture_view,
        "field 'profilePictureView'", ProfilePictureView.class);
    // Typed as the app's own PillTextView, so the layout must use that widget rather than a
    // framework text view.
    target.addressTypePillTextView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_barber_search_result_address_type_pill_text_view,
        "field 'addressTypePillTextView'", PillTextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_barber_search_result_name_text_view, "field 'nameTextView'",
        TextView.class);
    target.addressTitleTextView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_barber_search_result_address_title_text_view,
        "field 'addressTitleTextView'", TextView.class);
    target.addressSubtitleTextView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_barber_search_result_address_subtitle_text_view,
        "field 'addressSubtitleTextView'", TextView.class);
    // Expects the app's RatingPillView widget at this id.
    target.ratingPillView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_barber_search_result_rating_pill_view, "field 'ratingPillView'",
        RatingPillView.class);
    target.distanceTextView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_barber_search_result_distance_text_view, "field 'distanceTextView'",
        TextView.class);
    // The nested image list must be the app's SearchResultImageRecyclerView, not a plain recycler
    // view.
    target.imageRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_barber_search_result_image_recycler_view,
        "field 'imageRecyclerView'", SearchResultImageRecyclerView.class);
    // A plain LinearLayout is enough here, so any subclass in the layout also passes the typed
    // lookup.
    target.highlightsLinearLayout = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_barber_search_result_highlights_linear_layout,
        "field 'highlightsLinearLayout'", LinearLayout.class);
    // The app's Button from the widgets package, not android.widget.Button.
    target.bookButton = Utils.findRequiredViewAsType(source,
        R.id.recycler_item_view_barber_search_result_book_button, "field 'bookButton'",
        Button.class);
  }

  /**
   * Nothing is released on unbind, so the ten fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
