/*
 * A recycler footer for the mobile pay list, with padding taken from resource dimensions.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.AppRecyclerFooterView;

public class MobilePayFooterView extends AppRecyclerFooterView {
    MobilePayFooterView(Context context) {
        super(context);

        // The normal spacing goes on the left and right and the extra-narrow spacing on the top
        // and bottom.
        setPadding(getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow),
                getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                getResources().getDimensionPixelSize(R.dimen.spacing_xnarrow));
    }
}
