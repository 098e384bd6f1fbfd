/*
 * A recycler header for the mobile pay list, with set padding and a border drawable as its
 * background.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.drawables.BorderDrawable;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerHeaderView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

class MobilePayHeaderView extends AppRecyclerHeaderView {
    MobilePayHeaderView(Context context) {
        super(context);

        // The normal spacing goes on the left, top and right, with the extra-narrow spacing only
        // on the bottom.
        setPadding(getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow));

        // The border is built from the light gray and gray color resources, together with the four
        // trailing int arguments of BorderDrawable.
        BorderDrawable borderDrawable = new BorderDrawable(
                ColorUtils.getColor(context, R.color.light_gray),
                ColorUtils.getColor(context, R.color.gray), 0, 0, 0, 1);
        setBackground(borderDrawable);
    }
}
