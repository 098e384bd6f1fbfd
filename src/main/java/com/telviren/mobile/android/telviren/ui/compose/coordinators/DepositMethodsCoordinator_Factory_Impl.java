/*
 * Is typed as DepositMethodsCoordinator.Factory and holds a DepositMethodsCoordinator_Factory
 * delegate, which the constructor only stores.
 */
package com.telviren.mobile.android.telviren.ui.compose.coordinators;

public final class DepositMethodsCoordinator_Factory_Impl implements DepositMethodsCoordinator.Factory {

    public final DepositMethodsCoordinator_Factory delegateFactory;

    public DepositMethodsCoordinator_Factory_Impl(DepositMethodsCoordinator_Factory delegateFactory) {

        this.delegateFactory = delegateFactory;

    }

}
