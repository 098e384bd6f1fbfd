/*
 * Debug form with one switch row per FeatureFlag that writes the switch values back to the flag
 * preferences and then ends the process. populateForm must run before saveFlags, because it fills
 * the preferences field that both the row setup and the save loop read. Each row is tagged with
 * its flag's ordinal, which saveFlags uses to pull that row's value out of getValues(). Stored
 * values are keyed by flag.key, not by the ordinal, so reordering the enum keeps saved flags
 * intact.
 */
package com.telviren.mobile.android.telviren.debug;

import android.os.Handler;
import android.util.SparseArray;

import com.stfalcon.chatkit.R$drawable;
import com.telviren.mobile.android.telviren.app.App;
import com.telviren.mobile.android.telviren.di.DaggerAppComponent;
import com.telviren.mobile.android.telviren.preferences.Preferences;
import com.telviren.mobile.android.telviren.ui.forms.components.FormDialogFragment;
import com.telviren.mobile.android.telviren.ui.forms.components.rows.SwitchRow;
import com.telviren.mobile.android.telviren.ui.forms.components.section.Section;

public class FeatureFlagFormDialogFragment extends FormDialogFragment {

    public FeatureFlagPreferences preferences;

    @Override
    public String getTitle() {
        return "FEATURE FLAGS";
    }

    @Override
    public void populateForm() {

        DaggerAppComponent component = (DaggerAppComponent) App.component;
        this.analytics = component.analyticsProvider.get();
        this.authenticationManager = component.authenticationManagerProvider.get();

        this.preferences = R$drawable.n0(component.debugModule);

        Section section = new Section(-1);

        for (FeatureFlag flag : FeatureFlag.values()) {

            // Example: BARBER_HOME gets row id 0 and C2C_REFERRALS row id 1; each switch starts
            // from the stored value, false when never saved.
            SwitchRow row = new SwitchRow(flag.ordinal(), switchRow -> {
                switchRow.setTitle(flag.title);
                switchRow.setSubtitle(flag.description);
                switchRow.setValue(preferences.isEnabled(flag));
            });
            // A row that is already present is moved to the end
            if (section.rowSet.contains(row)) {
                section.rows.remove(row);
            }
            section.rows.add(row);
            section.rowSet.add(row);
        }

        this.addSection(section);
    }

    @Override
    public void saveFlags() {

        SparseArray<?> flags = this.getValues();

        for (FeatureFlag flag : FeatureFlag.values()) {
            Boolean enabled = (Boolean) flags.get(flag.ordinal());
            Preferences preferences = this.preferences;
            preferences.putBoolean(flag.key, enabled);
        }

        R$drawable.B0(getContext(), "Restart required. App will exit in 3 seconds...");
        // Each no-argument Handler posts to the calling thread's looper, so the messages run at 1
        // and 2 seconds and the exit at 3; getContext() is read when each one runs, not when it is
        // posted.
        new Handler().postDelayed(() -> R$drawable.B0(getContext(), "App will exit in 2 seconds..."), 1000);
        new Handler().postDelayed(() -> R$drawable.B0(getContext(), "App will exit in 1 second..."), 2000);
        new Handler().postDelayed(() -> System.exit(0), 3000);
    }
}
