/*
 * Creates ReactiveReaderStatusListener objects, which need no dependencies. create() returns the
 * one shared factory held by InstanceHolder, while get() and newInstance() build a new listener on
 * every call.
 */
package com.stripe.core.hardware.reactive.status;

import dagger.internal.Factory;

public final class ReactiveReaderStatusListener_Factory implements Factory<ReactiveReaderStatusListener> {
  @Override
  public ReactiveReaderStatusListener get() {
    return newInstance();
  }

  public static ReactiveReaderStatusListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReactiveReaderStatusListener newInstance() {
    return new ReactiveReaderStatusListener();
  }

  /**
   * The JVM initializes INSTANCE once, when create() first touches this holder.
   */
  public static final class InstanceHolder {
    private static final ReactiveReaderStatusListener_Factory INSTANCE = new ReactiveReaderStatusListener_Factory();

    private InstanceHolder() {}
  }
}
