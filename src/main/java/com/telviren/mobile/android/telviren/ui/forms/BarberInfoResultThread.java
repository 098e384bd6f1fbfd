/*
 * Background thread that waits for both barber info requests to report through the shared latch.
 * It then shows one success message, unless a callback has marked the form as failed. Afterwards
 * it resets failed so a later submission starts clean; the errors themselves are shown by the
 * callbacks.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.app.AppError;

import java.util.concurrent.CountDownLatch;

class BarberInfoResultThread extends Thread {

    public final BarberInfoFormDialogFragment fragment;
    public final CountDownLatch latch;
    public final String successMessage;

    public BarberInfoResultThread(final BarberInfoFormDialogFragment fragment, final CountDownLatch latch) {
        this.fragment = fragment;
        this.latch = latch;
        // Read now, while the form is attached: the form may be closed before the requests finish.
        this.successMessage = fragment.getString(R.string.form_barber_info_success);
    }

    @Override
    public final void run() {
        try {
            // Blocks until the update callback has counted down once, and the picture callback has
            // too (or clearForm, when there is no picture).
            latch.await();
            if (!fragment.failed) {
                fragment.showSuccess(successMessage);
            }
            fragment.failed = false;
        } catch (InterruptedException exception) {
            // If the thread is interrupted while waiting, it neither shows success nor resets
            // failed; it shows the interruption as an error instead.
            fragment.showError(new AppError(exception.getLocalizedMessage(), exception));
        }
    }
}
