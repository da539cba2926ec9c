package ads.preload;

import android.content.Context;

import app.dialer.fragments.ContactFragment;

import app.ads2.AdsUtilsKt;

public final class ClickResetAction implements N7.a_2 {
   public final int classId;
   public final Object target;

   public ClickResetAction(int classId, Object target) {
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final Object b() {
      // 0 runs the small ad's listener. Any other value zeroes a click counter for a
      // ContactFragment.
      switch (this.classId) {
         case 0:
            ((SmallNativeAd)this.target).adListener.b();
            return z7.l_2.a;
         default:
            Context context = ((ContactFragment)this.target).mContext;
            // A null context always ends in a throw here.
            if (context == null) {
               O7.j_2.g("mContext");
               throw null;
            }

            // The remote flag selects which counter is reset: the all-activity count or the
            // contact-info count.
            if (m6.a_2.a().c("contactInfoIntGlobal")) {
               AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(context), "all_activity_click_count", 0);
            } else {
               AdsUtilsKt.putIntPref(AdsUtilsKt.getPrefs(context), "contact_info_click_count", 0);
            }

            return z7.l_2.a;
      }
   }
}
