/*
 * Renders an Alert as a view. The constructor inflates the layout and binds the child views, and
 * then each assignment to alert rebuilds every child from it. Buttons appear only for labels that
 * are set, and a click runs that action and then tells listener.
 */
package com.telviren.mobile.android.telviren.ui.alerts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isGone
import butterknife.BindView
import butterknife.ButterKnife
import com.telviren.mobile.android.telviren.R
import com.telviren.mobile.android.telviren.ui.common.XMLView
import com.telviren.mobile.android.telviren.ui.images.IconImageView
import com.telviren.mobile.android.telviren.ui.widgets.Button
import com.telviren.mobile.android.telviren.ui.widgets.TextView

class AlertView
(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), XMLView {
    companion object {
        const val DEFAULT_STATE = 0
    }

    constructor(context: Context) : this(context, null)

    @BindView(R.id.view_alert_icon_image_view) lateinit var iconImageView: IconImageView
    @BindView(R.id.view_alert_title_text_view) lateinit var titleTextView: TextView
    @BindView(R.id.view_alert_message_text_view) lateinit var messageTextView: TextView
    @BindView(R.id.view_alert_content_container_view) lateinit var contentContainerView: FrameLayout
    @BindView(R.id.view_alert_actions_container_view) lateinit var actionsContainerView: LinearLayout
    @BindView(R.id.view_alert_primary_button) lateinit var primaryButton: Button
    @BindView(R.id.view_alert_secondary_button) lateinit var secondaryButton: Button
    @BindView(R.id.view_alert_destructive_button) lateinit var destructiveButton: Button

    // The setter rereads the whole alert on each assignment. Assigning null hides the icon,
    // message, actions and content, and clears the title text.
    var alert: Alert? = null
        set(value) {
            field = value
            iconImageView.isGone = value?.icon == null
            // A null iconColor falls back to transparent, which matches Alert's default.
            iconImageView.applyIcon(value?.icon, value?.iconColor ?: R.color.transparent)
            titleTextView.text = value?.title
            messageTextView.isGone = value?.message == null
            messageTextView.text = value?.message
            // The content container is emptied and hidden on every assignment, so views added for
            // an earlier alert never carry over.
            contentContainerView.run { removeAllViews(); isGone = true }
            // The actions row is hidden only when all three labels are null.
            actionsContainerView.isGone = value?.primaryActionLabel == null &&
                    value?.secondaryActionLabel == null &&
                    value?.destructiveActionLabel == null
            primaryButton.isGone = value?.primaryActionLabel == null
            primaryButton.text = value?.primaryActionLabel
            // Each click handler captures this alert but reads listener only when clicked, so a
            // listener set later is still told.
            primaryButton.setOnClickListener { value?.primaryAction?.invoke(); listener?.onAction() }
            secondaryButton.isGone = value?.secondaryActionLabel == null
            secondaryButton.text = value?.secondaryActionLabel
            secondaryButton.setOnClickListener { value?.secondaryAction?.invoke(); listener?.onAction() }
            destructiveButton.isGone = value?.destructiveActionLabel == null
            destructiveButton.text = value?.destructiveActionLabel
            destructiveButton.setOnClickListener { value?.destructiveAction?.invoke(); listener?.onAction() }
        }

    var listener: Listener? = null

    // Inflates the layout and binds the views
    override fun update() {
        View.inflate(context, R.layout.view_alert, this)
        ButterKnife.bind(this)
    }

    // Runs after the property initializers above, so the views are bound before any caller can
    // assign alert.
    init {
        update()
    }

    // Told once a button has run its action: the modal that shows the alert closes, as its header does (ModalDialogFragment.onAction).
    interface Listener {
        fun onAction()
    }
}
