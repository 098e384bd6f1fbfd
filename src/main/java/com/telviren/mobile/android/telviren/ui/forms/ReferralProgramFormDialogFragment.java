/*
 * Dialog form for turning a barber's referral program on or off and setting the referrer and
 * referee discounts. updateEmptyState injects dependencies and builds three sections: the enable
 * switch and two reward sections, which start hidden when the barber has no program yet. clearForm
 * reads the current row values by RowId. It then either deletes the program or validates and sends
 * an updated program through barberService. Each outcome is reported with showSuccess or showError
 * and tracked in analytics.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import javax.inject.Inject;
import android.util.SparseArray;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.analytics.events.BarberOnboardingEvent;
import com.telviren.mobile.android.telviren.analytics.events.UpdateReferralProgramEvent;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Barber;
import com.telviren.mobile.android.telviren.api.models.Discount;
import com.telviren.mobile.android.telviren.api.models.ReferralProgram;
import com.telviren.mobile.android.telviren.api.models.Reward;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.services.BarberService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.BaseRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.PriceRow;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;
import com.telviren.mobile.android.telviren.ui.forms.components.section.SectionHeader;
import com.telviren.mobile.android.telviren.ui.onboarding.OnboardingSection;


import icepick.State;

public class ReferralProgramFormDialogFragment extends FormDialogFragment {

    /**
     * Kept in saved instance state through icepick so that it survives recreation; it is set by
     * newInstance.
     */
    @State
    protected Barber barber;
    /**
     * Filled by the App.appComponent.inject call in updateEmptyState, which clearForm relies on.
     */
    @Inject
    public BarberService barberService;
    /**
     * The reward sections are kept as fields so their visibility can be changed after the form is
     * built.
     */
    public Section referrerRewardSection;
    public Section refereeRewardSection;

    public static ReferralProgramFormDialogFragment newInstance(Barber barber) {
        ReferralProgramFormDialogFragment fragment = new ReferralProgramFormDialogFragment();
        fragment.barber = barber;
        return fragment;
    }

    @Override
    public final void clearForm() {
        // Maps each row id to that row's current value.
        SparseArray<Object> rowsById = getRowsById();

        // The switch value is cast and unboxed, so the switch row must hold a Boolean here.
        boolean enabled =
                (Boolean) rowsById.get(RowId.REFERRAL_PROGRAM.id());
        // Turning the switch off deletes the program on the server, and the analytics event is
        // tracked with a null program.
        if (!enabled) {
            barberService.deleteReferralProgram(new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    showSuccess(getString(R.string.form_referral_program_disable));

                    analytics.track(new UpdateReferralProgramEvent(null));
                }

                @Override
                public void onError(ApiError error) {
                    AppError e = AppError.fromApiError(error);
                    showError(e);
                }
            });
        } else {
            Integer referrerRewardDiscountValue =
                    (Integer) rowsById
                            .get(RowId.REFERRER_REWARD_DISCOUNT_VALUE.id());
            Integer refereeRewardDiscountValue =
                    (Integer) rowsById
                            .get(RowId.REFEREE_REWARD_DISCOUNT_VALUE.id());
            // A null discount counts as 0. If both are 0, an error is shown and no request is
            // sent. For example, referrer 10 and referee null passes the check, and the referee
            // gets a discount of 0.0.
            if (0 == (referrerRewardDiscountValue == null ? 0 : referrerRewardDiscountValue) &&
                    0 == (refereeRewardDiscountValue == null ? 0 : refereeRewardDiscountValue)) {
                AppError e =
                        AppError.fromMessage(getString(R.string.error_required_referrer_or_referee_reward));
                showError(e);
            } else {
                // The Integer values become doubles for Discount, with null mapped to 0.0.
                Reward.DiscountReward referrerRewardRequest = new Reward.DiscountReward(new Discount((referrerRewardDiscountValue == null ? 0.0 : referrerRewardDiscountValue)));
                Reward.DiscountReward refereeRewardRequest = new Reward.DiscountReward(new Discount((refereeRewardDiscountValue == null ? 0.0 : refereeRewardDiscountValue)));

                // Both the referrer and the referee are set as CLIENT users.
                User.Type user = User.Type.CLIENT;
                final ReferralProgram referralProgram = new ReferralProgram();
                referralProgram.referrerType = user;
                referralProgram.refereeType = user;
                referralProgram.referrerReward = referrerRewardRequest;
                referralProgram.refereeReward = refereeRewardRequest;

                // Read before the request is sent, so the onboarding event is tracked only when
                // the barber had no program before this save.
                final boolean isNew = barber.referralProgram == null;

                barberService.updateReferralProgram(referralProgram, new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        showSuccess(getString(R.string.form_referral_program_success));

                        analytics.track(new UpdateReferralProgramEvent(referralProgram));

                        if (isNew) {
                            analytics.track(new BarberOnboardingEvent(OnboardingSection.Item.Type.REFERRAL_PROGRAM));
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        AppError e = AppError.fromApiError(error);
                        showError(e);
                    }
                });
            }
        }
    }

    @Override
    public final String getTitle() {
        return getString(R.string.form_referral_program_title);
    }

    @Override
    public final void updateEmptyState() {
        // Injection happens first because clearForm later uses barberService.
        App.appComponent.inject(this);

        Section.Builder sectionBuilder;
        BaseRow row;

        sectionBuilder = new Section.Builder();
        // The switch row is set up by the same-package ReferralProgramRowListener with index 0;
        // indexes 1 and 2 set up the two price rows.
        row = new SwitchRow(RowId.REFERRAL_PROGRAM.id(), new ReferralProgramRowListener(this, 0));
        sectionBuilder.section.addRow(row);
        addSection(sectionBuilder.section);

        sectionBuilder = new Section.Builder();
        // Headers use app.mapping2.ReferralProgramRowListener, a different class with the same
        // simple name, so it is written fully qualified. Index 0 is the referrer header and index
        // 1 the referee header.
        sectionBuilder.section.header = new SectionHeader(new app.mapping2.ReferralProgramRowListener(this, 0));
        row = new PriceRow(RowId.REFERRER_REWARD_DISCOUNT_VALUE.id(), new ReferralProgramRowListener(this, 1));
        sectionBuilder.section.addRow(row);
        referrerRewardSection = sectionBuilder.section;
        // Hidden when the barber has no referral program yet.
        referrerRewardSection.setHidden(barber.referralProgram == null, true);
        addSection(referrerRewardSection);

        sectionBuilder = new Section.Builder();
        sectionBuilder.section.header = new SectionHeader(new app.mapping2.ReferralProgramRowListener(this, 1));
        row = new PriceRow(RowId.REFEREE_REWARD_DISCOUNT_VALUE.id(), new ReferralProgramRowListener(this, 2));
        sectionBuilder.section.addRow(row);
        refereeRewardSection = sectionBuilder.section;
        refereeRewardSection.setHidden(barber.referralProgram == null, true);
        addSection(refereeRewardSection);
    }

    /**
     * Ids of the rows whose values clearForm reads from getRowsById.
     */
    public enum RowId implements FormId {
        REFERRAL_PROGRAM,
        REFERRER_REWARD_DISCOUNT_VALUE,
        REFEREE_REWARD_DISCOUNT_VALUE,
    }
}
