/*
 * Implements two unrelated callbacks, and each constructor fills the three shared untyped fields
 * for one of them. When built from strings, a timestamp and session data, f casts the fields back
 * and forwards them with the timestamp to the native component taken from the provider. When built
 * from an uploader, events and a transport context, g records one more attempt for those events
 * and purges events at 16 or more attempts. It then hands on the transport context with a time
 * offset by the stored timestamp.
 */
package transport.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.e;
import com.google.android.datatransport.runtime.scheduling.persistence.f_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class PendingEventCommit implements Deferred.DeferredHandler, SynchronizationGuard.CriticalSection {

    public final Object uploader;

    public final Object events;

    public final Object transportContext;

    public final long timestamp;

    /**
     * Instances built here suit only f; g would throw ClassCastException on the String uploader.
     */
    public PendingEventCommit(String str, String str2, long j2, StaticSessionData staticSessionData) {
        this.uploader = str;
        this.events = str2;
        this.timestamp = j2;
        this.transportContext = staticSessionData;
    }

    public PendingEventCommit(Uploader uploader, Iterable iterable, TransportContext transportContext, long timestamp) {
        this.uploader = uploader;
        this.events = iterable;
        this.transportContext = transportContext;
        this.timestamp = timestamp;
    }

    @Override
    public void f(Provider provider) {
        ((CrashlyticsNativeComponentDeferredProxy) ((CrashlyticsNativeComponent) provider.get())).d((String) this.uploader, (String) this.events, this.timestamp, (StaticSessionData) this.transportContext);
    }

    @Override
    public Object g() {
        Uploader uploader = (Uploader) this.uploader;
        SQLiteEventStore sqLiteEventStore = (SQLiteEventStore) uploader.c;
        sqLiteEventStore.getClass();
        Iterable iterable = (Iterable) this.events;
        // With no events, the update and delete are skipped, but the step after the if still runs.
        if(iterable.iterator().hasNext()) {
            // Bump the attempt counter and drop events that failed too often
            String idList = SQLiteEventStore.r(iterable);
            String query = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + idList;
            SQLiteDatabase sQLiteDatabase = sqLiteEventStore.b();
            // The three statements share one transaction, and endTransaction in finally rolls them
            // all back if any throws before setTransactionSuccessful.
            sQLiteDatabase.beginTransaction();
            try{
                sQLiteDatabase.compileStatement(query).execute();
                // Counts, per transport name, the events that reached 16 attempts; this must run
                // before the delete, or those rows would already be gone.
                SQLiteEventStore.t(sQLiteDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", (String[])null), new f_2(sqLiteEventStore, 1));
                // An event in this batch at 15 attempts reaches 16 here and is deleted, while one
                // at 14 stays with 15.
                sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                sQLiteDatabase.setTransactionSuccessful();
            } finally {
                sQLiteDatabase.endTransaction();
            }
        }
        long timestamp = uploader.g.a() + this.timestamp;
        sqLiteEventStore.d(new e(timestamp, (TransportContext)this.transportContext));
        return null;
    }
}
