package rowsetup;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

/**
 * Setup for a row that needs nothing from its form (the card input row): it only marks the row
 * as set up.
 */
public final class RowSetupListener implements Row.OnSetupRowListener {
    public final int kind;

    public RowSetupListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onSetupRow(Row row) {
        row.markSetUp();
    }
}
