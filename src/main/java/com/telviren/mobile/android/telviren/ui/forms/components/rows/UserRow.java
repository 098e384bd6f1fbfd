/*
 * Defines a form row that shows a User: its picture and name and, when the user is a Barber with
 * an address, a formatted address title, description and a coloured pill for some address types.
 * The row creates its view from the row_view_user layout. updateView rebuilds every element from
 * row.value each time it runs, so each branch sets the visibility of all three address views
 * explicitly. With no value, the row's title stands in for the name.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Address;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.PillTextView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.formats.AddressFormat;

public final class UserRow extends BaseRow<User, UserRow.UserRowView> {

    public UserRow(int titleRes, Row.OnSetupRowListener onSetupRowListener) {
        super(titleRes, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        // The view is bound to this row, and that link is how updateView reads row.value and
        // row.title.
        return new UserRowView(context, this, R.layout.row_view_user);
    }

    public static final class UserRowView extends BaseRowView<User, UserRow> {

        @BindView(R.id.row_view_user_profile_picture_view) protected ProfilePictureView profilePictureView;

        @BindView(R.id.row_view_user_name_text_view) protected TextView nameTextView;

        @BindView(R.id.row_view_address_title_text_view) protected TextView addressTitleView;

        @BindView(R.id.row_view_address_description_text_view) protected TextView addressDescriptionView;

        @BindView(R.id.recycler_row_view_address_type_pill_text_view) protected PillTextView addressTypePillTextView;

        public UserRowView(Context context,
                           Row row,
                           int layoutId) {
            super(context, row, layoutId);

        }

        @Override
        public final void updateView() {
            super.updateView();

            // A null value takes the placeholder branch at the bottom instead of showing user
            // data.
            if (row.value != null) {
                profilePictureView.setProfilePictureUrl(row.value.profilePictureUrl);
                profilePictureView.setName(row.value.name);
                nameTextView.setText(row.value.name);
                // Only a Barber carries an address here; a plain User, or a Barber without an
                // address, hides all three address views.
                if (row.value instanceof Barber && ((Barber) row.value).address != null) {
                    Address address = ((Barber) row.value).address;
                    // Parts are joined with ", ", and the last flag is true only for residential
                    // addresses, passed straight to the formatter.
                    AddressFormat.AddressComponents components = AddressFormat.getComponents(address,
                            ", ",
                            true,
                            address.type == Address.Type.RESIDENTIAL);

                    String addressTitle = components.getTitle();
                    // Null or empty parts both become an empty string, so setText always gets a
                    // non-null string and clears any earlier text.
                    if (addressTitle == null || addressTitle.length() == 0) {
                        addressTitle = "";
                    }

                    String addressDescription = components.getDescription();
                    if (addressDescription == null || addressDescription.length() == 0) {
                        addressDescription = "";
                    }

                    addressTitleView.setText(addressTitle);
                    addressDescriptionView.setText(addressDescription);
                    addressTitleView.setVisibility(View.VISIBLE);
                    addressDescriptionView.setVisibility(View.VISIBLE);

                    // The pill is hidden first and only the two matching cases show it; for
                    // example, ordinal 2 gives the mobile label with an aqua tint, while ordinal 0
                    // or any ordinal above 2 leaves it hidden.
                    addressTypePillTextView.setVisibility(View.GONE);
                    // Cases are chosen by enum ordinal, so reordering the Address.Type constants
                    // changes which label appears.
                    switch (address.type.ordinal()) {
                        case 1:
                            addressTypePillTextView.setVisibility(View.VISIBLE);
                            addressTypePillTextView.setText(getContext().getString(R.string.address_type_residential));
                            addressTypePillTextView.setTintColor(ContextCompat.getColor(getContext(), R.color.accent_silver));
                            break;
                        case 2:
                            addressTypePillTextView.setVisibility(View.VISIBLE);
                            addressTypePillTextView.setText(getContext().getString(R.string.address_type_mobile));
                            addressTypePillTextView.setTintColor(ContextCompat.getColor(getContext(), R.color.accent_aqua));
                            break;
                    }

                } else {
                    addressTitleView.setVisibility(View.GONE);
                    addressDescriptionView.setVisibility(View.GONE);
                    addressTypePillTextView.setVisibility(View.GONE);
                }
            } else {
                // Without a user, the picture URL is cleared and the title fills both the
                // picture's name and the name text.
                profilePictureView.setProfilePictureUrl(null);
                profilePictureView.setName(row.title);
                nameTextView.setText(row.title);
                addressTitleView.setVisibility(View.GONE);
                addressDescriptionView.setVisibility(View.GONE);
                addressTypePillTextView.setVisibility(View.GONE);
            }
        }

    }

}
