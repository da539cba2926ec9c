/*
 * Bundles two zero-argument actions behind one Function0, chosen by classId. With 0 the target is
 * a SmallNativeAd whose adListener is invoked. With any other value the target is a
 * ContactFragment, and 0 is written to one click counter in its preferences. The target is cast
 * separately in each case, so a classId that does not match the target's type throws
 * ClassCastException.
 */
package ads.preload;

import android.content.Context;

import app.dialer.fragments.ContactFragment;

import app.ads2.AdsUtilsKt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickResetAction implements Function0 {
   public final int classId;
   public final Object target;

   public ClickResetAction(int classId, Object target) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.classId) {
         case 0:
            ((SmallNativeAd)this.target).adListener.invoke();
            return Unit.INSTANCE;
         default:
            Context context = ((ContactFragment)this.target).mContext;
            // A null mContext makes the Kotlin intrinsic throw, so the throw null after it never
            // runs.
            if (context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mContext");
               throw null;
            }

            // The remote flag chooses the counter: all_activity_click_count when
            // contactInfoIntGlobal is true, contact_info_click_count otherwise.
            if (FirebaseRemoteConfig.getInstance().getBoolean("contactInfoIntGlobal")) {
               AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(context), "all_activity_click_count", 0);
            } else {
               AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(context), "contact_info_click_count", 0);
            }

            return Unit.INSTANCE;
      }
   }
}
