/*
 * Static wrappers that forward to newer Android platform APIs, so callers reach them through one
 * class: view translation requests and responses, render effects on views and render nodes,
 * ContentInfo builders, expedited jobs and package checksum requests. The class keeps no state,
 * and each method makes one platform call using its arguments.
 */
package app.compat.content;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

import com.google.android.gms.internal.ads.zzatc;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class ContentTranslationCompat {

    /**
     * Stores the value under the "android:text" key, which is the same key getTranslationText
     * reads back from a response, so the two must stay in step.
     */
    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        builder.setValue("android:text", value);
    }

    /**
     * Passing null removes any render effect set on the view earlier.
     */
    public static void clearRenderEffect(View view) {
        view.setRenderEffect(null);
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static TranslationResponseValue getTranslationText(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }

    public static void noOp() {
    }

    /**
     * The long is passed straight through as the second argument of the platform builder.
     */
    public static ViewTranslationRequest.Builder newViewTranslationRequestBuilder(AutofillId autofillId, long value) {
        return new ViewTranslationRequest.Builder(autofillId, value);
    }

    public static void setExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * Requests checksums for the named package with includeSplits set to false and 8 passed as the
     * required types, along with the caller's list. Results arrive later on the listener, and the
     * call throws NameNotFoundException when the package is not installed.
     */
    public static void requestChecksums(PackageManager packageManager, String packageName, ArrayList arrayList, zzatc listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, arrayList, listener);
    }

    /**
     * Same as clearRenderEffect, but for a RenderNode drawn directly, not through a View.
     */
    public static void clearNodeRenderEffect(RenderNode node) {
        node.setRenderEffect(null);
    }

    /**
     * Sets the builder's flags to this value, replacing whatever flags it held before.
     */
    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
