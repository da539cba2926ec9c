/*
 * Exception for a nonzero install error code, carried in a Status whose message reads "Install
 * Error(code): text" in the default locale. formatMessage looks the code up in two HashMaps,
 * U4.a_2.a and U4.a_2.b, and joins both entries around a reference-page anchor. If either map
 * lacks the code, the text is empty.
 */
package app.install;

import app.listeners.RemoteConfigHelper;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

import z3.b_2;

public final class InstallException extends b_2 {
   public InstallException(int errorCode) {
      super(
         new Status(errorCode, String.format(Locale.getDefault(), "Install Error(%d): %s", errorCode, formatMessage(errorCode)), null, null)
      );
      // The check can only run after super() has built the Status, but code 0 still fails
      // construction.
      if (errorCode == 0) {
         throw new IllegalArgumentException("errorCode should not be 0.");
      }
   }

   private static String formatMessage(int errorCode) {
      HashMap messages = U4.a_2.a;
      Integer code = errorCode;
      HashMap anchors;
      if (messages.containsKey(code) && (anchors = U4.a_2.b).containsKey(code)) {
         return RemoteConfigHelper.joinStrings((String)messages.get(code), " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#", (String)anchors.get(code), ")");
      }

      return "";
   }
}
