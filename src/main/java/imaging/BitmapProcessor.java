/*
 * Holds no state; the single static call forwards straight to BitmapUtilsKt.getCircularBitmap and
 * returns its result.
 */
package imaging;

import android.graphics.Bitmap;

import app.callnotify.BitmapUtilsKt;

/** Turns a contact photo into the round large icon of the call-reminder notification. */
public final class BitmapProcessor {
    private BitmapProcessor() {
    }

    public static Bitmap process(Bitmap bitmap) {
        return BitmapUtilsKt.getCircularBitmap(bitmap);
    }
}
