/*
 * Holds two Android Bundle references in final fields, each set once by the constructor.
 */
package app.ads;

import android.os.Bundle;

public final class BundlePair {
   public final Bundle first;
   public final Bundle second;

   public BundlePair(Bundle first, Bundle second) {
      this.first = first;
      this.second = second;
   }
}
