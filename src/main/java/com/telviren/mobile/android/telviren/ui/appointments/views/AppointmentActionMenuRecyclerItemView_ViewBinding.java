/*
 * Connects the row's sixteen @BindView fields to views in the inflated layout and later clears
 * them. The constructor looks up each id under source and assigns the view cast to its type.
 * unbind nulls every field and this binding's target, so it can run only once.
 * findRequiredViewAsType throws if an id is missing or has the wrong type, and the description
 * string names the field in the failure message.
 */
package com.telviren.mobile.android.telviren.ui.appointments.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class AppointmentActionMenuRecyclerItemView_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can reach the row. It becomes null once unbind has run, which is
     * how a second call is detected.
     */
    private AppointmentActionMenuRecyclerItemView target;

    /**
     * source is the root view searched for every id. It is normally the inflated row, but it can
     * be any ancestor that contains these ids.
     */
    public AppointmentActionMenuRecyclerItemView_ViewBinding(AppointmentActionMenuRecyclerItemView target,
                                                             View source) {
        this.target = target;

        // Containers 1 to 4 are the slots whose width and weight setItemCount changes.
        target.itemContainer1 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_item_container_1,
                "field 'itemContainer1'", FrameLayout.class);
        target.itemContainer2 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_item_container_2,
                "field 'itemContainer2'", FrameLayout.class);
        target.itemContainer3 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_item_container_3,
                "field 'itemContainer3'", FrameLayout.class);
        target.itemContainer4 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_item_container_4,
                "field 'itemContainer4'", FrameLayout.class);
        // The content layouts are the click targets that bindItems wires to each Action's
        // listener.
        target.itemContent1 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_item_content_1,
                "field 'itemContent1'", LinearLayout.class);
        target.itemContent2 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_item_content_2,
                "field 'itemContent2'", LinearLayout.class);
        target.itemContent3 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_item_content_3,
                "field 'itemContent3'", LinearLayout.class);
        target.itemContent4 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_item_content_4,
                "field 'itemContent4'", LinearLayout.class);
        // The icon views receive each Action's icon, passed together with R.color.gray.
        target.iconImageView1 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_icon_image_view_1,
                "field 'iconImageView1'", IconImageView.class);
        target.iconImageView2 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_icon_image_view_2,
                "field 'iconImageView2'", IconImageView.class);
        target.iconImageView3 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_icon_image_view_3,
                "field 'iconImageView3'", IconImageView.class);
        target.iconImageView4 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_icon_image_view_4,
                "field 'iconImageView4'", IconImageView.class);
        // The title views receive each Action's title text.
        target.titleTextView1 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_title_text_view_1,
                "field 'titleTextView1'", AppTextView.class);
        target.titleTextView2 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_title_text_view_2,
                "field 'titleTextView2'", AppTextView.class);
        target.titleTextView3 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_title_text_view_3,
                "field 'titleTextView3'", AppTextView.class);
        target.titleTextView4 = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_appointment_action_menu_title_text_view_4,
                "field 'titleTextView4'", AppTextView.class);
    }

    @Override
    public void unbind() {
        AppointmentActionMenuRecyclerItemView target = this.target;
        // The target is copied to a local and checked, and the field is cleared before any views
        // are nulled. A second call therefore throws IllegalStateException instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference held by the row. After this, bindItems on the same row would
        // dereference null fields.
        target.itemContainer1 = null;
        target.itemContainer2 = null;
        target.itemContainer3 = null;
        target.itemContainer4 = null;
        target.itemContent1 = null;
        target.itemContent2 = null;
        target.itemContent3 = null;
        target.itemContent4 = null;
        target.iconImageView1 = null;
        target.iconImageView2 = null;
        target.iconImageView3 = null;
        target.iconImageView4 = null;
        target.titleTextView1 = null;
        target.titleTextView2 = null;
        target.titleTextView3 = null;
        target.titleTextView4 = null;
    }
}
