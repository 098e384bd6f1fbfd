/*
 * Saves and restores the change-password fragment's user when its state is kept. save writes the
 * parent's fields first and then the user under the "user" key. restore reads the user back before
 * delegating to the parent. A null bundle leaves the target untouched, and a stored value that is
 * not a User makes the cast throw.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.os.Bundle;

import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordFormDialogFragment$$Icepick<T extends ChangePasswordFormDialogFragment> extends DialogFragment$$Icepick<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    private static final Injector.Helper H = new Injector.Helper("com.telviren.mobile.android.telviren.ui.forms.ChangePasswordFormDialogFragment$$Icepick.", BUNDLERS);

    @Override public void restore(T target, Bundle state) {
        if (state == null) return;
        target.user = (User) H.getSerializable(state, "user");
        super.restore(target, state);
    }

    @Override public void save(T target, Bundle state) {
        super.save(target, state);
        H.putSerializable(state, "user", target.user);
    }
}
