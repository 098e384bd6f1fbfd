package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * [ChannelFlow] operator over an [upstream] flow. When no channel is needed it collects the
 * upstream directly, changing only the context where required.
 */
public abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField public val upstream: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * The fast path applies only with OPTIONAL_CHANNEL. Any other capacity, or a change of
     * dispatcher, goes through a channel.
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        // Fast path: no channel is needed, so collect directly
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            // Elements of context replace same-keyed elements of the collector's context.
            val newContext = collectContext + context // compute resulting collect context
            // Adding context changed nothing, so collect in place with no context switch.
            if (newContext == collectContext)
                return collectInternal(collector)
            // Same interceptor: switch the context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return collectWithContextUndispatched(newContext, collector)
            }

        } // otherwise fall back to the ChannelFlow collection
        super.collect(collector)
    }

    internal suspend fun collectWithContextUndispatched(newContext: CoroutineContext, collector: FlowCollector<T>) {
        val emitContext = coroutineContext
        // Sending and no-op collectors are used as they are; others emit in the original context
        val undispatchedCollector =
            if (collector !is SendingCollector && collector !is NopCollector)
                // Wrapped so that each emission runs in the collector's own context, not in
                // newContext.
                UndispatchedContextCollector(collector, emitContext)
            else collector
        withContextUndispatched(newContext, block = { collectInternal(it) }, value = undispatchedCollector)
    }

    public abstract suspend fun collectInternal(collector: FlowCollector<T>)

    /**
     * On the producer side every upstream value is sent into the scope's channel.
     */
    final override suspend fun produceImpl(scope: ProducerScope<T>) = collectInternal(SendingCollector(scope))

    final override fun toString(): String = "$upstream -> ${super.toString()}"
}
