package app.mapping2;

import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.ServiceRow;


import java.util.function.Consumer;

/**
 * A Consumer applied to a group of rows relative to a {@code referenceRow}.
 * Service rows whose value differs from the reference row's value are unchecked;
 * in the default variant, rows holding {@code true} other than the reference row
 * are reset to {@code false}, enforcing single-selection behavior.
 */
public final class RowValueResetter implements Consumer {
    /**
     * Variants 0 and 1 behave the same. Any other value selects the single-selection reset in the
     * default branch.
     */
    public final int variant;
    public final Row referenceRow;

    public RowValueResetter(Row row, int variant) {
        this.variant = variant;
        this.referenceRow = row;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Every element must be a BaseRow. Variants 0 and 1 also cast it to ServiceRow, so they
        // may only be applied to service rows.
        BaseRow baseRow = (BaseRow) obj;
        switch (this.variant) {
            // baseRow.value is dereferenced here without a null check, so every row given to
            // variants 0 and 1 must hold a value.
            case 0:
                // Check if the row's current value is not equal to the reference row's value
                if (!baseRow.value.equals(this.referenceRow.getValue())) {
                    // If they are not the same, uncheck the service row
                    ((ServiceRow) baseRow).setChecked(false);
                }
                break;
            case 1:
                // Check if the row's current value is not equal to the reference row's value
                if (!baseRow.value.equals(this.referenceRow.getValue())) {
                    // If they are not the same, uncheck the service row
                    ((ServiceRow) baseRow).setChecked(false);
                }
                break;
            // Consumer used to enforce single-selection for boolean-type rows.
            default:
                // Check if the row's value is set to true
                Object value = baseRow.value;
                // The reference row is matched with equals, so it keeps its true value while every
                // other row holding true is cleared. Rows holding null or false are left
                // untouched.
                if (value != null && value.equals(Boolean.TRUE) && !baseRow.equals(this.referenceRow)) {
                    baseRow.setValue(Boolean.FALSE);
                    // Called after setValue so the row's view shows the new false value.
                    baseRow.refreshView();
                }
                break;
        }
    }

    @Override // java.util.function.Consumer
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
