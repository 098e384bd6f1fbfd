/*
 * Supplies ApiLogPointInterceptor objects through Dagger's Factory interface; the interceptor
 * takes no dependencies, so one shared factory serves all callers while get builds a new
 * interceptor every time.
 */
package com.stripe.stripeterminal.api;

import dagger.internal.Factory;

public final class ApiLogPointInterceptor_Factory implements Factory<ApiLogPointInterceptor> {
  @Override
  public ApiLogPointInterceptor get() {
    return newInstance();
  }

  public static ApiLogPointInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiLogPointInterceptor newInstance() {
    return new ApiLogPointInterceptor();
  }

  public static final class InstanceHolder {
    /**
     * The nested holder class makes the JVM create the single factory on first use of create.
     */
    private static final ApiLogPointInterceptor_Factory INSTANCE = new ApiLogPointInterceptor_Factory();

    private InstanceHolder() {}
  }
}
