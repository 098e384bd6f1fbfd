/*
 * Assembles a new BbposApplicator on each get() call from nine dependencies: a coroutine
 * dispatcher, an RxJava Scheduler, update and status listeners, a configuration handler, update
 * and connection controllers, a device info repository, and the Reader provider. Eight providers
 * are resolved when the applicator is built. The Reader provider is passed through, so the
 * applicator can look up the reader later. The factory keeps no state beyond the providers it was
 * given.
 */
package com.stripe.readerupdate;

import com.stripe.core.device.DeviceInfoRepository;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.ReaderConnectionController;
import com.stripe.core.hardware.reactive.emv.ConfigurationHandler;
import com.stripe.core.hardware.reactive.status.ReactiveReaderStatusListener;
import com.stripe.core.hardware.reactive.updates.ReactiveReaderUpdateListener;
import com.stripe.core.hardware.updates.ReaderUpdateController;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BbposApplicator_Factory implements Factory<BbposApplicator> {
    private final Provider<ConfigurationHandler> configurationHandlerProvider;
    private final Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;
    /**
     * Holds the CoroutineDispatcher provider, which is the first argument in both the constructor
     * and newInstance.
     */
    private final Provider<CoroutineDispatcher> ioProvider;
    /**
     * Kept as a Provider and never resolved inside this factory.
     */
    private final Provider<Reader> readerProvider;
    private final Provider<ReaderConnectionController> readerConnectionControllerProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<ReactiveReaderStatusListener> statusListenerProvider;
    private final Provider<ReaderUpdateController> updateControllerProvider;
    private final Provider<ReactiveReaderUpdateListener> updateListenerProvider;

    /**
     * Providers arrive by position in this order: dispatcher, Scheduler, Reader, update listener,
     * status listener, configuration handler, update controller, connection controller, device
     * info repository. Every type is different, so swapping two arguments fails to compile instead
     * of wiring the wrong dependency.
     */
    public BbposApplicator_Factory(Provider<CoroutineDispatcher> provider, Provider<Scheduler> provider2, Provider<Reader> provider3, Provider<ReactiveReaderUpdateListener> provider4, Provider<ReactiveReaderStatusListener> provider5, Provider<ConfigurationHandler> provider6, Provider<ReaderUpdateController> provider7, Provider<ReaderConnectionController> provider8, Provider<DeviceInfoRepository> provider9) {
        this.ioProvider = provider;
        this.schedulerProvider = provider2;
        this.readerProvider = provider3;
        this.updateListenerProvider = provider4;
        this.statusListenerProvider = provider5;
        this.configurationHandlerProvider = provider6;
        this.updateControllerProvider = provider7;
        this.readerConnectionControllerProvider = provider8;
        this.deviceInfoRepositoryProvider = provider9;
    }

    public static BbposApplicator_Factory create(Provider<CoroutineDispatcher> provider, Provider<Scheduler> provider2, Provider<Reader> provider3, Provider<ReactiveReaderUpdateListener> provider4, Provider<ReactiveReaderStatusListener> provider5, Provider<ConfigurationHandler> provider6, Provider<ReaderUpdateController> provider7, Provider<ReaderConnectionController> provider8, Provider<DeviceInfoRepository> provider9) {
        return new BbposApplicator_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Lets a caller that already holds concrete dependencies build an applicator directly. Only
     * the reader must still be wrapped in a Provider.
     */
    public static BbposApplicator newInstance(CoroutineDispatcher coroutineDispatcher, Scheduler scheduler, Provider<Reader> provider, ReactiveReaderUpdateListener reactiveReaderUpdateListener, ReactiveReaderStatusListener reactiveReaderStatusListener, ConfigurationHandler configurationHandler, ReaderUpdateController readerUpdateController, ReaderConnectionController readerConnectionController, DeviceInfoRepository deviceInfoRepository) {
        return new BbposApplicator(coroutineDispatcher, scheduler, provider, reactiveReaderUpdateListener, reactiveReaderStatusListener, configurationHandler, readerUpdateController, readerConnectionController, deviceInfoRepository);
    }

    @Override // javax.inject.Provider
    public BbposApplicator get() {
        // Each call resolves the eight providers other than the reader again, in argument order.
        // The new applicator receives whatever each provider returns at that moment.
        return newInstance(this.ioProvider.get(), this.schedulerProvider.get(), this.readerProvider, this.updateListenerProvider.get(), this.statusListenerProvider.get(), this.configurationHandlerProvider.get(), this.updateControllerProvider.get(), this.readerConnectionControllerProvider.get(), this.deviceInfoRepositoryProvider.get());
    }
}
