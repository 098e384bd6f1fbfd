/*
 * Builds the section header row for the relation list. It has normal horizontal and extra-narrow
 * vertical padding. Its background is a BorderDrawable made from the light_gray and gray colours
 * with the widths 0, 1, 0, 1 passed as given.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.drawables.BorderDrawable;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerHeaderView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

class BarberClientRelationHeaderView extends AppRecyclerHeaderView {

    BarberClientRelationHeaderView(Context context) {
        super(context);

        setPadding(getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow),
                getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow));

        setBackground(new BorderDrawable(
                ColorUtils.getColor(context, R.color.light_gray),
                ColorUtils.getColor(context, R.color.gray),
                0, 1, 0, 1));
    }

}
