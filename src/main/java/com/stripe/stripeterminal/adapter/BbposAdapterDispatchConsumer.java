/*
 * Routes values from RxJava streams into BbposAdapter by an integer code, so one Consumer class
 * can serve many subscriptions. Each instance pairs an adapter with an index. accept casts the
 * incoming value to the type that index expects and passes it to the matching BbposAdapter method.
 * Both fields are final, so one instance can be reused for every emission of a stream.
 */
package com.stripe.stripeterminal.adapter;

import com.google.common.base.Optional;
import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.emv.AuthRequest;
import com.stripe.core.hardware.emv.CardStatus;
import com.stripe.core.hardware.emv.TransactionResult;
import com.stripe.core.hardware.magstripe.MagStripeReadResult;
import com.stripe.core.hardware.status.CancellationType;
import com.stripe.core.hardware.status.DisconnectCause;
import com.stripe.core.hardware.status.ReaderDisplayMessage;
import com.stripe.core.hardware.status.ReaderEvent;
import com.stripe.core.hardware.status.ReaderException;
import com.stripe.core.hardware.status.ReaderInfo;
import com.stripe.core.hardware.updates.ReaderUpdateException;
import com.stripe.stripeterminal.external.models.TerminalException;

import io.reactivex.functions.Consumer;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

/** Forwards each emitted value to the {@link BbposAdapter} handler selected by {@code index}. */
public final class BbposAdapterDispatchConsumer implements Consumer {
    /**
     * Selects the handler in accept. Indexes 0 through 24 each have their own case, and any other
     * value, negatives included, falls to the Optional handler.
     */
    public final int index;
    /**
     * Passed as the first argument to every static handler, and used as the receiver of the two
     * instance calls.
     */
    public final BbposAdapter adapter;

    /**
     * Takes the adapter first and the index second. No range check is made, so a bad index only
     * shows up as the default branch or as a cast failure.
     */
    public BbposAdapterDispatchConsumer(BbposAdapter bbposAdapter, int index) {
        this.index = index;
        this.adapter = bbposAdapter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) throws TerminalException {
        switch (this.index) {
            case 0:
                BbposAdapter.onMagStripeReadResult(this.adapter, (MagStripeReadResult) value);
                return;
            case 1:
                BbposAdapter.onCardStatus(this.adapter, (CardStatus) value);
                return;
            case 2:
                BbposAdapter.onTransactionResult(this.adapter, (TransactionResult) value);
                return;
            case 3:
                BbposAdapter.onReaderDisplayMessage(this.adapter, (ReaderDisplayMessage) value);
                return;
            case 4:
                BbposAdapter.onReaderReceived(this.adapter, (Reader) value);
                return;
            case 5:
                BbposAdapter.onReaderInfo(this.adapter, (ReaderInfo) value);
                return;
            case 6:
                BbposAdapter.onSetReceived(this.adapter, (Set) value);
                return;
            case 7:
                BbposAdapter.onUnitEmitted(this.adapter, (Unit) value);
                return;
            case 8:
                BbposAdapter.onUnitSignal(this.adapter, (Unit) value);
                return;
            case 9:
                // Indexes 9 and 11 call the same method, but 9 first narrows to ReaderException,
                // so a plain Throwable fails at 9 and is accepted at 11.
                this.adapter.onUnexpectedFailure((ReaderException) value);
                return;
            case 10:
                BbposAdapter.onCancellation(this.adapter, (CancellationType) value);
                return;
            case 11:
                this.adapter.onUnexpectedFailure((Throwable) value);
                return;
            case 12:
                BbposAdapter.onReaderEvent(this.adapter, (ReaderEvent) value);
                return;
            case 13:
                BbposAdapter.onUnitNotified(this.adapter, (Unit) value);
                return;
            case 14:
                BbposAdapter.onUnitTriggered(this.adapter, (Unit) value);
                return;
            case 15:
                BbposAdapter.onEnumSetReceived(this.adapter, (EnumSet) value);
                return;
            case 16:
                BbposAdapter.onMapReceived(this.adapter, (Map) value);
                return;
            case 17:
                // Takes the same CardStatus type as index 1 but goes to a separate handler, so the
                // index decides the route, not the value type. The same holds for 18 and 23, and
                // for the Unit cases.
                BbposAdapter.onCardStatusUpdate(this.adapter, (CardStatus) value);
                return;
            case 18:
                BbposAdapter.onReaderUpdateException(this.adapter, (ReaderUpdateException) value);
                return;
            case 19:
                BbposAdapter.onUnitCompleted(this.adapter, (Unit) value);
                return;
            case 20:
                BbposAdapter.onFloatReceived(this.adapter, (Float) value);
                return;
            case 21:
                BbposAdapter.onUnitReceived(this.adapter, (Unit) value);
                return;
            case 22:
                BbposAdapter.onDisconnectCause(this.adapter, (DisconnectCause) value);
                return;
            case 23:
                BbposAdapter.onReaderUpdateFailure(this.adapter, (ReaderUpdateException) value);
                return;
            case 24:
                BbposAdapter.onAuthRequest(this.adapter, (AuthRequest) value);
                return;
            default:
                // The value here must be a Guava Optional, or the cast throws.
                BbposAdapter.onOptionalReceived(this.adapter, (Optional) value);
                return;
        }
    }
}
