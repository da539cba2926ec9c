/*
 * Handles a permission screen that looks first at the runtime permissions, then at drawing over
 * other apps, and once both are held moves on to the next onboarding screen. onCreate reads the
 * incoming extras, sets up ads, buttons and result launchers, then calls checkPermissions. That
 * call shows the step for the first missing permission, or calls routeNext when none is missing.
 * Permission results go through onRequestPermissionsResult into the EasyPermissions callbacks, and
 * returns from the settings dialog reach onActivityResult; all of these use request code 123.
 * routeNext and routeNextRestart consume remainingOrders one digit at a time and pass what is left
 * on to the next screen.
 */
package com.selmevo.contacts.dialer.activities

import ads.AdManager
import app.ads.ActivityRunnable
import app.ads.OverlayPermissionContract
import app.ads2.dpToPx
import app.ads2.getBooleanExtra
import app.ads2.getPrefs
import app.ads2.getStringExtra
import app.ads2.getStringRes
import app.ads2.PermissionsKt.hasPermissions
import app.ads2.PermissionsKt.hasRuntimePermissions
import app.ads2.isLanguageShown
import app.ads2.PermissionsKt.isSetDefaultShown
import app.ads2.putBooleanPref
import app.ads2.PermissionsKt.requiredPermissions
import app.ads2.setGone
import app.ads2.setVisible
import app.config.AppConfig
import app.contacts.isDefaultDialer
import app.listeners.ActivityClickListener
import app.listeners.ClickActionListener
import app.listeners.FullscreenActivity
import app.listeners.PermissionClickListener
import app.listeners.PermissionResultCallback
import config.RemoteConfig
import app.ui.binding.ActivityPermissionsBinding
import com.selmevo.contacts.dialer.R
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics

class PermissionsActivity : FullscreenActivity(), EasyPermissions.PermissionCallbacks {

    // Inflates the layout and binds its views; throws when a required view is missing
    val b: ActivityPermissionsBinding by lazy {
        val view = layoutInflater.inflate(2131558440, null, false)
        // Each lookup first records its ID in missingId. When a findChildViewById returns null,
        // return@run leaves the block with missingId naming exactly that view, and the code after
        // run turns it into the exception. Several views are only checked for presence and are not
        // kept in the binding.
        var missingId = 2131361866
        run {
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131361866) ?: return@run
            missingId = 2131361873
            val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131361873) ?: return@run
            missingId = 2131361933
            val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131361933) ?: return@run
            missingId = 2131361958
            val skipButton = ViewBindings.findChildViewById<MaterialTextView>(view, 2131361958) ?: return@run
            missingId = 2131362139
            val groupA = ViewBindings.findChildViewById<Group>(view, 2131362139) ?: return@run
            missingId = 2131362140
            val groupB = ViewBindings.findChildViewById<Group>(view, 2131362140) ?: return@run
            missingId = 2131362145
            ViewBindings.findChildViewById<Guideline>(view, 2131362145) ?: return@run
            missingId = 2131362211
            val iconA = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362211) ?: return@run
            missingId = 2131362212
            val iconB = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362212) ?: return@run
            missingId = 2131362219
            val iconC = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362219) ?: return@run
            missingId = 2131362220
            val layoutB = ViewBindings.findChildViewById<FrameLayout>(view, 2131362220) ?: return@run
            missingId = 2131362312
            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362312) ?: return@run
            // The root is cast rather than looked up, so the inflated layout's top view must be a
            // ConstraintLayout or this throws ClassCastException.
            val root = view as ConstraintLayout
            missingId = 2131362545
            ViewBindings.findChildViewById<ScrollView>(view, 2131362545) ?: return@run
            missingId = 2131362700
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131362700) ?: return@run
            missingId = 2131362743
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131362743) ?: return@run
            missingId = 2131362774
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131362774) ?: return@run
            missingId = 2131362778
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131362778) ?: return@run
            missingId = 2131362779
            val continueText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362779) ?: return@run
            missingId = 2131362798
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131362798) ?: return@run
            missingId = 2131362805
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131362805) ?: return@run
            // Reached only when every lookup succeeded; returning from lazy here skips the throw
            // below.
            return@lazy ActivityPermissionsBinding(
                root, adContainer, card, button, skipButton, groupA, groupB,
                iconA, iconB, iconC, layoutB, continueText
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * Holds the single-digit step codes still to visit, read from the "remaining_orders" extra;
     * routeNext and routeNextRestart remove its first character on each call.
     */
    var remainingOrders: String = ""

    @JvmField
    var privacyLink: String = ""
    var missedCall: Boolean = false
    /**
     * Is 0 while runtime permissions are missing and 1 while only the overlay permission is
     * missing; only checkPermissions sets it.
     */
    @JvmField
    var permissionState = 0
    lateinit var overlayLauncher: ActivityResultLauncher<Intent>
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * EasyPermissions calls this method again once every permission asked for with request code
     * 123 is granted, so the screen advances without another tap.
     */
    @AfterPermissionGranted(123)
    private fun checkPermissions() {

        when {

            // Runtime permissions are checked before the overlay permission, so state 1 can only
            // appear once they are all held.
            !hasRuntimePermissions(this) -> {
                permissionState = 0
                setGone(b.groupB,  true)
                setGone(b.layoutB,  true)
                setVisible(b.groupA,  true)
                setVisible(b.iconC,  true)

                // The current step's indicator is drawn at 30x10 dp with the highlight drawable
                // and the other at 10x10 dp with the secondary one; the overlay branch swaps them.
                b.iconA.updateLayoutParams {
                    width = dpToPx(30)
                    height = dpToPx(10)
                }
                b.iconA.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.d_permission_highlight))
                b.iconB.updateLayoutParams {
                    width = dpToPx(10)
                    height = dpToPx(10)
                }
                b.iconB.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.d_permission_secondary))
                return
            }

            !Settings.canDrawOverlays(this) -> {
                permissionState = 1
                setGone(b.groupA,  true)
                setGone(b.iconC,  true)
                setVisible(b.groupB,  true)
                setVisible(b.layoutB,  true)
                b.iconA.updateLayoutParams {
                    width = dpToPx(10)
                    height = dpToPx(10)
                }
                b.iconA.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.d_permission_secondary))

                b.iconB.updateLayoutParams {
                    width = dpToPx(30)
                    height = dpToPx(10)
                }
                b.iconB.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.d_permission_highlight))

                return
            }

            else -> routeNext()
        }
    }


    fun requestPermissions() {
        val rationale = getStringRes(context = this,
            resId = R.string.rationale_phone)
        // filterIsInstance keeps only String entries, so any non-string item from
        // requiredPermissions is dropped before the spread into the vararg.
        val requiredPermissions = requiredPermissions().filterIsInstance<String>().toTypedArray()
        // Request code 123 must match the annotation above checkPermissions and the checks in
        // onPermissionsDenied, onPermissionsGranted and onActivityResult.
        EasyPermissions.requestPermissions(
            this,
            rationale,
            123,
            *requiredPermissions
        )
    }

    // The first digit of remainingOrders picks the next screen
    fun routeNext() {
        // For example, "13" gives step 1 and leaves "3". If the language screen was already shown,
        // the recursive call reads 3 and opens SetDefaultActivity with "" as its remaining orders,
        // unless the dialer is already default or that screen was shown. An empty string or any
        // digit other than 1 and 3 leads to MainActivity, and a non-digit first character makes
        // toInt throw.
        val nextStep = remainingOrders.firstOrNull()?.toString()?.toInt()
        // The drop happens before the intent is built, so the extra passed on holds only the steps
        // after this one.
        remainingOrders = remainingOrders.drop(1)

        val intent: Intent
        when (nextStep) {
            1 -> {
                if (isLanguageShown()){
                    routeNext()
                    return
                }
                intent = Intent(this, LanguageActivity::class.java)
                intent.putExtra("missed_call",missedCall)
                intent.putExtra("remaining_orders",remainingOrders)
            }
            3 -> {
                if (isDefaultDialer()||isSetDefaultShown(this)){
                    routeNext()
                    return
                }
                intent = Intent(this, SetDefaultActivity::class.java)
                intent.putExtra("remaining_orders",remainingOrders)

            }
            else -> {
                intent = Intent(this, MainActivity::class.java)
                intent.putExtra("missed_call",missedCall)
            }
        }
        startActivity(intent)
        // The runnable is posted with zero delay on the main looper, so it runs only after this
        // call has returned and startActivity has been issued.
        Handler(Looper.getMainLooper()).postDelayed(ActivityRunnable(3, this), 0L)
    }

    /**
     * Chooses the step the same way routeNext does, but the chosen screen replaces the whole task
     * through restartWithIntent instead of being started on top.
     */
    fun routeNextRestart() {
        val nextStep = remainingOrders.firstOrNull()?.toString()?.toInt()
        remainingOrders = remainingOrders.drop(1)
        val intent: Intent
        when (nextStep) {
            1 -> {
                if (isLanguageShown()){
                    routeNextRestart()
                    return
                }
                intent = Intent(this, LanguageActivity::class.java)
                intent.putExtra("missed_call",missedCall)
                intent.putExtra("remaining_orders",remainingOrders)
            }
            3 -> {
                if (isDefaultDialer()||isSetDefaultShown(this)){
                    routeNextRestart()
                    return
                }
                intent = Intent(this, SetDefaultActivity::class.java)
                intent.putExtra("remaining_orders",remainingOrders)

            }
            else -> {
                intent = Intent(this, MainActivity::class.java)
                intent.putExtra("missed_call",missedCall)
            }
        }
        restartWithIntent(intent)
    }

    fun restartWithIntent(intent: Intent) {
        // Calling overridePendingTransition(0, 0) around finish and startActivity suppresses the
        // exit and entry animations.
        overridePendingTransition(0, 0)
        // CLEAR_TASK together with NEW_TASK clears the existing task, so the new screen becomes
        // its root and back cannot return here. missed_call is also put here, which adds it to the
        // SetDefaultActivity intent that routeNextRestart builds without it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("missed_call",missedCall)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        when {
            // Acts only when at least one permission is permanently denied; a plain denial leaves
            // the screen as it is, so the request can be made again.
            requestCode == 123 && PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms) -> {
                val rationale = getString(R.string.rationale_phone)
                // Falls back to a string resource when the rationale text is empty.
                val dialogRationale = if (TextUtils.isEmpty(rationale)) getString(2131952011) else rationale
                val title = if (TextUtils.isEmpty(null)) getString(2131952082) else null
                val positiveText = if (TextUtils.isEmpty(null)) getString(android.R.string.ok) else null
                val negativeText = if (TextUtils.isEmpty(null)) getString(android.R.string.cancel) else null
                // setRequestCode(123) makes the return from the app settings screen arrive in
                // onActivityResult under code 123, which re-checks the permissions.
                AppSettingsDialog.Builder(this).setThemeResId(2132017452).setRationale(dialogRationale).setTitle(title).setPositiveButton(positiveText).setNegativeButton(negativeText).setRequestCode(123).build().show()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, list: List<String>) {
        when (requestCode) {
            123 -> {
                // Logs only when READ_PHONE_STATE is among the permissions now held; advancing the
                // screen is left to the annotated checkPermissions.
                if (hasPermissions(this,Manifest.permission.READ_PHONE_STATE)) {
                    FirebaseAnalytics.getInstance(this).logEvent("phone_accepted", Bundle())
                }
            }
        }
    }

    @Deprecated("Deprecated in Java", ReplaceWith(""))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            123 -> {
                if (hasPermissions(this,Manifest.permission.READ_PHONE_STATE)) {
                    FirebaseAnalytics.getInstance(this).logEvent("phone_accepted", Bundle())
                }
                // Permissions may have been changed in settings, so the screen state is worked out
                // again on return.
                checkPermissions()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading b here triggers the lazy inflation, so a missing view throws during onCreate.
        setContentView(b.root)
        // The extras are read before checkPermissions below, because it may call routeNext at
        // once, and routeNext uses missedCall and remainingOrders.
        missedCall= getBooleanExtra("missed_call")
        // The remote "ppLink" value is used unless it is empty, in which case the fixed fallback
        // applies.
        privacyLink = RemoteConfig.get()
            .getString("ppLink")
            .ifEmpty { "https://privacy.example/p/privacy-policy.html" }
        remainingOrders = getStringExtra("remaining_orders")

        AdManager(
            activity = this,
            tag = "PermissionsActivity",
            adContainer = b.adContainer,
            card = b.card,
            lifecycle = lifecycle
        ).initAds()

        // The skip button stays hidden unless the config's "permissionSkipBtn" is true; a missing
        // or non-boolean key counts as false.
        setGone(b.skipButton, !AppConfig.json().let { try { it.getBoolean("permissionSkipBtn") } catch (e: Exception) { false } })

        b.skipButton.setOnClickListener(ActivityClickListener(this, 2))
        checkPermissions()

        b.button.setOnClickListener(PermissionClickListener(this, 1))
        b.continueText.setOnClickListener(
            ClickActionListener(1, this)
        )

        // Both launchers are registered in onCreate because registerForActivityResult must be
        // called before the activity is started.
        overlayLauncher = registerForActivityResult(OverlayPermissionContract()) { granted ->
        }
        settingsLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result -> PermissionResultCallback(this).onActivityResult(result)
        }


        // Back uses the same "permissionSkipBtn" flag: when it is true, back moves on through
        // routeNext, and otherwise it just closes this screen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val skip = AppConfig.json().let{
                    try {
                        it.getBoolean("permissionSkipBtn")
                    } catch (e: Exception) {
                        false
                    }
                }
                if (skip)
                    routeNext()
                else
                    finish()
            }
        })
        // Records that this screen has been shown.
        getPrefs(this).putBooleanPref("permission_screen", true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted, onPermissionsDenied
        // and the method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

}
