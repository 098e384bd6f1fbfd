/*
 * Fills AlertDialogView's alertView with the view that has that id in source, failing if it is
 * missing or of another type; unbind does nothing.
 */
package com.telviren.mobile.android.telviren.ui.alerts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telviren.mobile.android.telviren.R;

public class AlertDialogView_ViewBinding implements Unbinder {
  public AlertDialogView_ViewBinding(AlertDialogView target, View source) {
    target.alertView = Utils.findRequiredViewAsType(source, R.id.dialog_view_alert_alert_view, "field 'alertView'", AlertView.class);
  }

  @Override public void unbind() { }
}
