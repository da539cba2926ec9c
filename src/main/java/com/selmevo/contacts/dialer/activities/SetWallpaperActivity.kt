/*
 * Previews an incoming-call screen over a chosen wallpaper and applies the choice. onCreate reads
 * the wallpaper_position extra into wallpaperPosition and sets up the blur switch and the
 * answer/end-call controls from prefs. It then calls loadCurrentWallpaper, which reads that field
 * and the switch state. The set button's listener shows the loading dialog and then either runs
 * SetWallpaperActivityApplyCoroutine, whose applyWallpaper ends in saveAndFinish, or calls
 * saveAndFinish directly. The dialog field is shared by showLoadingDialog and saveAndFinish;
 * saveAndFinish stores the blur state and wallpaperPosition and finishes with RESULT_OK.
 */
package com.selmevo.contacts.dialer.activities

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.drawable.toBitmap
import androidx.viewbinding.ViewBindings
import app.ads2.getPrefs
import app.ads2.getRippleDrawable
import app.ads2.getStringExtra
import app.ads2.getStringRes
import app.ads2.isPermissionGranted
import app.ads2.parseUri
import app.ads2.putBooleanPref
import app.ads2.putIntPref
import app.ads2.setGone
import app.ads2.setVisible
import app.ads2.showToastRes
import app.contacts.getAvatarResId
import app.contacts.getBadgeResId
import app.contacts.blurBitmap
import app.listeners.ActivityClickListener
import app.listeners.BlurCheckedChangeListener
import app.listeners.ClickActionListener
import app.listeners.FullscreenActivity
import app.listeners.PermissionClickListener
import app.processors.BlurPostprocessor
import app.ui.binding.SetWallpaperBinding
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.autofit.AutofitTextView
import com.selmevo.contacts.dialer.slide.SlideToActionView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SetWallpaperActivity : FullscreenActivity() {
    /**
     * Set by showLoadingDialog and dismissed by saveAndFinish; a dialog that exists but is no
     * longer showing lets showLoadingDialog build a new one.
     */
    private var dialog: AppCompatDialog? = null

    /**
     * Wallpaper source read by loadCurrentWallpaper and stored by saveAndFinish: -3 means no
     * image, -2 the system wallpaper, and -1 or any value from 0 up an image at the selected_path
     * extra.
     */
    @JvmField
    var wallpaperPosition: Int = -3

    /**
     * Inflates the layout with no parent and checks every required child, including ones that are
     * not kept. The first absent id throws NullPointerException with its resource name, and only
     * the root and eleven children are passed to SetWallpaperBinding.
     */
    val binding: SetWallpaperBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_set_wallpaper, null, false)

        // Looks up a required child view and fails like generated view binding code
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val backButton = requireChild<AppCompatImageButton>(R.id.back_button)
        val firstCallIcon = requireChild<AppCompatImageView>(R.id.btn_first_call)
        val secondCallIcon = requireChild<AppCompatImageView>(R.id.btn_second_call)
        // This view and the other unassigned ones are checked for presence only and are not kept
        // in the binding.
        requireChild<SlideToActionView>(R.id.btn_slide)
        requireChild<MaterialTextView>(R.id.btn_slide_text)
        val blurSwitch = requireChild<MaterialSwitch>(R.id.cb_blur)
        val group = requireChild<Group>(R.id.group_buttons)
        val group1 = requireChild<Group>(R.id.group_slide)
        requireChild<Guideline>(R.id.guideline)
        val wallpaperImage = requireChild<SimpleDraweeView>(R.id.image_wallpaper)
        requireChild<AppCompatImageView>(R.id.iv_avatar)
        requireChild<AppCompatImageView>(R.id.iv_message)
        requireChild<AppCompatImageView>(R.id.iv_reminder)
        requireChild<AppCompatImageView>(R.id.iv_video)
        // The layout's root must be a ConstraintLayout; any other root type fails this cast with
        // ClassCastException.
        val root = view as ConstraintLayout
        requireChild<MaterialTextView>(R.id.tv_caller_name)
        requireChild<MaterialTextView>(R.id.tv_caller_number)
        val firstCallLabel = requireChild<MaterialTextView>(R.id.tv_first_call)
        val secondCallLabel = requireChild<MaterialTextView>(R.id.tv_second_call)
        requireChild<MaterialTextView>(R.id.tv_incoming)
        requireChild<MaterialTextView>(R.id.tv_time)
        val setButton = requireChild<AutofitTextView>(R.id.tv_set_wallpaper)
        val cancelButton = requireChild<MaterialTextView>(R.id.tv_cancel)
        SetWallpaperBinding(
            root, backButton, firstCallIcon, secondCallIcon, blurSwitch,
            group, group1, wallpaperImage, firstCallLabel, secondCallLabel,
            setButton, cancelButton
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        val intent = getIntent()
        // A missing extra gives 0, not the field's default of -3, so 0 loads the selected_path
        // image and the no-image mode only happens when -3 is passed explicitly.
        wallpaperPosition = if ((intent != null && intent.hasExtra("wallpaper_position"))) (intent
            .getIntExtra("wallpaper_position", 0)) else 0
        // With -3 there is no image to blur, so the switch is hidden and neither its saved blur
        // pref nor its listener is applied.
        binding.blurSwitch.setVisible(wallpaperPosition != -3)

        if (wallpaperPosition != -3) {
            binding.blurSwitch.isChecked = getPrefs(this).getBoolean("blur", false)
            binding.blurSwitch.setOnCheckedChangeListener(BlurCheckedChangeListener(this))
        }
        // 0 selects the slide control; any other value n picks the icon set at index n - 1, so 3
        // uses getAvatarResId(2) and getBadgeResId(2).
        val position = getPrefs(this).getInt("call_button_position", 0)

        if (position == 0) {
            binding.group1.setVisible(true)
            binding.group.setGone(true)
        } else {
            binding.group1.setGone(true)
            binding.group.setVisible(true)
            val avatarRes = getAvatarResId(position - 1)
            val badgeRes = getBadgeResId(position - 1)
            // avatarDrawable is always paired with the answer label and badgeDrawable with end
            // call; swap_buttons only changes which side each pair is on.
            val avatarDrawable = this.getRippleDrawable(R.drawable.bg_call_accept, avatarRes)
            val badgeDrawable = this.getRippleDrawable(R.drawable.bg_call_decline, badgeRes)

            if (getPrefs(this).getBoolean("swap_buttons", false)) {
                binding.firstCallIcon.setImageDrawable(badgeDrawable)
                binding.secondCallIcon.setImageDrawable(avatarDrawable)
                binding.firstCallLabel.text = getStringRes(this, R.string.end_call)
                binding.secondCallLabel.text = getStringRes(this, R.string.answer)
            } else {
                binding.firstCallIcon.setImageDrawable(avatarDrawable)
                binding.secondCallIcon.setImageDrawable(badgeDrawable)
                binding.firstCallLabel.text = getStringRes(this, R.string.answer)
                binding.secondCallLabel.text = getStringRes(this, R.string.end_call)
            }
        }
        // This call must come after the switch is set from prefs, because showImage and the -2
        // branch read isChecked to decide whether to blur.
        loadCurrentWallpaper()
        binding.setButton.setOnClickListener(ActivityClickListener(this, 3))
        binding.backButton.setOnClickListener(PermissionClickListener(this, 2))
        binding.cancelButton.setOnClickListener(ClickActionListener(2, this))
    }

    fun saveAndFinish() {
        // The dialog is dismissed only if it is still showing and the activity is not already
        // finishing; the toast, prefs and result below run either way.
        if (!isFinishing()) {
            val currentDialog = dialog
            if (currentDialog != null) {
                var currentDialog1: AppCompatDialog? = currentDialog
                if (!currentDialog1!!.isShowing()) {
                    currentDialog1 = null
                }
                if (currentDialog1 != null) {
                    currentDialog1.dismiss()
                }
            }
        }
        showToastRes(R.string.wallpaper_set_and_applied)
        // The switch state is written even for -3, where the switch was hidden and not loaded from
        // the blur pref.
        putBooleanPref(getPrefs(this), "blur", binding.blurSwitch.isChecked)
        putIntPref(getPrefs(this), "wallpaper_position", wallpaperPosition)
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun showImage(uri: Uri) {
        val image = binding.wallpaperImage

        // With blur on, Fresco runs BlurPostprocessor on the decoded image, and passing the old
        // controller lets it reuse that controller instead of allocating a new one; with blur off,
        // the URI is loaded plainly.
        if (binding.blurSwitch.isChecked) {
            val request: ImageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(BlurPostprocessor(this))
                .setRequestPriority(Priority.HIGH)
                .build()
            val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(image.getController())
                .build()
            image.setController(controller)
        } else {
            image.setImageURI(uri)
        }
    }

    fun loadCurrentWallpaper() {
        when (wallpaperPosition) {
            -2 -> {
                try {
                    // The system wallpaper is read only below API 33 and only with
                    // READ_EXTERNAL_STORAGE granted. Otherwise, or when getDrawable returns null,
                    // the preview is left unchanged.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && this.isPermissionGranted(
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        val wallpaperManager = WallpaperManager.getInstance(this)
                        val drawable = wallpaperManager.getDrawable()
                        var bitmap: Bitmap? = null
                        if (drawable != null) {
                            bitmap = drawable.toBitmap()
                        }
                        if (bitmap != null) {
                            if (binding.blurSwitch.isChecked) {
                                // The bitmap is blurred here because this path sets it directly
                                // and does not go through Fresco's postprocessor.
                                bitmap = blurBitmap(this, bitmap)
                            }
                            binding.wallpaperImage.setImageBitmap(bitmap)
                        }
                    }
                } catch (e: Exception) {
                    // The system wallpaper may be unreadable; the preview stays as it is
                }
            }

            -1 -> {
                val selectedPath = getStringExtra("selected_path")
                val uri = selectedPath.parseUri()
                showImage(uri)
            }

            else -> {
                // -3, and any value below -3, loads nothing; -1 and indexes from 0 both read the
                // same selected_path extra.
                if (wallpaperPosition >= 0) {
                    val path = getStringExtra("selected_path")
                    val wallpaperUri = path.parseUri()
                    showImage(wallpaperUri)
                }
            }
        }
    }

    fun showLoadingDialog() {
        // A call while the dialog is showing does nothing, so repeated taps do not stack dialogs.
        if (dialog == null || !dialog!!.isShowing) {
            val themeDialog = AppCompatDialog(this, 0)
            val view = themeDialog.layoutInflater.inflate(R.layout.dialog_loading_wallpaper, null, false)
            // missingId holds the view being checked, so the exception names the first absent one:
            // lottie_loading first, then tv_loading.
            var missingId = R.id.lottie_loading
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_loading) != null) {
                missingId = R.id.tv_loading
                if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_loading) != null) {
                    themeDialog.setContentView(view as ConstraintLayout)
                    themeDialog.show()
                    dialog = themeDialog
                    return
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
    }

    /** ActivityClickListener's name for showLoadingDialog. */
    fun showProgress() = showLoadingDialog()

    /**
     * Set button with no image to fetch (system wallpaper -2, none -3): ActivityClickListener's
     * name for saveAndFinish.
     */
    fun applySelectedWallpaper() = saveAndFinish()

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    /** ActivityClickListener launches this (continuation null last) to apply the picked image. */
    class SetWallpaperActivityApplyCoroutine(
        private val activity: SetWallpaperActivity,
        private val wallpaperUri: Uri,
        completion: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Decoding and saving run in the scope the launcher supplies; applyWallpaper moves only
         * the final analytics and finish step to the main thread.
         */
        override suspend fun invoke(scope: CoroutineScope) = activity.applyWallpaper(wallpaperUri)
    }
}
