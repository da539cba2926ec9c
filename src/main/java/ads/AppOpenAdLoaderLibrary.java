// Firebase Remote Config's fetch continuation (R8-merged into ads.AppOpenAdLoader): fetches when the cache has expired.
package ads;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;

/**
 * Despite the field names, activity must hold a ConfigFetchHandler and adUnitId a HashMap.
 */
final class AppOpenAdLoaderLibrary implements Continuation {
    final Object activity;
    final Object adUnitId;

    AppOpenAdLoaderLibrary(Object obj, Object serializable) {
        this.activity = obj;
        this.adUnitId = serializable;
    }

    @Override
    public Object then(Task task) {
        // Hands over the finished task, 0L and the stored map, returning the handler's Task as
        // this continuation's result.
        return ((ConfigFetchHandler) this.activity).fetchIfCacheExpiredAndNotThrottled(task, 0L, (HashMap) this.adUnitId);
    }
}
