/*
 * Builds a new DataCollectionConfigStorage on each get() call, from the stored Android context and
 * a string key read from the stored FirebaseApp.
 */
package firebase.datacollection;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class DataCollectionConfigProvider implements Provider {
    public final FirebaseApp app;
    public final Context context;

    public DataCollectionConfigProvider(FirebaseApp firebaseApp, Context context) {
        this.app = firebaseApp;
        this.context = context;
    }

    @Override
    public final Object get() {
        Object sharedState = FirebaseApp.k;
        FirebaseApp firebaseApp = this.app;
        String key = firebaseApp.d();
        // The publisher is looked up but not passed to the storage
        Publisher publisher = (Publisher) firebaseApp.d.a(Publisher.class);
        // No instance is cached, so two calls give two separate storage objects over the same
        // context and key.
        return new DataCollectionConfigStorage(this.context, key);
    }
}
