package com.telviren.mobile.android.telviren.ui.forms.components.interfaces;

/**
 * Base interface for updating and binding RowView properties.
 */
public interface RowView<ValueType> {

    /**
     * Something that needs to be run after the view is attached to its parent view.
     */
    void onAttached();

    /**
     * Update the view.
     */
    void updateView();

}
