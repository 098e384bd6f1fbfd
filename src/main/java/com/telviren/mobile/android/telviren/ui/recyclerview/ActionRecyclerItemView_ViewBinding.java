/*
 * Connects each child-view field of ActionRecyclerItemView to its view in an inflated hierarchy,
 * finding each one by resource id. Every lookup uses ButterKnife's findRequiredViewAsType, which
 * throws an exception naming the field if the id is absent or the view has another type. The
 * layout ids and field types must therefore stay matched.
 */
package com.telviren.mobile.android.telviren.ui.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.AppCardView;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

public class ActionRecyclerItemView_ViewBinding implements Unbinder {

    private ActionRecyclerItemView target;

    public ActionRecyclerItemView_ViewBinding(ActionRecyclerItemView target, View source) {
        this.target = target;

        target.cardView = Utils
                .findRequiredViewAsType(source, R.id.recycler_item_view_action_card_view, "field 'cardView'",
                        AppCardView.class);
        target.importantIconImageView = Utils
                .findRequiredViewAsType(source, R.id.recycler_item_view_action_important_icon_image_view,
                        "field 'importantIconImageView'", IconImageView.class);
        target.iconImageView = Utils
                .findRequiredViewAsType(source, R.id.recycler_item_view_action_icon_image_view, "field 'iconImageView'",
                        IconImageView.class);
        target.textView = Utils
                .findRequiredViewAsType(source, R.id.recycler_item_view_action_text_view, "field 'textView'",
                        AppTextView.class);
    }

    /**
     * Clears no fields; the bound views stay referenced from the target.
     */
    @Override
    public void unbind() {
    }
}
