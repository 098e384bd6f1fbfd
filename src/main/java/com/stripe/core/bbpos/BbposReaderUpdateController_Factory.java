/*
 * Dagger factory for BbposReaderUpdateController, assembled from the OTA device controller, a
 * ReaderUpdateListener and a BbposOtaListener. get() resolves all three providers on each call, in
 * that order, and passes them to newInstance. create() is a static wrapper around the constructor.
 */
package com.stripe.core.bbpos;

import com.stripe.core.hardware.updates.ReaderUpdateListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbposReaderUpdateController_Factory implements Factory<BbposReaderUpdateController> {
  /**
   * The connection controller factory receives this same type, so both controllers work against
   * one OTA controller only when the provider returns a single instance.
   */
  private final Provider<BbposDeviceOtaController> otaControllerProvider;

  private final Provider<ReaderUpdateListener> readerUpdateListenerProvider;

  private final Provider<BbposOtaListener> otaListenerProvider;

  public BbposReaderUpdateController_Factory(
      Provider<BbposDeviceOtaController> otaControllerProvider,
      Provider<ReaderUpdateListener> readerUpdateListenerProvider,
      Provider<BbposOtaListener> otaListenerProvider) {
    this.otaControllerProvider = otaControllerProvider;
    this.readerUpdateListenerProvider = readerUpdateListenerProvider;
    this.otaListenerProvider = otaListenerProvider;
  }

  @Override
  public BbposReaderUpdateController get() {
    // All three are resolved eagerly, and none is wrapped in a Lazy or passed on as a Provider.
    return
        newInstance(
            otaControllerProvider.get(),
            readerUpdateListenerProvider.get(),
            otaListenerProvider.get());
  }

  public static BbposReaderUpdateController_Factory create(
      Provider<BbposDeviceOtaController> otaControllerProvider,
      Provider<ReaderUpdateListener> readerUpdateListenerProvider,
      Provider<BbposOtaListener> otaListenerProvider) {
    return new BbposReaderUpdateController_Factory(
        otaControllerProvider, readerUpdateListenerProvider, otaListenerProvider);
  }

  /** Proxies {@link BbposReaderUpdateController#BbposReaderUpdateController}. */
  public static BbposReaderUpdateController newInstance(
      BbposDeviceOtaController otaController,
      ReaderUpdateListener readerUpdateListener,
      BbposOtaListener otaListener) {
    return new BbposReaderUpdateController(
        otaController, readerUpdateListener, otaListener);
  }
}
