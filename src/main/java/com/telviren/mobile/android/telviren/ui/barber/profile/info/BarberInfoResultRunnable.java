/*
 * Runnable that applies one API outcome to the barber info fragment, chosen by id. Id 0 shows a
 * loaded image list, id 5 adds an uploaded image, and ids 1 to 4 and the default show an error
 * message as a toast. The callback and result are cast to the types each id expects, and the
 * fragment is reached through the callback's fragment field.
 */
package com.telviren.mobile.android.telviren.ui.barber.profile.info;

import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;

import java.util.List;

/**
 * Applies the result of an API call of the barber info fragment; the id selects the callback
 * and how the result is read.
 */
public final class BarberInfoResultRunnable implements Runnable {
    /**
     * 0 to 5 select a case; any other value runs the default case.
     */
    public final int id;

    /**
     * Must have the concrete type its id casts it to, for example BarberInfoFragment$6 for ids 4
     * and 5, or run throws ClassCastException.
     */
    public final ApiCallback callback;

    /**
     * Its type follows the id: a List for 0, an Image for 5 and an ApiError for every other id.
     */
    public final Object result;

    public BarberInfoResultRunnable(final ApiCallback callback,
                                    final Object result,
                                    final int id) {
        this.id = id;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                ((BarberInfoFragment$2) this.callback).fragment.setImages((List) result);
                break;
            case 1:
                com.telviren.mobile.android.telviren.utils.ToastUtils.showStyledToast(((BarberInfoFragment$3) callback).fragment.getContext(),
                        ((ApiError) this.result).message);
                break;
            case 2:
                com.telviren.mobile.android.telviren.utils.ToastUtils.showStyledToast(((BarberInfoFragment$4) callback).fragment.getContext(),
                        ((ApiError) this.result).message);
                break;
            case 3:
                com.telviren.mobile.android.telviren.utils.ToastUtils.showStyledToast(((BarberInfoFragment$5) callback).fragment.getContext(),
                        ((ApiError) this.result).message);
                break;
            case 4:
                BarberInfoFragment fragment = ((BarberInfoFragment$6) callback).fragment;
                // On failure the picker's progress is hidden, but the picker dialog itself is left
                // open.
                fragment.imagePickerDialogFragment.setProgressVisible(false);
                com.telviren.mobile.android.telviren.utils.ToastUtils.showStyledToast(fragment.getContext(), ((ApiError) result).message);
                break;
            case 5:
                fragment = ((BarberInfoFragment$6) callback).fragment;
                fragment.imagePickerDialogFragment.setProgressVisible(false);
                // On success the picker is closed as well.
                fragment.imagePickerDialogFragment.dismiss();
                // Inserting at index 0 puts the new image first, and the same list is then passed
                // back to setImages to redraw.
                fragment.images.add(0, (com.telviren.mobile.android.telviren.api.models.Image) result);
                fragment.setImages(fragment.images);
                break;
            default:
                // The default id expects BarberInfoFragment$7 and handles its error like case 4.
                fragment = ((BarberInfoFragment$7) callback).fragment;
                fragment.imagePickerDialogFragment.setProgressVisible(false);
                com.telviren.mobile.android.telviren.utils.ToastUtils.showStyledToast(fragment.getContext(), ((ApiError) result).message);
                break;
        }
    }
}
