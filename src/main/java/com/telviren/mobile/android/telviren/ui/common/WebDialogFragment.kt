/*
 * Dialog that shows a web page in a loading view. The page's permission requests are routed to the
 * app's permission flow, and the page is reloaded each time the dialog starts. onCreateView builds
 * the web view and sets its chrome client. loadUrl records the URL and permission group. The URL
 * is saved as state, so onStart loads it again after the dialog is recreated.
 */
package com.telviren.mobile.android.telviren.ui.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.app.App
import com.telviren.mobile.android.telviren.permission.Permissions
import com.telviren.mobile.android.telviren.ui.widgets.LoadableView
import com.telviren.mobile.android.telviren.utils.Loadable
import com.telviren.mobile.android.telviren.utils.ToastUtils
import icepick.State

open class WebDialogFragment : DialogFragment<WebDialogFragment.WebView>() {
    /**
     * Must be set before the page asks for a permission.
     */
    lateinit var permissions: Permissions

    /**
     * When null, the chrome client neither grants nor denies the page's permission requests.
     */
    var permissionGroup: Permissions.PermissionGroup? = null

    /**
     * Saved and restored through Bridge; onStart reloads this address on every start.
     */
    @State
    @JvmField
    protected var url: String? = null

    open class WebView(
        context: Context
    ) : LoadableView<android.webkit.WebView>(context) {
        /**
         * The real browser view, installed as the content of the loading view.
         */
        val webView = android.webkit.WebView(context)

        init {
            contentView = webView
        }

        /**
         * A page still loading shows the loading state, never an empty one.
         */
        final override fun shouldShowEmptyState(): Boolean {
            return false
        }
    }

    /**
     * Called after the chrome client is set, so a subclass that replaces the client loses the
     * permission and progress handling.
     */
    open fun onWebViewCreated(
        webView: android.webkit.WebView
    ) {}

    /**
     * Needs the view to exist, since contentView is only assigned in onCreateView.
     */
    fun loadUrl(
        url: String,
        permissionGroup: Permissions.PermissionGroup?
    ) {
        this.url = url
        this.permissionGroup = permissionGroup

        (contentView as WebView).webView.loadUrl(url)
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        // Injection runs before the base onCreate, so injected fields are set before state restore
        // and styling.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        showToolbar = true
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = WebView(requireContext()).also {
        // Returns the web view itself as the root and does not call the base onCreateView, so the
        // base container is not built.
        contentView = it
    }.also {
        it.webView.webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                permissionGroup?.let {
                    permissions.requestPermissions(it, object :
                        Permissions.Listener {
                        override fun onAllGranted() {
                            // All the resources the page asked for are granted at once, and only
                            // when every permission in the group is granted.
                            request.grant(request.resources)
                        }

                        override fun onPermissionsResult(
                            results: ArrayList<Pair<Permissions.Permission, Boolean>?>
                        ) {
                            // Null entries are dropped and only the denied permissions are kept,
                            // for example [(CAMERA, true), (RECORD_AUDIO, false)] gives
                            // [RECORD_AUDIO].
                            val denied = results.filterNotNull().filter { !it.second }.map { it.first }
                            val permissionsText = StringBuilder()

                            context?.let {
                                denied.forEachIndexed { index, permission ->
                                    val permissionName = when (permission) {
                                        Permissions.Permission.ACCESS_COARSE_LOCATION ->
                                            it.getString(R.string.permission_access_coarse_location_user_facing_name)
                                        // All three Bluetooth permissions share one name, so it
                                        // can appear more than once in the list.
                                        Permissions.Permission.BLUETOOTH,
                                        Permissions.Permission.BLUETOOTH_SCAN,
                                        Permissions.Permission.BLUETOOTH_CONNECT ->
                                            it.getString(R.string.permission_bluetooth_user_facing_name)
                                        Permissions.Permission.CAMERA ->
                                            it.getString(R.string.permission_camera_user_facing_name)
                                        Permissions.Permission.READ_CONTACTS ->
                                            it.getString(R.string.permission_contacts_user_facing_name)
                                        Permissions.Permission.READ_EXTERNAL_STORAGE ->
                                            it.getString(R.string.permission_read_external_storage_user_facing_name)
                                        Permissions.Permission.READ_MEDIA_IMAGES ->
                                            it.getString(R.string.permission_read_media_images_user_facing_name)
                                        Permissions.Permission.POST_NOTIFICATIONS ->
                                            it.getString(R.string.permission_notifications_user_facing_name)
                                        Permissions.Permission.RECORD_AUDIO ->
                                            it.getString(R.string.permission_record_audio_user_facing_name)
                                    }
                                    permissionsText.append(permissionName)
                                    // The separator is added between names, never after the last:
                                    // two denied names give "A, B".
                                    if (index + 1 < denied.size) {
                                        permissionsText.append(", ")
                                    }
                                }
                                // Shown only while a context is attached; the names are placed
                                // into the settings prompt string.
                                ToastUtils.makeStyledToast(
                                    context, it.getString(
                                        R.string.please_enable_permissions_in_settings,
                                        permissionsText
                                    )
                                )
                                    ?.show()
                            }
                        }
                    })
                }
            }

            override fun onProgressChanged(
                view: android.webkit.WebView?,
                newProgress: Int
            ) {
                // Only full progress marks the view loaded; lower values leave the loading state
                // as it is.
                if (newProgress == 100) {
                    (contentView as WebView).setState(Loadable.State.LOADED)
                }

                super.onProgressChanged(view, newProgress)
            }

            override fun onShowCustomView(
                view: View?,
                callback: WebChromeClient.CustomViewCallback?
            ) {
                super.onShowCustomView(view, callback)
            }
        }

        onWebViewCreated(it.webView)
    }

    override fun onStart() {
        super.onStart()
        // Loads the saved URL again on each start, so returning to the dialog reloads the page.
        url?.let { (contentView as WebView).webView.loadUrl(it) }
    }
}
