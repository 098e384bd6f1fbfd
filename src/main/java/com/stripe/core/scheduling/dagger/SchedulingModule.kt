/*
 * Binds threading primitives for Dagger injection, keyed by qualifier annotations for computation,
 * IO, main and global roles. Computation and IO each provide a coroutine dispatcher and an RxJava
 * scheduler under the same qualifier, which Dagger tells apart by return type.
 */
package com.stripe.core.scheduling.dagger

import com.stripe.core.dagger.Computation
import com.stripe.core.dagger.Global
import com.stripe.core.dagger.IO
import com.stripe.core.dagger.Main
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

@Module
object SchedulingModule {
    @Computation
    @Provides
    fun provideComputationDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Computation
    @Provides
    fun provideComputationScheduler(): Scheduler = Schedulers.computation()

    /**
     * Coroutines launched in this scope are not cancelled by any component lifecycle.
     */
    @Global
    @Provides
    fun provideGlobalScope(): CoroutineScope = GlobalScope

    @IO
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @IO
    @Provides
    fun provideIoScheduler(): Scheduler = Schedulers.io()

    @Main
    @Provides
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
