/*
 * Binds the pill double-option row view's label and its two toggle buttons by resource id. Each
 * lookup is required, so the view's constructor can set listeners and text on all three straight
 * away.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.PillToggleButton;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class PillDoubleOptionRow$PillDoubleOptionRowView_ViewBinding implements Unbinder {
  public PillDoubleOptionRow$PillDoubleOptionRowView_ViewBinding(PillDoubleOptionRow.PillDoubleOptionRowView target, View source) {
    target.textView = Utils.findRequiredViewAsType(source, R.id.row_view_pill_double_option_text_view, "field 'textView'", TextView.class);
    target.alphaPillToggleButton = Utils.findRequiredViewAsType(source, R.id.row_view_pill_double_option_alpha_pill_toggle_button, "field 'alphaPillToggleButton'", PillToggleButton.class);
    target.betaPillToggleButton = Utils.findRequiredViewAsType(source, R.id.row_view_pill_double_option_beta_pill_toggle_button, "field 'betaPillToggleButton'", PillToggleButton.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
