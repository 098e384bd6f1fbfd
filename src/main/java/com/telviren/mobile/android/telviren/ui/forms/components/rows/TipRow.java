/*
 * Shows a tip entry row offering three fixed percentages of a base amount or a custom typed
 * amount, chosen through four toggle buttons. The row holds the base amount and the selected
 * option; updateTipValue turns them into the row's value, rounded to cents, and the view calls it
 * on every redraw. Choosing a fixed option drops text focus and redraws, while focusing the text
 * field switches to custom, whose typed amount the recalculation leaves alone.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import app.dispatch.DispatchRunnable;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.PillToggleButton;
import com.telviren.mobile.android.telviren.utils.formats.PriceFormat;

import java.util.EnumSet;

public final class TipRow extends BaseTextInputRow<Double, TipRow.TipRowView> {

    /**
     * Amount the fixed percentages are taken of; left at its default 0.0, every fixed option gives
     * a tip of 0.
     */
    public double baseAmount;
    public TipRow.Option selectedOption;

    public TipRow(int rowId, Row.OnSetupRowListener onSetupRowListener) {
        super(rowId, onSetupRowListener);
        // Medium is selected by default, matching the pill preselected in createView.
        this.selectedOption = Option.MEDIUM;
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        TipRow.TipRowView view = new TipRow.TipRowView(context, this, R.layout.row_view_tip);
        // Ten characters at most, and only digits, a dollar sign and a point are accepted as keys.
        view.maxLength = 10;
        view.textInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        view.textInput.setKeyListener(DigitsKeyListener.getInstance("$1234567890."));
        view.mediumPillToggleButton.setSelected(true);
        // Listeners get indexes 0 to 3 in the same order as the Option constants.
        view.lowerPillToggleButton.setOnClickListener(new TipOptionClickListener(view, 0));
        view.mediumPillToggleButton.setOnClickListener(new TipOptionClickListener(view, 1));
        view.higherPillToggleButton.setOnClickListener(new TipOptionClickListener(view, 2));
        view.customPillToggleButton.setOnClickListener(new TipOptionClickListener(view, 3));

        return view;
    }

    public final void updateTipValue() {
        // No selected option gives a tip of exactly 0.
        if (this.selectedOption == null) {
            setValue(0.00d);
            return;
        }

        double tipValue = 0.00d;

        switch (selectedOption) {
            case LOWER:
                tipValue = this.baseAmount * 0.10;
                break;

            case MEDIUM:
                tipValue = this.baseAmount * 0.20;
                break;

            case HIGHER:
                tipValue = this.baseAmount * 0.50;
                break;

            default:
                // A custom tip keeps the value that was typed in
                return;
        }

        // Rounds to cents, half up: a base of 47.37 at 20% gives 9.474, then 947.4 rounds to 947
        // and the tip is 9.47.
        tipValue = Math.round(tipValue * 100.0) / 100.0;

        setValue(tipValue);
    }

    public static final class TipRowView extends BaseTextInputRow.BaseTextInputRowView<Double, TipRow> {
        /**
         * Amount taken as the previous one when the row has no value.
         */
        public static final int DEFAULT_VALUE = 0;
        @BindView(R.id.row_view_tip_lower_pill_toggle_button)
        protected PillToggleButton lowerPillToggleButton;
        @BindView(R.id.row_view_tip_medium_pill_toggle_button)
        protected PillToggleButton mediumPillToggleButton;
        @BindView(R.id.row_view_tip_higher_pill_toggle_button)
        protected PillToggleButton higherPillToggleButton;
        @BindView(R.id.row_view_tip_custom_pill_toggle_button)
        protected PillToggleButton customPillToggleButton;

        public TipRowView(Context context, Row row, int viewResId) {
            super(context, row, viewResId);
        }

        @Override
        public final String formatValue(Object value) {
            Double doubleValue = (Double) value;
            return (doubleValue == null) ? "" : PriceFormat.formatCurrency(doubleValue);
        }

        @Override
        public final Double parseValue(String stringValue) {
            return PriceFormat.parsePrice(stringValue);
        }

        @Override
        public final String formatEditValue(Object value) {
            Double doubleValue = (Double) value;
            return (doubleValue == null) ? "" : PriceFormat.formatPrice(doubleValue, EnumSet.noneOf(PriceFormat.Options.class));
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            // Read before the base class handles the edit, so it holds the amount from before this
            // change, with 0 in place of null.
            Double initialValue = (row).value == null ? (double) TipRowView.DEFAULT_VALUE : (row).value;
            super.afterTextChanged(editable);
            // The listener is detached while the text is rewritten below, so those setText calls
            // don't run this method again; it is re-added at the end.
            this.textInput.editText.removeTextChangedListener(this);

            if (this.textInput.hasFocus()) {
                int cursorPosition = this.textInput.getSelectionStart();

                // With a point typed, the amount is shown through formatPrice with the DECIMAL
                // option.
                if (row.value != null && editable.toString().contains(".")) {
                    this.textInput.setText(PriceFormat.formatPrice((row).value, EnumSet.of(PriceFormat.Options.DECIMAL)));
                } else {
                    // If the new amount is exactly 100 times the previous one, text and value fall
                    // back to the previous amount's whole part: going from 5 to 500 shows 5 and
                    // stores 5.0. A previous 0 with a new 0 also takes this branch.
                    if (row.value != null && (row).value == (initialValue * 100)) {
                        this.textInput.setText(PriceFormat.formatPrice((long) (double) initialValue, EnumSet.noneOf(PriceFormat.Options.class)));
                        row.setValue((double) (long) (double) initialValue);
                    } else {
                        // Otherwise the amount is shown without options, or the text is emptied
                        // when the value is null.
                        this.textInput.setText((row).value != null ? PriceFormat.formatPrice((row).value, EnumSet.noneOf(PriceFormat.Options.class)) : "");
                    }
                }
                // Keeps the cursor at least past the first character and no further than the end;
                // with empty text it lands at 0.
                this.textInput.setSelection(Math.min(Math.max(cursorPosition, 1), this.textInput.getText().length()));
            } else {
                // Without focus the full currency format is shown.
                this.textInput.setText((row).value != null ? PriceFormat.formatCurrency((row).value) : "");
            }
            this.textInput.editText.addTextChangedListener(this);
        }

        @Override
        public final void updateView() {
            (row).updateTipValue();
            super.updateView();
        }

        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            super.onFocusChange(view, hasFocus);
            // Focusing the field switches to custom and its pill directly, without selectOption's
            // delayed dispatch or keyboard check.
            if (hasFocus) {
                row.selectedOption = Option.CUSTOM;
                lowerPillToggleButton.setSelected(false);
                mediumPillToggleButton.setSelected(false);
                higherPillToggleButton.setSelected(false);
                customPillToggleButton.setSelected(true);
            }
        }

        public final void selectOption(Option option) {
            row.selectedOption = option;
            // Each case selects only its own pill; the fixed options drop text focus and redraw,
            // which recalculates the tip from the base amount.
            switch (option) {
                case LOWER:
                    lowerPillToggleButton.setSelected(true);
                    mediumPillToggleButton.setSelected(false);
                    higherPillToggleButton.setSelected(false);
                    customPillToggleButton.setSelected(false);
                    this.textInput.clearFocus();
                    updateView();
                    break;

                case MEDIUM:
                    lowerPillToggleButton.setSelected(false);
                    mediumPillToggleButton.setSelected(true);
                    higherPillToggleButton.setSelected(false);
                    customPillToggleButton.setSelected(false);
                    this.textInput.clearFocus();
                    updateView();
                    break;

                case HIGHER:
                    lowerPillToggleButton.setSelected(false);
                    mediumPillToggleButton.setSelected(false);
                    higherPillToggleButton.setSelected(true);
                    customPillToggleButton.setSelected(false);
                    this.textInput.clearFocus();
                    updateView();
                    break;

                // Custom skips the redraw, so the current value is left as it was.
                case CUSTOM:
                    lowerPillToggleButton.setSelected(false);
                    mediumPillToggleButton.setSelected(false);
                    higherPillToggleButton.setSelected(false);
                    customPillToggleButton.setSelected(true);
                    // Without a bound row view only the pills change.
                    if (row.boundRowView != null) {
                        // Posts a dispatch for the row after 100 ms on the current thread's
                        // looper.
                        new Handler().postDelayed(new DispatchRunnable(row, 19), 100);

                        // Open the keyboard if it's not already open
                        if (row.boundRowView.getActivity() != null && row.boundRowView.getContext() != null) {
                            AppCompatActivity currentActivity = row.boundRowView.getActivity();

                            Rect r = new Rect();
                            final View activityRootView = ((ViewGroup) currentActivity.findViewById(android.R.id.content)).getChildAt(0);
                            activityRootView.getWindowVisibleDisplayFrame(r);
                            // Height of the root view hidden from the window's visible frame,
                            // taken as a sign that the keyboard is open.
                            int heightDiff = activityRootView.getRootView().getHeight() - r.height();
                            // Toggles the keyboard only when at most 15% of the root height is
                            // hidden: with a 2000 px root, a 1900 px visible frame hides 100 and
                            // the keyboard is toggled, while 1200 px hides 800, over the 300
                            // limit, and nothing happens.
                            if (!(heightDiff > activityRootView.getRootView().getHeight() * 0.15)) {
                                InputMethodManager inputMethodManager = (InputMethodManager) row.boundRowView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            }
                        }
                    }
                    break;
            }
        }
    }

    public enum Option {
        LOWER,
        MEDIUM,
        HIGHER,
        CUSTOM
    }
}
