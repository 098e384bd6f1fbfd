/*
 * Wraps one call in a Runnable, with the constructor used fixing the mode. The DeviceProfileWriter
 * constructor stores mode 0 with an int and a Serializable. The DRM constructor stores mode 1 with
 * an event dispatcher, a listener and an int. run then casts source and argument back to those
 * types and forwards the stored int.
 */
package app.profile;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import java.io.Serializable;

public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object source;
    public final Object argument;
    public final int value;

    public DispatchRunnable(DrmSessionEventListener.EventDispatcher eventDispatcher, DrmSessionEventListener drmSessionEventListener, int i) {
        this.mode = 1;
        this.source = eventDispatcher;
        this.argument = drmSessionEventListener;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((DeviceProfileWriter) this.source).b.b(this.value, this.argument);
                break;
            default:
                DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) this.source;
                int i = eventDispatcher.a;
                DrmSessionEventListener drmSessionEventListener = (DrmSessionEventListener) this.argument;
                // getClass() makes a null listener throw NullPointerException here, before the
                // dispatcher's fields are forwarded.
                drmSessionEventListener.getClass();
                int i2 = this.value;
                drmSessionEventListener.r(i, eventDispatcher.b, i2);
                break;
        }
    }

    public DispatchRunnable(DeviceProfileWriter deviceProfileWriter, int i, Serializable serializable) {
        this.mode = 0;
        this.source = deviceProfileWriter;
        this.value = i;
        this.argument = serializable;
    }
}
