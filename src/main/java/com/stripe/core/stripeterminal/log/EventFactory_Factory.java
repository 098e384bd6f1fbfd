/*
 * Builds a new EventFactory around a Clock fetched from its provider on each get(). create() wraps
 * the provider, and newInstance() takes a ready Clock.
 */
package com.stripe.core.stripeterminal.log;

import com.stripe.core.time.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventFactory_Factory implements Factory<EventFactory> {
  private final Provider<Clock> clockProvider;

  public EventFactory_Factory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public EventFactory get() {
    return newInstance(clockProvider.get());
  }

  public static EventFactory_Factory create(Provider<Clock> clockProvider) {
    return new EventFactory_Factory(clockProvider);
  }

  /**
   * Both get() and direct callers use this static entry, which only forwards to the constructor.
   */
  public static EventFactory newInstance(Clock clock) {
    return new EventFactory(clock);
  }
}
