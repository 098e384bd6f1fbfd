package app.mapping2;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.LocationInfoFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

/**
 * An implementation of the Row.OnSetupRowListener interface to configure
 * various header rows within a FormDialogFragment.
 *
 * Depending on the variant, it performs one of the following actions:
 * - Case 0: Sets the title for the address section header.
 * - Case 1: Sets the title for the break hours footer.
 * - Default: Sets the title for the main hours section header.
 */
public final class LocationInfoRowSetup implements Row.OnSetupRowListener {
    public final int variant;
    public final LocationInfoFormDialogFragment fragment;

    public LocationInfoRowSetup(LocationInfoFormDialogFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    // Configures the address and hours section rows.
    @Override // com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row.OnSetupRowListener
    public final void onSetupRow(Row row) {
        // Only 0 and 1 are distinct. Every other value gets the hours header, and variant 1 uses
        // the break hours footer string as the row title.
        switch (this.variant) {
            case 0:
                row.setTitle(this.fragment.getString(R.string.form_location_info_section_header_address));
                break;
            case 1:
                row.setTitle(this.fragment.getString(R.string.form_location_info_section_footer_break_hours));
                break;
            default:
                row.setTitle(this.fragment.getString(R.string.form_location_info_section_header_hours));
                break;
        }
    }
}
