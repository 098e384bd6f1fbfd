/*
 * Fills the child-view fields of an AlertView from an inflated layout in the ButterKnife style:
 * the constructor resolves each required view by resource ID and casts it to the field's type.
 * Because unbind is empty, the fields keep their views afterward.
 */
package com.telviren.mobile.android.telviren.ui.alerts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class AlertView_ViewBinding implements Unbinder
{
    public AlertView_ViewBinding(AlertView view, View source)
    {
        // Each lookup throws, naming the quoted field, if the ID is missing from source or the
        // view has another type, so the layout must contain all eight IDs.
        view.iconImageView = Utils.findRequiredViewAsType(source, R.id.view_alert_icon_image_view, "field 'iconImageView'", IconImageView.class);
        view.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_alert_title_text_view, "field 'titleTextView'", TextView.class);
        view.messageTextView = Utils.findRequiredViewAsType(source, R.id.view_alert_message_text_view, "field 'messageTextView'", TextView.class);
        view.contentContainerView = Utils.findRequiredViewAsType(source, R.id.view_alert_content_container_view, "field 'contentContainerView'", FrameLayout.class);
        view.actionsContainerView = Utils.findRequiredViewAsType(source, R.id.view_alert_actions_container_view, "field 'actionsContainerView'", LinearLayout.class);
        // The three action buttons are bound one by one, and Button here is the app's own widget
        // class, not android.widget.Button.
        view.primaryButton = Utils.findRequiredViewAsType(source, R.id.view_alert_primary_button, "field 'primaryButton'", Button.class);
        view.destructiveButton = Utils.findRequiredViewAsType(source, R.id.view_alert_destructive_button, "field 'destructiveButton'", Button.class);
        view.secondaryButton = Utils.findRequiredViewAsType(source, R.id.view_alert_secondary_button, "field 'secondaryButton'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
