/*
 * Flips a Switch on each click by passing the inverse of its checked field to setValue. Both kind
 * branches do the same.
 */
package app.listeners;

import com.telviren.mobile.android.telviren.ui.widgets.Switch;

public final class SwitchToggleListener implements android.view.View.OnClickListener {

    public final Switch switchView;
    public final int kind;

    public SwitchToggleListener(Switch switchView, final int kind) {
    this.kind = kind;
        this.switchView = switchView;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                final Switch switchView = this.switchView;
                // checked is read at click time, so repeated clicks alternate, e.g. false becomes
                // true and then false again.
                switchView.setValue(!switchView.checked);
                return;
            default:
                final Switch switchView2 = this.switchView;
                switchView2.setValue(!switchView2.checked);
                return;
        }
    }
}
