/*
 * Supplies the RxJava IO Scheduler by delegating get() to provideIoScheduler, which reads it from
 * the SchedulingModule singleton and checks that it is not null.
 */
package com.stripe.core.scheduling.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulingModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideIoScheduler();
  }

  public static SchedulingModule_ProvideIoSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This method is static, so code without a factory can obtain the same null-checked Scheduler.
   */
  public static Scheduler provideIoScheduler() {
    Scheduler scheduler = SchedulingModule.INSTANCE.provideIoScheduler();
    Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }

  public static final class InstanceHolder {
    private static final SchedulingModule_ProvideIoSchedulerFactory INSTANCE = new SchedulingModule_ProvideIoSchedulerFactory();

    private InstanceHolder() {}
  }
}
