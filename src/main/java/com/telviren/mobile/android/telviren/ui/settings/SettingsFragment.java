/*
 * Builds the settings screen's sections and passes a selection of them, chosen by a subclass, to
 * the SettingsView. onCreate turns on the options menu and calls loadSections, which builds every
 * section from string resources and stores each one in a field. onViewCreated then asks the
 * abstract getSections for the list and hands it to the view. Because the fragment lifecycle runs
 * onCreate before onViewCreated, the fields are already filled when getSections runs. A logout
 * action is added to the menu bar.
 */
package com.telviren.mobile.android.telviren.ui.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import app.core.mobile.android.client.ui.settings.ChangePasswordClickListener;
import app.core.mobile.android.client.ui.settings.CheckForUpdatesClickListener;
import app.core.mobile.android.client.ui.settings.EditAccountClickListener;
import app.core.mobile.android.client.ui.settings.FacebookClickListener;
import app.core.mobile.android.client.ui.settings.FaqsClickListener;
import app.core.mobile.android.client.ui.settings.FeatureFlagsClickListener;
import app.core.mobile.android.client.ui.settings.InstagramClickListener;
import app.core.mobile.android.client.ui.settings.LogoutClickListener;
import app.core.mobile.android.client.ui.settings.OffersClickListener;
import app.core.mobile.android.client.ui.settings.PrivacyPolicyClickListener;
import app.core.mobile.android.client.ui.settings.RateAppClickListener;
import app.core.mobile.android.client.ui.settings.SendFeedbackClickListener;
import app.core.mobile.android.client.ui.settings.StoreClickListener;
import app.core.mobile.android.client.ui.settings.SupportClickListener;
import app.core.mobile.android.client.ui.settings.TermsOfServiceClickListener;
import app.core.mobile.android.client.ui.settings.TwitterClickListener;
import app.core.mobile.android.client.ui.settings.WebsiteClickListener;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.authentication.AuthenticationManager;
import com.telviren.mobile.android.telviren.debug.DebugConfiguration;
import com.telviren.mobile.android.telviren.ui.tabs.TabBarFragment;
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView;
import com.telviren.mobile.android.telviren.utils.Icon;

import java.util.List;

public abstract class SettingsFragment extends TabBarFragment<SettingsView> {

    public AuthenticationManager authenticationManager;

    /**
     * Must be set before onCreate, because loadSections calls ordinal() on it and a null value
     * throws NullPointerException.
     */
    public DebugConfiguration debugConfiguration;

    /**
     * This and the other section fields stay null until loadSections runs, and subclasses choose
     * among them in getSections.
     */
    public SettingsSection accountSection;

    public SettingsSection appointmentsSection;

    public SettingsSection paymentsSection;

    public SettingsSection rewardsSection;

    public SettingsSection shareSection;

    public SettingsSection contactUsSection;

    public SettingsSection followUsSection;

    public SettingsSection aboutSection;

    public SettingsSection moreSection;

    /**
     * Titled with the literal text DEBUG rather than a string resource.
     */
    public SettingsSection debugSection;

    @Override
    public String getTitle() {
        return getString(R.string.view_settings_title);
    }

    /**
     * Replaces every section field with a new section, so calling it again drops any items added
     * to the earlier ones. Every click listener is built with this fragment, and the order of the
     * add calls is the order of the rows.
     */
    public void loadSections() {
        SettingsSection accountSection = new SettingsSection(
                getString(R.string.view_settings_section_header_account));
        // Account rows are edit account, then change password.
        accountSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_user_gear),
                getString(R.string.view_settings_section_item_account_edit_account), new EditAccountClickListener(this)));
        accountSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_key),
                getString(R.string.view_settings_section_item_account_change_password), new ChangePasswordClickListener(this)));
        this.accountSection = accountSection;

        // loadSections gives the appointments, payments, rewards and share sections a title but no
        // items.
        SettingsSection appointmentsSection = new SettingsSection(
                getString(R.string.view_settings_section_header_appointments));
        this.appointmentsSection = appointmentsSection;

        SettingsSection paymentsSection = new SettingsSection(
                getString(R.string.view_settings_section_header_payments));
        this.paymentsSection = paymentsSection;

        SettingsSection rewardsSection = new SettingsSection(
                getString(R.string.view_settings_section_header_rewards));
        this.rewardsSection = rewardsSection;

        SettingsSection shareSection = new SettingsSection(
                getString(R.string.view_settings_section_header_share));
        this.shareSection = shareSection;

        SettingsSection contactUsSection = new SettingsSection(
                getString(R.string.view_settings_section_header_contact_us));
        // Contact-us rows are send feedback, then support.
        contactUsSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_mail_heart),
                getString(R.string.view_settings_section_item_contact_us_send_feedback),
                new SendFeedbackClickListener(this)));
        contactUsSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_support),
                getString(R.string.view_settings_section_item_contact_us_support),
                new SupportClickListener(this)));
        this.contactUsSection = contactUsSection;

        SettingsSection followUsSection = new SettingsSection(
                getString(R.string.view_settings_section_header_follow_us));
        // Follow-us rows are Facebook, Instagram, then Twitter.
        followUsSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_facebook),
                getString(R.string.view_settings_section_item_follow_us_facebook),
                new FacebookClickListener(this)));
        followUsSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_instagram),
                getString(R.string.view_settings_section_item_follow_us_instagram),
                new InstagramClickListener(this)));
        followUsSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_twitter),
                getString(R.string.view_settings_section_item_follow_us_twitter),
                new TwitterClickListener(this)));
        this.followUsSection = followUsSection;

        SettingsSection aboutSection = new SettingsSection(
                getString(R.string.view_settings_section_header_about));
        // About rows are website, terms of service, privacy policy, then FAQs.
        aboutSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_browser),
                getString(R.string.view_settings_section_item_about_website),
                new WebsiteClickListener(this)));
        aboutSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_clipboard),
                getString(R.string.view_settings_section_item_about_terms_of_service),
                new TermsOfServiceClickListener(this)));
        aboutSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_padlock),
                getString(R.string.view_settings_section_item_about_privacy_policy),
                new PrivacyPolicyClickListener(this)));
        aboutSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_question_circle),
                getString(R.string.view_settings_section_item_about_faqs),
                new FaqsClickListener(this)));
        this.aboutSection = aboutSection;

        SettingsSection moreSection = new SettingsSection(
                getString(R.string.view_settings_section_header_more));
        // More rows are store, check for updates, rate app, then offers.
        moreSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_store),
                getString(R.string.view_settings_section_item_more_store),
                new StoreClickListener(this)));
        moreSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_phone_arrow_down),
                getString(R.string.view_settings_section_item_more_check_for_updates),
                new CheckForUpdatesClickListener(this)));
        moreSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_star),
                getString(R.string.view_settings_section_item_more_rate_app),
                new RateAppClickListener(this)));
        moreSection.items.add(new SettingsItem(
                new Icon(R.drawable.icon_bold_tags),
                getString(R.string.view_settings_section_item_more_offers),
                new OffersClickListener(this)));
        this.moreSection = moreSection;

        SettingsSection debugSection = new SettingsSection("DEBUG");
        // The field is set even when no item follows, so it can refer to an empty section.
        this.debugSection = debugSection;
        // Feature flags are listed only for the first debug configuration
        if (debugConfiguration.ordinal() == 0) {
            // With any other configuration the section keeps zero items.
            debugSection.items.add(new SettingsItem(new Icon(R.drawable.icon_bold_gear),
                    "Feature Flags",
                    new FeatureFlagsClickListener(this)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not called, and the logout
        // action would not appear.
        setHasOptionsMenu(true);
        // Runs before the view exists, so that getSections in onViewCreated reads filled fields
        // rather than nulls.
        loadSections();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

        // The item is added by title resource only, with no id or group.
        MenuItem deleteAllMenuItem = menu.add(R.string.view_settings_action_logout);
        // Always shown in the action bar, never in the overflow menu.
        deleteAllMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The custom action view gets the label and the logout listener. This method registers no
        // click handling on the menu item itself.
        deleteAllMenuItem.setActionView(new MenuItemActionView(getContext(),
                getString(R.string.view_settings_action_logout),
                new LogoutClickListener(this)));
    }

    /**
     * Subclasses choose which section fields to show and in what order. The result is passed to
     * SettingsView.setSettings.
     */
    public abstract List<SettingsSection> getSections();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // After super, contentView is cast to SettingsView, and each time the view is created it
        // gets a new adapter over getSections.
        super.onViewCreated(view, savedInstanceState);
        ((SettingsView) contentView).setSettings(getSections());
    }
}
