/*
 * Asks the user whether to watch a rewarded video and, if they agree, loads and shows a rewarded
 * ad. showRewardDialog reads the "r"+adId remote config JSON and shows the dialog only when the
 * event count for that entry is a multiple of its reward value; otherwise it counts the event and
 * calls onSkipped. The dialog has three panels, cl_dialog, cl_loading and cl_rewarded, and
 * showLoadingState and showResultState switch between them on the last dialog shown. loadRewardAd
 * walks rewardIds on failures; once an ad loads, it closes the dialog and shows the ad, with the
 * two show callbacks sharing one BooleanRef.
 */
package app.rewards

import android.app.Activity
import android.content.Context
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads2.AdConfig
import app.ads2.AdUnitIds
import app.ads2.setGone
import app.ads2.setVisible
import androidx.appcompat.app.AppCompatDialog
import app.rewards.callbacks.LoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class RewardDialogManager(
    private val context: Context
) {
    /**
     * The last dialog shown; the panel-switching methods and dismissDialog act on it.
     */
    private var dialog: AppCompatDialog? = null
    /**
     * The index into rewardIds for the current attempt.
     */
    private var rewardIndex = 0
    /**
     * Read once at construction, in this order: the "v2RewardIds" list, then the single
     * "newRewardId", then the "rewardIds" list.
     */
    private val rewardIds: List<String> = when {
        FirebaseRemoteConfig.getInstance().getString("v2RewardIds").isNotEmpty() ->
            AdUnitIds.parseIds(FirebaseRemoteConfig.getInstance().getString("v2RewardIds"))

        FirebaseRemoteConfig.getInstance().getString("newRewardId").isNotEmpty() ->
            listOf(FirebaseRemoteConfig.getInstance().getString("newRewardId"))

        else -> AdUnitIds.parseIds(FirebaseRemoteConfig.getInstance().getString("rewardIds"))
    }

    fun showRewardDialog(adId: String, text: String, callback: LoadCallback) {
        // The key is "r" followed by adId. An empty value means the entry is disabled.
        val id = FirebaseRemoteConfig.getInstance().getString("r$adId")

        // A skip still increments the count for id.
        if (!AdConfig.AdGate.isConfigEnabled(context)) {
            AdConfig.AdGate.incrementCount(id)
            callback.onSkipped()
            return
        }

        val enabled: Boolean
        val reward: Int

        if (id.isNotEmpty()) {
            val jsonObject = JSONObject(id)
            enabled = jsonObject.getBoolean("enabled")
            // org.json throws JSONException when "enabled" or "reward" is missing.
            reward = jsonObject.getInt("reward")
        } else {
            enabled = false
            reward = -1
        }

        if (!enabled) {
            AdConfig.AdGate.incrementCount(id)
            callback.onSkipped()
            return
        }

        // Creates the private "ad_data" preferences the first time, before any count is read.
        if (AdConfig.adPrefs == null) {
            AdConfig.adPrefs = context.getSharedPreferences("ad_data", Context.MODE_PRIVATE)
        }

        // A missing count gives -1, so the dialog shows. With a reward of 3, counts 0, 3 and 6
        // show it, and 1 and 2 skip. A reward of 0 makes % throw ArithmeticException for any count
        // other than -1.
        val count = AdConfig.eventCounts.getOrElse(id) { -1 }

        if (count == -1 || count % reward == 0) {

            AppCompatDialog(context, 0).let { alertDialog ->
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                alertDialog.setContentView(com.selmevo.contacts.dialer.R.layout.dialog_watch_video)
                // 90% of the screen width, so 1080 px becomes 972.
                val screenWidth = (alertDialog.context.resources.displayMetrics.widthPixels * 0.9).toInt()
                alertDialog.window?.setLayout(
                    screenWidth, WindowManager.LayoutParams.WRAP_CONTENT
                )

                // The dialog shown before this one goes back to its first state.
                dialog?.let {
                    it.findViewById<ConstraintLayout?>(
                        com.selmevo.contacts.dialer.R.id.cl_dialog
                    )?.let { setVisible(it, true) }

                    it.findViewById<ConstraintLayout?>(
                        com.selmevo.contacts.dialer.R.id.cl_loading
                    )?.let { setGone(it, true) }

                    it.findViewById<ConstraintLayout?>(
                        com.selmevo.contacts.dialer.R.id.cl_rewarded
                    )?.let { setGone(it, true) }

                    it.setCancelable(true)
                }

                val btnYes = alertDialog.findViewById<MaterialButton?>(
                    com.selmevo.contacts.dialer.R.id.btnYes
                )
                val btnNo = alertDialog.findViewById<MaterialButton?>(
                    com.selmevo.contacts.dialer.R.id.btnNo
                )
                val btnCancel = alertDialog.findViewById<MaterialButton?>(
                    com.selmevo.contacts.dialer.R.id.btnCancel
                )
                val tvMessage = alertDialog.findViewById<TextView?>(
                    com.selmevo.contacts.dialer.R.id.tvMessage
                )
                tvMessage?.text = text

                // reload false resets rewardIndex, so each press starts from the first id.
                btnYes?.setOnClickListener {
                    showLoadingState()
                    loadRewardAd(id, callback, false)
                }

                // No reports onRewardNotEarned, while Cancel below reports onCancelled; both
                // buttons dismiss the dialog.
                btnNo?.setOnClickListener {
                    alertDialog.dismiss()
                    callback.onRewardNotEarned()
                }
                btnCancel?.setOnClickListener {
                    alertDialog.dismiss()

                    callback.onCancelled()
                }

                alertDialog.setOnDismissListener {

                }

                alertDialog.show()
                // Stored after show, so later panel switches reach this dialog.
                dialog = alertDialog
            }



        } else {
            // Counts skipped events, so the modulo check above advances.
            AdConfig.AdGate.incrementCount(id)
            callback.onSkipped()
        }
    }

    /**
     * Making the dialog non-cancelable keeps back and outside taps from closing it while an ad
     * loads.
     */
    fun showLoadingState() {
        dialog?.let {
            it.findViewById<ConstraintLayout?>(
                com.selmevo.contacts.dialer.R.id.cl_loading
            )?.let { setVisible(it, true) }

            it.findViewById<ConstraintLayout?>(
                com.selmevo.contacts.dialer.R.id.cl_dialog
            )?.let { setGone(it, true) }
            it.findViewById<ConstraintLayout?>(
                com.selmevo.contacts.dialer.R.id.cl_rewarded
            )?.let { setGone(it, true) }

            it.setCancelable(false)
        }
    }

    /**
     * Makes the dialog cancelable again once a result is shown.
     */
    fun showResultState() {
        dialog?.let {
            it.findViewById<ConstraintLayout?>(
                com.selmevo.contacts.dialer.R.id.cl_rewarded
            )?.let { setVisible(it, true) }


            it.findViewById<ConstraintLayout?>(
                com.selmevo.contacts.dialer.R.id.cl_loading
            )?.let { setGone(it, true) }

            it.findViewById<ConstraintLayout?>(
                com.selmevo.contacts.dialer.R.id.cl_dialog
            )?.let { setGone(it, true) }

            it.setCancelable(true)
        }
    }

    /** Closes the reward dialog, if one was shown. */
    fun dismissDialog() {
        dialog?.dismiss()
    }

    /** Loads the rewarded ad for adId and shows it once loaded; the same as loadRewardAd. */
    fun showRewardedAd(adId: String, callback: LoadCallback, reload: Boolean) = loadRewardAd(adId, callback, reload)

    /**
     * Each failure calls this again with reload true. With two ids, two failures reach index 2,
     * which returns null, giving "", so the result panel shows and onRewardNotEarned is reported.
     */
    fun loadRewardAd(adId: String, callback: LoadCallback, reload: Boolean) {
        rewardIndex = if (reload) rewardIndex + 1 else 0

        val rewardId = rewardIds.getOrNull(rewardIndex) ?: ""

        if (rewardId.isEmpty()) {
            callback.onRewardNotEarned()
            showResultState()
            return
        }
        RewardedAd.load(
            context,
            rewardId,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {

                    loadRewardAd(adId, callback, true)
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    rewardedAd as RewardedAd

                    val currentActivity = context

                    // A paid-event listener is attached only when AdGate allows ads.
                    if (AdConfig.AdGate.isAdsAllowed()) {
                        rewardedAd.setOnPaidEventListener(RewardAdEventListener(rewardedAd, this@RewardDialogManager))
                    }

                    // The loaded ad replaces the dialog, unless the activity is finishing.
                    if ((currentActivity as Activity?)?.isFinishing == false) {
                        dialog?.let { if (it.isShowing) it.dismiss() }

                    }

                    // RewardAdStateCallback and RewardEarnedListener both receive this same
                    // BooleanRef.
                    val onUserEarnedRewardListener = Ref.BooleanRef()
                    rewardedAd.setFullScreenContentCallback(
                        RewardAdStateCallback(onUserEarnedRewardListener, callback, this@RewardDialogManager)
                    )

                    // context must be an Activity here; the cast throws ClassCastException
                    // otherwise.
                    rewardedAd.show(
                        currentActivity as Activity,
                        RewardEarnedListener(adId, onUserEarnedRewardListener)
                    )
                }
            },
        )
    }


    /** The context the dialog was made for; the paid-event listener logs with it. */
    internal val appContext: Context
        get() = context
}
