/*
 * Builds a list dialog from the Material Dialogs library, with a bold title typeface, a regular
 * body typeface and the given strings as items. Item taps and dismissal are passed on to an
 * optional Listener. Instances come only from create, because the constructor is private.
 */
package com.telviren.mobile.android.telviren.ui.pickers;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telviren.mobile.android.telviren.utils.TypefaceUtils;

public class OptionPickerDialog extends MaterialDialog {

    private OptionPickerDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

    public static OptionPickerDialog create(Context context, CharSequence title,
            String[] items, final Listener listener) {
        return new OptionPickerDialog(new MaterialDialog.Builder(context).typeface(TypefaceUtils
                .getTypeface(context, TypefaceUtils.AppFontWeight.BOLD),
                TypefaceUtils.getRegularTypeface(context))
                .a(title)
                .items(items)
                .itemsCallback((dialog, view, which, text) -> notifyOptionSelected(listener, dialog, view, which, text))
                .a(true)
                .a(dialog -> notifyDismissed(listener, dialog)));
    }

    /**
     * A null listener is accepted, and then both callbacks do nothing.
     */
    private static void notifyOptionSelected(Listener listener, MaterialDialog dialog, View view, int which,
            CharSequence text) {
        if (listener != null) {
            listener.onOptionSelected(which);
        }
    }

    private static void notifyDismissed(Listener listener, DialogInterface dialog) {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public interface Listener {

        void onDismissed();

        void onOptionSelected(int index);

    }

}
