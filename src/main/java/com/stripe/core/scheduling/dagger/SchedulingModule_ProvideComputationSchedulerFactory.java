/*
 * Supplies the RxJava computation Scheduler by asking the SchedulingModule singleton on every
 * get(). The factory itself is a single shared object held in InstanceHolder, so create()
 * allocates nothing.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulingModule_ProvideComputationSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideComputationScheduler();
  }

  public static SchedulingModule_ProvideComputationSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideComputationScheduler() {
    Scheduler scheduler = SchedulingModule.INSTANCE.provideComputationScheduler();
    // Throws NullPointerException if the module returns null, rather than passing null on.
    Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideComputationSchedulerFactory INSTANCE = new SchedulingModule_ProvideComputationSchedulerFactory();

    private InstanceHolder() {}
  }
}
