/*
 * Builds a settings list header view. Its constructor applies fixed padding and a bordered
 * background, so an instance needs no further setup.
 */
package com.telviren.mobile.android.telviren.ui.settings;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.drawables.BorderDrawable;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerHeaderView;
import com.telviren.mobile.android.telviren.utils.ColorUtils;

public class SettingsHeaderView extends AppRecyclerHeaderView {

    public SettingsHeaderView(final Context context) {
        super(context);

        // Left, top and right use the normal spacing, while the bottom uses the narrower spacing.
        setPadding(getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow));
        // BorderDrawable gets a light-gray and a gray color and then four widths, of which only
        // the last is 1 and the others 0.
        setBackground(new BorderDrawable(ColorUtils.getColor(context, R.color.light_gray),
                ColorUtils.getColor(context, R.color.gray), 0, 0, 0, 1));
    }

}
