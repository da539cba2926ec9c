/*
 * The shader samples this bitmap, shifted so its centre square lands on the new square canvas, and
 * one anti-aliased circle is drawn with it.
 */
package app.callnotify

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

/** The largest centred circle of this bitmap, transparent outside (the missed-call caller photo). */
fun Bitmap.getCircularBitmap(): Bitmap {
    val size = minOf(width, height)
    val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val shader = BitmapShader(this, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    shader.setLocalMatrix(android.graphics.Matrix().apply {
        // Example: 200×100 gives size 100 and a shift of −50, 0, so source columns 50 to 149 fill
        // the circle.
        setTranslate(-(width - size) / 2f, -(height - size) / 2f)
    })
    paint.shader = shader
    val radius = size / 2f
    Canvas(output).drawCircle(radius, radius, radius, paint)
    return output
}
