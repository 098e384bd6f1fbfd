/*
 * Base dialog fragment for screens that show a content view of type T in a full-size vertical
 * container, with an optional toolbar above it. A subclass assigns contentView and may set
 * showToolbar before the view is created. onCreateView then builds the toolbar through
 * setupToolbar, and onStart passes the content view to onContentViewReady. Helpers forward
 * messages, loading state, URLs and dialogs to the host Activity, so the host must be that
 * Activity type. On dismissal one DismissListener is told, and any save of instance state marks
 * the dialog to be dismissed when it is recreated.
 */
package com.telviren.mobile.android.telviren.ui.common

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialogFragment
import com.livefront.bridge.Bridge
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.analytics.Analytics
import com.telviren.mobile.android.telviren.app.AppCallback
import com.telviren.mobile.android.telviren.contacts.Contact
import com.telviren.mobile.android.telviren.ui.compose.components.sheets.confirmation.Confirmation
import com.telviren.mobile.android.telviren.ui.modals.confirmation.ConfirmationModalDialogFragment
import com.telviren.mobile.android.telviren.ui.widgets.ActionBarTitleView
import com.telviren.mobile.android.telviren.ui.widgets.MenuItemActionView
import com.telviren.mobile.android.telviren.ui.widgets.Toolbar
import icepick.State
import javax.inject.Inject

/**
 * T is the type of the content view placed below the optional toolbar.
 */
abstract class DialogFragment<T : View> : AppCompatDialogFragment() {
    @Inject @JvmField
    var analytics: Analytics? = null

    /**
     * Saved and restored through Bridge, so the Done style survives recreation; setupToolbar reads
     * it each time it builds the toolbar.
     */
    @State
    @JvmField
    protected var backStyle: BackStyle = BackStyle.ARROW
    /**
     * Must be assigned before onCreateView runs, which sizes it to match the parent and adds it to
     * the container.
     */
    lateinit var contentView: T
    lateinit var container: LinearLayout
    /**
     * Receives the dismissal when the context does not implement DismissListener; showDialog and
     * showConfirmation fill it with the caller when it is unset.
     */
    var hostFragment: androidx.fragment.app.Fragment? = null
    var dismissListener: DismissListener? = null
    /**
     * Read only in onCreateView, so changing it after the view exists has no effect until the view
     * is created again.
     */
    var showToolbar: Boolean = false

    var toolbar: Toolbar? = null

    fun pickContact(
        appCallback: AppCallback<Contact>
    ) {
        (activity as Activity<*>?)?.let {
            // Does nothing when the fragment is not attached; the activity cast fails if the host
            // is not the app's Activity.
            val intent = Intent("android.intent.action.PICK")
            intent.setDataAndType(Uri.parse("content://contacts"), "vnd.android.cursor.dir/phone_v2")
            // The activity hands the picked contact to the callback when the result arrives
            it.startActivityForResult(intent, 32780)
            it.appCallback = appCallback
        }
    }

    open fun onContentViewReady(
        view: T
    ) {}

    open fun getTitleView(): ActionBarTitleView? {
        return null
    }

    open fun setupToolbar(
        toolbar: Toolbar
    ) {
        if (getTitleView() != null) {
            val titleView = getTitleView()!!
            // If the title view is already a child of this toolbar, it is removed and added again,
            // which moves it to the last position among the toolbar's children.
            if (titleView.parent == toolbar) {
                toolbar.removeView(titleView)
                toolbar.addView(titleView)
            } else {
                toolbar.addView(titleView)
            }
        }

        val size = toolbar.menu.size()
        // Runs from the last item to the first, so removing an item does not shift the position of
        // items still to be visited.
        for (i in size - 1 downTo 0) {
            val item = toolbar.menu.getItem(i)
            toolbar.menu.removeItem(item.itemId)
        }

        // Done style replaces the navigation icon with an always-visible text action that
        // dismisses the dialog.
        if (backStyle == BackStyle.DONE) {
            val title = getString(R.string.navigation_action_done)
            toolbar.setNavigationIcon(null)
            val item = toolbar.menu.add(title)
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            item.setActionView(MenuItemActionView(context, title) {
                dismiss()
            })
        }
    }

    open fun showMessage(
        message: String
    ) {
        (activity as Activity<*>?)?.let {
            it.showMessage(message)
        }
    }

    fun openUrl(url: String) {
        (activity as Activity<*>?)?.openUrl(url)
    }

    fun runOnUi(
        runnable: Runnable
    ) {
        (activity as Activity<*>?)?.let {
            it.runOnUiThread(runnable)
        }
    }

    fun setDoneStyle() {
        backStyle = BackStyle.DONE
    }

    fun setProgressVisible(visible: Boolean) {
        (activity as Activity<*>?)?.let {
            it.setLoading(visible)
        }
    }

    fun showConfirmation(
        confirmation: Confirmation,
        listener: Confirmation.ConfirmListener
    ) {
        val fragment = ConfirmationModalDialogFragment.newInstance(requireContext(), confirmation, listener, null)
        // An existing host fragment is kept; the confirmation is shown through this fragment's
        // parent manager rather than through the activity.
        if (fragment.hostFragment == null) {
            fragment.hostFragment = this
        }
        fragment.show(parentFragmentManager, fragment.tag)
    }

    fun showDialog(
        fragment: DialogFragment<*>
    ) {
        (activity as Activity<*>?)?.let {
            if (fragment.hostFragment == null) {
                fragment.hostFragment = this
            }
            it.showDialogFragment(fragment)
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        Bridge.restoreInstanceState(this, savedInstanceState)

        // Chooses a frameless dialog that uses the app's dialog theme.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_Dialog)

        // The container is created here, before any view exists, so that onCreateView can
        // configure it and attach children.
        container = LinearLayout(context)

        // A dialog restored from saved state is not shown again
        if (savedInstanceState != null && savedInstanceState.getBoolean("NEEDS_DISMISS")) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.container.orientation = LinearLayout.VERTICAL
        this.container.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // The toolbar is added before the content, so it sits above it in the vertical container.
        if (showToolbar) {
            toolbar = Toolbar(requireContext())
            toolbar!!.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            toolbar!!.setNavigationOnClickListener {
                dismiss()
            }
            setupToolbar(toolbar!!)
            this.container.addView(toolbar)
        }

        contentView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.container.addView(contentView)
        return this.container
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The explicit listener is always told first, followed by at most one of the three
        // fallbacks below.
        dismissListener?.onDismissed(this)

        // Only the first match is notified: if the activity implements DismissListener, a
        // listening host or parent fragment is not told.
        when {
            context is DismissListener ->
                (context as DismissListener).onDismissed(this)
            hostFragment is DismissListener ->
                (hostFragment as DismissListener).onDismissed(this)
            parentFragment is DismissListener ->
                (parentFragment as DismissListener).onDismissed(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Each analytics provider records a screen view named after the runtime subclass, for
        // example "WebDialogFragment".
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
        // Every saved state carries this flag, so each recreation from saved state dismisses the
        // dialog in onCreate.
        outState.putBoolean("NEEDS_DISMISS", true)

        Bridge.saveInstanceState(this, outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the hook can fire more than once for the same view.
        onContentViewReady(contentView)
    }

    enum class BackStyle {
        ARROW,
        DONE
    }

    interface DismissListener {
        fun onDismissed(
            fragment: DialogFragment<*>
        )
    }
}
