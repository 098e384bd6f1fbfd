/*
 * Mutable model of what an alert shows: an optional icon and colour, a title, a message and up to
 * three labelled actions, which AlertView renders. Edits made after the alert is assigned to a
 * view, such as updateTitle, are not shown until the alert is assigned again.
 */
package com.telviren.mobile.android.telviren.ui.alerts

import androidx.annotation.ColorRes
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.utils.Icon

class Alert {
    var icon: Icon? = null
    @ColorRes var iconColor: Int? = R.color.transparent
    var title: String? = null
    var message: String? = null
    var primaryActionLabel: String? = null
    var primaryAction: (() -> Unit)? = null
    var secondaryActionLabel: String? = null
    var secondaryAction: (() -> Unit)? = null
    var destructiveActionLabel: String? = null
    var destructiveAction: (() -> Unit)? = null

    /**
     * A null listener clears the action but keeps the label, so the button still shows yet runs
     * nothing of its own.
     */
    fun setPrimaryAction(label: String?, listener: ActionListener?) {
        primaryActionLabel = label
        primaryAction = listener?.let { it::onAction }
    }

    fun setSecondaryAction(label: String?, listener: ActionListener?) {
        secondaryActionLabel = label
        secondaryAction = listener?.let { it::onAction }
    }

    fun updateTitle(title: String) {
        this.title = title
    }

    fun interface ActionListener {
        fun onAction()
    }
}
