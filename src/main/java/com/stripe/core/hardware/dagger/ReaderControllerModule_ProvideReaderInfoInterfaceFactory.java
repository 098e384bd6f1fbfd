/*
 * Supplies the ReaderInfoController view of a ReaderController. A provided ReaderController is
 * handed to the ReaderControllerModule singleton, and the result is checked for null before it is
 * returned.
 */
package com.stripe.core.hardware.dagger;

import com.stripe.core.hardware.ReaderController;
import com.stripe.core.hardware.ReaderInfoController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderControllerModule_ProvideReaderInfoInterfaceFactory implements Factory<ReaderInfoController> {
  private final Provider<ReaderController> readerControllerProvider;

  public ReaderControllerModule_ProvideReaderInfoInterfaceFactory(
      Provider<ReaderController> readerControllerProvider) {
    this.readerControllerProvider = readerControllerProvider;
  }

  @Override
  public ReaderInfoController get() {
    return provideReaderInfoInterface(readerControllerProvider.get());
  }

  public static ReaderControllerModule_ProvideReaderInfoInterfaceFactory create(
      Provider<ReaderController> readerControllerProvider) {
    return new ReaderControllerModule_ProvideReaderInfoInterfaceFactory(readerControllerProvider);
  }

  /**
   * Can be called without a factory instance. A null from the module throws at the precondition
   * check rather than reaching the injection site.
   */
  public static ReaderInfoController provideReaderInfoInterface(ReaderController readerController) {
    ReaderInfoController infoController = ReaderControllerModule.INSTANCE.provideReaderInfoInterface(readerController);
    Preconditions.checkNotNullFromProvides(infoController);
    return infoController;
  }
}
