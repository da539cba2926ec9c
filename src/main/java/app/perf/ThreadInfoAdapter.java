/*
 * Reads one JSON object into a Q_2 built from name, importance and frames. The same class also
 * acts as a component factory whose d() returns one of two registrar results chosen by classId.
 * a() walks the object's keys, fills the three values, skips unknown keys, and throws if any
 * required value is missing.
 */
package app.perf;

import K3.ZM;

import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.io.IOException;
import java.util.List;

import app.di.w_2;

import p2.s_2;

import u5.Q_2;

public final class ThreadInfoAdapter implements l5.d_2, s_2.a_2, v5.a_2.a_3 {
   public final int classId;

   public ThreadInfoAdapter(int classId) {
      this.classId = classId;
   }

   @Override
   public Object a(JsonReader reader) throws IOException {
      reader.beginObject();
      String name = null;
      int importance = 0;
      int setFlags = 0;
      List frames = null;

      while (reader.hasNext()) {
         String key = reader.nextName();
         key.getClass();
         // Each key is first mapped to a small index, so the switch below reads each known value
         // once and sends anything else to skipValue.
         byte field = -1;
         switch (key) {
            case "importance":
               field = 0;
               break;
            case "name":
               field = 1;
               break;
            case "frames":
               field = 2;
               break;
            default:
               break;
         }

         switch (field) {
            case 0:
               importance = reader.nextInt();
               // importance is a primitive int, so bit 1 of setFlags records whether it was
               // present; otherwise a stored 0 could not be told apart from a missing key.
               setFlags |= 1;
               break;
            case 1:
               name = reader.nextString();
               if (name == null) {
                  throw new NullPointerException("Null name");
               }
               break;
            case 2:
               frames = v5.a_2.d(reader, new A.c_2(3));
               if (frames == null) {
                  throw new NullPointerException("Null frames");
               }
               break;
            default:
               reader.skipValue();
         }
      }

      reader.endObject();
      // Missing values are listed in name, importance, frames order. For example, an object
      // holding only "name" appends " importance frames" to the message.
      if (setFlags != 1 || name == null || frames == null) {
         StringBuilder missing = new StringBuilder();
         if (name == null) {
            missing.append(" name");
         }

         if ((setFlags & 1) == 0) {
            missing.append(" importance");
         }

         if (frames == null) {
            missing.append(" frames");
         }

         throw new IllegalStateException(ZM.c("Missing required properties:", missing));
      } else {
         return new Q_2(name, importance, frames);
      }
   }

   @Override
   public Object d(w_2 container) {
      // With classId 0 the container goes to FirebasePerfRegistrar.a. With any other value it is
      // ignored and ExecutorsRegistrar.c.get() is returned.
      switch (this.classId) {
         case 0:
            return FirebasePerfRegistrar.a(container);
         default:
            return ExecutorsRegistrar.c.get();
      }
   }
}
