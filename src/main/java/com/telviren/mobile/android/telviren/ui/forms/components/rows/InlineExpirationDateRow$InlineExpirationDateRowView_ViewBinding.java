/*
 * Attaches the expiration date picker to the inline expiration row view by resource id. The
 * required lookup throws if the layout has no such view, and the row view's constructor uses the
 * field straight away.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.pickers.ExpirationDatePickerView;

public final class InlineExpirationDateRow$InlineExpirationDateRowView_ViewBinding implements Unbinder {
  public InlineExpirationDateRow$InlineExpirationDateRowView_ViewBinding(InlineExpirationDateRow.InlineExpirationDateRowView target, View source) {
    target.expirationDatePickerView = Utils.findRequiredViewAsType(source, R.id.row_view_inline_expiration_expiration_date_picker_view, "field 'expirationDatePickerView'", ExpirationDatePickerView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
