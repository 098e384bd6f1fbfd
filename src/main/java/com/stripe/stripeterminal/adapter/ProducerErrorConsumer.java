/*
 * Bridges RxJava callbacks into a Kotlin coroutine ProducerScope, choosing by index which static
 * helper receives the scope and the emitted value.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.core.hardware.status.ReaderException;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import kotlinx.coroutines.channels.ProducerScope;

public final class ProducerErrorConsumer implements Consumer {
    public final int index;
    public final ProducerScope scope;

    public ProducerErrorConsumer(ProducerScope producerScope, int index) {
        this.index = index;
        this.scope = producerScope;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        // Index 0 and the default branch both expect a ReaderException but go to different
        // helpers, while index 1 expects Unit. A value of the wrong type throws
        // ClassCastException, and any index other than 0 or 1 takes the default branch.
        switch (this.index) {
            case 0:
                BbposAdapter$CheckForUpdateOperation$checkTmsTargetVersion$2.closeOnReaderException(this.scope, (ReaderException) value);
                return;
            case 1:
                BbposAdapter$StartSessionOperation$startSession$2.sendSessionInitialized(this.scope, (Unit) value);
                return;
            default:
                BbposAdapter$StartSessionOperation$startSession$2.cancelOnSessionException(this.scope, (ReaderException) value);
                return;
        }
    }
}
