/*
 * Drives the service editor form. onSetupRow fills one row per mode from the fragment's service,
 * which may be null, and onValueChanged shows or hides dependent rows. Mode 0 sets up the
 * promotion switch and attaches a mode-5 instance to it. Toggling that switch then hides or
 * reveals the discount amount row (mode 7), the start date row (mode 8) and the end date row
 * (default). The default value-change branch follows the PREMIUM_HOURS value to show or hide the
 * seven weekday hour rows. The two date rows also get a minimum date and a PromotionDateListener.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.DateRow;
import com.telviren.mobile.android.telviren.utils.DateUtils;

import listeners.PromotionDateListener;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class ServiceFormRowListener implements Row.OnSetupRowListener, Row.OnValueChangeListener {
    // Selects which row this listener sets up or reacts to
    public final int mode;
    /**
     * Shared by every mode. Its service field may be null, and every setup branch checks for that
     * before reading from it.
     */
    public final ServiceFormDialogFragment fragment;

    public ServiceFormRowListener(ServiceFormDialogFragment serviceFormDialogFragment, int mode) {
        this.mode = mode;
        this.fragment = serviceFormDialogFragment;
    }

    @Override
    public void onValueChanged(Row row) {
        switch (this.mode) {
            case 5:
                ServiceFormDialogFragment serviceFormDialogFragment = this.fragment;
                // Each of the three promotion rows is hidden exactly when the switch value is
                // false. The row value must be a non-null Boolean, or the cast and unboxing throw.
                serviceFormDialogFragment.findRow(ServiceFormDialogFragment.RowId.PROMOTION_DISCOUNT_AMOUNT.id()).setHidden(!((Boolean) row.getValue()).booleanValue());
                serviceFormDialogFragment.findRow(ServiceFormDialogFragment.RowId.PROMOTION_START_DATE.id()).setHidden(!((Boolean) row.getValue()).booleanValue());
                serviceFormDialogFragment.findRow(ServiceFormDialogFragment.RowId.PROMOTION_END_DATE.id()).setHidden(!((Boolean) row.getValue()).booleanValue());
                return;
            default:
                // Every mode other than 5 lands here. It reads the premium-hours value from the
                // fragment's row-value map, not from the row passed in. That map entry must hold a
                // non-null Boolean.
                ServiceFormDialogFragment serviceFormDialogFragment2 = this.fragment;
                Boolean value = (Boolean) serviceFormDialogFragment2.getRowsById().get(ServiceFormDialogFragment.RowId.PREMIUM_HOURS.id());
                // All seven day rows take the same flag: they are shown when premium hours is on
                // and hidden when it is off.
                serviceFormDialogFragment2.findRow(ServiceFormDialogFragment.RowId.SUNDAY_HOURS.id()).setHidden(!value.booleanValue());
                serviceFormDialogFragment2.findRow(ServiceFormDialogFragment.RowId.MONDAY_HOURS.id()).setHidden(!value.booleanValue());
                serviceFormDialogFragment2.findRow(ServiceFormDialogFragment.RowId.TUESDAY_HOURS.id()).setHidden(!value.booleanValue());
                serviceFormDialogFragment2.findRow(ServiceFormDialogFragment.RowId.WEDNESDAY_HOURS.id()).setHidden(!value.booleanValue());
                serviceFormDialogFragment2.findRow(ServiceFormDialogFragment.RowId.THURSDAY_HOURS.id()).setHidden(!value.booleanValue());
                serviceFormDialogFragment2.findRow(ServiceFormDialogFragment.RowId.FRIDAY_HOURS.id()).setHidden(!value.booleanValue());
                serviceFormDialogFragment2.findRow(ServiceFormDialogFragment.RowId.SATURDAY_HOURS.id()).setHidden(!value.booleanValue());
                return;
        }
    }

    @Override
    public void onSetupRow(Row row) {
        Service.Promotion promotion;
        switch (this.mode) {
            case 0:
                ServiceFormDialogFragment serviceFormDialogFragment = this.fragment;
                row.setTitle(serviceFormDialogFragment.getString(R.string.form_service_title_promotion));
                row.setSubtitle(serviceFormDialogFragment.getString(R.string.form_service_hint_promotion));
                Service service = serviceFormDialogFragment.service;
                // The switch starts on only when an existing service already has a promotion. A
                // null service, or one without a promotion, starts it off.
                row.setValue(Boolean.valueOf((service == null || service.promotion == null) ? false : true));
                // The mode-5 instance ties this switch to the visibility of the promotion rows
                // once setup is done.
                row.setOnValueChangeListener(new ServiceFormRowListener(serviceFormDialogFragment, 5));
                return;
            case 1:
                ServiceFormDialogFragment serviceFormDialogFragment2 = this.fragment;
                row.setTitle(serviceFormDialogFragment2.getString(R.string.placeholder_name));
                Service service2 = serviceFormDialogFragment2.service;
                row.setValue(service2 != null ? service2.name : null);
                return;
            case 2:
                ServiceFormDialogFragment serviceFormDialogFragment3 = this.fragment;
                row.setTitle(serviceFormDialogFragment3.getString(R.string.placeholder_price));
                Service service3 = serviceFormDialogFragment3.service;
                // The price is narrowed to int by the cast before it reaches the row. A null
                // service leaves the row value null.
                row.setValue(service3 != null ? Integer.valueOf((int) service3.price) : null);
                return;
            case 3:
                ServiceFormDialogFragment serviceFormDialogFragment4 = this.fragment;
                row.setTitle(serviceFormDialogFragment4.getString(R.string.placeholder_duration));
                Service service4 = serviceFormDialogFragment4.service;
                row.setValue(service4 != null ? service4.duration : null);
                return;
            case 4:
                ServiceFormDialogFragment serviceFormDialogFragment5 = this.fragment;
                row.setTitle(serviceFormDialogFragment5.getString(R.string.placeholder_description));
                Service service5 = serviceFormDialogFragment5.service;
                row.setValue(service5 != null ? service5.description : null);
                return;
            case 7:
                ServiceFormDialogFragment serviceFormDialogFragment6 = this.fragment;
                row.setTitle(serviceFormDialogFragment6.getString(R.string.placeholder_discount_amount));
                Service service6 = serviceFormDialogFragment6.service;
                // With no promotion, the discount is 0 rather than null. The row then starts
                // hidden, which matches the switch starting off in mode 0.
                row.setValue(Integer.valueOf((service6 == null || (promotion = service6.promotion) == null) ? 0 : (int) promotion.discount.value));
                row.setHidden(serviceFormDialogFragment6.service == null || serviceFormDialogFragment6.service.promotion == null);
                return;
            case 8:
                final ServiceFormDialogFragment serviceFormDialogFragment7 = this.fragment;
                row.setTitle(serviceFormDialogFragment7.getString(R.string.placeholder_start_date));
                Service service7 = serviceFormDialogFragment7.service;
                row.setValue((service7 == null || service7.promotion == null) ? null : service7.promotion.startDate);
                row.setHidden(serviceFormDialogFragment7.service == null || serviceFormDialogFragment7.service.promotion == null);
                // The subtitle is chosen from the value the row now holds. A null start date shows
                // the empty-state hint; otherwise the date is shown with a two-digit month and day
                // and a four-digit year.
                LocalDate localDate2 = (LocalDate) row.getValue();
                if (localDate2 == null) {
                    row.setSubtitle(serviceFormDialogFragment7.getString(R.string.form_service_hint_promotion_start_date_empty));
                } else {
                    row.setSubtitle(serviceFormDialogFragment7.getString(R.string.form_service_hint_promotion_start_date, localDate2.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))));
                }
                DateRow dateRow = (DateRow) row;
                // The start date row may be cleared back to no date.
                dateRow.isClearable = true;
                // A start date already in the past stays selectable
                Service service8 = serviceFormDialogFragment7.service;
                // isPast is checked against the start date's midnight. With no service, no
                // promotion or no start date, the chain short-circuits and the minimum becomes
                // today.
                if (service8 == null || (promotion = service8.promotion) == null || promotion.startDate == null || !DateUtils.isPast(promotion.startDate.atStartOfDay())) {
                    dateRow.setMinDate(LocalDate.now());
                } else {
                    dateRow.setMinDate(serviceFormDialogFragment7.service.promotion.startDate);
                }
                // The argument 0 marks this as the start-date row for PromotionDateListener; the
                // end-date row passes 1.
                row.setOnValueChangeListener(new PromotionDateListener(serviceFormDialogFragment7, row, 0));
                return;
            // Every mode not handled above sets up the end-date row.
            default:
                final ServiceFormDialogFragment serviceFormDialogFragment8 = this.fragment;
                row.setTitle(serviceFormDialogFragment8.getString(R.string.placeholder_end_date));
                Service service9 = serviceFormDialogFragment8.service;
                row.setValue((service9 == null || service9.promotion == null) ? null : service9.promotion.endDate);
                row.setHidden(serviceFormDialogFragment8.service == null || serviceFormDialogFragment8.service.promotion == null);
                // As with the start row, the subtitle follows the value just set, showing the
                // empty hint when it is null.
                LocalDate localDate5 = (LocalDate) row.getValue();
                if (localDate5 == null) {
                    row.setSubtitle(serviceFormDialogFragment8.getString(R.string.form_service_hint_promotion_end_date_empty));
                } else {
                    row.setSubtitle(serviceFormDialogFragment8.getString(R.string.form_service_hint_promotion_end_date, localDate5.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))));
                }
                // Past start or end dates stay selectable, the start date first
                Service service10 = serviceFormDialogFragment8.service;
                // The checks run in this order. No promotion gives today. A past start date comes
                // next and becomes the minimum. Otherwise a past end date is the minimum, and
                // failing that, today. Example: a start date that is not past and an end date that
                // is past give the end date as the minimum.
                if (service10 == null || service10.promotion == null) {
                    ((DateRow) row).setMinDate(LocalDate.now());
                } else if (serviceFormDialogFragment8.service.promotion.startDate == null || !DateUtils.isPast(serviceFormDialogFragment8.service.promotion.startDate.atStartOfDay())) {
                    Service.Promotion promotion2 = serviceFormDialogFragment8.service.promotion;
                    LocalDate localDate7 = promotion2.endDate;
                    if (localDate7 == null || !DateUtils.isPast(localDate7.atStartOfDay())) {
                        ((DateRow) row).setMinDate(LocalDate.now());
                    } else {
                        ((DateRow) row).setMinDate(promotion2.endDate);
                    }
                } else {
                    ((DateRow) row).setMinDate(serviceFormDialogFragment8.service.promotion.startDate);
                }
                row.setOnValueChangeListener(new PromotionDateListener(serviceFormDialogFragment8, row, 1));
                return;
        }
    }
}
