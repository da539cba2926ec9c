/*
 * A Fresco postprocessor that blurs the decoded preview bitmap.
 */
package app.processors

import android.graphics.Bitmap
import android.graphics.Canvas
import app.contacts.blurBitmap
import com.facebook.imagepipeline.request.BasePostprocessor
import com.selmevo.contacts.dialer.activities.SetWallpaperActivity

/**
 * Blurs the wallpaper preview Fresco decodes, with the same blur loadCurrentWallpaper applies to
 * the system wallpaper.
 */
class BlurPostprocessor(private val activity: SetWallpaperActivity) : BasePostprocessor() {
    /**
     * The bitmap is changed in place: the blurred copy is painted onto it from the top-left
     * corner, so a copy of another size covers only part of it.
     */
    override fun process(bitmap: Bitmap) {
        val blurred = blurBitmap(activity, bitmap)
        Canvas(bitmap).drawBitmap(blurred, 0f, 0f, null)
    }
}
