/*
 * Supplies the three profile tabs (info, reviews, services) and their titles to a view pager. It
 * is built either from a Barber with a chosen view mode or from a shop-barber relation, which
 * fixes the mode to OWNER. getItem prefers the barber when both are set and creates each tab's
 * fragment from whichever source exists. The page count, the titles and the fragment cases all
 * cover positions 0 to 2.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.ShopBarberRelation;
import com.telviren.mobile.android.telviren.ui.barber.profile.info.BarberInfoFragment;
import com.telviren.mobile.android.telviren.ui.barber.profile.reviews.BarberReviewsFragment;
import com.telviren.mobile.android.telviren.ui.barber.profile.services.BarberServicesFragment;
import com.telviren.mobile.android.telviren.ui.common.FragmentPagerAdapter;

class BarberProfileFragmentPagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    /**
     * Mutable so the owning fragment can swap in an updated barber; only pages created later use
     * it.
     */
    public Barber barber;

    /**
     * Set only by the shop constructor; the info tab gets the whole relation, while the other tabs
     * get only its barber.
     */
    public ShopBarberRelation shopBarberRelation;

    public final BarberProfileViewEntity.ViewMode viewMode;

    public BarberProfileFragmentPagerAdapter(FragmentManager fm,
            Context context, Barber barber,
            BarberProfileViewEntity.ViewMode viewMode) {
        super(fm);
        this.context = context;
        this.barber = barber;
        this.viewMode = viewMode;
    }

    public BarberProfileFragmentPagerAdapter(FragmentManager fm,
            Context context, ShopBarberRelation shopBarberRelation) {
        super(fm);
        this.context = context;
        this.shopBarberRelation = shopBarberRelation;
        // Showing a barber through a shop relation always uses OWNER mode.
        this.viewMode = BarberProfileViewEntity.ViewMode.OWNER;
    }

    @Override
    public final int getCount() {
        // The profile view also uses this count as the offscreen page limit, so all three pages
        // stay alive.
        return 3;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.view_barber_profile_section_title_info);
            case 1:
                return context.getString(R.string.view_barber_profile_section_title_reviews);
            case 2:
                return context.getString(R.string.view_barber_profile_section_title_services);
            default:
                // Positions outside 0 to 2 get no title.
                return null;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A barber takes precedence over a relation; if both are null, the case falls
                // through to return null.
                if (barber != null) {
                    return BarberInfoFragment.newInstance(barber, viewMode);
                } else if (shopBarberRelation != null) {
                    return BarberInfoFragment.newInstanceForShop(shopBarberRelation, viewMode);
                }
                break;
            case 1:
                if (barber != null) {
                    return BarberReviewsFragment.newInstance(barber, viewMode);
                } else if (shopBarberRelation != null) {
                    return BarberReviewsFragment.newInstance(shopBarberRelation.getBarber(), viewMode);
                }
                break;
            case 2:
                if (barber != null) {
                    return BarberServicesFragment.newInstance(barber, viewMode);
                } else if (shopBarberRelation != null) {
                    return BarberServicesFragment.newInstance(shopBarberRelation.getBarber(), viewMode);
                }
                break;
        }
        // Reached for positions outside 0 to 2 or when neither a barber nor a relation is set.
        return null;
    }
}
