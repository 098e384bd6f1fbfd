/*
 * Lets an AppCompatDialog act as a KeyEventDispatcher.Component: superDispatchKeyEvent hands each
 * key event to dialog.e and returns its boolean result unchanged.
 */
package app.compat;

import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.KeyEventDispatcher;

public final class DialogKeyDispatcher implements KeyEventDispatcher.Component {

    public final AppCompatDialog dialog;

    public DialogKeyDispatcher(AppCompatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return dialog.e(event);
    }

}
