package com.telviren.mobile.android.telviren.utils;

/**
 * Something that loads its content: views show a progress indicator while LOADING, their content
 * once LOADED, and an error state on ERROR.
 */
public interface Loadable {

    enum State {
        LOADING,
        LOADED,
        ERROR
    }
}
