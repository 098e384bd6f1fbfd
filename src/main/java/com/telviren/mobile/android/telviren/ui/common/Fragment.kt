/*
 * Base screen fragment with a typed content view. When the fragment starts, initContentView
 * receives the container if one was set, and the fragment's own view otherwise. Helpers send URLs,
 * sharing, loading state and dialogs to the host Activity, and @State fields are saved and
 * restored through Bridge. Each resume reports a screen view to every analytics provider.
 */
package com.telviren.mobile.android.telviren.ui.common

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.livefront.bridge.Bridge
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.sharing.ShareCallback
import com.telviren.mobile.android.telviren.ui.modals.ModalDialogFragment
import javax.inject.Inject

abstract class Fragment<T : View> : androidx.fragment.app.Fragment(), Navigator {
    /**
     * When left null, setupContentView passes the fragment's root view instead, cast to T.
     */
    @JvmField
    var container: T? = null

    @Inject
    @JvmField
    var analytics: Analytics? = null

    open fun initContentView(view: T) {}

    fun openUrl(url: String) {
        (activity as Activity<*>?)?.let {
            it.openUrl(url)
        }
    }

    fun postToUiThread(runnable: Runnable) {
        (activity as Activity<*>?)?.let {
            it.runOnUiThread(runnable)
        }
    }

    fun setProgressVisible(visible: Boolean) {
        (activity as Activity<*>?)?.let {
            it.setLoading(visible)
        }
    }

    fun shareText(
        text: String,
        callback: ShareCallback
    ) {
        (activity as Activity<*>?)?.let {
            it.share(text, callback)
        }
    }

    fun showDialog(
        fragment: DialogFragment<*>
    ) {
        (activity as Activity<*>?)?.let {
            // An existing host is kept; otherwise this fragment is set as host so the dialog can
            // report its dismissal here.
            if (fragment.hostFragment == null) {
                fragment.hostFragment = this
            }
            it.showDialogFragment(fragment)
        }
    }

    fun showModal(
        fragment: ModalDialogFragment<*>
    ) {
        // Unlike showDialog, this shows the modal through the parent fragment manager and does not
        // need an attached Activity.
        if (fragment.hostFragment == null) {
            fragment.hostFragment = this
        }
        fragment.show(parentFragmentManager, fragment.tag)
    }

    /**
     * Called from onStart, so initContentView runs on every start.
     */
    fun setupContentView() {
        // Without a container set by the screen, the fragment's own view is used.
        @Suppress("UNCHECKED_CAST")
        initContentView((container ?: view) as T)
    }

    /**
     * Default does nothing; screens with tabs override it.
     */
    override fun navigateToTab(position: Int) {}

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        Bridge.restoreInstanceState(this, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        analytics?.let { analytics ->
            val activity = activity!!
            val simpleName = this.javaClass.simpleName
            analytics.providers.forEach { provider ->
                provider.onScreenView(activity, simpleName)
            }
        }
    }

    final override fun onSaveInstanceState(
        outState: Bundle
    ) {
        super.onSaveInstanceState(outState)
        // State is restored both in onCreate and again after the view state is restored, so @State
        // fields hold their saved values by the time the view is available.
        Bridge.saveInstanceState(this, outState)
    }

    override fun onStart() {
        super.onStart()
        setupContentView()
    }

    final override fun onViewStateRestored(
        savedInstanceState: Bundle?
    ) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            Bridge.restoreInstanceState(this, it)
        }
    }
}
