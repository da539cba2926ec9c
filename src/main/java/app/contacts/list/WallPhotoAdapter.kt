/*
 * Lists remote wallpaper photos, where each item's address is url followed by a one-based
 * "Wall_N.jpg" file name. Each photo loads through Fresco with ARGB_8888 decoding and a forced
 * zero rotation. A checkmark marks selectedPosition, and an overlay marks items whose one-based
 * number is in filteredList. Payloads "select_position"/"unselect_position" toggle only the
 * checkmark, and a tap hands the built URL and the position to listener.
 */
package app.contacts.list

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.parseUri
import app.ads2.setGone
import app.ads2.setVisible
import app.listeners.WallpaperSelectionHandler
import app.ui.binding.WallPhotoBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.card.MaterialCardView

class WallPhotoAdapter(
    val url: String,
    @JvmField val itemCount: Int,
    @JvmField var selectedPosition: Int,
    @JvmField
    var filteredList: List<Int>,
    @JvmField
    val listener: WallpaperSelectionHandler
) : RecyclerView.Adapter<WallPhotoAdapter.WallPhotoViewHolder>() {

    class WallPhotoViewHolder(val binding: WallPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Comes from the constructor, not from filteredList.
     */
    override fun getItemCount(): Int = itemCount

    /**
     * missingId is updated before each lookup, so the exception names the first child that was not
     * found.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallPhotoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558522, parent, false)
        // Id of the child view that could not be found, reported in the exception below
        var missingId = 2131362205
        val checkmark = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362205)
        if (checkmark != null) {
            missingId = 2131362221
            val previewOverlay = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362221)
            if (previewOverlay != null) {
                missingId = 2131362259
                val photo = ViewBindings.findChildViewById<SimpleDraweeView>(view, 2131362259)
                if (photo != null) {
                    // The root must be a MaterialCardView and fills both the root and the
                    // click-container slots of the binding.
                    val container = view as MaterialCardView
                    val binding = WallPhotoBinding(container, checkmark, previewOverlay, photo, container)
                    return WallPhotoViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Each payload must be a String or the cast throws; matching ignores case, unknown strings are
     * ignored, and no payloads means a full bind.
     */
    override fun onBindViewHolder(
        holder: WallPhotoViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        with(holder.binding) {
            if (payloads.isNotEmpty()) {
                payloads.forEach { word ->
                    (word as String).run {
                        when {
                            equals("select_position", true) -> wallpaperPhotoCheckmark.setVisible(true)
                            equals("unselect_position", true) -> wallpaperPhotoCheckmark.setGone(true)
                        }
                    }
                }
            } else {
                onBindViewHolder(holder, position)
            }
        }
    }

    override fun onBindViewHolder(holder: WallPhotoViewHolder, position: Int) {
        // url is used as-is with no separator added, so with url ending in "/" position 0 loads
        // url + "Wall_1.jpg".
        val wallPhotoUrl = "$url" + "Wall_${position + 1}.jpg"
        with(holder.binding) {
            val requestBuilder = ImageRequestBuilder.newBuilderWithSource(wallPhotoUrl.parseUri())
            val decodeOptionsBuilder = ImageDecodeOptionsBuilder<ImageDecodeOptionsBuilder<*>>()
            decodeOptionsBuilder.setBitmapConfig(Bitmap.Config.ARGB_8888)
            decodeOptionsBuilder.setAnimatedBitmapConfig(Bitmap.Config.ARGB_8888)
            requestBuilder.setImageDecodeOptions(ImageDecodeOptions(decodeOptionsBuilder))
            // Applies a fixed rotation of 0 degrees instead of one taken from the image's
            // metadata.
            requestBuilder.setRotationOptions(RotationOptions.forceRotation(0))
            wallpaperPhoto.setImageRequest(requestBuilder.build())
            wallpaperPhotoCheckmark.setGone(position != selectedPosition)
            // filteredList is checked with one-based numbers, so position 2 shows the overlay only
            // if the list holds 3.
            wallpaperPreviewOverlay.setGone(!filteredList.contains(position + 1))
            // Each full bind captures that bind's URL and position for the tap.
            wallpaperPhotoContainer.setOnClickListener {
                listener.onWallpaperSelected(wallPhotoUrl, position)
            }
        }
    }
}
