/*
 * Frame layout that inflates the single-picker layout into itself and binds its Picker field,
 * which OptionPickerAlertListener reads for the selected option index.
 */
package com.telviren.mobile.android.telviren.ui.pickers.option;

import android.content.Context;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.widgets.Picker;

/**
 * View with a picker.
 */
public class OptionPickerView extends FrameLayout implements XMLView {

    @BindView(R.id.picker_view_option_picker)
    public Picker picker;

    public OptionPickerView(final Context context) {
        super(context);
        // The picker field stays null until the bind on the next line runs.
        inflate(getContext(), R.layout.picker_view_option, this);
        ButterKnife.bind(this);
    }

    @Override
    public void inflateView() {
        inflate(getContext(), R.layout.picker_view_option, this);
        ButterKnife.bind(this);
    }

}
