/*
 * Shows one styled toast when run, choosing its text and the fragment that supplies its context
 * from kind: either an ApiError message or a formatted deletion-success string naming the deleted
 * Service.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.services;

import androidx.fragment.app.Fragment;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.utils.ToastUtils;

public final class ServiceResultToast implements Runnable {

    public final ApiCallback callback;

    public final Object payload;

    // 0: error from the first callback, 1: deletion success, otherwise: error from the second callback
    public final int kind;

    /**
     * Because kind decides the casts in run, callers must pair it correctly. Kinds 0 and 1 need a
     * DeleteServiceCallback, and any other kind needs an UpdateServicesCallback. The payload must
     * be an ApiError, except for kind 1, which needs a Service. Any other pairing makes run throw
     * ClassCastException.
     */
    public ServiceResultToast(ApiCallback callback, Object payload, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        ApiCallback callback = this.callback;
        switch (kind) {
            case 0:
                ToastUtils.showStyledToast(((DeleteServiceCallback) callback).fragment.getContext(), ((ApiError) payload).message);
                break;
            case 1:
                Fragment fragment = ((DeleteServiceCallback) callback).fragment;

                ToastUtils.showStyledToast(fragment.getContext(), fragment.getString(R.string.view_barber_services_success_delete, ((Service) payload).name));
                break;
            default:
                ToastUtils.showStyledToast(((UpdateServicesCallback) callback).fragment.getContext(), ((ApiError) payload).message);
                break;
        }
    }
}
