/*
 * Draws a section header for the clients list with normal horizontal padding, extra-narrow
 * vertical padding and a bordered background.
 */
package com.telviren.mobile.android.telviren.ui.barber.clients;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.drawables.BorderDrawable;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerHeaderView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

class BarberClientsHeaderView extends AppRecyclerHeaderView {

    BarberClientsHeaderView(Context context) {
        super(context);

        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.spacing_normal);
        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // Replaces any earlier background with a BorderDrawable built from the light gray and gray
        // colours.
        setBackground(new BorderDrawable(ColorUtils.getColor(context, R.color.light_gray),
            ColorUtils.getColor(context, R.color.gray), 0, 0, 0, 1));

    }
}
