/*
 * Full-width footer row in the recycler that shows a single line of text. It is inflated from its
 * own layout, with item spacing on the sides and narrow vertical padding.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.content.Context;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class AppRecyclerFooterView extends AppRecyclerItemView {

    @BindView(R.id.app_recycler_footer_view_text_view)
    protected AppTextView textView;

    public AppRecyclerFooterView(Context context) {
        super(context, R.layout.app_recycler_footer_view);
        // Left and right take the item spacing, top and bottom the extra-narrow spacing.
        setPadding(getResources()
                        .getDimensionPixelSize(R.dimen.recycler_item_view_spacing),
                getResources()
                        .getDimensionPixelSize(R.dimen.spacing_xnarrow),
                getResources()
                        .getDimensionPixelSize(R.dimen.recycler_item_view_spacing),
                getResources()
                        .getDimensionPixelSize(R.dimen.spacing_xnarrow));
    }

    public static class ViewHolder extends AppRecyclerView.ViewHolder<AppRecyclerFooterView> {

        public ViewHolder(AppRecyclerFooterView view) {
            super(view);
        }

        public void bind(String text) {
            view.textView.setText(text);
        }

    }

    @Override
    public boolean isFullSpan() {
        return true;
    }

}
