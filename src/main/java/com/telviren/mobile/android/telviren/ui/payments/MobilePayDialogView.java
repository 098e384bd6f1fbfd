/*
 * Shows the mobile pay list as a RecyclerView backed by its own MobilePayAdapter. It also chooses
 * the empty state: an update prompt when connected and an enable prompt otherwise.
 */
package com.telviren.mobile.android.telviren.ui.payments;

import android.content.Context;

import app.ui.payments.mobile.pay.dialog.lambdas.EnableActionListener;
import app.ui.payments.mobile.pay.dialog.lambdas.UpdateActionListener;

import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.ui.widgets.EmptyStateView;

public class MobilePayDialogView extends RecyclerView<MobilePayAdapter> {

    /**
     * Set by the fragment. Listener adds nothing to MobilePayAdapter.Listener, so one object can
     * serve both this view and its adapter.
     */
    public Listener listener;

    public MobilePayDialogView(final Context context) {
        super(context);

        MobilePayAdapter adapter = new MobilePayAdapter(context);
        setAdapter(adapter);

        // The enable prompt shows until the fragment's configureView reports a Braintree gateway.
        updateEmptyState(false);
    }

    /**
     * Both variants share one icon. connected selects the update texts and UpdateActionListener;
     * otherwise the enable texts and EnableActionListener are used, each given this view. Each
     * call replaces the previous empty state.
     */
    public void updateEmptyState(final boolean connected) {
        Integer iconResource = R.drawable.view_mobile_pay_empty_state;
        if (connected) {
            EmptyStateView.EmptyState emptyState = new EmptyStateView.EmptyState();
            emptyState.iconResource = iconResource;
            emptyState.description = getContext().getString(
                    R.string.view_mobile_pay_empty_description_update);
            emptyState.actionTitle = getContext().getString(
                    R.string.view_mobile_pay_empty_action_update);
            emptyState.actionListener = new UpdateActionListener(this);
            setEmptyState(emptyState);
        } else {
            EmptyStateView.EmptyState emptyState = new EmptyStateView.EmptyState();
            emptyState.iconResource = iconResource;
            emptyState.description = getContext().getString(
                    R.string.view_mobile_pay_empty_description_enable);
            emptyState.actionTitle = getContext().getString(
                    R.string.view_mobile_pay_empty_action_enable);
            emptyState.actionListener = new EnableActionListener(this);
            setEmptyState(emptyState);
        }
    }

    public interface Listener extends MobilePayAdapter.Listener {

    }

}
