package com.telviren.mobile.android.telviren.ui.forms.components.interfaces;

/**
 * Implemented by the row and section id enums of a form: the id is the constant's position.
 */
public interface FormId {

    default int getId() {
        return ((Enum<?>) this).ordinal();
    }

    default int id() {
        return getId();
    }

}
