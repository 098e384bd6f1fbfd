/*
 * Declares a single no-argument update() method for implementers.
 */
package com.telviren.mobile.android.telviren.ui.common;

public interface XMLView {

    void update();

}
