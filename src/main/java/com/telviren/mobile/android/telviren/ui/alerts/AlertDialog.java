/*
 * Builds a styled MaterialDialog from an Alert, with a bold title, a regular body, a blue positive
 * button and a red negative button, and the dialog can be cancelled. When the Alert's listener is
 * set, it hears about the positive press and about the dismissal. The constructor is private, so
 * create is the only way to get an instance.
 */
package com.telviren.mobile.android.telviren.ui.alerts;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telviren.mobile.android.telviren.R;
import com.telviren.mobile.android.telviren.utils.TypefaceUtils;

public class AlertDialog extends MaterialDialog {

    private AlertDialog(Builder builder) {
        super(builder);

        // Uses raw pixels because getDimension already converts the dimen resource to pixels.
        // Passing SP units here would scale the size a second time.
        getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.alert_text_size));
    }

    public static AlertDialog create(Context context, final Alert alert) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        builder.typeface(TypefaceUtils.getTypeface(context, TypefaceUtils.AppFontWeight.BOLD),
                TypefaceUtils.getRegularTypeface(context));

        builder.title(alert.getTitle());

        builder.content(alert.getMessage());

        builder.positiveText(alert.getPositiveButtonTitle());

        builder.positiveColorRes(R.color.blue);

        builder.onPositive((materialDialog, dialogAction) -> onAlertPositive(alert, materialDialog, dialogAction));

        builder.negativeText(alert.getNegativeButtonTitle());
        builder.negativeColorRes(R.color.red);

        builder.cancelable(true);
        // The dismiss listener is attached to the dialog itself, so it runs whenever the dialog
        // closes, not only on the negative button.
        builder.dismissListener(dialogInterface -> onAlertDismissed(alert, dialogInterface));
        return new AlertDialog(builder);
    }

    /**
     * Ignores the dialog and action arguments. With a null listener the press does nothing beyond
     * the dialog's own handling.
     */
    private static void onAlertPositive(Alert alert, MaterialDialog materialDialog, DialogAction dialogAction) {
        if (alert.getListener() != null) {
            alert.getListener().onPositive(alert);
        }
    }

    /**
     * With a null listener the dismissal is not reported to anyone.
     */
    private static void onAlertDismissed(Alert alert, DialogInterface dialogInterface) {
        if (alert.getListener() != null) {
            alert.getListener().onDismiss(alert);
        }
    }
}
