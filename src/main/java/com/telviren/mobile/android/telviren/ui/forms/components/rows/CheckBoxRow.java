/*
 * A form row for a yes or no choice, drawn as a check box with a title, an optional detail text
 * and an optional icon. setColors and setIcon store their input and redraw at once through
 * refreshView. updateView copies the title, details, icon and checked state into the bound
 * widgets. A change on the box itself flows back into setValue through the listener attached in
 * createView.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerItemView;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;
import com.telviren.mobile.android.telviren.utils.Icon;

/**
 * Form row holding a Boolean value, edited through a check box, with an optional icon and a
 * detail text beside the title. detail holds the object the row stands for (a saved card, say).
 */
public final class CheckBoxRow extends BaseBooleanRow<Boolean, CheckBoxRow.CheckBoxRowView> {

    public Object detail;

    /**
     * This is the text shown beside the title. Null hides the detail view entirely.
     */
    public String details;

    /**
     * Null hides the icon view, and otherwise its resId is drawn.
     */
    public Icon icon;

    /**
     * These are colour resource ids resolved with ContextCompat.getColor. When checkedColor is 0,
     * the box keeps its default tint.
     */
    public int checkedColor;

    public int uncheckedColor;

    public CheckBoxRow(int id, Row.OnSetupRowListener listener) {
        super(id, listener);
    }

    /**
     * Both colours are applied only when checkedColor is non-zero, so setting uncheckedColor alone
     * changes nothing.
     */
    public final void setColors(int checkedColor, int uncheckedColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        refreshView();
    }

    public final void setIcon(Icon icon) {
        this.icon = icon;
        refreshView();
    }

    @Override
    public final RecyclerItemView createView(Context context) {
        CheckBoxRowView rowView = new CheckBoxRowView(context, this);
        // A tap anywhere on the row toggles the box (onAttached); the new state is stored as the row value.
        rowView.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            // The box state is compared with the stored value first. So when updateView calls
            // setChecked with the value the row already holds, no second setValue follows.
            if (!Boolean.valueOf(isChecked).equals(value)) setValue(isChecked);
        });
        return rowView;
    }

    public static final class CheckBoxRowView extends BaseBooleanRow.BaseBooleanRowView<Boolean, CheckBoxRow> {

        @BindView(R.id.row_view_check_box_check_box)
        protected CheckBox checkBox;

        @BindView(R.id.row_view_check_box_title_text_view)
        protected TextView titleTextView;

        @BindView(R.id.row_view_check_box_detail_text_view)
        protected TextView detailTextView;

        @BindView(R.id.row_view_check_box_icon_image_view)
        protected ImageView iconImageView;

        public CheckBoxRowView(Context context, CheckBoxRow row) {
            super(context, row, R.layout.row_view_check_box);
        }

        /** The form adapter calls this when the row is tapped. */
        @Override
        public void onAttached() {
            checkBox.toggle();
        }

        @Override
        public final void updateView() {
            super.updateView();
            titleTextView.setText(row.title);
            detailTextView.setText(row.details);
            detailTextView.setVisibility(row.details != null ? View.VISIBLE : View.GONE);
            iconImageView.setVisibility(row.icon != null ? View.VISIBLE : View.GONE);
            if (row.icon != null) iconImageView.setImageResource(row.icon.resId);
            // The box shows as checked when the value is TRUE or when the inherited checked flag
            // is set. A null value counts as unchecked unless that flag is set.
            checkBox.setChecked(Boolean.TRUE.equals(row.value) || row.checked);
            if (row.checkedColor != 0) {
                // The first state set matches checked boxes, and the empty set matches every other
                // state, so the unchecked colour covers the rest.
                checkBox.setButtonTintList(new ColorStateList(
                        new int[][]{{android.R.attr.state_checked}, {}},
                        new int[]{ContextCompat.getColor(getContext(), row.checkedColor),
                                ContextCompat.getColor(getContext(), row.uncheckedColor)}));
            }
        }

    }

}
