/*
 * Runs one of two deferred actions chosen by index, using three untyped captured arguments whose
 * meaning depends on that index. Index 0 passes MerchantNameData to
 * CheckForUpdateOperation.applyMerchantNameData. Any other index passes a list to
 * DiscoverBluetoothReadersOperation.onDiscoveryResults.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.hardware.reactive.emv.MerchantNameData;

import java.util.List;

public final class BbposOperationRunnable implements Runnable {
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;

    public BbposOperationRunnable(Object first, Object second, Object third, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Argument order differs by branch: the adapter comes first for index 0 and the list comes
        // first otherwise. A caller must pack the fields to match the index, or run throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                BbposAdapter bbposAdapter = (BbposAdapter) this.first;
                BbposAdapter.CheckForUpdateOperation checkForUpdateOperation = (BbposAdapter.CheckForUpdateOperation) this.second;
                BbposAdapter.CheckForUpdateOperation.applyMerchantNameData(bbposAdapter, checkForUpdateOperation, (MerchantNameData) this.third);
                return;
            default:
                List list = (List) this.first;
                BbposBluetoothAdapter bbposBluetoothAdapter = (BbposBluetoothAdapter) this.second;
                BbposBluetoothAdapter.DiscoverBluetoothReadersOperation discoverBluetoothReadersOperation = (BbposBluetoothAdapter.DiscoverBluetoothReadersOperation) this.third;
                BbposBluetoothAdapter.DiscoverBluetoothReadersOperation.onDiscoveryResults(list, bbposBluetoothAdapter, discoverBluetoothReadersOperation);
                return;
        }
    }
}
