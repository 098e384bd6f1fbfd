package app.mapping2;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.alerts.Alert;
import com.telviren.mobile.android.telviren.ui.forms.DeleteUserFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.utils.Icon;

/**
 * An implementation of the Row.OnSetupRowListener interface to configure
 * various rows within a FormDialogFragment.
 *
 * Depending on the variant, it can perform one of the following actions:
 * - Case 0: Sets the initial value of a row to a warning Alert object.
 * - Cases 1-4: Sets the title of a row to predefined string resources for
 *   the verification header, email, password, or additional information header.
 * - Default: Sets the string resource for the description row title.
 */
public final class DeleteUserRowSetup implements Row.OnSetupRowListener {
    /**
     * Variant 0 builds the warning alert. Variants 1–4 are the verification header, email,
     * password and additional information header, and the default is the description row.
     */
    public final int variant;
    public final DeleteUserFormDialogFragment fragment;

    public DeleteUserRowSetup(DeleteUserFormDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    // Configures the warning alert, the login credential rows and the additional information rows.
    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnSetupRowListener
    public final void onSetupRow(Row row) {
        switch (this.variant) {
            case 0:
                DeleteUserFormDialogFragment form = this.fragment;
                // Variant 0 stores the alert as the row's value and sets no title, so the row must
                // accept an Alert value.
                Alert alert = new Alert();
                alert.setIcon(Icon.of(R.drawable.icon_bold_warning));
                // Both the icon and iconColor are resource ids, not resolved drawables or color
                // ints.
                alert.setIconColor(R.color.accent_red);
                alert.setTitle(form.getString(R.string.form_delete_user_alert_title));
                alert.setMessage(form.getString(R.string.form_delete_user_alert_message));
                row.setValue(alert);
                break;
            case 1:
                row.setTitle(this.fragment.getString(R.string.form_delete_user_section_header_verification));
                break;
            case 2:
                row.setTitle(this.fragment.getString(R.string.placeholder_email));
                break;
            case 3:
                row.setTitle(this.fragment.getString(R.string.placeholder_password));
                break;
            case 4:
                row.setTitle(this.fragment.getString(R.string.form_delete_user_section_header_additional_information));
                break;
            // Any variant above 4 lands here and gets the description title.
            default:
                row.setTitle(this.fragment.getString(R.string.placeholder_description));
                break;
        }
    }
}
