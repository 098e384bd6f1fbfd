/*
 * Shows an Alert in a dialog and tells the alert's own listener when the dialog closes.
 * onCreateView builds the AlertDialogView before calling the base class, and bindView then gives
 * it the alert. A completed action or pausing dismisses the dialog, and each dismiss notifies the
 * listener.
 */
package com.telviren.mobile.android.telviren.ui.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telviren.mobile.android.telviren.ui.common.DialogFragment;

public class AlertDialogFragment extends DialogFragment implements AlertDialogView.Listener {

  public Alert alert;

  @Override public void dismiss() {
    super.dismiss();

    Alert.Listener listener = alert.listener;
    if (listener != null) {
      listener.onDismiss();
    }
  }

  /**
   * An action button has run its action, so the dialog closes.
   */
  @Override public void onAction() {
    dismiss();
  }

  @NonNull @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    dialogView = new AlertDialogView(getContext());
    ((AlertDialogView) dialogView).listener = this;
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  /**
   * The dialog does not outlive a pause: it closes, and the alert's listener receives onDismiss.
   */
  @Override public void onPause() {
    super.onPause();

    dismiss();
  }

  @Override public void bindView(@NonNull View view) {
    AlertDialogView alertDialogView = (AlertDialogView) view;
    alertDialogView.alertView.setAlert(alert);
  }
}
