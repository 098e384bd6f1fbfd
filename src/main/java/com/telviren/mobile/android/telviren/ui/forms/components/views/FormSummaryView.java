/*
 * Horizontal bar that sums up a form with a title, an optional subtitle whose color marks errors,
 * and one save control. Every constructor calls init, which inflates the layout and binds the
 * child views through ButterKnife before styling the bar and wiring clicks. Both the text button
 * and the image button report to the same Listener, and the two setters for the save control show
 * one button while hiding the other.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;
import com.telviren.mobile.android.telviren.ui.drawables.BorderDrawable;
import com.telviren.mobile.android.telviren.ui.widgets.Button;
import com.telviren.mobile.android.telviren.ui.widgets.ImageButton;
import com.telviren.mobile.android.telviren.ui.widgets.TextView;

public class FormSummaryView extends LinearLayout implements XMLView {

    public interface Listener {

        void onSaveClicked();

    }

    @BindView(R.id.view_form_summary_save_button)
    protected Button saveButton;

    @BindView(R.id.view_form_summary_save_image_button)
    protected ImageButton saveImageButton;

    @BindView(R.id.view_form_summary_subtitle_text_view)
    protected TextView subtitleTextView;

    @BindView(R.id.view_form_summary_title_text_view)
    protected TextView titleTextView;

    public Listener listener;

    public FormSummaryView(Context context) {
        super(context);
        init(context);
    }

    public FormSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FormSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * update must run first: it inflates the layout and binds the fields, and the buttons are
     * still null before it.
     */
    public final void init(Context context) {
        update();

        setOrientation(LinearLayout.HORIZONTAL);

        // Width matches the parent and height wraps the content.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Background is a border drawable built from two theme colors and the thin stroke width.
        setBackground(new BorderDrawable(
                ContextCompat.getColor(context, R.color.background_tertiary),
                ContextCompat.getColor(context, R.color.background_primary),
                getResources().getDimensionPixelSize(
                        R.dimen.stroke_width_thin)));

        setPadding(getResources().getDimensionPixelSize(
                R.dimen.spacing_narrow), getResources().getDimensionPixelSize(
                R.dimen.spacing_narrow), getResources().getDimensionPixelSize(
                R.dimen.spacing_narrow), getResources().getDimensionPixelSize(
                R.dimen.spacing_narrow));

        // Either save button tells the listener, when one is set.
        saveButton.setOnClickListener(view -> {
            if (listener != null) listener.onSaveClicked();
        });
        saveImageButton.setOnClickListener(view -> {
            if (listener != null) listener.onSaveClicked();
        });
    }

    /**
     * Only a null subtitle hides the subtitle view; an empty string leaves it visible but blank.
     */
    public final void updateSummary(CharSequence title, String subtitle, boolean hasError) {
        titleTextView.setText(title);
        subtitleTextView.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
        subtitleTextView.setText(subtitle);
        // hasError switches the subtitle to the negative color; otherwise it uses the tertiary
        // text color.
        subtitleTextView.setTextColor(ContextCompat.getColor(getContext(),
                hasError ? R.color.negative : R.color.text_tertiary));
    }

    @Override
    public final void update() {
        // Adds the layout's children to this view and fills the @BindView fields from them.
        inflate(getContext(), R.layout.view_form_summary, this);
        ButterKnife.bind(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Both buttons change together, so the state holds whichever one is visible later.
     */
    public void setSaveButtonEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
        saveImageButton.setEnabled(enabled);
    }

    /**
     * Shows the image button and hides the text button; setSaveButtonTitle does the reverse.
     */
    public void setSaveButtonImage(int drawableId) {
        saveButton.setVisibility(GONE);
        saveImageButton.setImageResource(drawableId);
        saveImageButton.setVisibility(VISIBLE);
    }

    public void setSaveButtonTitle(String title) {
        saveImageButton.setVisibility(GONE);
        saveButton.setText(title);
        saveButton.setVisibility(VISIBLE);
    }

}
