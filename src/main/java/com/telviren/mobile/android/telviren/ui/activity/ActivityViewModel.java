/*
 * Wraps one Activity for ActivityAdapter, which reads its fields directly when binding a row.
 */
package com.telviren.mobile.android.telviren.ui.activity;

import com.telviren.mobile.android.telviren.api.models.Activity;

public class ActivityViewModel {

    public final Activity activity;

    public ActivityViewModel(Activity activity) {
        this.activity = activity;
    }
}
