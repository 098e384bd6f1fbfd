/*
 * Supplies a LogWriter from CoreLogModule's provideLogWriter, which needs no inputs, so a single
 * stateless factory instance is shared through InstanceHolder.
 */
package com.stripe.core.stripeterminal.log.dagger;

import com.stripe.core.stripeterminal.log.writer.LogWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreLogModule_ProvideLogWriterFactory implements Factory<LogWriter> {
    public static CoreLogModule_ProvideLogWriterFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static LogWriter provideLogWriter() {
        LogWriter logWriter = CoreLogModule.INSTANCE.provideLogWriter();
        Preconditions.checkNotNullFromProvides(logWriter);
        return logWriter;
    }

    @Override // javax.inject.Provider
    public LogWriter get() {
        return provideLogWriter();
    }

    /**
     * The JVM initializes this holder class on first access from create(), which creates one
     * shared factory without explicit locking.
     */
    public static final class InstanceHolder {
        private static final CoreLogModule_ProvideLogWriterFactory INSTANCE = new CoreLogModule_ProvideLogWriterFactory();

        private InstanceHolder() {
        }
    }
}
