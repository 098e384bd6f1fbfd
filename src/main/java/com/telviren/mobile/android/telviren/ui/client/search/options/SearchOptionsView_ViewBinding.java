/*
 * Binds the options view's linear layout from the source view by resource id. The lookup is
 * required and typed, so a missing id or a different view class fails when binding runs.
 */
package com.telviren.mobile.android.telviren.ui.client.search.options;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public final class SearchOptionsView_ViewBinding implements Unbinder {
  public SearchOptionsView_ViewBinding(SearchOptionsView target, View source) {
    target.linearLayout = Utils.findRequiredViewAsType(source,
        R.id.view_search_options_linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  /**
   * Unbinding releases nothing, so the bound field keeps its view.
   */
  @Override
  public void unbind() {
  }
}
