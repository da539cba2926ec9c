/*
 * Shows a detail screen for one stored contact or one recent call. Once contact and phone
 * permissions are held, it finds what to show in one of two ways: from a contacts lookup URI, or
 * from parcelable intent extras. It then fills the views, starts background loaders and picks an
 * ad placement. The lazily built binding is the shared view state that every method writes into.
 * The setup in checkContactPermission runs from onCreate, again from EasyPermissions after request
 * 123 is fully granted, and from onActivityResult. myContact is set only together with
 * isAppContact = true, and the status label, block checks and phone list are started only in that
 * case. Back presses and successful deletion both end in finishWithResult.
 */
package com.selmevo.contacts.dialer.activities

import adapters.ActionListAdapter
import adapters.PhoneNumberAdapter
import app.analytics.AnalyticsTask
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BlockedNumberContract
import android.provider.ContactsContract
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textview.MaterialTextView
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.autofit.AutofitTextView
import app.ads2.AdConfig
import app.ads2.getStringRes
import app.ads2.hideViews
import app.ads2.isBlank
import app.ads2.setGone
import app.ads2.setVisible
import app.ui.binding.ContactDetailBinding
import app.contacts.callNumber
import app.contacts.getContactByLookupKey
import app.contacts.getNumberLocation
import app.contacts.isDefaultDialer
import app.contacts.isContactStarred
import app.contacts.deleteContact
import interstitial.AdHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.ActionButtonClickListener
import app.listeners.ActionClickListener2
import app.listeners.ActionFunction
import app.listeners.ActivityActionClickListener2
import app.listeners.ActivityClickListener
import app.listeners.CallLogLoadJob
import app.listeners.ClickCountResetter
import app.listeners.ClipboardCopyAction
import app.listeners.ContactActionCallback
import app.listeners.ContactActionListener
import app.listeners.ContactClickListener
import app.listeners.ContactDetailLoader
import app.listeners.ContactEmailLoader
import app.listeners.ContactEventLoader
import app.listeners.ContactFunction
import app.listeners.ContactInfoClickFunction
import app.listeners.ContactInfoFinisher
import app.listeners.ContactNoteLoader
import app.listeners.ContactPhotoLoader
import app.listeners.ContactRelationLoader
import app.listeners.ContactWebsiteLoader
import app.listeners.DatabaseFunction
import app.listeners.DialerClickListener2
import app.listeners.DialogActionClickListener
import listeners.FavouriteClickListener
import app.listeners.FullscreenActivity
import app.listeners.MultiActionClickListener
import app.listeners.MultiClickListener
import app.listeners.OptionClickListener
import app.listeners.ShareClickListener
import app.contacts.model.Contact
import app.contacts.model.RecentCall
import ads.AdManager
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import config.RemoteConfig
import java.util.ArrayList
import java.util.Locale
import kotlin.random.Random

class ContactInfoActivity : FullscreenActivity(),
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Inflates the layout once, on first access, and looks up each required child in a fixed
     * order. The first lookup that returns null leaves the run block early, and the id held in
     * missingId at that moment is named in the thrown exception. Views that are looked up but not
     * kept, such as the three Barrier views and some image and text views, must still exist for
     * the binding to be built.
     */
    val binding: ContactDetailBinding by lazy {
        val view = layoutInflater.inflate(2131558434, null, false)
        // Id of the view whose lookup failed, reported in the exception below
        var missingId = 2131361869
        // return@lookup exits only this run block, not the lazy initializer, so a failed lookup
        // falls through to the throw; only a fully successful chain reaches return@lazy.
        run lookup@{
            val headerCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131361869) ?: return@lookup
            // Each missingId assignment must come before its lookup; if one were moved after it, a
            // failure would report the previous view's id instead.
            missingId = 2131361873
            val bodyCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131361873) ?: return@lookup
            missingId = 2131361893
            val topFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131361893) ?: return@lookup
            missingId = 2131361895
            ViewBindings.findChildViewById<Barrier>(view, 2131361895) ?: return@lookup
            missingId = 2131361896
            ViewBindings.findChildViewById<Barrier>(view, 2131361896) ?: return@lookup
            missingId = 2131361897
            ViewBindings.findChildViewById<Barrier>(view, 2131361897) ?: return@lookup
            missingId = 2131361925
            val closeButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361925) ?: return@lookup
            missingId = 2131362042
            val firstDivider = ViewBindings.findChildViewById<MaterialDivider>(view, 2131362042) ?: return@lookup
            missingId = 2131362050
            val secondDivider = ViewBindings.findChildViewById<MaterialDivider>(view, 2131362050) ?: return@lookup
            missingId = 2131362118
            val blockGroup = ViewBindings.findChildViewById<Group>(view, 2131362118) ?: return@lookup
            missingId = 2131362122
            val contactGroup = ViewBindings.findChildViewById<Group>(view, 2131362122) ?: return@lookup
            missingId = 2131362131
            val recentGroup = ViewBindings.findChildViewById<Group>(view, 2131362131) ?: return@lookup
            missingId = 2131362199
            val avatar = ViewBindings.findChildViewById<SimpleDraweeView>(view, 2131362199) ?: return@lookup
            missingId = 2131362172
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362172) ?: return@lookup
            missingId = 2131362173
            val badgeIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362173) ?: return@lookup
            missingId = 2131362174
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362174) ?: return@lookup
            missingId = 2131362224
            val statusIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362224) ?: return@lookup
            missingId = 2131362175
            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362175) ?: return@lookup
            missingId = 2131362301
            val firstTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362301) ?: return@lookup
            missingId = 2131362304
            val secondTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362304) ?: return@lookup
            missingId = 2131362305
            val thirdTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362305) ?: return@lookup
            missingId = 2131362306
            val fourthTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362306) ?: return@lookup
            missingId = 2131362307
            val fifthTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362307) ?: return@lookup
            missingId = 2131362314
            val loutMail = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362314) ?: return@lookup
            missingId = 2131362315
            val seventhTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362315) ?: return@lookup
            missingId = 2131362316
            val eighthTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362316) ?: return@lookup
            missingId = 2131362317
            val ninthTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362317) ?: return@lookup
            missingId = 2131362332
            ViewBindings.findChildViewById<MaterialCardView>(view, 2131362332) ?: return@lookup
            missingId = 2131362337
            val tenthTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362337) ?: return@lookup
            missingId = 2131362341
            val eleventhTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362341) ?: return@lookup
            missingId = 2131362360
            val twelfthTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362360) ?: return@lookup
            missingId = 2131362361
            val thirteenthTile = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362361) ?: return@lookup
            missingId = 2131362512
            val firstList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362512) ?: return@lookup
            missingId = 2131362514
            val secondList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362514) ?: return@lookup
            missingId = 2131362515
            val thirdList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362515) ?: return@lookup
            missingId = 2131362516
            val fourthList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362516) ?: return@lookup
            missingId = 2131362518
            val phoneList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362518) ?: return@lookup
            missingId = 2131362520
            val sixthList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362520) ?: return@lookup
            missingId = 2131362523
            val seventhList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362523) ?: return@lookup
            // The root is cast here, partway through the chain; a layout whose root is not a
            // ConstraintLayout throws ClassCastException at this point rather than the
            // NullPointerException below.
            val root = view as ConstraintLayout
            missingId = 2131362549
            val footerFrame = ViewBindings.findChildViewById<FrameLayout>(view, 2131362549) ?: return@lookup
            missingId = 2131362673
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131362673) ?: return@lookup
            missingId = 2131362702
            val blockText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362702) ?: return@lookup
            missingId = 2131362706
            val secondText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362706) ?: return@lookup
            missingId = 2131362715
            val nameText = ViewBindings.findChildViewById<AutofitTextView>(view, 2131362715) ?: return@lookup
            missingId = 2131362717
            val fourthText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362717) ?: return@lookup
            missingId = 2131362719
            val fifthText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362719) ?: return@lookup
            missingId = 2131362722
            val sixthText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362722) ?: return@lookup
            missingId = 2131362726
            val favouriteText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362726) ?: return@lookup
            missingId = 2131362747
            val eighthText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362747) ?: return@lookup
            missingId = 2131362781
            val locationText = ViewBindings.findChildViewById<AutofitTextView>(view, 2131362781) ?: return@lookup
            missingId = 2131362785
            val tenthText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362785) ?: return@lookup
            missingId = 2131362789
            val eleventhText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362789) ?: return@lookup
            missingId = 2131362790
            val twelfthText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362790) ?: return@lookup
            missingId = 2131362798
            val footerText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362798) ?: return@lookup
            // The argument order must match the ContactDetailBinding constructor exactly; many
            // arguments share a type (tiles, lists, text views), so a swapped pair would still
            // compile but bind views to the wrong properties.
            return@lazy ContactDetailBinding(
                root, headerCard, bodyCard, topFrame,
                closeButton, firstDivider, secondDivider, blockGroup,
                contactGroup, recentGroup, avatar, badgeIcon, statusIcon,
                firstTile, secondTile, thirdTile, fourthTile, fifthTile,
                loutMail, seventhTile, eighthTile, ninthTile, tenthTile,
                eleventhTile, twelfthTile, thirteenthTile, firstList, secondList,
                thirdList, fourthList, phoneList, sixthList, seventhList,
                footerFrame, blockText, secondText, nameText, fourthText,
                fifthText, sixthText, favouriteText, eighthText, locationText,
                tenthText, eleventhText, twelfthText, footerText
            )
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Number handed to callNumber by checkCallPermission; it starts empty, and this class itself
     * only reads it.
     */
    @JvmField
    var phoneNumber = ""
    /**
     * Assigned only where isAppContact is also set to true; reading it while isAppContact is false
     * throws UninitializedPropertyAccessException.
     */
    lateinit var myContact: Contact
    /**
     * True when a stored contact is shown and false for a bare recent call; during setup it
     * decides which groups, tiles and texts are hidden.
     */
    @JvmField
    var isAppContact = false
    /**
     * Filled from the recent_call extra on the non-lookup path; it stays null for lookup-URI
     * launches, which hides the first tile and makes updateBlockButton return early.
     */
    @JvmField
    var recentCall: RecentCall? = null
    /**
     * Because its handler uses the main looper, change callbacks run on the main thread; it is
     * registered in checkContactPermission and unregistered in onDestroy.
     */
    val contactObserver = ContactObserver(Handler(Looper.getMainLooper()))
    /**
     * All three are requested together under code 123, and setup proceeds only when every one is
     * held.
     */
    val contactPermissions = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.CALL_PHONE
    )

    /**
     * Both must be held under code 456 before checkCallPermission places a call.
     */
    val callPermissions = arrayOf(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_STATE
    )
    /**
     * Blocked state of recentCall's number, refreshed by updateBlockButton, which uses it to
     * choose blockText's label.
     */
    @JvmField
    var isBlocked: Boolean = false
    /**
     * A new adapter is assigned every time showPhoneNumbers runs.
     */
    lateinit var phoneAdapter: PhoneNumberAdapter
    /**
     * Set in onCreate from remote config; when true, finishWithResult shows an interstitial
     * instead of finishing directly.
     */
    var finishWithResultOnBack: Boolean = false

    /**
     * The annotation makes EasyPermissions call this again once every permission of request 456 is
     * granted, so a call started through callNow goes ahead after the prompt; without the
     * permissions it does nothing.
     */
    @AfterPermissionGranted(456)
    private fun checkCallPermission() {
        if (EasyPermissions.hasPermissions(this, *callPermissions)) {
            callNumber(phoneNumber)
        }
    }

    /**
     * Runs the whole screen setup when the permissions are held, and otherwise requests them under
     * code 123.
     */
    @AfterPermissionGranted(123)
    private fun checkContactPermission() {
        if (EasyPermissions.hasPermissions(this, *contactPermissions)) {
            // The true flag also covers descendant URIs, so changes to any individual contact are
            // reported.
            contentResolver.registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI,
                true,
                this@ContactInfoActivity.contactObserver
            )
            // Quick-contact and VIEW launches carry a contact URI; any other action takes the
            // extras path further down.
            if (this@ContactInfoActivity.getIntent().action == ContactsContract.QuickContact.ACTION_QUICK_CONTACT || this@ContactInfoActivity.getIntent().action == "android.intent.action.VIEW") {
                val uri = this@ContactInfoActivity.getIntent().data
                if (uri != null) {
                    val path = uri.path
                    // Every failed step calls finish(), which does not return from this method.
                    // The setup below still runs with isAppContact false, showing the empty state
                    // until the activity closes.
                    if (path == null || !path.contains("lookup", ignoreCase = true)) {
                        this@ContactInfoActivity.finish()
                    } else {
                        // The lookup key is the third path segment of a contact lookup URI
                        val pathSegments =
                            if (uri.lastPathSegment != "encoded" && uri.pathSegments.size >= 3) Uri.encode(
                                uri.pathSegments[2]
                            ) else null
                        if (pathSegments == null) {
                            this@ContactInfoActivity.finish()
                        } else {
                            // A null result means no contact matched the key, and the screen
                            // closes.
                            val contactByLookupKey: Contact? =
                                getContactByLookupKey(pathSegments)
                            if (contactByLookupKey == null) {
                                this@ContactInfoActivity.finish()
                            } else {
                                // Both fields are set together, which keeps myContact initialized
                                // whenever isAppContact is true.
                                isAppContact = true
                                myContact = contactByLookupKey
                            }
                        }
                    }
                } else {
                    this@ContactInfoActivity.finish()
                }
            } else {
                // Other launches pass their subject as parcelable extras, and either extra may be
                // absent.
                val recentCall: RecentCall? =
                    IntentCompat.getParcelableExtra(
                        this@ContactInfoActivity.getIntent(),
                        "recent_call",
                        RecentCall::class.java
                    )
                this@ContactInfoActivity.recentCall = recentCall
                val contact: Contact? =
                    IntentCompat.getParcelableExtra(
                        this@ContactInfoActivity.getIntent(),
                        "app_contact",
                        Contact::class.java
                    )
                // Without an app_contact extra, only the recent call is shown.
                if (contact == null) {
                    isAppContact = false
                } else {
                    isAppContact = true
                    myContact = contact
                }
            }
            // The scroll placement counts as active if splash-native, native or interstitial is
            // enabled for it; the other placement counts if splash-native or banner is enabled.
            val isSplashNativeEnabled: Boolean =
                AdConfig.isSplashNativeEnabled(this, "NewScrollContactInfoActivity")
            val isScrollAdEnabled = AdConfig.isNativeEnabled(
                this,
                "NewScrollContactInfoActivity"
            ) || AdConfig.isInterstitialEnabled(
                this,
                "NewScrollContactInfoActivity"
            )
            val isNewAdEnabled = AdConfig.isSplashNativeEnabled(
                this,
                "NewContactInfoActivity"
            ) || AdConfig.isBannerEnabled(
                this,
                "NewContactInfoActivity"
            )
            // Example: the scroll placement enabled through interstitial and the other through
            // banner gives a coin flip. Only the banner enabled gives showNewContactTip. Nothing
            // enabled hides both ad cards.
            if ((isSplashNativeEnabled || isScrollAdEnabled) && isNewAdEnabled) {
                // Both placements are enabled: pick one at random
                if (Random.nextBoolean()) showScrollContactTip()
                else showNewContactTip()
            } else if (isSplashNativeEnabled || isScrollAdEnabled) {
                showScrollContactTip()
            } else if (isNewAdEnabled) {
                showNewContactTip()
            } else {
                hideViews(binding.headerCard, binding.bodyCard)
            }
            // The favourite label and block check start on the main thread. The seven loaders run
            // as separate coroutines on Dispatchers.IO, each in its own new scope, so they finish
            // in no fixed order.
            if (isAppContact) {
                updateStatusLabel()
                checkBlockNumbers()
                CoroutineScope(Dispatchers.IO).launch(block = ContactPhotoLoader(this))
                CoroutineScope(Dispatchers.IO).launch(block = ContactDetailLoader(this))
                CoroutineScope(Dispatchers.IO).launch(block = ContactEmailLoader(this))
                CoroutineScope(Dispatchers.IO).launch(block = ContactEventLoader(this))
                CoroutineScope(Dispatchers.IO).launch(block = ContactNoteLoader(this))
                CoroutineScope(Dispatchers.IO).launch(block = ContactRelationLoader(this))
                CoroutineScope(Dispatchers.IO).launch(block = ContactWebsiteLoader(this))
            } else {
                showEmptyState()
            }
            // The second tile is shown only for a stored contact.
            binding.secondTile.setGone(!isAppContact)
            // Call history is loaded only when a recent call was passed in, and the first tile
            // shows it.
            if (recentCall == null) {
                binding.firstTile.setGone(true)
            } else {
                binding.firstTile.setVisible(true)
                CoroutineScope(Dispatchers.IO).launch(block = CallLogLoadJob(this))
            }
            // Setup starts with the outlined chat icon and loutMail disabled;
            // updateActionButtons(true) is what enables them.
            updateActionButtons(false)
            with(binding) {
                // The title falls back to the recent call's number, or to empty text when neither
                // source is present.
                nameText.text = if (isAppContact) myContact.name else recentCall?.number.orEmpty()
                var location = ""
                // A location is looked up only for a recent call without a name, using the country
                // of the default locale. For contacts it stays empty and the view is hidden.
                if (!isAppContact) {
                    val call = recentCall
                    if (call != null && !call.hasName) {
                        location = call.number.getNumberLocation(
                            Locale.getDefault().country
                        )
                    }
                }
                locationText.setText(location)
                locationText.setGone(isAppContact || isBlank(location))
                sixthText.setGone(!isAppContact)
                tenthTile.setGone(!isAppContact)
                contactGroup.setGone(!isAppContact)
                recentGroup.setGone(isAppContact)
                // Block controls for a bare number need this app to be the default dialer and the
                // user to be allowed to block numbers; otherwise the block group is hidden and
                // updateBlockButton is skipped.
                if (!isAppContact) {
                    blockGroup.setGone(!isDefaultDialer() || !BlockedNumberContract.canCurrentUserBlockNumbers(
                        this@ContactInfoActivity
                    ))
                    firstDivider.setGone(!isDefaultDialer())
                    secondDivider.setGone(true)
                    if (isDefaultDialer() && BlockedNumberContract.canCurrentUserBlockNumbers(
                            this@ContactInfoActivity
                        )
                    ) {
                        updateBlockButton()
                    }
                }
            }
            // Listeners are attached only on the path where permissions are held; while they are
            // missing, none of these views gets a handler until this method runs again after a
            // grant.
            binding.fifthText.setOnClickListener(OptionClickListener(1, this@ContactInfoActivity))
            binding.eighthTile.setOnClickListener(ContactClickListener(this@ContactInfoActivity, 1))
            binding.seventhTile.setOnClickListener(MultiActionClickListener(1, this@ContactInfoActivity))
            binding.thirteenthTile.setOnClickListener(ActionButtonClickListener(0, this@ContactInfoActivity))
            binding.loutMail.setOnClickListener(DialogActionClickListener(1, this@ContactInfoActivity))
            binding.tenthText.setOnClickListener(ActivityActionClickListener2(2, this@ContactInfoActivity))
            binding.eleventhText.setOnClickListener(ActionClickListener2(2, this@ContactInfoActivity))
            binding.sixthText.setOnClickListener(ContactActionListener(1, this@ContactInfoActivity))
            binding.favouriteText.setOnClickListener(FavouriteClickListener(0, this@ContactInfoActivity))
            binding.fourthText.setOnClickListener(ShareClickListener(1, this@ContactInfoActivity))
            binding.blockText.setOnClickListener(MultiClickListener(1, this@ContactInfoActivity))
            return
        } else {
            // Code 123 ties this prompt to the annotation above and to the branch handled in
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(
                this,
                getStringRes(this, R.string.rationale_contacts_post),
                123,
                *contactPermissions
            )
            return
        }
    }

    /**
     * Common exit for back presses and contact deletion. When the remote-config flag is set, the
     * interstitial helper receives this activity twice, two callback objects and a count argument,
     * and closing is left to those callbacks. Otherwise the result is set to -1, the platform's
     * RESULT_OK, and the activity finishes at once.
     */
    fun finishWithResult() {
        if (finishWithResultOnBack) {
            AdHelper.showInterstitial(
                this,
                this,
                ClickCountResetter(this),
                ContactInfoFinisher(this),
                4
            )
        } else {
            this@ContactInfoActivity.setResult(-1)
            this@ContactInfoActivity.finish()
        }
    }

    /**
     * BlockedNumberContract queries a provider, so each of myContact's phones is marked blocked or
     * not on an IO coroutine, and the list is then built with block state. When this app cannot
     * block numbers, the list is built at once without block state.
     */
    fun checkBlockNumbers() {
        if (isDefaultDialer() && BlockedNumberContract.canCurrentUserBlockNumbers(
                this
            )
        ) {
            CoroutineScope(Dispatchers.IO).launch {
                for (contactPhone in myContact.myPhones) {
                    contactPhone.isBlocked =
                        BlockedNumberContract.isBlocked(this@ContactInfoActivity, contactPhone.number)
                }
                // The adapter and RecyclerView must be touched on the main thread, hence the
                // switch back before showPhoneNumbers.
                withContext(Dispatchers.Main) {
                    showPhoneNumbers(true)
                }
            }
        } else {
            showPhoneNumbers(false)
        }
    }

    /**
     * A starred contact gets the remove label and any other contact gets the add label; the
     * starred state is read synchronously on the calling thread.
     */
    fun updateStatusLabel() {
        with(this@ContactInfoActivity.binding) {
            favouriteText.text =
                if (isContactStarred(
                        this@ContactInfoActivity,
                        myContact.contactId
                    )
                ) getStringRes(
                    this@ContactInfoActivity, R.string.remove_to_favourites
                ) else getStringRes(this@ContactInfoActivity, R.string.make_to_favourites)
        }
    }

    /**
     * Does nothing without a recent call. Example: if the recent call's number is on the blocked
     * list, isBlocked becomes true and the button reads unblock; otherwise it reads block number.
     */
    fun updateBlockButton() {
        val recentCall = recentCall ?: return
        isBlocked = BlockedNumberContract.isBlocked(
            this@ContactInfoActivity,
            recentCall.number
        )
        with(this@ContactInfoActivity.binding) {
            blockText.text =
                if (isBlocked) getStringRes(this@ContactInfoActivity, R.string.unblock) else getStringRes(
                    this@ContactInfoActivity, R.string.block_number
                )
        }
    }

    /**
     * Builds a fresh adapter over myContact.myPhones, the same phone objects whose isBlocked flags
     * checkBlockNumbers set; withBlockState is passed straight through to the adapter.
     */
    fun showPhoneNumbers(withBlockState: Boolean) {
        binding.tenthTile.setVisible(true)
        val phones = myContact.myPhones
        val actionFunction = ActionFunction(0, this@ContactInfoActivity)
        val contactFunction = ContactFunction(
            this@ContactInfoActivity,
            0
        )
        val clipboardCopyAction = ClipboardCopyAction(this@ContactInfoActivity)
        this@ContactInfoActivity.phoneAdapter = PhoneNumberAdapter(
            this@ContactInfoActivity,
            phones,
            withBlockState,
            actionFunction,
            contactFunction,
            clipboardCopyAction
        )
        binding.phoneList.layoutManager = LinearLayoutManager(this)
        binding.phoneList.adapter = this@ContactInfoActivity.phoneAdapter
    }

    /**
     * Used when no contact was found: it blanks a text view, hides the avatar and shows the status
     * icon in its place.
     */
    fun showEmptyState() {
        binding.twelfthText.text = ""
        binding.avatar.setGone(true)
        binding.statusIcon.setVisible(true)
    }

    /**
     * Mirror of showScrollContactTip: it hides the header card, shows the body card and starts ads
     * for the NewContactInfoActivity placement in topFrame. After either method, exactly one of
     * the two cards is visible.
     */
    fun showNewContactTip() {
        binding.headerCard.setGone(true)
        binding.bodyCard.setVisible(true)
        AdManager(
            this@ContactInfoActivity, "NewContactInfoActivity",
            binding.topFrame, binding.bodyCard, DatabaseFunction(
                0, this@ContactInfoActivity
            ), lifecycle
        )
            .initAds()
    }

    /**
     * Builds a chooser dialog for one action type from a separately inflated layout. It uses the
     * same missingId pattern as binding, so a missing divider, list or title throws with that
     * view's resource name.
     */
    fun showActionDialog(type: String) {
        val view = layoutInflater.inflate(2131558485, null, false)
        var missingId = 2131362041
        if (ViewBindings.findChildViewById<MaterialDivider>(view, 2131362041) != null) {
            missingId = 2131362511
            val numberList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362511)
            if (numberList != null) {
                missingId = 2131362798
                val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362798)
                if (titleText != null) {
                    val root = view as ConstraintLayout
                    val dialog = AppCompatDialog(this@ContactInfoActivity, 0)
                    dialog.requestWindowFeature(1)
                    dialog.setContentView(root)
                    dialog.setCancelable(true)
                    // Dialog width is 95 percent of the screen width, truncated to an int: a 1080
                    // px wide screen gives 1026 px.
                    val count: Int = (resources.displayMetrics.widthPixels * 0.95).toInt()
                    dialog.window?.setLayout(count, -2)
                    val items = ArrayList<String?>()
                    // Only the email type, in any letter case, lists email addresses; every other
                    // type lists phone numbers. The title match below is case-sensitive, and any
                    // type it does not match gets the email title.
                    if (type.equals("email", ignoreCase = true)) {
                        for (contactEmail in myContact.myEmails) {
                            items.add(contactEmail.email)
                        }
                    } else {
                        for (contactPhone in myContact.myPhones) {
                            items.add(contactPhone.number)
                        }
                    }
                    val title = when (type) {
                        "sms" -> getStringRes(this@ContactInfoActivity, R.string.message_number)
                        "call" -> getStringRes(this@ContactInfoActivity, R.string.call_number)
                        "whatsapp" -> getStringRes(
                            this@ContactInfoActivity, R.string.whatsapp_number
                        )

                        else -> getStringRes(this@ContactInfoActivity, R.string.email_number)
                    }
                    titleText.setText(title)
                    // The callback is given the type, this activity and the dialog, so item
                    // handling can reach all three.
                    val adapter = ActionListAdapter(items, ContactActionCallback(type, this@ContactInfoActivity, dialog))
                    numberList.layoutManager = LinearLayoutManager(this)
                    numberList.setAdapter(adapter)
                    dialog.show()
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Uses footerFrame as the ad container and headerCard as the managed card, under the
     * NewScrollContactInfoActivity placement.
     */
    fun showScrollContactTip() {
        binding.bodyCard.setGone(true)
        binding.headerCard.setVisible(true)
        val adManager = AdManager(
            this@ContactInfoActivity,
            "NewScrollContactInfoActivity",
            binding.footerFrame,
            binding.headerCard,
            ContactInfoClickFunction(0, this@ContactInfoActivity),
            lifecycle
        )
        adManager.initAds()
    }

    /**
     * Switches the chat icon between its filled and outlined versions and sets loutMail's enabled
     * state to match.
     */
    fun updateActionButtons(enabled: Boolean) {
        with(binding) {
            badgeIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this@ContactInfoActivity,
                    if (enabled) R.drawable.ic_chat_white else R.drawable.ic_chat_outlined
                )
            )
            loutMail.setEnabled(enabled)
        }
    }

    /**
     * With both permissions held it goes straight to the call. Otherwise request 456 prompts the
     * user, and the annotated checkCallPermission runs once both are granted.
     */
    fun callNow() {
        if (EasyPermissions.hasPermissions(this, *callPermissions)) {
            checkCallPermission()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getStringRes(this, R.string.rationale_call_phone),
                456,
                *callPermissions
            )
        }
    }

    /**
     * Only the contact request 123 is handled. A permanent denial opens a dialog that leads to the
     * app settings, while an ordinary denial leaves the screen without setup.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode != 123) {
            return
        }
        if (PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            var rationale: String? = getString(R.string.rationale_contacts_post)
            // Falls back to the contact_permission_denied text if the rationale string is empty.
            if (TextUtils.isEmpty(rationale)) {
                rationale = getString(R.string.contact_permission_denied)
            }
            var title: String? = null
            if (TextUtils.isEmpty(null)) {
                title = getString(R.string.go_to_settings_contacts_message)
            }
            var positiveButton: String? = null
            if (TextUtils.isEmpty(null)) {
                positiveButton = getString(android.R.string.ok)
            }
            var negativeButton: String? = null
            if (TextUtils.isEmpty(null)) {
                negativeButton = getString(android.R.string.cancel)
            }
            AppSettingsDialog.Builder(this)
                .setThemeResId(R.style.AlertDialogTheme)
                .setRationale(rationale)
                .setTitle(title)
                .setPositiveButton(positiveButton)
                .setNegativeButton(negativeButton)
                .setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
                .build()
                .show()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    override fun onPermissionsGranted(
        requestCode: Int,
        perms: MutableList<String>
    ) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning with this request code reruns the permission check and, if access is now held,
        // the full setup.
        if (requestCode == 16061) {
            checkContactPermission()
        }
    }

    /**
     * The order matters: the content view is set before checkContactPermission writes into the
     * binding, and the interstitial helper is initialized before any back press can reach
     * finishWithResult.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val contactInfoInt: String =
            RemoteConfig.instance().getString("contactInfoInt")
        // Interstitial-on-back is enabled only when the remote config value contactInfoInt equals
        // back, in any case, and the analytics check also agrees.
        if (contactInfoInt.equals("back", ignoreCase = true) && AnalyticsTask.Companion.shouldShowContactInfo(
                this
            )
        ) {
            finishWithResultOnBack = true
            AdHelper.initialize(this)
        }
        checkContactPermission()
        binding.closeButton.setOnClickListener(DialerClickListener2(1, this@ContactInfoActivity))
        binding.footerText.setOnClickListener(ActivityClickListener(this@ContactInfoActivity, 1))
        // Back presses always go through finishWithResult rather than the default finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@ContactInfoActivity.finishWithResult()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in checkContactPermission, so no contact changes are
        // delivered after the activity is gone.
        contentResolver.unregisterContentObserver(contactObserver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this@ContactInfoActivity
        )
    }


    /**
     * Plain ContentObserver bound to the handler it is given; the activity's instance uses the
     * main looper.
     */
    inner class ContactObserver(handler: Handler?) : ContentObserver(handler)

    /**
     * Cancels rather than just dismisses, so any cancel listener set on the dialog also runs.
     */
    class CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.cancel()
        }
    }

    /**
     * Confirms deletion: it dismisses the dialog and deletes myContact by id on an IO coroutine.
     * Back on the main thread, it leaves through finishWithResult only when the delete reports
     * success; on failure the screen stays open.
     */
    class BlockCheckClickListener(val activity: ContactInfoActivity) :
        DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
            dialogInterface?.dismiss()
            CoroutineScope(Dispatchers.IO).launch {
                val delete: Boolean = activity.deleteContact(activity.myContact.contactId.toLong())
                withContext(Dispatchers.Main) {
                    if (delete) {
                        activity.finishWithResult()
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
