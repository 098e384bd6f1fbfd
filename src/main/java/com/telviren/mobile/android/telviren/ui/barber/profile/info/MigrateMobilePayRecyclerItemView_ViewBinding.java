/*
 * Connects the mobile payment migration row to its three child views. The constructor looks each
 * one up in the inflated source view and stores it in the row's field, and unbind clears them
 * again. One binding object serves exactly one target, and unbind may run only once.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.AppButton;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class MigrateMobilePayRecyclerItemView_ViewBinding implements Unbinder {
    private MigrateMobilePayRecyclerItemView target;

    public MigrateMobilePayRecyclerItemView_ViewBinding(MigrateMobilePayRecyclerItemView target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view has another class, so a layout mismatch fails here rather than as a later null.
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_migrate_mobile_pay_icon_image_view, "field 'iconImageView'", IconImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_migrate_mobile_pay_text_view, "field 'textView'", AppTextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.recycler_item_view_migrate_mobile_pay_button, "field 'button'", AppButton.class);
    }

    @Override
    public void unbind() {
        MigrateMobilePayRecyclerItemView target = this.target;
        // A second unbind finds target already null and throws, which exposes double teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call is caught by the check above.
        this.target = null;

        target.iconImageView = null;
        target.textView = null;
        target.button = null;
    }
}
