/*
 * Supplies the ReaderConnectionController view of a ReaderController by passing the resolved
 * controller to the ReaderControllerModule singleton. get() resolves the provider and calls the
 * static method, which also enforces a non-null result.
 */
package com.stripe.core.hardware.dagger;

import com.stripe.core.hardware.ReaderConnectionController;
import com.stripe.core.hardware.ReaderController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderControllerModule_ProvideReaderConnectionInterfaceFactory implements Factory<ReaderConnectionController> {
  private final Provider<ReaderController> readerControllerProvider;

  public ReaderControllerModule_ProvideReaderConnectionInterfaceFactory(
      Provider<ReaderController> readerControllerProvider) {
    this.readerControllerProvider = readerControllerProvider;
  }

  /**
   * The returned object depends on the ReaderController the provider yields at call time. This
   * factory adds no scoping of its own, so sharing one controller across injections is left to
   * that provider.
   */
  @Override
  public ReaderConnectionController get() {
    return provideReaderConnectionInterface(readerControllerProvider.get());
  }

  public static ReaderControllerModule_ProvideReaderConnectionInterfaceFactory create(
      Provider<ReaderController> readerControllerProvider) {
    return new ReaderControllerModule_ProvideReaderConnectionInterfaceFactory(readerControllerProvider);
  }

  public static ReaderConnectionController provideReaderConnectionInterface(
      ReaderController readerController) {
    ReaderConnectionController connectionController = ReaderControllerModule.INSTANCE.provideReaderConnectionInterface(readerController);
    Preconditions.checkNotNullFromProvides(connectionController);
    return connectionController;
  }
}
