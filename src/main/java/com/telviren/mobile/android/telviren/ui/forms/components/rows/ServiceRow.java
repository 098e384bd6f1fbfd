/*
 * Checkable form row for one appointment service, optionally followed by an inline section with a
 * quantity picker, a premium-hours notice and a description. createView builds the main view,
 * wires the check box to toggle the row, and on API levels above 21 may build an InlineServiceRow
 * and link it to the main view in both directions. Checking opens the inline part and unchecking
 * closes it, through the base view's expanding flag and animateHeight; both setChecked and
 * updateView drive this. updateView fills the labels from the service and, when an inline row
 * exists, its premium-hours and description text.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.models.Appointment;
import com.telviren.mobile.android.telviren.api.models.Hours;
import com.telviren.mobile.android.telviren.api.models.Service;
import com.telviren.mobile.android.telviren.ui.barber.profile.services.BarberServiceViewModel;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.CheckBox;
import com.telviren.mobile.android.telviren.ui.widgets.IconButton;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.formats.DurationFormat;

import java.util.ArrayList;
import java.util.Iterator;

public final class ServiceRow extends BaseBooleanRow<Appointment.Service, ServiceRow.ServiceRowView> {

    /**
     * Read only in createView, together with a non-empty value.description, so it must be set
     * before the view is created.
     */
    public boolean showDescription;

    /**
     * Also read only in createView; when set, the inline row starts with a quantity of 1.
     */
    public boolean showQuantityPicker;

    public ServiceRow(int viewType, Row.OnSetupRowListener onSetupRowListener) {
        super(viewType, onSetupRowListener);
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        ServiceRowView serviceRowView = new ServiceRowView(context, this, R.layout.row_view_service);
        // A tap flips the row's checked state through setChecked, so the expand or collapse
        // animation runs as well.
        serviceRowView.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
            }
        });
        // At API 21 or below no inline row is built, so inlineRow stays null and updateView skips
        // the inline text.
        if (Build.VERSION.SDK_INT > 21) {
            // The inline part is built if any of three holds: the picker is asked for, the service
            // has premium hours, or descriptions are asked for and this one is non-empty. A
            // service with hours and no description still gets an inline row, only for the hours
            // notice.
            boolean fulfilledPremiumHoursRestrictions = value != null && value.hours != null;
            boolean showDescription = this.showDescription && value != null && value.description != null
                    && !value.description.isEmpty();
            if (showQuantityPicker || fulfilledPremiumHoursRestrictions || showDescription) {
                boolean serviceItemProvidesQuantity = showQuantityPicker;
                String description = showDescription ? value.description : null;
                InlineServiceRow inlineServiceRow = new InlineServiceRow(context);
                inlineServiceRow.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                inlineServiceRow.setOrientation(LinearLayout.VERTICAL);
                // update() inflates the layout and binds the child views. Every field access below
                // needs it to have run first, and a second call would inflate another copy.
                inlineServiceRow.update();
                if (serviceItemProvidesQuantity) {
                    inlineServiceRow.quantityPickerLinearLayout.setVisibility(View.VISIBLE);
                    // The field starts at 0, so the count is set to 1 here and the label is
                    // written to match.
                    inlineServiceRow.quantity = 1;
                    inlineServiceRow.quantityTextView.setText(String.valueOf(1));
                    // Minus clamps at one: at 1 the step would give 0, so the count stays 1; at 3
                    // it becomes 2. The label is rewritten after each change.
                    inlineServiceRow.subtractQuantityButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The quantity never drops below one
                            inlineServiceRow.quantity = inlineServiceRow.quantity - 1 < 1
                                    ? 1 : inlineServiceRow.quantity - 1;
                            inlineServiceRow.quantityTextView.setText(String.valueOf(inlineServiceRow.quantity));
                        }
                    });
                    // Plus has no upper bound here; each tap adds one and rewrites the label.
                    inlineServiceRow.addQuantityButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inlineServiceRow.quantity = inlineServiceRow.quantity + 1;
                            inlineServiceRow.quantityTextView.setText(String.valueOf(inlineServiceRow.quantity));
                        }
                    });
                }
                // Only the description view's visibility is set here; its text is written later in
                // updateView.
                if (description != null) {
                    inlineServiceRow.descriptionTextView.setVisibility(View.VISIBLE);
                }
                // The link runs both ways: the main view reaches the inline row to fill its text,
                // and the inline row keeps the main view as its listener.
                serviceRowView.inlineRow = inlineServiceRow;
                inlineServiceRow.listener = serviceRowView;
                // When the row is already set up, the inline row becomes the row's view and the
                // row is refreshed at once; otherwise view is left as it was.
                if (setUp) {
                    view = inlineServiceRow;
                    refreshView();
                }
            }
        }
        return serviceRowView;
    }

    @Override
    public final void setChecked(boolean checked) {
        super.setChecked(checked);
        // Animation is considered only when a row view is bound and the row has a view; before
        // then, only the checked flag changes.
        BaseRowView view = boundRowView;
        if (view != null && this.view != null) {
            ServiceRowView serviceRowView = (ServiceRowView) boundRowView;
            // The expanding flag limits each state change to one animation: checking an expanded
            // row, or unchecking a collapsed one, does nothing.
            if (checked) {
                if (serviceRowView.contentView != null && serviceRowView.expandable && !serviceRowView.expanding) {
                    serviceRowView.expanding = true;
                    serviceRowView.animateHeight();
                }
            } else {
                if (serviceRowView.contentView != null && serviceRowView.expandable && serviceRowView.expanding) {
                    serviceRowView.expanding = false;
                    serviceRowView.animateHeight();
                }
            }
        }
    }

    public final static class ServiceRowView extends BaseBooleanRow.BaseBooleanRowView<Appointment.Service, ServiceRow>
            implements InlineServiceRow.Listener {

        @BindView(R.id.row_view_service_checkbox)
        protected CheckBox checkbox;

        public InlineServiceRow inlineRow;

        /**
         * Whether the inline part may open and close with the check box.
         */
        public boolean expandable = true;

        @BindView(R.id.row_view_service_duration_text_view)
        protected TextView durationTextView;

        @BindView(R.id.row_view_service_name_text_view)
        protected TextView nameTextView;

        @BindView(R.id.row_view_service_premium_hours_text_view)
        protected TextView premiumHoursTextView;

        @BindView(R.id.row_view_service_price_text_view)
        protected TextView priceTextView;

        @BindView(R.id.row_view_service_promotion_date_text_view)
        protected TextView promotionDateTextView;

        public ServiceRowView(Context context, Row row, int layout) {
            super(context, row, layout);
        }

        @Override
        public final void updateView() {
            super.updateView();
            checkbox.setChecked(row.checked);
            // Same open and close rule as setChecked, so a refresh brings the open state in line
            // with row.checked. The shared flag stops both paths from animating the same change.
            if (row.checked) {
                if (contentView != null && expandable && !expanding) {
                    expanding = true;
                    animateHeight();
                }
            } else if (contentView != null && expandable && expanding) {
                expanding = false;
                animateHeight();
            }
            if (row.value != null) {
                Service service = row.value;
                BarberServiceViewModel viewModel = new BarberServiceViewModel(getContext(), service, null);
                nameTextView.setText(service.name);
                durationTextView.setText(DurationFormat.formatDuration(service.duration, DurationFormat.Style.FULL));
                priceTextView.setText(viewModel.getPriceText());
                // The promotion date shows only when a promotion exists, is active and has text;
                // the text is written even while the view is hidden.
                promotionDateTextView.setVisibility(
                        service.promotion != null && service.promotion.isActive()
                                && viewModel.getPromotionText() != null
                                ? View.VISIBLE : View.GONE);
                promotionDateTextView.setText(viewModel.getPromotionText());
                premiumHoursTextView.setVisibility(service.hours != null ? View.VISIBLE : View.GONE);
                if (inlineRow != null) {
                    inlineRow.premiumHoursTextView.setVisibility(
                            service.hours != null ? View.VISIBLE : View.GONE);
                    // Weekdays that have premium hours, joined with commas
                    ArrayList<String> days = new ArrayList<>();
                    Hours premiumHours = service.hours;
                    // Days are added in order from Sunday to Saturday, each only when its hours
                    // array is non-empty; null hours leave the list empty.
                    if (premiumHours != null) {
                        if (premiumHours.sunday.length > 0) {
                            days.add(getContext().getString(R.string.weekday_sunday));
                        }
                        if (premiumHours.monday.length > 0) {
                            days.add(getContext().getString(R.string.weekday_monday));
                        }
                        if (premiumHours.tuesday.length > 0) {
                            days.add(getContext().getString(R.string.weekday_tuesday));
                        }
                        if (premiumHours.wednesday.length > 0) {
                            days.add(getContext().getString(R.string.weekday_wednesday));
                        }
                        if (premiumHours.thursday.length > 0) {
                            days.add(getContext().getString(R.string.weekday_thursday));
                        }
                        if (premiumHours.friday.length > 0) {
                            days.add(getContext().getString(R.string.weekday_friday));
                        }
                        if (premiumHours.saturday.length > 0) {
                            days.add(getContext().getString(R.string.weekday_saturday));
                        }
                    }
                    // Items are joined with a comma and a space and nothing after the last one:
                    // two day strings A and B give "A, B", one gives just A, and none gives an
                    // empty string for the disclaimer.
                    StringBuilder dayList = new StringBuilder();
                    Iterator<String> iterator = days.iterator();
                    while (iterator.hasNext()) {
                        dayList.append(iterator.next());
                        if (iterator.hasNext()) {
                            dayList.append(", ");
                        }
                    }
                    // The disclaimer ends with a line break only when the description is
                    // non-empty; this check reads the description through the view model's
                    // service.
                    String description = viewModel.service.description;
                    inlineRow.premiumHoursTextView.setText(new StringBuilder()
                            .append(getContext().getString(R.string.service_premium_hours_disclaimer,
                                    dayList.toString()))
                            .append(
                                    description != null && !description.isEmpty() ? "\n" : "")
                            .toString());
                    inlineRow.descriptionTextView.setText(service.description);
                }
            } else {
                // Without a value, the main labels are cleared and the optional ones hidden, so a
                // reused view shows no leftover text; the inline row is not touched.
                nameTextView.setText(null);
                durationTextView.setText(null);
                priceTextView.setText(null);
                promotionDateTextView.setVisibility(View.GONE);
                promotionDateTextView.setText(null);
                premiumHoursTextView.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onAttached() {
            // Each attach flips the checked state: an unchecked row becomes checked and runs the
            // expand path in setChecked.
            row.setChecked(!row.checked);
        }
    }

    /**
     * Inline section built in code rather than from the row's layout; it has no children until
     * update() runs.
     */
    public final static class InlineServiceRow extends LinearLayout implements XMLView {

        @BindView(R.id.row_view_inline_service_add_quantity_button)
        protected IconButton addQuantityButton;

        public Listener listener;

        @BindView(R.id.row_view_inline_service_premium_hours_text_view)
        protected TextView premiumHoursTextView;

        @BindView(R.id.row_view_inline_service_quantity_picker_linear_layout)
        protected LinearLayout quantityPickerLinearLayout;

        /**
         * Current count in the picker; 0 until createView sets it to 1, and the minus button never
         * lowers it below 1.
         */
        public int quantity;

        @BindView(R.id.row_view_inline_service_quantity_text_view)
        protected TextView quantityTextView;

        @BindView(R.id.row_view_inline_service_subtract_quantity_button)
        protected IconButton subtractQuantityButton;

        @BindView(R.id.row_view_inline_service_description_text_view)
        protected TextView descriptionTextView;

        public InlineServiceRow(Context context) {
            super(context);
        }

        @Override
        public final void update() {
            inflate(getContext(), R.layout.row_view_inline_service, this);
            ButterKnife.bind(this);
        }

        /**
         * Declares no methods; ServiceRowView implements it and is stored in listener.
         */
        public interface Listener {

        }
    }
}
