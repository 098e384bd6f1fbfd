/*
 * Binder that sets BarberOverviewModuleView.textView from the source view by id, failing if that
 * view is absent or is not the project's TextView.
 */
package com.telviren.mobile.android.telviren.ui.barber.overview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BarberOverviewModuleView_ViewBinding implements Unbinder {

    public BarberOverviewModuleView_ViewBinding(BarberOverviewModuleView view, View source) {
        view.textView = Utils.findRequiredViewAsType(source, R.id.module_view_barber_overview_name_text_view, "field 'textView'", TextView.class);
    }

    /**
     * Clears nothing, so textView keeps its reference after unbinding.
     */
    @Override
    public void unbind() {
    }
}
