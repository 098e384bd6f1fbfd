/*
 * A swipeable pager with the tertiary background color; with only the one-argument constructor it
 * can be built in code but not inflated from layout XML.
 */
package com.telviren.mobile.android.telviren.ui.images.viewer;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telviren.mobile.android.telviren.R;

public class ImageViewerDialogView extends ViewPager {

    public ImageViewerDialogView(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_tertiary));
    }
}
