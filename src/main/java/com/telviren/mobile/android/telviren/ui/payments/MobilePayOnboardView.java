/*
 * A full-size vertical panel that inflates the mobile pay onboarding layout, binds its text view
 * and button, and passes presses of the enable button on to an optional listener. Calling
 * showMigrationMessage changes the panel to its update wording by revealing the migration text and
 * renaming the button.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.widgets.AppButton;
import com.telviren.mobile.android.telviren.ui.widgets.AppTextView;

class MobilePayOnboardView extends LinearLayout {
    @BindView(R.id.view_mobile_pay_onboard_migration_text_view)
    protected AppTextView migrationTextView;
    @BindView(R.id.view_mobile_pay_onboard_enable_button)
    protected AppButton enableButton;
    private Listener listener;

    MobilePayOnboardView(Context context) {
        super(context);

        setupViews();
    }

    private void setupViews() {
        // The views must be inflated and bound first, because enableButton stays null until
        // ButterKnife.bind has run.
        initView();

        enableButton.setOnClickListener(this::onEnableClicked);
    }

    private void onEnableClicked(View view) {
        // When no listener has been set, a press is simply ignored.
        if (listener != null) {
            listener.onEnable();
        }
    }

    public void initView() {
        this.setOrientation(VERTICAL);
        this.setLayoutParams(
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
        this.setGravity(Gravity.CENTER);
        // This replaces only the vertical part of the gravity set just above, so the children end
        // up centered horizontally and aligned to the top.
        this.setVerticalGravity(Gravity.TOP);
        this.setBackgroundColor(getResources().getColor(R.color.white));
        // The layout is inflated straight into this view as its children, and binding only works
        // after that has happened.
        inflate(getContext(), R.layout.view_mobile_pay_onboard, this);
        ButterKnife.bind(this);
    }

    void showMigrationMessage() {
        // Safe to call once the constructor has returned, because both bound views are filled in
        // by then.
        migrationTextView.setVisibility(VISIBLE);
        enableButton.setText(R.string.update_mobile_pay_button);
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    interface Listener {
        void onEnable();
    }
}
