package com.telviren.mobile.android.telviren.ui.tabs

import android.os.Bundle
import android.view.View
import com.telviren.mobile.android.telviren.ui.common.Fragment

/**
 * Base of every tab of a TabBarActivity. The activity asks it for the action bar's title or view
 * and calls onTabSelected each time the tab is shown, which reloads the tab's data.
 */
abstract class TabBarFragment<T : View> : Fragment<T>() {

    @JvmField
    var contentView: T? = null

    open val shouldHideToolbar: Boolean = false

    fun isHomeButtonEnabled() = !shouldHideToolbar

    open fun getTitle(): String? = null

    open fun getActionBarTitle(): String? = getTitle()

    open fun getTitleView(): View? = null

    open fun getActionBarView(): View? = getTitleView()

    open fun onTabShown() {}

    open fun refresh() {
        loadData()
    }

    open fun loadData() {}

    fun onTabSelected() {
        onTabShown()
        refresh()
    }

    override fun navigateToTab(position: Int) {
        (activity as? TabBarActivity)?.selectTab(position)
    }

    open fun onContentReset() {}

    open fun populateView(view: View) {}

    override fun initContentView(view: T) {
        onContentReset()
        populateView(view)
    }

    open fun onViewCreated(view: T) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab's view is also the container that onStart hands to initContentView.
        @Suppress("UNCHECKED_CAST")
        container = view as T
        @Suppress("UNCHECKED_CAST")
        onViewCreated(view as T)
    }

    override fun onResume() {
        super.onResume()
        // A tab selected before it was added gets its selection once it resumes.
        val tabBarActivity = activity as? TabBarActivity ?: return
        if (this == tabBarActivity.currentFragment) {
            tabBarActivity.switchFragment(null, this)
        }
    }
}
