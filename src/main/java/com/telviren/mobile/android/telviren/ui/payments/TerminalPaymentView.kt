/*
 * A loadable view whose content is an IllustrationView that this view configures itself. Every
 * text is empty, there is no image, button configuration or view type, the gradient is transparent
 * and the empty state is off. The init block builds the illustration, applies this configuration,
 * restyles its action button and installs it as contentView.
 */
package com.telviren.mobile.android.telviren.ui.payments

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.payments.terminal.viewmodels.TerminalPaymentViewModel
import com.telviren.mobile.android.telviren.ui.widgets.Button
import com.telviren.mobile.android.telviren.ui.widgets.IllustrationView
import com.telviren.mobile.android.telviren.ui.widgets.LoadableView

class TerminalPaymentView(context: Context, attributes: AttributeSet?) :
    LoadableView<IllustrationView>(context, attributes),
    IllustrationView.Configuration {

    /**
     * Lateinit, so reading it before it is assigned throws. OnActionListener declares no members.
     */
    lateinit var actionListener: OnActionListener

    var viewModel: TerminalPaymentViewModel? = null

    /**
     * A second IllustrationView built from the same attributes. Unlike the one in init, it is not
     * made the content view.
     */
    private val screenshotView = IllustrationView(context, attributes)

    init {
        val illustrationView = IllustrationView(context, attributes)

        // The configuration methods below feed the illustration's content.
        illustrationView.applyConfiguration(this)

        // ColorStateList takes the first state set that matches. Unpressed (the negated attribute)
        // gives primary and pressed gives primary_50.
        val actionButtonTextColor = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_pressed), intArrayOf(android.R.attr.state_pressed)),
            intArrayOf(
                ContextCompat.getColor(context, R.color.primary),
                ContextCompat.getColor(context, R.color.primary_50),
            ),
        )

        // The !! throws if the inflated illustration has no view with this id.
        val actionButton = illustrationView.findViewById<Button>(R.id.view_illustration_action_button)!!
        actionButton.setTextColor(actionButtonTextColor)
        // A transparent tint leaves the button showing only its coloured text.
        actionButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.transparent))

        contentView = illustrationView
    }

    override fun getActionText(): String {
        return ""
    }

    override fun getButtonConfiguration(): IllustrationView.ButtonConfiguration? {
        return null
    }

    override fun getGradientColors(): Pair<Int, Int> {
        return Pair(R.color.transparent, R.color.transparent)
    }

    override fun getHeroText(): String {
        return ""
    }

    override fun getImage(): Int {
        return 0
    }

    override fun getSubtitleText(): String {
        return ""
    }

    override fun getTitleText(): String {
        return ""
    }

    override fun getViewType(): IllustrationView.ViewType? {
        return null
    }

    override fun onAction() {
        // Do nothing
    }

    override fun shouldShowEmptyState(): Boolean {
        return false
    }

    interface OnActionListener
}
