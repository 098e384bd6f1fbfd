/*
 * Static one-line wrappers over Android framework and CompletableFuture calls: building JobInfo
 * content-URI triggers and their delays, creating and comparing LocaleLists, making a LocaleSpan,
 * getting the hand pointer icon, and completing futures normally or with an error.
 */
package platform.builders;

import android.app.job.JobInfo;
import android.net.Uri;
import android.os.LocaleList;
import android.text.style.LocaleSpan;
import android.view.PointerIcon;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public abstract class PlatformBuilders {

    /**
     * flags are passed unchanged into the trigger.
     */
    public static JobInfo.TriggerContentUri createTriggerContentUri(
            Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(
                uri, flags);
    }

    /**
     * The delay is in milliseconds, as JobInfo.Builder takes it.
     */
    public static void setTriggerUpdateDelay(JobInfo.Builder builder, long value) {
        builder.setTriggerContentUpdateDelay(value);
    }

    public static void setTriggerMaxDelay(JobInfo.Builder builder, long value) {
        builder.setTriggerContentMaxDelay(value);
    }

    /**
     * Each call adds one more trigger URI, so calling it twice registers two triggers on the same
     * job.
     */
    public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }

    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    /**
     * The argument order is reversed from equals: list is the receiver, so a null list throws
     * NullPointerException while a null other just gives false.
     */
    public static boolean equalsLocaleList(Object other, LocaleList list) {
        return list.equals(other);
    }

    public static LocaleSpan createLocaleSpan(android.os.LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    public static void doNothing() {}

    public static PointerIcon getSystemPointerIcon(android.content.Context context) {
        return PointerIcon.getSystemIcon(
                context,
                android.view.PointerIcon.TYPE_HAND);
    }

    public static void completeFuture(CompletableFuture future, Object object) {
        future.complete(object);
    }

    /**
     * Only the first completion of a future takes effect, so this does nothing on a future that is
     * already done.
     */
    public static void completeFutureExceptionally(CompletableFuture future, Throwable throwable) {
        future.completeExceptionally(throwable);
    }

    /**
     * Same as completeFutureExceptionally but takes a retrofit HttpException, which callers then
     * see as the future's failure cause.
     */
    public static void failFuture(CompletableFuture future, HttpException exception) {
        future.completeExceptionally(exception);
    }


}
