/*
 * Connects a BaseStatModuleCard to its inflated children. The constructor looks up each of the
 * five view ids in the given root view, checks the view's type and assigns it to the card field of
 * the same role. Utils.findRequiredViewAsType throws if an id is missing or has the wrong type,
 * naming the field in the message, so a layout without one of these ids fails at bind time. unbind
 * does nothing and leaves the fields assigned.
 */
package com.telviren.mobile.android.telviren.ui.barber.home.stats.cards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.images.IconImageView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class BaseStatModuleCard_ViewBinding implements Unbinder {

    public BaseStatModuleCard_ViewBinding(BaseStatModuleCard baseStatModuleCard, View view) {
        baseStatModuleCard.mainHeaderTextView = Utils
            .findRequiredViewAsType(view, R.id.widget_module_card_view_main_header_text_view, "field 'mainHeaderTextView'",
                TextView.class);
        baseStatModuleCard.mainValueTextView = Utils
            .findRequiredViewAsType(view, R.id.widget_module_card_view_main_value_text_view, "field 'mainValueTextView'",
                TextView.class);
        baseStatModuleCard.secondaryHeaderTextView = Utils
            .findRequiredViewAsType(view, R.id.widget_module_card_view_secondary_header_text_view, "field 'secondaryHeaderTextView'",
                TextView.class);
        baseStatModuleCard.secondaryValueTextView = Utils
            .findRequiredViewAsType(view, R.id.widget_module_card_view_secondary_value_text_view, "field 'secondaryValueTextView'",
                TextView.class);
        baseStatModuleCard.trendArrowImageView = Utils
            .findRequiredViewAsType(view, R.id.widget_module_card_view_trend_arrow_image_view, "field 'trendArrowImageView'",
                IconImageView.class);
    }

    @Override
    public void unbind() {
    }
}
