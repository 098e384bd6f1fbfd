/*
 * Builds the dialog content: one AlertView over a tinted, padded background that covers the dialog
 * area. The alert's action is forwarded to this view's Listener when one is set.
 */
package com.telviren.mobile.android.telviren.ui.alerts;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.ui.common.XMLView;

public class AlertDialogView extends ConstraintLayout implements XMLView {

  @Nullable public Listener listener;

  @BindView(R.id.dialog_view_alert_alert_view) public AlertView alertView;

  public AlertDialogView(Context context) {
    super(context);

    inflate(getContext(), R.layout.dialog_view_alert, this);
    ButterKnife.bind(this);

    setBackgroundColor(R$drawable.b0(getContext(), R.color.background_tertiary, 0.75f));
    setPadding(getResources().getDimensionPixelSize(R.dimen.spacing_xwide),
        getResources().getDimensionPixelSize(R.dimen.spacing_xwide),
        getResources().getDimensionPixelSize(R.dimen.spacing_xwide),
        getResources().getDimensionPixelSize(R.dimen.spacing_xwide));
    // An empty click listener makes the background consume taps, so they do not reach views behind
    // the dialog.
    setOnClickListener(v -> { });

    // Consume clicks on the alert so they don't reach the background.
    alertView.setOnClickListener(v -> { });

    // The listener is read when the action fires, not here, so it can be set after construction,
    // as AlertDialogFragment does.
    alertView.setListener(
        new AlertView.Listener() {
          @Override public void onAction() {
            if (listener != null) {
              listener.onAction();
            }
          }
        });
  }

  /**
   * Replaces every child with a fresh inflation of the same layout and rebinds alertView to the
   * new instance.
   */
  @Override public void reinflate() {
    removeAllViews();
    inflate(getContext(), R.layout.dialog_view_alert, this);
    ButterKnife.bind(this);
  }

  public interface Listener {
    void onAction();
  }
}
