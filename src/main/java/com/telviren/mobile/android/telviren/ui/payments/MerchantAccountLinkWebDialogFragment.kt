/*
 * Runs merchant account onboarding in a web dialog. onCreate injects paymentService, and
 * onWebViewCreated enables JavaScript, installs a WebViewClient that closes the dialog at the
 * redirect URL, and starts loadLink. loadLink shows a loading state and requests a link. On error
 * it shows an error with a retry that calls loadLink again; on success it stores the link and
 * loads its URL with the verification permission group. merchantAccountLink is written by the
 * success callback and read by the WebViewClient, so redirects can match only once a link has
 * arrived.
 */
package com.telviren.mobile.android.telviren.ui.payments

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.api.ApiCallback
import com.telviren.mobile.android.telviren.api.ApiError
import com.telviren.mobile.android.telviren.api.models.MerchantAccount
import com.telviren.mobile.android.telviren.api.models.MerchantAccountLink
import com.telviren.mobile.android.telviren.api.services.PaymentService
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.permission.Permissions
import com.telviren.mobile.android.telviren.ui.common.WebDialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.ErrorStateView
import com.telviren.mobile.android.telviren.utils.Loadable
import javax.inject.Inject

/**
 * Hosted merchant account onboarding: asks the API for a one-time link and opens it. The page may
 * use the camera and microphone to verify the account holder; reaching the link's redirect URL
 * ends the onboarding and closes the dialog.
 */
class MerchantAccountLinkWebDialogFragment : WebDialogFragment() {

    var merchantAccount: MerchantAccount? = null

    @JvmField
    @Inject
    var paymentService: PaymentService? = null

    var merchantAccountLink: MerchantAccountLink? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate. loadLink later dereferences paymentService with
        // !!, which throws if the field was never set.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onWebViewCreated(webView: android.webkit.WebView) {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
                // Until a link has loaded this is null, and every URL loads normally.
                val redirectUrl = merchantAccountLink?.redirectUrl
                // The check is a prefix match, so the redirect URL with a query or extra path
                // after it also ends the onboarding.
                if (!redirectUrl.isNullOrEmpty() && request.url.toString().startsWith(redirectUrl)) {
                    dismiss()
                    // Returning true stops the WebView from loading the redirect page after the
                    // dialog is dismissed.
                    return true
                }
                return false
            }
        }
        loadLink()
    }

    fun loadLink() {
        (contentView as WebDialogFragment.WebView).setState(Loadable.State.LOADING)
        paymentService!!.createMerchantAccountLink(object : ApiCallback<MerchantAccountLink> {
            override fun onError(error: ApiError) {
                // If the fragment no longer has an activity, the error is dropped and nothing is
                // shown.
                activity?.runOnUiThread {
                    (contentView as WebDialogFragment.WebView).showError(
                        getString(R.string.view_merchant_account_link_error_title),
                        null,
                        getString(R.string.view_merchant_account_link_error_action_try_again),
                        object : ErrorStateView.Listener {
                            override fun onAction() {
                                // A retry repeats the whole request, starting again from the
                                // loading state.
                                loadLink()
                            }
                        },
                    )
                }
            }

            override fun onSuccess(link: MerchantAccountLink) {
                activity?.runOnUiThread {
                    // The link is stored before its URL loads, so the WebViewClient already knows
                    // the redirect URL when the page first navigates.
                    merchantAccountLink = link
                    loadUrl(link.url, Permissions.PermissionGroup.MERCHANT_ACCOUNT_VERIFICATION)
                }
            }
        })
    }
}
