/*
 * A single-field form that redeems a code through the injected CodeService. Submission rejects a
 * null or empty code with the required-code error and otherwise sends it as typed. An API error is
 * shown on the form. A successful Redemption, which may be null, is passed through runOnUi to a
 * FormCallbackRunnable together with this fragment. user is set by newInstance and kept across
 * state restore by Icepick.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.api.ApiCallback;
import com.telviren.mobile.android.telviren.api.ApiError;
import com.telviren.mobile.android.telviren.api.models.Redemption;
import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.api.services.CodeService;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.app.AppError;
import com.telviren.mobile.android.telviren.eventbus.EventBus;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.FormId;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.TitleRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;

import icepick.State;

import javax.inject.Inject;

import app.core.listeners.ListenerDispatcher;

public class RedeemCodeFormDialogFragment extends FormDialogFragment {

    @Inject public CodeService codeService;
    @Inject public EventBus eventBus;
    @State protected User user;

    public static RedeemCodeFormDialogFragment newInstance(@NonNull User user) {
        RedeemCodeFormDialogFragment fragment = new RedeemCodeFormDialogFragment();
        fragment.user = user;
        return fragment;
    }

    @Override public final void clearForm() {
        // Only null and "" are rejected, and the code is not trimmed. For example, " " passes the
        // check and is sent to redeem unchanged.
        String code = (String) this.getRowsById().get(RowId.CODE.id());
        if (code != null && !code.isEmpty()) {
            this.codeService.redeem(code, new ApiCallback<Redemption>() {
                @Override public void onError(@NonNull ApiError error) {
                    RedeemCodeFormDialogFragment.this.showError(AppError.fromApiError(error));
                }

                @Override public void onSuccess(@Nullable Redemption redemption) {
                    // The Redemption is passed on as received, including when it is null.
                    RedeemCodeFormDialogFragment.this.runOnUi(
                        new FormCallbackRunnable(11, RedeemCodeFormDialogFragment.this, redemption));
                }
            });
        } else {
            this.showError(AppError.fromMessage(this.getString(R.string.error_required_code)));
        }
    }

    @Nullable @Override public final String getSaveActionTitle() {
        return this.getString(R.string.form_redeem_code_action_redeem);
    }

    @Nullable @Override public final String getTitle() {
        return this.getString(R.string.form_redeem_code_title);
    }

    @Override public final void updateEmptyState() {
        App.appComponent.inject(this);
        Section.Builder builder = new Section.Builder();
        // The single TitleRow uses RowId.CODE, which is the id clearForm reads from getRowsById.
        builder.section.addRow(new TitleRow(RowId.CODE.id(), new ListenerDispatcher(this, 24)));
        this.addSection(builder.section);
    }

    public enum RowId implements FormId {
        CODE,
    }

}
