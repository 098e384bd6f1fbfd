/*
 * Needs no dependencies. create() hands out one shared factory object, while every get() still
 * builds a new SessionTokenManager.
 */
package com.stripe.stripeterminal;

import dagger.internal.Factory;

public final class SessionTokenManager_Factory implements Factory<SessionTokenManager> {
  @Override
  public SessionTokenManager get() {
    return newInstance();
  }

  public static SessionTokenManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionTokenManager newInstance() {
    return new SessionTokenManager();
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so the single factory
   * is made lazily and exactly once.
   */
  public static final class InstanceHolder {
    private static final SessionTokenManager_Factory INSTANCE = new SessionTokenManager_Factory();

    private InstanceHolder() {}
  }
}
