/*
 * Builds the menu footer row and shows the installed app's version. Taps on five social icons and
 * two legal-text buttons all go to one optional Listener. All wiring happens once in init, and the
 * click lambdas read listener at tap time. So a listener assigned or replaced later still receives
 * clicks, and taps made before any listener is set are dropped.
 */
package com.telviren.mobile.android.telviren.ui.menu.views

import android.content.Context
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import butterknife.BindView
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView
import com.telviren.mobile.android.telviren.ui.widgets.Button
import com.telviren.mobile.android.telviren.ui.widgets.TextView

/**
 * A [RecyclerItemView] that shows the app version, social media buttons and
 * links to the terms of service and privacy policy
 */
class MenuFooterRecyclerItemView(context: Context) :
    RecyclerItemView(context, R.layout.recycler_item_view_menu_footer) {

    @BindView(R.id.recycler_item_view_menu_footer_app_version_text_view) lateinit var appVersionTextView: TextView

    @BindView(R.id.recycler_item_view_menu_footer_facebook_icon_button) lateinit var facebookIconButton: AppCompatImageButton

    @BindView(R.id.recycler_item_view_menu_footer_instagram_icon_button) lateinit var instagramIconButton: AppCompatImageButton

    @BindView(R.id.recycler_item_view_menu_footer_privacy_policy_button) lateinit var privacyPolicyButton: Button

    @BindView(R.id.recycler_item_view_menu_footer_snapchat_icon_button) lateinit var snapchatIconButton: AppCompatImageButton

    @BindView(R.id.recycler_item_view_menu_footer_term_of_service_button) lateinit var termOfServiceButton: Button

    @BindView(R.id.recycler_item_view_menu_footer_tiktok_icon_button) lateinit var tiktokIconButton: AppCompatImageButton

    @BindView(R.id.recycler_item_view_menu_footer_twitter_icon_button) lateinit var twitterIconButton: AppCompatImageButton

    /**
     * Nullable and read again on every tap, so it can be set at any time after construction.
     */
    var listener: Listener? = null

    /**
     * The bound fields are used here, so the ButterKnife binding must already have run in the base
     * class constructor before this init block. Otherwise the lateinit accesses would throw.
     */
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary))

        facebookIconButton.setOnClickListener { listener?.onFacebookClick() }

        instagramIconButton.setOnClickListener { listener?.onInstagramClick() }

        snapchatIconButton.setOnClickListener { listener?.onSnapchatClick() }

        tiktokIconButton.setOnClickListener { listener?.onTiktokClick() }

        twitterIconButton.setOnClickListener { listener?.onTwitterClick() }

        termOfServiceButton.setOnClickListener { listener?.onTermsOfServiceClick() }

        privacyPolicyButton.setOnClickListener { listener?.onPrivacyPolicyClick() }

        // Flag 0 requests no extra package data. Looking up the app's own package name is expected
        // to resolve; otherwise getPackageInfo throws NameNotFoundException.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // For example, versionName 2.4.1 with long version code 240 shows v2.4.1 (240).
        // PackageInfoCompat returns the long code on every API level, and a null versionName
        // prints as null.
        appVersionTextView.text =
            "v${packageInfo.versionName} (${PackageInfoCompat.getLongVersionCode(packageInfo)})"
    }

    /**
     * Has one callback per footer control, and each button calls exactly one of them. Implementers
     * must therefore handle all seven.
     */
    interface Listener {

        fun onFacebookClick()

        fun onInstagramClick()

        fun onSnapchatClick()

        fun onTiktokClick()

        fun onTwitterClick()

        fun onTermsOfServiceClick()

        fun onPrivacyPolicyClick()
    }

    class ViewHolder(view: RecyclerItemView) :
        RecyclerItemView.ViewHolder<MenuFooterRecyclerItemView>(view)
}
