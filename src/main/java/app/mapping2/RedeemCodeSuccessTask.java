package app.mapping2;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.RedeemCodeFormDialogFragment;

/**
 * A Runnable task that displays a success message to the user.
 * It calls the {@code showMessage2} method on the associated {@code RedeemCodeFormDialogFragment}
 * to provide feedback that a redemption code was successfully processed.
 */
public final class RedeemCodeSuccessTask implements Runnable {
    public final int variant;
    public final RedeemCodeFormDialogFragment fragment;

    public RedeemCodeSuccessTask(RedeemCodeFormDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both variants show the same success message, with the text resolved from the fragment
        // when the task runs.
        switch (this.variant) {
            case 0:
                RedeemCodeFormDialogFragment form = this.fragment;
                form.showMessage(form.getString(R.string.form_redeem_code_success));
                break;
            default:
                RedeemCodeFormDialogFragment form2 = this.fragment;
                form2.showMessage(form2.getString(R.string.form_redeem_code_success));
                break;
        }
    }
}
