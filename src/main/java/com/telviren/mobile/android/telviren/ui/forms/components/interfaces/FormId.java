package com.telviren.mobile.android.telviren.ui.forms.components.interfaces;

/**
 * Marker interface with no members.
 */
public interface FormId {

}
