/*
 * Supplies CrpcLogPointInterceptor objects through Dagger's Factory interface; the interceptor
 * takes no dependencies, so one shared factory serves all callers while get builds a new
 * interceptor every time.
 */
package com.stripe.stripeterminal.crpc;

import dagger.internal.Factory;

public final class CrpcLogPointInterceptor_Factory implements Factory<CrpcLogPointInterceptor> {
  @Override
  public CrpcLogPointInterceptor get() {
    return newInstance();
  }

  public static CrpcLogPointInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrpcLogPointInterceptor newInstance() {
    return new CrpcLogPointInterceptor();
  }

  public static final class InstanceHolder {
    /**
     * The nested holder class makes the JVM create the single factory on first use of create.
     */
    private static final CrpcLogPointInterceptor_Factory INSTANCE = new CrpcLogPointInterceptor_Factory();

    private InstanceHolder() {}
  }
}
