/*
 * A one-section RecyclerView adapter that shows barber search results, one
 * ClientSearchBarberResultRecyclerItemView per ClientSearchBarberResultViewModel in results.
 * Binding fills each row's picture, name, address lines, address-type pill and its tint, rating,
 * review count, distance and mobile-pay icon from the view model. A tap casts the listener to
 * ClientSearchBarberFragment and opens a barber profile dialog from that fragment's barbers list
 * at the tapped position. That list and results are therefore read by the same index.
 */
package com.telviren.mobile.android.telviren.ui.client.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.BookingPreferences;
import com.telviren.mobile.android.telviren.api.models.PaymentOptions;
import com.telviren.mobile.android.telviren.ui.barber.profile.BarberProfileDialogFragment;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewAdapter;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerViewSection;

import java.util.ArrayList;
import java.util.List;

public class ClientSearchBarberAdapter extends RecyclerViewAdapter<ClientSearchBarberAdapter.Section> {

    public Listener listener;

    /**
     * Read by position on each bind, and getItemCount returns its size, so it must stay non-null.
     */
    public List<ClientSearchBarberResultViewModel> results = new ArrayList<>();

    public ClientSearchBarberAdapter(Context context) {
        super(context);

        // There is only one section, so every position belongs to SEARCH_RESULTS.
        sections.add(Section.SEARCH_RESULTS);
    }

    @Override
    public void onItemClick(RecyclerItemView view, Section section, int position) {
        // Taps do nothing when no listener is set. When one is set, it must be a
        // ClientSearchBarberFragment, or the cast throws ClassCastException.
        if (listener != null) {
            ClientSearchBarberFragment fragment = (ClientSearchBarberFragment) listener;
            fragment.showDialogFragment(BarberProfileDialogFragment.newInstance(fragment.barbers.get(position)));
        }
    }

    @Override
    public int getItemCount(Section section) {
        return results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerItemView.ViewHolder holder, Section section, int position) {
        ClientSearchBarberResultRecyclerItemView.ViewHolder resultHolder = (ClientSearchBarberResultRecyclerItemView.ViewHolder) holder;
        ClientSearchBarberResultRecyclerItemView view = resultHolder.recyclerItemView;
        ClientSearchBarberResultViewModel result = results.get(position);

        view.profilePictureView.setProfilePictureUrl(result.barber.profilePictureUrl);
        view.profilePictureView.setName(result.barber.name);
        view.nameTextView.setText(result.barber.name);

        // Both lines call R$drawable.K with the same arguments, one taking the title and the other
        // the description. Without an address, each text is set to null.
        view.addressTitleTextView.setText(result.hasAddress()
                ? R$drawable.K(result.barber.address, ", ", Boolean.TRUE, result.isResidential()).getTitle() : null);
        view.addressDescriptionTextView.setText(result.hasAddress()
                ? R$drawable.K(result.barber.address, ", ", Boolean.TRUE, result.isResidential()).getDescription() : null);

        // Address type ordinal 1 is residential, 2 is mobile
        String addressType = null;
        // A missing address maps to -1, which matches no case and leaves addressType null.
        switch (result.hasAddress() ? result.barber.address.type.ordinal() : -1) {
            case 1:
                addressType = result.context.getString(R.string.address_type_residential);
                break;
            case 2:
                addressType = result.context.getString(R.string.address_type_mobile);
                break;
        }
        view.addressTypePillTextView.setText(addressType);
        // Visibility follows the view model's isResidential and isMobile checks, not the ordinal
        // switch above.
        view.addressTypePillTextView.setVisibility(result.isResidential() || result.isMobile() ? View.VISIBLE : View.GONE);

        // Starts transparent, so a row with no address or another type gets no visible tint. For
        // example, ordinal 2 gives accent_light_blue.
        int tintColor = R.color.transparent;
        if (result.hasAddress()) {
            switch (result.barber.address.type.ordinal()) {
                case 1:
                    tintColor = R.color.accent_silver;
                    break;
                case 2:
                    tintColor = R.color.accent_light_blue;
                    break;
            }
        }
        view.addressTypePillTextView.setTintColor(ContextCompat.getColor(view.getContext(), tintColor));

        // A rating of 0 or less hides the rating layout, but the text, bar and colours below are
        // still set.
        view.starRatingLayout.setVisibility((float) result.barber.rating > 0.0F ? View.VISIBLE : View.GONE);
        // Formats to one decimal place in the default locale, so 4.67 shows as "4.7", or with a
        // comma in some locales.
        view.starRatingTextView.setText(String.format("%.1f", result.barber.rating));
        view.starRatingTextView.setTextColor(ContextCompat.getColor(view.getContext(), result.getRatingColor()));
        view.starRatingBar.setRating((float) result.barber.rating);
        view.starRatingBar.setTintColor(ContextCompat.getColor(view.getContext(), result.getRatingColor()));

        // Wraps the count in parentheses, so 12 shows as "(12)".
        view.reviewCountTextView.setText("(" + result.barber.reviewCount + ")");
        view.reviewCountTextView.setTextColor(ContextCompat.getColor(view.getContext(), result.getRatingColor()));

        // The distance icon and text show only when the distance text is non-empty and the result
        // is not mobile.
        view.distanceIconImageView.setVisibility(
                !TextUtils.isEmpty(result.getDistanceText()) && !result.isMobile() ? View.VISIBLE : View.GONE);
        view.distanceTextView.setVisibility(
                !TextUtils.isEmpty(result.getDistanceText()) && !result.isMobile() ? View.VISIBLE : View.GONE);
        view.distanceTextView.setText(result.getDistanceText());

        // Each step checks for null, so a missing bookingPreferences or paymentOptions hides the
        // mobile-pay icon.
        BookingPreferences bookingPreferences = result.barber.bookingPreferences;
        PaymentOptions paymentOptions = bookingPreferences != null ? bookingPreferences.paymentOptions : null;
        boolean mobilePay = paymentOptions != null && paymentOptions.mobilePayEnabled;
        view.mobilePayIconImageView.setVisibility(mobilePay ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerItemView.ViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item view, so viewType is ignored.
        return new ClientSearchBarberResultRecyclerItemView.ViewHolder(new ClientSearchBarberResultRecyclerItemView(context));
    }

    public interface Listener {
    }

    public enum Section implements RecyclerViewSection {
        SEARCH_RESULTS
    }
}
