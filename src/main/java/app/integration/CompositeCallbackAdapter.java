/*
 * One adapter class serves as many unrelated single-method callback interfaces: media extraction,
 * ID3 frame filtering, Material corner sizes, Firebase component wiring and text input. The
 * integer kind, fixed at construction, chooses the behaviour inside the methods that branch on it.
 * currentTimeMillis, processRegistrar, transform and the corner-size operator ignore kind. Kinds
 * without their own branch fall into each method's fallback, so one number can mean different
 * things in different methods. Instances hold no mutable state.
 */
package app.integration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;

import com.google.android.datatransport.Transformer;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.telviren.mobile.android.telviren.ui.forms.components.interfaces.Row;

import io.intercom.android.sdk.state.State;
import io.intercom.android.sdk.store.Store;
import io.intercom.android.sdk.utilities.commons.TimeProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class CompositeCallbackAdapter implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        Id3Decoder.FramePredicate, ShapeAppearanceModel.CornerSizeUnaryOperator, Function,
        LibraryVersionComponent.VersionExtractor, TimeProvider, ComponentFactory, ComponentRegistrarProcessor,
        Deferred.DeferredHandler, Transformer, TextInputLayout.LengthCounter, Row.OnSetupRowListener, Store.Selector {
    /**
     * Read by getConstructor, apply(Object), create, evaluate and extract. For example, kind 6 in
     * apply(Object) turns a cue's start time into a Long, while kind 6 in create falls to the
     * default FirebasePerfRegistrar branch.
     */
    public final int kind;

    public CompositeCallbackAdapter(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Constructor getConstructor() throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException, InvocationTargetException {
        // Stays null when the FLAC library reports it is unavailable, so kind 0 can return null,
        // which callers must accept.
        Constructor<? extends Extractor> constructor = null;
        switch (this.kind) {
            case 0: {
                final int[] ignored = DefaultExtractorsFactory.c;
                // The lookup goes through reflection, so the FLAC module is needed only at run
                // time; if the class is absent, Class.forName throws ClassNotFoundException to the
                // caller instead of returning null.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
                    // Asks for the constructor taking a single int argument.
                    constructor = Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
                }
                return constructor;
            }
            default: {
                final int[] ignored = DefaultExtractorsFactory.c;
                // Every kind other than 0 yields the MIDI extractor's no-argument constructor,
                // with the same ClassNotFoundException when that module is missing.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor((Class<?>[])new Class[0]);
            }
        }
    }

    @Override
    public final Object apply(final Object o) {
        // Kinds are tested in the order 5, 6, 19, and any other kind treats the input as a
        // PerfMetric; an input of the wrong type throws ClassCastException at the cast.
        final int kind = this.kind;
        if (kind == 5) {
            // Returns the same object; the cast only enforces that the input is a Track.
            return (Track) o;
        }
        if (kind == 6) {
            final CuesWithTiming cuesWithTiming = (CuesWithTiming) o;
            final Ordering ignored = CuesWithTimingSubtitle.c;
            final long timeUs = cuesWithTiming.b;
            // The result is boxed as a Long: a cue at 2000000 us yields 2000000, and an unset time
            // yields 0.
            long result = 0L;
            // -9223372036854775807L marks an unset time
            if (timeUs != -9223372036854775807L) {
                result = timeUs;
            }
            return result;
        }
        if (kind == 19) {
            final CrashlyticsReport report = (CrashlyticsReport) o;
            DataTransportCrashlyticsReportSender.b.getClass();
            // The report is rendered as JSON text and then encoded as UTF-8, so the result is a
            // byte[] rather than a String.
            return CrashlyticsReportJsonTransform.a.b(report).getBytes(Charset.forName("UTF-8"));
        }
        return ((PerfMetric) o).i();
    }

    @Override
    public final List processRegistrar(final ComponentRegistrar componentRegistrar) {
        // Returns the registrar's components unchanged for every kind.
        return componentRegistrar.getComponents();
    }

    @Override
    public final CornerSize apply(final CornerSize cornerSize) {
        int ignored = MaskableFrameLayout.f;
        CornerSize clampedSize = cornerSize;
        // Only absolute sizes are wrapped in a ClampedCornerSize carrying the same value; relative
        // and other sizes pass through unchanged, whatever the kind.
        if (cornerSize instanceof AbsoluteCornerSize) {
            clampedSize = new ClampedCornerSize(((AbsoluteCornerSize)cornerSize).a);
        }
        return clampedSize;
    }

    @Override
    public final long currentTimeMillis() {
        // Wall-clock time for every kind, so the value can jump when the device clock is changed.
        return System.currentTimeMillis();
    }

    @Override
    public final Object create(final ComponentContainer componentContainer) {
        // Labels match by value, so the default listed first still catches only kinds without a
        // case, such as 13, 14 or 19.
        switch (this.kind) {
            default: {
                return FirebasePerfRegistrar.a(componentContainer);
            }
            case 24: {
                return FirebaseInstallationsRegistrar.a(componentContainer);
            }
            case 23: {
                return FirebaseDynamicLinkRegistrar.a(componentContainer);
            }
            case 22: {
                return TransportRegistrar.a(componentContainer);
            }
            case 21: {
                return TransportRegistrar.b(componentContainer);
            }
            case 20: {
                return TransportRegistrar.c(componentContainer);
            }
            case 18: {
                final Lazy<ScheduledExecutorService> ignored = ExecutorsRegistrar.a;
                // Returns the shared UiExecutor singleton without using the container.
                return UiExecutor.INSTANCE;
            }
            case 17: {
                // Kinds 15 to 17 read the executors held in ExecutorsRegistrar's Lazy fields
                // through get, also without using the container.
                return ExecutorsRegistrar.b.get();
            }
            case 16: {
                return ExecutorsRegistrar.c.get();
            }
            case 15: {
                return ExecutorsRegistrar.a.get();
            }
            case 12: {
                return AbtRegistrar.a(componentContainer);
            }
        }
    }

    // Accepts COMM and MLLT frames (COM and MLL in ID3v2.2).
    @Override
    public final boolean evaluate(final int majorVersion, final int id0, final int id1, final int id2, final int id3) {
        boolean matches = false;
        // Kind 2 rejects every frame; any other kind applies the ID check below.
        if (this.kind != 2) {
            // For majorVersion 2 the fourth byte is not tested, because those IDs have three
            // characters. With majorVersion 3, the bytes 67,79,77,77 match and 67,79,77,84 do not.
            if (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)) {
                matches = true;
            }
        }
        return matches;
    }

    @Override
    public final void handle(final Provider provider) {
    }

    @Override
    public final String extract(final Context context) {
        final int kind = this.kind;
        // Kind 7 gives the target SDK as a decimal string, or an empty string when there is no
        // ApplicationInfo.
        if (kind == 7) {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                return String.valueOf(applicationInfo.targetSdkVersion);
            }
            return "";
        }
        if (kind == 8) {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a
            // missing ApplicationInfo both give an empty string.
            if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                return String.valueOf(applicationInfo.minSdkVersion);
            }
            return "";
        }
        if (kind == 9) {
            final int sdkInt = Build.VERSION.SDK_INT;
            // Features are checked in a fixed order and the first match wins, so a device that
            // reports both television and watch yields "tv". Automotive and embedded are checked
            // only on API 23 and API 26 or later; with no match the result is empty.
            if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                return "tv";
            }
            if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                return "watch";
            }
            if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                return "auto";
            }
            if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                return "embedded";
            }
            return "";
        }
        // Every remaining kind reports the installer package name after passing it through
        // FirebaseCommonRegistrar.a; when the package manager knows no installer it returns null,
        // which gives an empty string.
        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.a(installerPackageName);
        }
        return "";
    }

    @Override
    public final void onSetupRow(final Row row) {
    }

    @Override
    public final Object transform(final Object o) {
        // Reads the programmatic carousel state from the store State; any other input type throws
        // ClassCastException.
        return ((State) o).programmaticCarouselState();
    }
}
