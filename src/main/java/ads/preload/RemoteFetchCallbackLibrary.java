// Firebase Remote Config's fetch-metadata continuation (R8-merged into RemoteFetchCallback); kept out of the build.
package ads.preload;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Date;

/**
 * Continuation that runs after a Remote Config fetch task. It records the outcome in the fetch
 * metadata and returns the same task unchanged, so code chained after it still sees the fetch's
 * own result or failure.
 */
public final class RemoteFetchCallbackLibrary implements Continuation {
   /**
    * Always used as a ConfigFetchHandler; then() casts it without a check, so any other type
    * throws ClassCastException.
    */
   public final Object first;
   /**
    * The Date stored as last_fetch_time_in_millis on success; failed fetches leave the stored time
    * as it was.
    */
   public final Object second;

   public RemoteFetchCallbackLibrary(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   /**
    * last_fetch_status becomes -1 with the fetch time when isSuccessful() holds, 2 for a
    * FirebaseRemoteConfigFetchThrottledException and 1 for any other exception.
    */
   @Override
   public Object then(Task task) {
      ConfigFetchHandler handler = (ConfigFetchHandler)this.first;
      Date fetchTime = (Date)this.second;
      handler.getClass();
      if (task.isSuccessful()) {
         ConfigMetadataClient metadata = handler.frcMetadata;
         // Writes run under metadata.frcInfoLock's lock. apply() persists asynchronously.
         synchronized (metadata.frcInfoLock) {
            metadata.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            // Returning inside the synchronized block releases the lock as the method exits, so no
            // further write follows under it.
            return task;
         }
      }

      Exception exception = task.getException();
      // When isSuccessful() is false and no exception exists, the metadata is left untouched.
      if (exception == null) {
         return task;
      }

      // The failure kind is told only by exception type, so subclasses of the throttled exception
      // also record 2.
      if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
         ConfigMetadataClient metadata = handler.frcMetadata;
         synchronized (metadata.frcInfoLock) {
            metadata.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
            return task;
         }
      }

      // Any other exception type records 1 and leaves last_fetch_time_in_millis unchanged.
      ConfigMetadataClient metadata = handler.frcMetadata;
      synchronized (metadata.frcInfoLock) {
         metadata.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
         return task;
      }
   }
}
