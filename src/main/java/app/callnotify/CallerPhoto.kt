/*
 * toCircle draws an opaque circle first and then the bitmap under SRC_IN, so only pixels inside
 * the circle keep the photo.
 */
package app.callnotify

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

/** The caller's photo in the call notification. */
class CallerPhoto(val context: Context) {
    /** The largest centred circle of bitmap, transparent around it. */
    fun toCircle(bitmap: Bitmap): Bitmap {
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Example: 300×200 gives size 200 and draws at −50, 0, cutting 50 pixels off each side.
        canvas.drawBitmap(bitmap, (size - bitmap.width) / 2f, (size - bitmap.height) / 2f, paint)
        return output
    }
}
