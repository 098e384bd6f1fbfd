/*
 * Assigns each of BarberProfileView's six @BindView fields from the source view tree by resource
 * ID, casting each to its declared widget type.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.ImageView;
import com.telviren.mobile.android.telviren.ui.images.ProfilePictureView;
import com.telviren.mobile.android.telviren.ui.tabs.TabLayout;
import com.telviren.mobile.android.telviren.ui.widgets.RatingPillView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.ui.widgets.ViewPager;

public class BarberProfileView_ViewBinding implements Unbinder {

    public BarberProfileView_ViewBinding(BarberProfileView target, View source) {
        // findRequiredViewAsType throws if the ID is missing or the view has a different type; the
        // quoted field name is used in the error message.
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.view_barber_profile_background_image_view, "field 'backgroundImageView'", ImageView.class);
        target.profilePictureView = Utils.findRequiredViewAsType(source, R.id.view_barber_profile_profile_picture_view, "field 'profilePictureView'", ProfilePictureView.class);
        target.ratingPillView = Utils.findRequiredViewAsType(source, R.id.view_barber_profile_rating_pill_view, "field 'ratingPillView'", RatingPillView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.view_barber_profile_name_text_view, "field 'nameTextView'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.view_barber_profile_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_barber_profile_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
