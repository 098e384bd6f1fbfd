package media.defaults;

import android.util.Base64;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import com.google.common.base.Supplier;

/**
 * A {@link Supplier} of either a new {@link DefaultLoadControl} or a new random session id,
 * depending on its kind.
 */
public final class SessionDefaultsSupplier implements Supplier {

    public final int kind;

    public SessionDefaultsSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                return new DefaultLoadControl();
            }
            default: {
                // Each call gives a new id. 12 bytes is a multiple of 3, so the Base64 text is 16
                // characters with no padding.
                byte[] bytes = new byte[12];
                DefaultPlaybackSessionManager.RANDOM.nextBytes(bytes);
                return Base64.encodeToString(bytes, 10);
            }
        }
    }
}
