/*
 * Stores one untyped repository Provider without calling it. No method in this class uses it.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators;

import javax.inject.Provider;

public final class DepositMethodsCoordinator_Factory {

    public final Provider repositoryProvider;

    public DepositMethodsCoordinator_Factory(Provider repositoryProvider) {

        this.repositoryProvider = repositoryProvider;

    }

}
