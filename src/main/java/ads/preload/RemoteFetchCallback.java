package ads.preload;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import app.ads2.PaidImpressionCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import android.content.Context;

import java.util.Date;

/**
 * The two fields are typed per method. onPaidEvent() expects a NativeAd and a NativeAdController,
 * while then() expects a remote-config handler and a Date.
 */
public final class RemoteFetchCallback implements OnPaidEventListener, Continuation {
   public final Object first;
   public final Object second;

   public RemoteFetchCallback(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public void onPaidEvent(AdValue value) {
      NativeAd nativeAd = (NativeAd)this.first;
      NativeAdController controller = (NativeAdController)this.second;
      ResponseInfo responseInfo = nativeAd.getResponseInfo();
      AdapterResponseInfo adapterInfo;
      String adapterClass;
      // The adapter class stays null when the response info or its adapter entry is absent.
      if (responseInfo != null && (adapterInfo = responseInfo.getLoadedAdapterResponseInfo()) != null) {
         adapterClass = adapterInfo.getAdSourceName();
      } else {
         adapterClass = null;
      }

      Context context = controller.context;
      // The ad unit is read when the paid event fires, not when the ad loaded.
      String adUnit = controller.currentAdUnit;
      Intrinsics.checkNotNullParameter(context, "mContext");
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaidImpressionCoroutine(value, false, adapterClass, "NATIVE", adUnit, context, null));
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
            return task;
         }
      }

      Exception exception = task.getException();
      // When isSuccessful() is false and no exception exists, the metadata is left untouched.
      if (exception == null) {
         return task;
      }

      if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
         ConfigMetadataClient metadata = handler.frcMetadata;
         synchronized (metadata.frcInfoLock) {
            metadata.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
            return task;
         }
      }

      ConfigMetadataClient metadata = handler.frcMetadata;
      synchronized (metadata.frcInfoLock) {
         metadata.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
         return task;
      }
   }
}
