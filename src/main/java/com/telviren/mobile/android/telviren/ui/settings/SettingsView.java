/*
 * A RecyclerView wrapper for the settings list. Each of the three constructors calls setLoaded, so
 * the view starts in the LOADED state.
 */
package com.telviren.mobile.android.telviren.ui.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.telviren.mobile.android.telviren.ui.recyclerview.RecyclerView;
import com.telviren.mobile.android.telviren.utils.Loadable;

import java.util.List;

public class SettingsView extends RecyclerView<SettingsAdapter> {

    public SettingsView(Context context) {
        super(context);
        setLoaded();
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLoaded();
    }

    public SettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLoaded();
    }

    /**
     * Being final, this cannot be overridden, so the constructors that call it always get this
     * behaviour.
     */
    public final void setLoaded() {
        setState(Loadable.State.LOADED);
    }

    public void setSettings(List<SettingsSection> settings) {
        // Each call installs a new adapter and discards the previous one.
        setAdapter(new SettingsAdapter(getContext(), settings));
    }
}
