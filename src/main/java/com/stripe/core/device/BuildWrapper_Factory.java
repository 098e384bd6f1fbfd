/*
 * Hands out BuildWrapper objects, which need no dependencies. create() returns one shared factory,
 * and each get() builds a new BuildWrapper.
 */
package com.stripe.core.device;

import dagger.internal.Factory;

public final class BuildWrapper_Factory implements Factory<BuildWrapper> {
  @Override
  public BuildWrapper get() {
    return newInstance();
  }

  public static BuildWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildWrapper newInstance() {
    return new BuildWrapper();
  }

  /**
   * Holder-class idiom: INSTANCE is created the first time create() touches this class.
   */
  public static final class InstanceHolder {
    private static final BuildWrapper_Factory INSTANCE = new BuildWrapper_Factory();

    private InstanceHolder() {}
  }
}
