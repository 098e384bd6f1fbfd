/*
 * Builds a new TmsMonitor on each get() call from a reader update controller, a reactive update
 * listener, an RxJava Scheduler and a DeviceInfoRepository. All four providers are resolved on
 * every call. Unlike ArmadaMonitor_Factory, no Reader provider is involved.
 */
package com.stripe.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.updates.ReaderUpdateController;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TmsMonitor_Factory implements Factory<TmsMonitor> {
    private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ReaderUpdateController> updateControllerProvider;
    private final Provider<ReactiveReaderUpdateListener> updateListenerProvider;

    /**
     * The order by position is update controller, update listener, Scheduler, device info
     * repository. Both create and newInstance use the same order.
     */
    public TmsMonitor_Factory(Provider<ReaderUpdateController> provider, Provider<ReactiveReaderUpdateListener> provider2, Provider<Scheduler> provider3, Provider<DeviceInfoRepository> provider4) {
        this.updateControllerProvider = provider;
        this.updateListenerProvider = provider2;
        this.schedulerProvider = provider3;
        this.deviceInfoRepositoryProvider = provider4;
    }

    public static TmsMonitor_Factory create(Provider<ReaderUpdateController> provider, Provider<ReactiveReaderUpdateListener> provider2, Provider<Scheduler> provider3, Provider<DeviceInfoRepository> provider4) {
        return new TmsMonitor_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Direct construction from concrete dependencies, without going through the providers.
     */
    public static TmsMonitor newInstance(ReaderUpdateController readerUpdateController, ReactiveReaderUpdateListener reactiveReaderUpdateListener, Scheduler scheduler, DeviceInfoRepository deviceInfoRepository) {
        return new TmsMonitor(readerUpdateController, reactiveReaderUpdateListener, scheduler, deviceInfoRepository);
    }

    @Override // javax.inject.Provider
    public TmsMonitor get() {
        // Providers are called in argument order, with one lookup each for every monitor built.
        return newInstance(this.updateControllerProvider.get(), this.updateListenerProvider.get(), this.schedulerProvider.get(), this.deviceInfoRepositoryProvider.get());
    }
}
