/*
 * Form row holding a Boolean taken from an on/off switch. Toggling the switch writes the new state
 * through setValue, and each updateView copies the title and the stored value back to the switch.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.Switch;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class SwitchRow
    extends BaseRow<Boolean, SwitchRow.SwitchRowView> {

  public SwitchRow(int layoutResource, Row.OnSetupRowListener onSetupRowListener) {
    super(layoutResource, onSetupRowListener);
  }

  @Override
  public final RecyclerItemView createView(Context context) {
    final SwitchRowView rowView = new SwitchRowView(context, this, R.layout.row_view_switch);
    // The method reference forwards the switch's new state unchanged as the row value.
    rowView.onOffSwitch.setListener(this::setValue);
    return rowView;
  }

  public static final class SwitchRowView
      extends BaseBooleanRow.BaseBooleanRowView<Boolean, SwitchRow> {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.row_view_switch_on_off_switch)
    protected Switch onOffSwitch;

    @BindView(R.id.row_view_switch_title_text_view)
    protected TextView titleTextView;

    public SwitchRowView(Context context, Row row, int layoutResource) {
      super(context, row, layoutResource);
    }

    @Override
    public final void updateView() {
      super.updateView();
      titleTextView.setText(row.title);
      // Runs on every update, so a value set in code shows on the switch, not only a value set by
      // a tap.
      onOffSwitch.setCheckedAnimated(row.value, false);
    }

  }

}
