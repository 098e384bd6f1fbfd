/*
 * Three states of a load: in progress, done, or failed.
 */
package com.telviren.mobile.android.telviren.utils;

public enum Loadable$State {

    LOADING,
    LOADED,
    ERROR;

}
