/*
 * Critical sections run against the uploader's SQLite event store, chosen by a kind fixed at
 * construction. Kind 0 reports whether the store holds at least one event for the transport
 * context. Any other kind builds a d from the store and context, hands it to the store's
 * inTransaction and returns that result.
 */
package transport.upload;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.d;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class EventStoreSection implements SynchronizationGuard.CriticalSection {
    /**
     * 0 selects the event-existence check; every other value selects the inTransaction path.
     */
    public final int kind;
    public final Uploader uploader;
    public final TransportContext transportContext;

    public EventStoreSection(Uploader uploader, TransportContext transportContext, int kind) {
        this.kind = kind;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 0: {
                TransportContext transportContext = this.transportContext;
                SQLiteEventStore eventStore = (SQLiteEventStore) this.uploader.c;
                SQLiteDatabase database = eventStore.b();
                // The transaction is opened by hand; finally always ends it, and it commits only
                // if setTransactionSuccessful was reached, so an exception in the lookup or query
                // rolls it back.
                database.beginTransaction();
                try {
                    Boolean result;
                    // When c finds no id for the context, the result is false and the events table
                    // is not queried.
                    Long contextId = SQLiteEventStore.c(database, transportContext);
                    if (contextId == null) {
                        result = Boolean.FALSE;
                    } else {
                        // LIMIT 1 stops at the first matching row; tryWithCursor passes the cursor
                        // to a_2(3), and its result is cast to Boolean.
                        result = (Boolean) SQLiteEventStore.tryWithCursor(eventStore.b()
                                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                new String[]{contextId.toString()}),
                                new com.google.android.datatransport.runtime.scheduling.persistence.a_2(3));
                    }

                    database.setTransactionSuccessful();
                    // The result is fixed here, and endTransaction in finally runs before the
                    // caller receives it.
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.uploader.c;
                // Any kind other than 0 lands here; the store manages its own transaction.
                return eventStore.inTransaction(new d(eventStore, this.transportContext));
            }
        }
    }
}
