/*
 * Binds the footer row view's text view from the inflated layout by its resource id; a missing
 * view makes the required lookup throw.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class FooterRow$FooterRowView_ViewBinding implements Unbinder {
  public FooterRow$FooterRowView_ViewBinding(FooterRow.FooterRowView target, View source) {
    target.textView = Utils.findRequiredViewAsType(source, R.id.row_view_footer_text_view, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
