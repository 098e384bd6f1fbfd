/*
 * Saves the fragment's mode and user into the state Bundle as Serializable entries and reads them
 * back, chaining to the parent dialog's helper so that inherited state is handled too.
 */
package com.telviren.mobile.android.telviren.ui.forms;

import android.os.Bundle;

import com.telviren.mobile.android.telviren.api.models.User;
import com.telviren.mobile.android.telviren.ui.common.DialogFragment$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class MobilePayFormDialogFragment$$Icepick<T extends MobilePayFormDialogFragment>
        extends DialogFragment$$Icepick<T> {

    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final Injector.Helper HELPER = new Injector.Helper(
            "com.telviren.mobile.android.telviren.ui.forms.MobilePayFormDialogFragment$$Icepick.",
            BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // A null Bundle means nothing was saved, so the values set by newInstance are kept.
        if (state == null) {
            return;
        }
        target.mode = (MobilePayFormDialogFragment.Mode) HELPER.getSerializable(state, "mode");
        target.user = (User) HELPER.getSerializable(state, "user");
        super.restore(target, state);

    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        // The keys "mode" and "user" must match the ones read in restore.
        HELPER.putSerializable(state, "mode", target.mode);
        HELPER.putSerializable(state, "user", target.user);

    }
}
