/*
 * Runnable that finishes a successful API call on the barber info fragment, selected by id. Ids 0
 * and 1 show a toast that a barber was added or removed for the client and refresh the client
 * actions. Id 2 shows a toast for a removal from the shop and sets up the content view again, and
 * the default closes the image picker. Each case casts the callback to the fragment callback type
 * it expects.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import android.content.Context;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

/**
 * Handles a successful API call of the barber info fragment; the id selects the callback.
 */
public final class BarberInfoToastRunnable implements Runnable {
    /**
     * 0 to 2 select a case; any other value runs the default case.
     */
    public final int id;

    /**
     * Cast in run to BarberInfoFragment$3, $4, $5 or $7 according to the id; any other type throws
     * ClassCastException.
     */
    public final ApiCallback callback;

    public BarberInfoToastRunnable(final ApiCallback callback,
                                   final int id) {
        this.id = id;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        switch (id) {
            case 0:
                {
                    BarberInfoFragment fragment = ((BarberInfoFragment$3) callback).fragment;
                    ToastUtils.showStyledToast(fragment.getContext(),
                            fragment.getString(R.string.view_barber_info_success_add_barber,
                                    fragment.barberClientRelation.barber.name));
                    // Refreshes the client actions after the relation has changed.
                    fragment.setClientActions();
                }
                break;
            case 1:
                {
                    BarberInfoFragment fragment = ((BarberInfoFragment$4) callback).fragment;
                    ToastUtils.showStyledToast(fragment.getContext(),
                            fragment.getString(R.string.view_barber_info_success_remove_barber,
                                    fragment.barberClientRelation.barber.name));
                    fragment.setClientActions();
                }
                break;
            case 2:
                {
                    BarberInfoFragment fragment = ((BarberInfoFragment$5) callback).fragment;
                    Context context = fragment.getContext();
                    // May be null; the toast then uses the literal "barber" instead of a name.
                    User barber = fragment.shopBarberRelation.getBarber();
                    ToastUtils.showStyledToast(context,
                            fragment.getString(R.string.view_barber_info_success_remove_barber,
                                    barber != null ? barber.name : "barber"));
                    // The whole content view is set up again, not only the client actions.
                    fragment.setupContentView();
                }
                break;
            default:
                {
                    BarberInfoFragment fragment = ((BarberInfoFragment$7) callback).fragment;
                    // Hides the progress before the picker dialog is dismissed.
                    fragment.imagePickerDialogFragment.setProgressVisible(false);
                    fragment.imagePickerDialogFragment.dismiss();
                }
                break;
        }
    }
}
