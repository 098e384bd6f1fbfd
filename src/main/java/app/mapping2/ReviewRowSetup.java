/*
 * Sets a review form row's text from the fragment's string resources. Kind 0 gets the review body
 * placeholder, and every other kind gets the form footer.
 */
package app.mapping2;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.ReviewFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

public final class ReviewRowSetup implements Row.OnSetupRowListener {

    public final int kind;

    public final ReviewFormDialogFragment fragment;

    public ReviewRowSetup(ReviewFormDialogFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onSetupRow(Row row) {
        switch (kind) {
            case 0:
                row.setText(fragment.getString(R.string.placeholder_review_body));
                break;
            default:
                // Any kind other than 0, negatives included, gets the footer text.
                row.setText(fragment.getString(R.string.form_review_footer));
                break;
        }
    }
}
