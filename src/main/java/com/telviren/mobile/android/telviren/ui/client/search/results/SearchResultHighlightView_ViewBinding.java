/*
 * Binds the icon image and the text of a single search-result highlight view by resource id. Both
 * lookups are required, so a layout lacking either id, or holding the wrong class, fails when the
 * binding is created.
 */
package com.telviren.mobile.android.telviren.ui.client.search.results;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public final class SearchResultHighlightView_ViewBinding implements Unbinder {
  public SearchResultHighlightView_ViewBinding(SearchResultHighlightView target, View source) {
    target.iconImageView = Utils.findRequiredViewAsType(source,
        R.id.view_search_result_highlight_icon_image_view, "field 'iconImageView'",
        IconImageView.class);
    target.textView = Utils.findRequiredViewAsType(source,
        R.id.view_search_result_highlight_text_view, "field 'textView'", TextView.class);
  }

  /**
   * Nothing is released on unbind.
   */
  @Override
  public void unbind() {
  }
}
