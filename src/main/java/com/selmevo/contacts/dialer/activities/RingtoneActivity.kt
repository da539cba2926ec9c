/*
 * Lists remote ringtones, locks some behind a reward dialog, downloads chosen ones through the
 * system DownloadManager and offers to set a downloaded file as the default ringtone. onCreate
 * decides whether an interstitial is shown on back press, sets up native ads, then reads the
 * "ringtone" remote config for the base URL, item count and locked ids before building the
 * adapter. startRingtoneDownload in the companion branches on an item's locked and downloaded
 * state and stores index, URL and name in public fields that downloadRingtone reads. Completion
 * comes back through onRingtoneDownloaded, which opens the set-ringtone dialog. Unlocked ids live
 * in shared preferences as a comma-separated string that refreshUnlockedList turns back into a
 * list.
 */
package com.selmevo.contacts.dialer.activities

import permissions.PermissionChecker
import app.contacts.list.RingtoneAdapter
import ads.AdManager
import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.Window
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads2.AdConfig.AdGate
import app.ads2.getPrefs
import app.ads2.getStringPref
import app.ads2.getStringRes
import app.ads2.parseUri
import app.ads2.putBooleanPref
import app.ads2.putIntPref
import app.ads2.putStringPref
import app.ads2.showToastRes
import app.contacts.isAllActivityEnabled
import app.contacts.getRingtoneDirectory
import app.contacts.RingtoneHolder
import app.contacts.RingtoneSession
import app.ui.binding.CardListBinding
import app.listeners.FullscreenActivity
import app.listeners.LanguageSettingsHandler
import app.listeners.RingtoneCallback
import app.listeners.RingtoneLoadCallback
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selmevo.contacts.dialer.R
import compat.ReceiverCompat
import config.RemoteConfig
import app.dialogs.ThemeDialog
import downloads.RingtoneDownloadCallback
import interstitial.AdHelper
import org.json.JSONObject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import results.SettingsResultCallback
import app.rewards.RewardDialogManager
import java.io.File

/**
 * Implements the EasyPermissions callbacks so the storage request made in downloadRingtone reports
 * back here. Of these callbacks, only a denial does any work.
 */
class RingtoneActivity : FullscreenActivity(),
    EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {

    /**
     * Inflates the layout and checks each required child by id, advancing missingId so the
     * exception names the first view that is absent. The text view is checked but not kept in the
     * binding. The first access is setContentView in onCreate, so a missing view fails there.
     */
    private val binding: CardListBinding by lazy {
        val view = layoutInflater.inflate(2131558442, null, false)
        var missingId = 2131361873
        val adCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131361873)
        if (adCard != null) {
            missingId = 2131361893
            val containerFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131361893)
            if (containerFrame != null) {
                missingId = 2131361970
                if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131361970) != null) {
                    missingId = 2131362521
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362521)
                    if (recyclerView != null) {
                        missingId = 2131362798
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362798) != null) {
                            return@lazy CardListBinding(view as ConstraintLayout, adCard, containerFrame, recyclerView)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    private var url = ""
    /**
     * Comma-separated ids from the config's "defaultLocked", or "-1" when rewards are off.
     * refreshUnlockedList parses every entry with toInt, so each entry must be an integer.
     */
    private var lockedIds = ""
    /**
     * Holds the ids from lockedIds that are not in the stored unlocked list. refreshUnlockedList
     * assigns a new list here rather than changing the old one.
     */
    @JvmField var unlockedList = ArrayList<Int>()
    private var totalSize = 0
    @JvmField var ringtoneAdapter: RingtoneAdapter? = null
    private var isLocked = false
    /**
     * These three are set by startRingtoneDownload before downloadRingtone runs, so a rerun after
     * a permission grant or a retry reuses the same item. ringtoneName is also the file name that
     * setAsDefaultRingtone and openRingtoneIntent read.
     */
    @JvmField var ringtoneIndex = -1
    @JvmField var downloadUrl = ""
    @JvmField var ringtoneName = ""
    private lateinit var permissionResultLauncher: ActivityResultLauncher<Intent>
    /**
     * True only when onCreate decided to load an interstitial. Back presses then go through
     * AdHelper.showInterstitial instead of finishing directly.
     */
    private var confirmOnExit: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // --- Interstitial ad logic ---
        val show: Boolean = if (isAllActivityEnabled()) {
            PermissionChecker.shouldShowAd(this)
        } else {
            // Example with skip=2 and clickInterval=3. The first two opens raise ringtone_skip to
            // 1 and 2 and return false. The third gives 3>2 with isFirst set, so it returns true
            // and clears the flag. The fourth, fifth and sixth opens raise the click count from 0
            // to 3 and return false. The seventh finds 3==3 and returns true.
            val json = RemoteConfig.getInstance().getString("Ringtone_Activity")
            if (json.isNotEmpty()) {
                val obj = JSONObject(json)
                val enabled = obj.getBoolean("enabled")
                val skip = obj.getInt("skip")
                val clickInterval = obj.getInt("clickInterval")
                if (enabled) {
                    val isFirst = getPrefs(this).getBoolean("ringtone_is_first", true)
                    var skipCount = getPrefs(this).getInt("ringtone_skip", 0)
                    var clickCount = getPrefs(this).getInt("ringtone_click_count", 0)
                    // Incremented and saved on every open while enabled, even once it is past
                    // skip.
                    putIntPref(getPrefs(this), "ringtone_skip", ++skipCount)
                    if (skipCount > skip) {
                        if (isFirst) {
                            putBooleanPref(getPrefs(this), "ringtone_is_first", false)
                            true
                        } else if (clickInterval == 0) {
                            true
                        } else if (clickInterval == clickCount) {
                            true
                        } else {
                            putIntPref(getPrefs(this), "ringtone_click_count", ++clickCount)
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
        }
        if (show) {
            confirmOnExit = true
            AdHelper.loadInterstitial(this)
        }

        // --- Native ad setup ---
        val adManager = AdManager(
            this,
            "RingtoneActivity",
            binding.containerFrame,
            binding.adCard,
            LanguageSettingsHandler(this, 1),
            nativeAdConfig
        )
        // Native ads use the "RingtoneActivity" placement, the binding's frame and card, and the
        // lifecycle from nativeAdConfig.
        adManager.initAds()

        val ringtoneData = RemoteConfig.getInstance().getString("ringtone")
        if (ringtoneData.isEmpty()) {
            showToastRes(R.string.something_went_wrong)
            // finish does not return from onCreate, so the launcher registration and back callback
            // below still run on this path.
            finish()
        } else {
            // With rewards off, lockedIds is "-1", and with the default "-3" preference
            // unlockedList becomes [-1].
            isLocked = AdGate.isRewardEnabled(this, "RingtoneActivity")
            val config = JSONObject(ringtoneData)
            url = config.getString("url")
            totalSize = config.getInt("totalSize")
            lockedIds = if (isLocked) config.getString("defaultLocked") else "-1"

            refreshUnlockedList()
            ringtoneAdapter = RingtoneAdapter(url, totalSize, unlockedList, RingtoneCallback(this))
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = ringtoneAdapter
        }

        // Registered here because result launchers must be registered before the activity starts.
        // showSetRingtoneDialog uses it to open the write-settings screen, and
        // SettingsResultCallback receives the result.
        permissionResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SettingsResultCallback(this)
        )

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (confirmOnExit) {
                    AdHelper.showInterstitial(
                        this@RingtoneActivity, this@RingtoneActivity,
                        ResetClickCountAction(this@RingtoneActivity),
                        FinishActivityAction(this@RingtoneActivity), 4
                    )
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Example: lockedIds "2,5,7" and stored "5" give unlockedList [2, 7]. A missing or empty
     * preference falls back to "-3", which removes no id.
     */
    fun refreshUnlockedList() {
        val unlocked = getStringPref(getPrefs(this), "unlocked_ringtones", "-3")
        val unlockedStr = if(unlocked.isNullOrEmpty()) "-3" else unlocked
        val allIds = lockedIds.split(",").map { it.toInt() }
        val unlockedIds = unlockedStr.split(",").map { it.toInt() }
        unlockedList = ArrayList<Int>().apply {
            addAll(allIds.filter { it !in unlockedIds })
        }
    }

    companion object {
        const val POSITION_FOR_AD = 0

        /**
         * Locked ringtones go through the reward dialog, downloaded ones open the
         * set-ringtone dialog, and the rest are downloaded.
         */
        @JvmStatic
        fun startRingtoneDownload(
            activity: RingtoneActivity,
            path: String,
            index: Int,
            isLocked: Boolean,
            isDownloaded: Boolean,
            ringName: String
        ) {
            if (isLocked) {
                RewardDialogManager(activity).showRewardDialog(
                    "RingtoneActivity",
                    getStringRes(activity, R.string.ringtone_reward_text),
                    RingtoneLoadCallback(activity, index, isDownloaded, ringName, path)
                )
            } else {
                if (isDownloaded) {
                    activity.showSetRingtoneDialog(ringName)
                } else {
                    // downloadRingtone takes no parameters and reads these fields, so they must be
                    // set before the call.
                    activity.ringtoneIndex = index
                    activity.downloadUrl = path
                    activity.ringtoneName = ringName
                    activity.downloadRingtone()
                }
            }
        }

        @JvmStatic
        fun retryDownload(activity: RingtoneActivity) {
            // Reruns the download with whatever index, URL and name the last startRingtoneDownload
            // stored.
            activity.downloadRingtone()
        }

        @JvmStatic
        fun markRingtoneUnlocked(activity: RingtoneActivity, index: Int) {
            // Appends the index to the stored string: "" becomes "4", then "4,9". Duplicates are
            // not filtered out, which does not matter because refreshUnlockedList only tests
            // membership. The list is then recomputed from the new string.
            val unlocked = getStringPref(getPrefs(activity), "unlocked_ringtones", "")
            val newList = if (unlocked.isEmpty()) index.toString() else "$unlocked,${index}"
            putStringPref(getPrefs(activity), "unlocked_ringtones", newList)
            activity.refreshUnlockedList()
        }
    }


    // --- Download logic ---
    @AfterPermissionGranted(123)
    private fun downloadRingtone() {
        // The @AfterPermissionGranted(123) annotation makes EasyPermissions invoke this method
        // again once every requested permission is granted, which resumes the download.
        val perms = storagePermissions
        // Storage permission is only requested on API 32 and lower. From API 33 these permissions
        // are no longer granted, so the download goes ahead without them. Request code 123 matches
        // the annotation above and the check in onPermissionsDenied.
        if (Build.VERSION.SDK_INT <= 32 && !EasyPermissions.hasPermissions(this, *perms)) {
            EasyPermissions.requestPermissions(
                this,
                getStringRes(this, R.string.storage_permission_required_rationale),
                123,
                *perms
            )
            return
        }

        // Reuses a dialog that is still showing, so repeated calls do not stack dialogs. The
        // dialog cannot be cancelled and is dismissed in onRingtoneDownloaded.
        if (downloadDialog == null || !downloadDialog!!.isShowing) {
            downloadDialog = ThemeDialog(this, 0).apply {
                // Same check as the main binding: the exception names the first required child
                // that is missing.
                val view = layoutInflater.inflate(2131558479, null, false)
                var missingId = 2131362289
                if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362289) != null) {
                    missingId = 2131362743
                    if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362743) != null) {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(view as ConstraintLayout)
                        setCancelable(false)
                        show()
                        return@apply
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }

        val ringDir = File(getRingtoneDirectory())
        if (!ringDir.exists()) ringDir.mkdirs()

        // Copies the fields into locals so the rest of this call uses one consistent item.
        val index = ringtoneIndex
        val downloadUrl = downloadUrl
        val displayName = ringtoneName

        // A new holder is made for each download, and its player is the callback carrying this
        // item's index.
        val holder = RingtoneHolder(this)
        holder.player = RingtoneDownloadCallback(index, this)

        // A receiver for ACTION_DOWNLOAD_COMPLETE is registered only when the holder has none yet.
        if (holder.ringtone == null) {
            val receiver = RingtoneSession(holder)
            holder.ringtone = receiver
            ReceiverCompat.registerReceiver(
                this,
                receiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
        // The file is saved as Downloads/Contacts/Ringtones/<displayName> in public storage, is
        // allowed over metered networks and shows a notification on completion.
        val request = DownloadManager.Request(downloadUrl.parseUri()).apply {
            setTitle(displayName)
            setMimeType("audio/mpeg")
            allowScanningByMediaScanner()
            setAllowedOverMetered(true)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

            val downloadDirectory = Environment.DIRECTORY_DOWNLOADS
            val subfolder = "Contacts/Ringtones"
            setDestinationInExternalPublicDir(
                downloadDirectory, "$subfolder${File.separator}$displayName"
            )
        }
        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The id returned by enqueue is stored in holder.startTime.
        holder.startTime = downloadManager.enqueue(request)
    }

    // --- Ringtone set dialog ---
    fun showSetRingtoneDialog(name: String) {
        val title = getStringRes(this, R.string.ringtone)
        val okBtn = getStringRes(this, R.string.ringtone_set_to)
        val cancelBtn = getStringRes(this, R.string.cancel_)

        val dialog = AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(name)
            setCancelable(true)
            // The positive button stores name into ringtoneName because setAsDefaultRingtone reads
            // the field. Without WRITE_SETTINGS access, it opens this package's
            // manage-write-settings screen through permissionResultLauncher.
            setPositiveButton(okBtn) { dialog, _ ->
                dialog?.dismiss()
                ringtoneName = name
                if (Settings.System.canWrite(this@RingtoneActivity)) {
                    setAsDefaultRingtone()
                } else {
                    val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    intent.setData(Uri.parse("package:$packageName"))
                    permissionResultLauncher.launch(intent)
                }
            }
            // The negative button opens the file in an external player. Dismissing the dialog by
            // back or outside touch does neither action.
            setNegativeButton(cancelBtn) { dialog, _ ->
                dialog.cancel()
                this@RingtoneActivity.openRingtoneIntent(name)
            }
        }
        dialog.create().show()
    }


    /**
     * The name is appended to getRingtoneDirectory() with no separator added. The catch covers
     * getUriForFile rejecting a path outside the provider's configured paths and a missing viewer
     * app; both show the same toast.
     */
    private fun Context.openRingtoneIntent(ringName: String) {
        try {
            val filePath = getRingtoneDirectory() + ringName
            val file = File(filePath)
            val uri = FileProvider.getUriForFile(
                this,
                this.packageName + ".provider",
                file
            )
            // Creating an intent to open it
            val chooserIntent = Intent(Intent.ACTION_VIEW)
            chooserIntent.setDataAndType(uri, "audio/*")
            // The read grant lets the viewing app open the content URI. Assigning flags replaces
            // any flags set earlier.
            chooserIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            this.startActivity(chooserIntent)
        } catch (e: Exception) {
            showToastRes(R.string.no_app_found_opening_file)
        }
    }

    /**
     * Called through RingtoneDownloadCallback when the download finishes: the progress dialog
     * goes, the list redraws with the item downloaded, and the set-ringtone dialog opens.
     */
    fun onRingtoneDownloaded(index: Int) {
        downloadDialog?.dismiss()
        // Redraws the whole list so the adapter can show the item as downloaded.
        ringtoneAdapter?.notifyDataSetChanged()
        showSetRingtoneDialog(ringtoneName)
    }

    // The last AdManager argument is the lifecycle the ad views follow.
    private val nativeAdConfig: androidx.lifecycle.Lifecycle
        get() = lifecycle

    /**
     * Changing the default ringtone needs WRITE_SETTINGS access. Any exception, including a
     * missing grant, shows the failure toast instead of crashing.
     */
    fun setAsDefaultRingtone() {
        try {
            val file = getRingtoneDirectory() + ringtoneName
            val uri = Uri.fromFile(File(file))
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri)
            showToastRes(R.string.default_ringtone_set)
        } catch (_: Exception) {
            showToastRes(R.string.failed_to_set_default_ringtone)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions can call the callbacks below and rerun the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Storage permission permanently denied: offer the app settings screen
        if (requestCode == 123 && PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            val rationale = getString(R.string.storage_permission_required_rationale)
            // Falls back to another string resource if the rationale text is empty.
            val message = if (TextUtils.isEmpty(rationale)) getString(2131952011) else rationale
            val title = getString(2131952082)
            val positiveText = getString(android.R.string.ok)
            val negativeText = getString(android.R.string.cancel)
            // Uses request code 123 again, so the settings dialog belongs to the same storage
            // request as downloadRingtone.
            AppSettingsDialog.Builder(this).setThemeResId(2132017452).setRationale(message).setTitle(title).setPositiveButton(positiveText).setNegativeButton(negativeText).setRequestCode(123).build().show()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    /**
     * Nothing is needed here; a full grant reruns downloadRingtone through its annotation.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    /**
     * Passed to showInterstitial as the step that closes the screen after the ad.
     */
    class FinishActivityAction(private val activity: RingtoneActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Resets whichever click counter chose to show the ad, so interval counting starts again from
     * 0.
     */
    class ResetClickCountAction(private val activity: RingtoneActivity) : () -> Unit {
        override fun invoke() {
            if (isAllActivityEnabled()) {
                putIntPref(getPrefs(activity), "all_activity_click_count", 0)
            } else {
                putIntPref(getPrefs(activity), "ringtone_click_count", 0)
            }
        }
    }

    /**
     * Property initializers run at construction, before onCreate, so this array is ready when
     * downloadRingtone runs.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Kept so a later call can tell whether the progress dialog is still showing.
     */
    private var downloadDialog: ThemeDialog? = null
}
