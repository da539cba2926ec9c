/*
 * Rewrites ad click URLs by appending tracking query parameters and returns the result as a
 * future. processUrl is the entry point: it passes the touch tracker's last MotionEvent into
 * appendClickParams and attaches a ClickFallback handler for any failure. appendClickParams
 * changes only URLs that contain the flag-configured click domain while the feature settings are
 * not restricted. With no touch event it finishes at once; otherwise it chains the measurement
 * state fetch into ClickParamsFunction on the result executor and recovers with ClickErrorFunction
 * on the sub-task executor.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;

import flags.FlagRegistry;
import futures.FutureResult;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import privacy.MeasurementFutures;
import settings.FeatureSettings;
import settings.FeatureSettingsImpl;

public final class ClickUrlProcessor {
    public final Context context;
    public final AdExecutor executorForResults;
    public final AdExecutor executorForSubTasks;
    public final FeatureSettings measurementManagerProvider;
    public final TouchTracker timeProvider;
    public final ScheduledExecutorService timeoutExecutor;
    public final MeasurementSource webConfigProvider;

    public ClickUrlProcessor(Context context, FeatureSettingsImpl settings, MeasurementSource measurementSource, TouchTracker touchTracker, AdExecutor subTaskExecutor, AdExecutor resultExecutor, ScheduledExecutorService scheduledExecutorService) {
        this.context = context;
        this.measurementManagerProvider = settings;
        this.webConfigProvider = measurementSource;
        this.timeProvider = touchTracker;
        this.executorForSubTasks = subTaskExecutor;
        this.executorForResults = resultExecutor;
        this.timeoutExecutor = scheduledExecutorService;
    }

    /**
     * Never throws: any exception, a null str included, comes back as a failed future. URLs
     * without the click domain, or any URL while settings are restricted, come back unchanged.
     */
    public final FutureResult appendClickParams(String str, MotionEvent motionEvent, Random random) {
        try {
            StringFlag domainFlag = Flags.CLICK_DOMAIN;
            FlagRegistry registry = FlagRegistry.INSTANCE;
            if (str.contains((CharSequence) registry.store.get(domainFlag)) && !this.measurementManagerProvider.isRestricted()) {
                Uri.Builder buildUpon = Uri.parse(str).buildUpon();
                // The random value comes from nextInt(Integer.MAX_VALUE), so it lies between 0 and
                // 2147483646 and is never negative.
                buildUpon.appendQueryParameter((String) registry.store.get(Flags.RANDOM_PARAM), String.valueOf(random.nextInt(Integer.MAX_VALUE)));
                // Without a touch event no measurement lookup is made: the source parameter is set
                // to 11 and the URL completes immediately.
                if (motionEvent == null) {
                    buildUpon.appendQueryParameter((String) registry.store.get(Flags.SOURCE_PARAM), "11");
                    return FutureOps.immediate(buildUpon.toString());
                }
                MeasurementSource source = this.webConfigProvider;
                source.getClass();
                FutureResult stateFuture;
                try {
                    MeasurementFutures.Client client = MeasurementFutures.from(source.context);
                    source.client = client;
                    // A null client becomes a failed future rather than an exception, so it still
                    // reaches the error handler attached below.
                    stateFuture = client == null ? FutureOps.immediateFailed(new IllegalStateException("MeasurementManagerFutures is null")) : client.fetchState();
                } catch (Exception e) {
                    stateFuture = FutureOps.immediateFailed(e);
                }
                // Success runs ClickParamsFunction on executorForResults. Any Throwable from the
                // fetch or the transform is caught by ClickErrorFunction on executorForSubTasks,
                // which gets the same builder with the random parameter already added.
                return FutureOps.catching(FutureOps.transform(ChainedFuture.from(stateFuture), new ClickParamsFunction(this, buildUpon, str, motionEvent), this.executorForResults), Throwable.class, new ClickErrorFunction(this, buildUpon), this.executorForSubTasks);
            }
            return FutureOps.immediate(str);
        } catch (Exception e) {
            return FutureOps.immediateFailed(e);
        }
    }

    /**
     * Null and empty strings are never click URLs; any other string gets a plain substring test
     * against the flag value.
     */
    public static boolean isClickUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        StringFlag domainFlag = Flags.CLICK_DOMAIN;
        return str.contains((CharSequence) FlagRegistry.INSTANCE.store.get(domainFlag));
    }

    /**
     * Null or empty input is returned as is, without reading the tracker's last event.
     */
    public final FutureResult processUrl(String str, Random random) {
        return TextUtils.isEmpty(str) ? FutureOps.immediate(str) : FutureOps.catching(appendClickParams(str, this.timeProvider.lastEvent, random), Throwable.class, new ClickFallback(this, 0, str), this.executorForSubTasks);
    }
}
