/*
 * Holds the picker row so that a pill click can refresh it and reset its value.
 */
package com.telviren.mobile.android.telviren.ui.forms.components.rows;

class MultiplePillPickerRowListener implements MultiplePillPickerRow.Adapter.Listener {

    public final MultiplePillPickerRow row;

    public MultiplePillPickerRowListener(MultiplePillPickerRow row) {this.row = row;}

}
