/*
 * Hosts the dialer's five bottom-navigation tab ids and the permission flows around them. onCreate
 * picks the starting tab from intent extras, an incoming ACTION_VIEW number or the saved tab
 * index. Setting the nav selection then drives onNavigationItemSelected, which swaps fragments
 * through showFragment and records the tab in prefs. Permission requests go through
 * EasyPermissions under request codes 123 (notifications) and 456 (phone and call log). Their
 * callbacks chain into the throttled caller-ID dialog and askPermissions, which ends at the
 * overlay settings screen. EventBus registration in onStart and removal in onDestroy bracket the
 * badge and tab-switch events, and a default-network callback refetches remote config whenever a
 * network appears.
 */
package com.selmevo.contacts.dialer.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.selmevo.contacts.dialer.R
import ads.AdManager
import calllog.canClearMissedCalls
import app.callnotify.ClearMissedCallsCoroutine
import config.DialogConfig
import databinding.ActivityMainBinding
import databinding.DialogCallerIdBinding
import events.FavoriteDummy
import events.MissedCallEvent
import app.ads2.getAppOpsManager
import app.ads2.getPrefs
import app.ads2.getStringPref
import app.ads2.getStringExtra
import app.ads2.getStringRes
import app.ads2.getBooleanExtra
import app.ads2.PermissionsKt.hasOverlayAccess
import app.ads2.PermissionsKt.hasPermissions as hasPermission
import app.ads2.PermissionsKt.hasRuntimePermissions
import app.ads2.isPermissionDenied
import app.ads2.isPermissionGranted
import app.ads2.putBooleanPref
import app.ads2.putIntPref
import app.ads2.putLongPref
import app.ads2.PermissionsKt.requiredPermissions
import app.dialer.fragments.ContactFragment
import app.dialer.fragments.FavoriteFragment
import app.dialer.fragments.KeypadFragment
import app.dialer.fragments.RecentCallsFragment
import app.dialer.fragments.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listeners.BadgeUpdateJob
import app.listeners.CompositeCallbackAdapter
import app.listeners.ForwardingSuccessListener
import app.listeners.FullscreenActivity
import app.listeners.OverlayOpChangedListener
import listeners.OverlayPermissionResultCallback
import listeners.PermissionResultCallback
import app.listeners.ReviewDoneListener
import listeners.ReviewInfoListener
import app.listeners.SettingsClickListener
import listeners.UpdateInfoListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import app.contacts.getConnectivityManager
import app.contacts.getTelecomManager
import app.contacts.hasCallLogPermissions
import app.contacts.InitQuickResponsesJob

/**
 * Also serves as the nav bar's item listener and the EasyPermissions callback target, so both
 * kinds of events arrive as overrides on this instance.
 */
class MainActivity : FullscreenActivity(), NavigationBarView.OnItemSelectedListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Set from the "missed_call" intent extra in onCreate. When true, the start tab becomes recent
     * calls and ads get the "NewMissedCall" label.
     */
    var hasMissedCall = false

    /**
     * Inflated lazily on first access. onCreate touches it first through setContentView, so views
     * are only read after that.
     */
    val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Number taken from an ACTION_VIEW URI in onCreate. It is handed to every new keypad fragment
     * as its "number" argument, and may be null.
     */
    var pendingNumber: String? = null

    companion object {
        /**
         * Shared across all instances of the activity; each tab switch overwrites it with a fixed
         * name string for the shown fragment.
         */
        @JvmField
        var currentFragmentName = ""

        /**
         * ActionClickListener(0)'s click: the caller-ID permission dialog's Allow button, the same
         * as btnAllow in showCallerIdDialog. It asks for the permissions, then closes the dialog.
         */
        @JvmStatic
        fun onPermissionDialogConfirm(activity: MainActivity, dialog: AppCompatDialog) {
            activity.askPermissions()
            dialog.dismiss()
        }
    }

    /**
     * Replaces whatever occupies fragment_container with the given fragment. While building that
     * transaction it asks the manager to pop every current back stack entry, so tabs do not pile
     * up behind each other. The whole step is synchronized on the fragment manager.
     */
    fun showFragment(fragment: Fragment) {
        synchronized(supportFragmentManager) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, fragment)
                    supportFragmentManager.apply {
                        repeat(backStackEntryCount) {
                            popBackStack()
                        }
                    }
            }.commit()
        }
    }

    /**
     * Registered at the end of onCreate. askPermissions launches it for the overlay settings
     * screen, so that branch must not run before onCreate has finished.
     */
    lateinit var overlayPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * The review manager is created in onCreate; both it and reviewInfo must be non-null before
     * the settings tab launches the in-app review flow.
     */
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null
    /**
     * The review flow is only launched while this is false.
     */
    var reviewRequested = false
    var appUpdateManager: AppUpdateManager? = null
    lateinit var permissionLauncher: ActivityResultLauncher<IntentSenderRequest>
    val postNotificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    /**
     * Guards the app-settings dialog for request 456, so it shows at most once until
     * showCallerIdDialog resets the flag.
     */
    var permissionDialogShown = false
    /**
     * Kept so onDestroy can unregister the same callback object that was passed to
     * registerDefaultNetworkCallback.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * True only on the launch that finds no "review_first_open" flag yet. While it is true,
     * opening settings does not ask for a review.
     */
    var isFirstOpen: Boolean = true
    /**
     * Copied from the "prefs" intent extra. Any non-empty value hides the settings tab and sends
     * the start tab to contacts or keypad.
     */
    var prefsValue = ""
    /**
     * Starts at -1, which matches no tab, so the first selection always goes through. Values 0..4
     * stand for favorites, recent, contact, keypad and settings.
     */
    var fragmentPosition = -1

    /**
     * EasyPermissions calls this method again once every permission asked under request 456 is
     * granted. The grant path therefore re-enters here and moves on to the overlay step.
     */
    @AfterPermissionGranted(456)
    private fun askPermissions() {
            // Step one: without the runtime permissions, ask for them with the call-log rationale.
            // Non-String entries of requiredPermissions are dropped before the array is spread.
            if (!hasRuntimePermissions(this)) {
                val title = getStringRes(this, R.string.ask_phone_call_log_dialog)
                EasyPermissions.requestPermissions(this,
                    title,
                    456,
                    *requiredPermissions().filterIsInstance<String>().toTypedArray())
                return
            } else {
                // Step two, reached only once the runtime permissions are held. If drawing over
                // other apps is not allowed, it watches the system-alert-window app op for changes
                // and opens this package's overlay settings page. The activity then finishes
                // itself 500 ms later.
                if (!Settings.canDrawOverlays(this)) {
                    getAppOpsManager().startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                        packageName,
                        OverlayOpChangedListener(this))
                    val i = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName"))
                    overlayPermissionLauncher.launch(i)
                    Handler(Looper.getMainLooper()).postDelayed({ finish() }, 500)
                    return
                }
            }
    }

    // Function 1: Check throttling and decide when to show the dialog
    fun checkCallerIdDialog(showDirectly: Boolean = false){
        // Nothing happens when overlay access is already held. Otherwise showDirectly skips the
        // remote switch and the throttling counters: it shows the dialog at once and leaves the
        // stored counts unchanged.
        if(!hasOverlayAccess(this)){

            if (showDirectly) {
                showCallerIdDialog()
                return
            }
            // Each remote value falls back on any exception while reading it: enabled is true,
            // nDays is 1 and maxTimes is 1.
            val isEnabled = DialogConfig.get().let { config ->
                try {
                    config.getBoolean("isEnabled")
                } catch (e: Exception) {
                    true // fallback default
                }
            }

            if (!isEnabled) return

            val nDays = DialogConfig.get().let { config ->
                try {
                    config.getInt("nDays")
                } catch (e: Exception) {
                    1
                }
            }

            val maxTimes = DialogConfig.get().let { config ->
                try {
                    config.getInt("maxTimes")
                } catch (e: Exception) {
                    1
                }
            }

            // Both counters live in prefs. A stored first time of 0 means the dialog has never
            // been counted.
            val firstShownTime = getPrefs(this).getLong("dialog_first_shown_time", 0L)
            val shownCount = getPrefs(this).getInt("dialog_show_count", 0)
            val now = System.currentTimeMillis()

            // Length of one throttling window; for example, nDays 3 gives 3 × 86,400,000 =
            // 259,200,000 ms.
            val cycleLengthMillis = nDays * 24 * 60 * 60 * 1000L

            // Example with nDays 1 and maxTimes 2. The first call stores now and count 1, then
            // shows. A second call within 24 h sees 1 < 2, stores 2 and shows. A third sees 2 ≥ 2
            // and returns. The first call after 24 h starts a new window with count 1 and shows.
            // The window is measured from its first showing, not from the latest.
            val shouldShow = if (firstShownTime == 0L) {
                // First time
                putLongPref(getPrefs(this), "dialog_first_shown_time", now)
                putIntPref(getPrefs(this), "dialog_show_count", 1)
                true
            } else if (now - firstShownTime < cycleLengthMillis) {
                // Reaching the cap returns without writing anything. Otherwise the count is bumped
                // here, so the boolean below is always true on this path.
                if(shownCount >=maxTimes) {
                    return
                }else
                {
                    putIntPref(getPrefs(this), "dialog_show_count", shownCount + 1)
                }
                // Still within same nDays window
                shownCount < maxTimes
            } else {
                // New cycle
                putLongPref(getPrefs(this), "dialog_first_shown_time", now)
                putIntPref(getPrefs(this), "dialog_show_count", 1)
                true
            }

            // The dialog waits 500 ms inside lifecycleScope, so it is dropped if the activity is
            // destroyed first.
            if (shouldShow) {
                lifecycleScope.launch {
                    delay(500)
                    showCallerIdDialog()
                }
            }
        }
    }

    /**
     * Runs whenever the recents tab is entered. Clearing missed calls uses a standalone IO scope
     * that is not bound to this activity's lifecycle, so it can outlive the activity. The badge
     * removal at the end always happens.
     */
    fun cleanupRecentTab() {
        if (canClearMissedCalls(this))
        {
            CoroutineScope(Dispatchers.IO).launch {
                ClearMissedCallsCoroutine(this@MainActivity).run()
            }
        }
        // Cancelling the system missed-call notification is attempted only while
        // MODIFY_PHONE_STATE is granted.
        if (isPermissionGranted(
                Manifest.permission.MODIFY_PHONE_STATE)) {
            // Cancel all missed call notifications
            getTelecomManager().cancelMissedCallsNotification()
        }

        binding.bottomNav.removeBadge(R.id.recent_call)
    }




    // Function 2: Actually show the dialog
    fun showCallerIdDialog(){
        // This local binding shadows the activity's binding field for the rest of the method.
        val binding = DialogCallerIdBinding.inflate(layoutInflater)
        // Theme id 0 lets the dialog use the default dialog theme from this activity's context.
        val dialogCallerId = AppCompatDialog(this, 0)
            dialogCallerId.setContentView(binding.root)
            dialogCallerId.setCancelable(true) // Allow closing with the "X" button
        // Set dialog width to 99% of screen width
        val screenWidth = resources.displayMetrics.widthPixels
        // For example, a 1080 px wide screen gives 1069 px, since 1069.2 is truncated.
        val dialogWidth = (screenWidth * 0.99).toInt()
        dialogCallerId.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.ibClose.setOnClickListener(SettingsClickListener(2, dialogCallerId))
            // Handle "Allow" button click
            binding.btnAllow.setOnClickListener {
                askPermissions()
                dialogCallerId.dismiss()
            }

            // Show the dialog
        permissionDialogShown = false
            dialogCallerId.show()

    }

    /**
     * Every branch returns true, so the tapped item always stays selected. Re-tapping the current
     * tab returns before any work because fragmentPosition already matches. The chosen index is
     * saved under "fragment_position" for the next cold start.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.favorites -> {
                if (fragmentPosition == 0)
                    return true
                fragmentPosition = 0
                putIntPref(getPrefs(this), "fragment_position", 0)
                showFragment(FavoriteFragment())
                binding.bottomNav.setBackgroundColor(ContextCompat.getColor(this, R.color.fragment_background))
                currentFragmentName = "FavoriteFragment"
            }

            R.id.recent_call -> {
                if (fragmentPosition == 1) return true
                fragmentPosition = 1
                // Entering recents also clears the missed-call state and the tab's badge before
                // the fragment is shown.
                cleanupRecentTab()
                putIntPref(getPrefs(this), "fragment_position", 1)
                showFragment(RecentCallsFragment()); binding.bottomNav.setBackgroundColor(ContextCompat.getColor(this,
                    R.color.fragment_background))
                currentFragmentName = "RecentFragment"
                return true
            }

            R.id.contact -> {
                if (fragmentPosition == 2) return true
                fragmentPosition = 2
                putIntPref(getPrefs(this), "fragment_position", 2)
                showFragment(ContactFragment())
                binding.bottomNav.setBackgroundColor(ContextCompat.getColor(this, R.color.fragment_background))
                currentFragmentName = "ContactFragment"
            }

            R.id.keypad -> {
                if (fragmentPosition == 3) return true
                fragmentPosition = 3
                putIntPref(getPrefs(this), "fragment_position", 3)
                // A fresh keypad fragment is built on each visit, carrying pendingNumber, possibly
                // null, as its "number" argument.
                fun newInstance(initialNumber: String?) =
                    KeypadFragment().apply {
                        arguments = Bundle().apply {
                            putString("number", initialNumber)
                        }
                    }
                val fragment = newInstance(pendingNumber)
            showFragment(fragment); binding.bottomNav.setBackgroundColor(ContextCompat.getColor(this,
                    R.color.keypad_background_color))
                currentFragmentName = "KeypadFragment"
                return true
            }

            R.id.settings -> {
                if (fragmentPosition == 4) return true
                fragmentPosition = 4
                putIntPref(getPrefs(this), "fragment_position", 4)
                showFragment(SettingsFragment()); binding.bottomNav.setBackgroundColor(ContextCompat.getColor(this,
                    R.color.fragment_background))
                // The review is asked for only after the first launch, only while reviewRequested
                // is false, and only when both review objects are present; otherwise settings
                // opens without it.
                if (!isFirstOpen && !reviewRequested) {
                    val rInfo = reviewInfo
                    val rManager = reviewManager
                    if (rInfo != null && rManager != null) {
                        // Opens the in-app review flow over this activity
                        val flow = rManager.launchReviewFlow(this, rInfo)
                        // Completion of the review flow is handed to ReviewDoneListener.
                        flow.addOnCompleteListener(ReviewDoneListener(this))
                    }
                }
                currentFragmentName = "SettingsFragment"
                return true
            }

            else -> return true
        }
            return true

    }

    /**
     * Acts only when some permission is permanently denied, by pointing the user to the app
     * settings screen. For 456 the dialog shows at most once until permissionDialogShown is reset;
     * for 123 it shows on every such denial. Returning from that screen arrives in
     * onActivityResult with the same request code.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 456 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (permissionDialogShown) {
                return
            }
            permissionDialogShown = true
            AppSettingsDialog.Builder(this)
                .setThemeResId(R.style.ThemeDialogSkeleton)
                .setRationale(getString(R.string.ask_phone_call_log_dialog))
                .setRequestCode(456)
                .build()
                .show()
        }
        if (requestCode == 123 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setThemeResId(R.style.ThemeDialogSkeleton)
                .setRationale(getString(R.string.ask_post_notification_dialog))
                .setRequestCode(123)
                .build()
                .show()
        }

    }

    /**
     * Granting notifications (123) continues to the throttled caller-ID dialog, just as onCreate
     * does when notifications are already allowed. For 456, a granted READ_PHONE_STATE is logged
     * to analytics.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if(requestCode == 123){
            checkCallerIdDialog(false)
        }
        if (requestCode == 456) {
            if(hasPermission(this,
                    Manifest.permission.READ_PHONE_STATE)){
                FirebaseAnalytics.getInstance(this).logEvent("phone_accepted_dialog", Bundle())
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 456) {
            if(hasPermission(this,
                    Manifest.permission.READ_PHONE_STATE)){
                FirebaseAnalytics.getInstance(this).logEvent("phone_accepted_dialog", Bundle())
            }
            askPermissions()
        }
    }
    @SuppressLint("MissingPermission")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // For example, an ACTION_VIEW intent with data tel:5550100 yields "5550100". Any other
        // action, or missing data, leaves it null.
        val pendingNumber = if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
            intent?.data?.schemeSpecificPart
        } else null
        this.pendingNumber = pendingNumber
        hasMissedCall  = getBooleanExtra("missed_call")
        val analyticLabel = if(hasMissedCall) "NewMissedCall" else "NewMainActivity"
        AdManager(this,analyticLabel,
                  binding.adContainer,
                  binding.bannerContainer,
                  app.listeners.MultiActionCallback(2,this),lifecycle).initAds()



            // On API 33 and above, notifications are requested first under code 123, and the
            // caller-ID check waits for that grant. Below 33, onCreate does not run the caller-ID
            // check.
            if (Build.VERSION.SDK_INT >= 33 ) {

                    if(isPermissionDenied(
                            Manifest.permission.POST_NOTIFICATIONS)){
                    EasyPermissions.requestPermissions(
                        PermissionRequest.Builder(this, 123, *postNotificationPermissions)
                            .setRationale(R.string.ask_post_notification_dialog)
                            .setPositiveButtonText(R.string.allow)
                            .setNegativeButtonText(R.string.no_thanks)
                            .build())
                }else{
                    this.checkCallerIdDialog(false)
                }

                }

            prefsValue  =
            getStringExtra("prefs")

            // The listener is set before selectedItemId below, so that assignment runs
            // onNavigationItemSelected and shows the first fragment.
            binding.bottomNav.setOnItemSelectedListener(this)
            binding.bottomNav.menu.findItem(R.id.settings).isVisible =
            prefsValue.isEmpty()
            // Priority order: a non-empty prefs extra wins ("keypad" gives 3, anything else gives
            // 2). Next, a missed call gives 1. Next, no pending number gives the saved tab,
            // defaulting to 1. Otherwise the result is 3, the keypad with the incoming number.
            fun defaultPageIndex(p: String?): Int {
                if (!p.isNullOrEmpty()) return if (p == "keypad") 3 else 2
                else if (hasMissedCall) return 1
                else if (pendingNumber == null) return getPrefs(this).getInt("fragment_position", 1)
                else return 3
            }

            // Indices outside 0..3, including a saved 4, map to settings.
            fun Int.tabIndexToItemId(): Int = when (this) {
                0 -> R.id.favorites
                1 -> R.id.recent_call
                2 -> R.id.contact
                3 -> R.id.keypad
                else -> R.id.settings
            }

            binding.bottomNav.selectedItemId =
            defaultPageIndex(prefsValue).tabIndexToItemId()

            // Quick responses are initialised on IO in a scope that is not tied to the activity
            // lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                InitQuickResponsesJob(this@MainActivity).run()
            }

            System.currentTimeMillis()
            // Read and then cleared, so only the first launch ever sees true.
            isFirstOpen = getPrefs(this).getBoolean("review_first_open",true)
            putBooleanPref(getPrefs(this),"review_first_open", false)
            // The review request's result is delivered to ReviewInfoListener.
            if (reviewManager == null) {
                @Suppress("NAME_SHADOWING") val context =
                    applicationContext ?: this
                @Suppress("NAME_SHADOWING") val reviewManager = ReviewManagerFactory.create(context)
                this.reviewManager = reviewManager
                reviewManager.requestReviewFlow().addOnCompleteListener(ReviewInfoListener(this))
            }
            // Update info is fetched here and again on every resume through a different listener.
            appUpdateManager = AppUpdateManagerFactory.create(applicationContext ?: this)
            appUpdateManager?.appUpdateInfo?.addOnSuccessListener(UpdateInfoListener(this))

            // Back closes the activity outright rather than walking fragments; showFragment keeps
            // the back stack empty anyway.
            onBackPressedDispatcher.addCallback(
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        finish()
                    }
                })


        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The callback fires for the current default network right after registration and again
        // for each later one. Each time, the fetch interval is set to 0 so fetchAndActivate asks
        // the server instead of returning cached values. A successful fetch is then recorded by
        // RemoteConfigListener.
        connectivityManager.registerDefaultNetworkCallback(object :
            ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                    minimumFetchIntervalInSeconds = 0
                })
                Firebase.remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(RemoteConfigListener(this@MainActivity))
                    .addOnFailureListener(FailureListener())
            }

            override fun onLost(network: Network) {

            }
        }.also { networkCallback = it })
        // Both launchers are registered here, before the activity is started, as the Activity
        // Result API requires.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(),
            PermissionResultCallback())
        overlayPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            OverlayPermissionResultCallback())

    }

    /**
     * Removes the EventBus subscription made in onStart and the network callback made in onCreate;
     * nulling the field means the callback is unregistered only once.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        networkCallback?.let { getConnectivityManager().unregisterNetworkCallback(it) }
        networkCallback = null
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwards the results to EasyPermissions. It dispatches them to onPermissionsGranted or
        // onPermissionsDenied and re-invokes the @AfterPermissionGranted(456) method once
        // everything is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }







    override fun onResume() {
        super.onResume()

        // The badge is refreshed on IO inside lifecycleScope on every resume while call-log
        // permissions are held.
        if (hasCallLogPermissions()) {
            lifecycleScope.launch(Dispatchers.IO) {
                BadgeUpdateJob(this@MainActivity).run()
            }
        }
            // Each resume re-checks update info and hands it to ForwardingSuccessListener.
            appUpdateManager?.appUpdateInfo
                ?.addOnSuccessListener(ForwardingSuccessListener(this))
        }


    override fun onStart() {
        super.onStart()
        EventBus.getDefault().apply {
            // onStart can run many times while unregistration only happens in onDestroy.
            // Registering again without this check would make EventBus throw for a duplicate
            // subscriber.
            if (!isRegistered(this@MainActivity)) {
                register(this@MainActivity)
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToRecent(event: FavoriteDummy) {
        // Selecting the item fires onNavigationItemSelected, so the recents fragment and the
        // missed-call cleanup follow exactly as with a tap.
        binding.bottomNav.selectedItemId = R.id.recent_call

    }


    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMissedCallsCount(event: MissedCallEvent) {
        // Same badge refresh as in onResume, triggered here by each MissedCallEvent on the main
        // thread.
        if (hasCallLogPermissions() ) {
            lifecycleScope.launch(Dispatchers.IO) {
                BadgeUpdateJob(this@MainActivity).run()
            }
        }
    }


}
