/*
 * Barber profile screen layout: a header with a background image, profile picture, name and rating
 * pill above tabs and a view pager. The constructor inflates and binds the layout before wiring
 * the picture click, which tells the listener to edit the account. The owner first calls
 * setPagerAdapter to fill the tabs, then bindEntity to fill the header from a view entity.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.images.ImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.tabs.TabLayout;
import com.telviren.mobile.android.telviren.ui.widgets.RatingPillView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.ui.widgets.ViewPager;

public class BarberProfileView extends RelativeLayout implements XMLView {

    @BindView(R.id.view_barber_profile_background_image_view)
    protected ImageView backgroundImageView;

    @BindView(R.id.view_barber_profile_profile_picture_view)
    protected ProfilePictureView profilePictureView;

    @BindView(R.id.view_barber_profile_rating_pill_view)
    protected RatingPillView ratingPillView;

    @BindView(R.id.view_barber_profile_name_text_view)
    protected TextView nameTextView;

    @BindView(R.id.view_barber_profile_tab_layout)
    protected TabLayout tabLayout;

    @BindView(R.id.view_barber_profile_view_pager)
    protected ViewPager viewPager;

    /**
     * Set by the owner after construction; while it is null, taps on the profile picture are
     * ignored.
     */
    public Listener listener;

    public BarberProfileView(Context context) {
        super(context);
        // Binding must finish before the click listener is set, because profilePictureView is null
        // until ButterKnife fills it.
        update();
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        profilePictureView.setOnClickListener(new BarberProfileClickListener(this));
    }

    @Override
    public final void update() {
        // Inflates the layout into this view itself, so the bound children are direct descendants
        // of this layout.
        inflate(getContext(), R.layout.view_barber_profile, this);
        ButterKnife.bind(this);
    }

    public final void setPagerAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive, so tab fragments are never
        // destroyed when scrolled away.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Called after the adapter is set so the tab layout is linked to a pager that already has
        // its pages.
        tabLayout.setViewPager(viewPager);
    }

    public final void bindEntity(BarberProfileViewEntity entity) {
        // The background reuses the profile picture URL; there is no separate background image
        // field.
        backgroundImageView.setImageUrl(entity.barber.profilePictureUrl);
        profilePictureView.setProfilePictureUrl(entity.barber.profilePictureUrl);
        profilePictureView.setName(entity.barber.name);
        nameTextView.setText(entity.barber.name);
        // A barber without a positive rating, for example 0, gets no rating values and a hidden
        // pill; a rating of 4.5 sets the stars and review count and shows it.
        if (entity.barber.starRating > 0) {
            ratingPillView.setStarRating((float) entity.barber.starRating);
            ratingPillView.setReviewCount(entity.barber.reviewCount);
        }
        ratingPillView.setVisibility(entity.barber.starRating > 0 ? VISIBLE : GONE);
    }

    /**
     * Callback for user actions in the profile view; the owning fragment implements it.
     */
    public interface Listener {

        void onEditAccountClicked();
    }
}
