/*
 * Builds the client's settings screen on top of SettingsFragment. onCreate takes the session
 * manager, API service, debug configuration and feature flag preferences from the app component,
 * then hands off to the base class. loadSections appends client-only items to sections the base
 * class provides. getSections decides which sections appear and in what order, and it hides
 * rewards behind a feature flag and the debug section outside debug configuration. onCreateView
 * supplies a ClientSettingsView as the fragment's view.
 */
package com.telviren.mobile.android.telviren.ui.client.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class ClientSettingsFragment extends SettingsFragment {

    public FeatureFlagPreferences featureFlagPreferences;

    @Override
    public void loadSections() {
        // The base sections load first, so these items land after whatever the base class puts in
        // each section.
        super.loadSections();

        paymentsSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_card),
                getString(R.string.view_settings_section_item_payments_payment_method),
                () -> onShowPaymentMethod()));

        // Rewards items are always added here, and getSections decides whether the section is
        // shown.
        rewardsSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_logo_c),
                getString(R.string.view_settings_section_item_rewards_redeem_code),
                () -> onShowCodeRedemption()));
        rewardsSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_logo_c),
                getString(R.string.view_settings_section_item_rewards_vouchers),
                () -> onShowRewards()));

        shareSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_logo_c),
                getString(R.string.view_settings_section_item_share_recommend_telviren),
                () -> onRecommendClient()));
        shareSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_chair),
                getString(R.string.view_settings_section_item_share_invite_barber),
                () -> onInviteBarber()));

        moreSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_checklist),
                getString(R.string.view_settings_section_item_more_survey),
                () -> onSurvey()));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The cast needs App.appComponent to be a DaggerAppComponent at runtime, or a
        // ClassCastException is thrown.
        final DaggerAppComponent appComponent = (DaggerAppComponent) App.appComponent;
        sessionManager = appComponent.sessionManagerProvider.get();
        apiService = appComponent.apiServiceProvider.get();
        debugConfiguration = appComponent.debugConfiguration();
        featureFlagPreferences = R$drawable.n0(appComponent.appModule);
        // Dependencies are assigned before the base onCreate runs, so they are already set if it
        // reads them.
        super.onCreate(savedInstanceState);
    }

    @Override
    public List<SettingsSection> getSections() {
        // A fresh list is built on each call, so a changed flag or configuration shows up the next
        // time sections are requested.
        final List<SettingsSection> sections = new ArrayList<>();

        sections.add(accountSection);

        sections.add(paymentsSection);

        sections.add(shareSection);
        // Relies on onCreate having set featureFlagPreferences, and a call before that throws a
        // NullPointerException.
        if (featureFlagPreferences.isEnabled(FeatureFlag.C2C_REFERRALS)) {
            sections.add(rewardsSection);
        }

        sections.add(contactUsSection);
        sections.add(followUsSection);

        sections.add(aboutSection);

        sections.add(moreSection);

        if (debugConfiguration == DebugConfiguration.ON) {
            sections.add(debugSection);
        }

        return sections;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The inflater and container go unused, because the view is built in code and kept in the
        // inherited view field.
        view = new ClientSettingsView(getContext());
        return view;
    }
}
