package listeners;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.ServiceFormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Keeps a promotion date row's hint in step with its value, as the service form's setup writes it:
 * kind 0 is the start date row, any other kind the end date row.
 */
public final class PromotionDateListener implements Row.OnValueChangeListener {
    public final ServiceFormDialogFragment fragment;
    public final Row row;
    public final int kind;

    public PromotionDateListener(ServiceFormDialogFragment fragment, Row row, int kind) {
        this.fragment = fragment;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onValueChanged(Row changedRow) {
        LocalDate date = (LocalDate) row.getValue();
        if (date == null) {
            row.setSubtitle(fragment.getString(kind == 0
                    ? R.string.form_service_hint_promotion_start_date_empty
                    : R.string.form_service_hint_promotion_end_date_empty));
        } else {
            row.setSubtitle(fragment.getString(kind == 0
                    ? R.string.form_service_hint_promotion_start_date
                    : R.string.form_service_hint_promotion_end_date,
                    date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))));
        }
    }
}
