/*
 * Forwards a Chip's checked-state change to up to two listeners stored on the chip: first the
 * MaterialCheckable listener in j, which receives the chip, then the CompoundButton listener in i,
 * which receives the reporting button.
 */
package platform.builders;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

public final class ChipCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton,
            boolean checked) {
        // Both listeners are read at call time and a null one is skipped, so listeners replaced on
        // the chip take effect on the next change.
        final MaterialCheckable.OnCheckedChangeListener materialListener = chip.j;
        if (materialListener != null) {
            materialListener.onCheckedChanged(chip, checked);
        }
        final android.widget.CompoundButton.OnCheckedChangeListener listener = chip.i;
        if (listener != null) {
            listener.onCheckedChanged(compoundButton, checked);
        }
    }
}
