/*
 * Builds the barber variant of the settings screen on top of SettingsFragment. onCreate fills the
 * inherited analytics, authentication and debug fields and the feature flag preferences from the
 * app component, then calls the parent. loadSections appends barber-specific items with click
 * listeners to the inherited sections, and getSections decides which sections appear and in what
 * order. onCreateView supplies a BarberSettingsView as the inherited settingsView.
 */
package com.telviren.mobile.android.telviren.ui.barber.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.mobile.android.telviren.ui.barber.settings.listeners.BookingPreferencesClickListener;
import com.telviren.mobile.android.telviren.ui.barber.settings.listeners.CancellationPolicyClickListener;
import com.telviren.mobile.android.telviren.ui.barber.settings.listeners.InviteClientsClickListener;
import com.telviren.mobile.android.telviren.ui.barber.settings.listeners.LoyaltyClickListener;
import com.telviren.mobile.android.telviren.ui.barber.settings.listeners.MobilePayClickListener;
import com.telviren.mobile.android.telviren.ui.barber.settings.listeners.ProfileLinkClickListener;
import com.telviren.mobile.android.telviren.ui.barber.settings.listeners.RecommendClickListener;
import com.telviren.mobile.android.telviren.ui.barber.settings.listeners.ReferralClickListener;
import com.telviren.mobile.android.telviren.ui.barber.settings.listeners.SubscriptionClickListener;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.debug.DebugConfiguration;
import com.telviren.mobile.android.telviren.debug.FeatureFlag;
import com.telviren.mobile.android.telviren.debug.FeatureFlagPreferences;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.ui.settings.SettingsFragment;
import com.telviren.mobile.android.telviren.ui.settings.SettingsItem;
import com.telviren.mobile.android.telviren.ui.settings.SettingsSection;
import com.telviren.mobile.android.telviren.utils.Icon;

import java.util.ArrayList;
import java.util.List;

public class BarberSettingsFragment extends SettingsFragment {

    /**
     * Null until onCreate assigns it; getSections dereferences it, so calling getSections earlier
     * throws NullPointerException.
     */
    public FeatureFlagPreferences featureFlagPreferences;

    @Override
    public List<SettingsSection> getSections() {
        // A new list is built on each call, and the order of the adds below is the order returned.
        List<SettingsSection> sections = new ArrayList<>();

        sections.add(accountSection);
        sections.add(paymentsSection);
        sections.add(appointmentsSection);
        // Rewards is left out unless the C2C_REFERRALS flag is enabled, though loadSections still
        // fills its items either way.
        if (featureFlagPreferences.isEnabled(FeatureFlag.C2C_REFERRALS)) {
            sections.add(rewardsSection);
        }
        sections.add(shareSection);
        sections.add(contactUsSection);
        sections.add(followUsSection);
        sections.add(aboutSection);
        sections.add(moreSection);
        // The debug section is added only when the debug configuration read in onCreate is ON.
        if (debugConfiguration == DebugConfiguration.ON) {
            sections.add(debugSection);
        }

        return sections;
    }

    @Override
    public void loadSections() {
        // The parent runs first, so each item added below comes after any the parent put in the
        // same section.
        super.loadSections();
        // Each item pairs an icon, a localized label and a click listener built with this
        // fragment.
        accountSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_logo_c),
                getString(R.string.view_settings_section_item_account_subscription), new SubscriptionClickListener(this)));
        accountSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_chain),
                getString(R.string.view_settings_section_item_account_profile_link), new ProfileLinkClickListener(this)));
        paymentsSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_phone_card),
                getString(R.string.view_settings_section_item_payments_mobile_pay), new MobilePayClickListener(this)));
        appointmentsSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_calendar_gear),
                getString(R.string.view_settings_section_item_appointments_booking_preferences), new BookingPreferencesClickListener(this)));
        appointmentsSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_calendar_minus),
                getString(R.string.view_settings_section_item_appointments_cancellation_no_show_policy), new CancellationPolicyClickListener(this)));
        // Both rewards items are added whatever the feature flag says; getSections decides whether
        // the section is returned.
        rewardsSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_logo_c),
                getString(R.string.view_settings_section_item_rewards_referral_program), new ReferralClickListener(this)));
        rewardsSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_logo_c),
                getString(R.string.view_settings_section_item_rewards_loyalty_program), new LoyaltyClickListener(this)));
        shareSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_chair),
                getString(R.string.view_settings_section_item_share_recommend_telviren), new RecommendClickListener(this)));
        shareSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_users_plus),
                getString(R.string.view_settings_section_item_share_invite_clients), new InviteClientsClickListener(this)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // App.appComponent must be a DaggerAppComponent here; any other type fails with
        // ClassCastException.
        DaggerAppComponent component = (DaggerAppComponent) App.appComponent;
        // These fields are assigned before super.onCreate so they already hold values when the
        // parent's onCreate runs.
        analytics = component.analyticsProvider.get();
        authenticationManager = component.authenticationManagerProvider.get();
        debugConfiguration = component.getDebugConfiguration();
        featureFlagPreferences = R$drawable.n0(component.appModule);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A fresh BarberSettingsView is created on each call and kept in the inherited
        // settingsView field; the inflater, container and saved state go unused.
        settingsView = new BarberSettingsView(getContext());
        return settingsView;
    }
}
