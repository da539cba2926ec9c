/*
 * Shows the device's contacts in a searchable, letter-indexed list, but only once contacts and
 * phone permissions are held. checkContactPermission decides what the screen shows. With the
 * permissions it loads the list and registers a ContentObserver, so any change in the contacts
 * provider reloads it. Without them it shows binding.group instead. initContacts reads on the IO
 * dispatcher, then on the main thread swaps in the new list, diffs it into the adapter and
 * switches the side bar and section headers on or off by whether searchQuery is blank.
 * SectionHeaderCallback reads the same contacts field, so the headers follow each reload.
 */
package com.selmevo.contacts.dialer.activities

import android.Manifest
import android.content.Intent
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.getStringRes
import app.ads2.gone
import app.ads2.isBlank
import app.ads2.showViews
import app.ads2.visible
import app.contacts.searchPhoneContacts
import app.contacts.list.AlphabetIndexedContactAdapter
import app.contacts.model.Contact
import app.decoration.ContactItemDecoration
import app.listeners.ButtonClickListener
import app.listeners.ContactListCallbacks
import app.listeners.ContactSearchListener
import app.listeners.DispatchCallback
import app.listeners.FullscreenActivity
import app.ui.binding.SelectContactBinding
import com.selmevo.contacts.dialer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class SelectContactActivity : FullscreenActivity(), EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {
    /**
     * Inflated on first access, which is setContentView in onCreate; every view reference below
     * goes through this one instance.
     */
    val binding by lazy { SelectContactBinding.inflate(layoutInflater) }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Its handler is bound to the main looper, so onChange, and the initContacts it starts, run on
     * the main thread.
     */
    private val contactsObserver = ContactsObserver()
    /**
     * Replaced as a whole on each load rather than mutated, and SectionHeaderCallback indexes into
     * whichever list is current.
     */
    var contacts = arrayListOf<Contact>()
    @JvmField
    var searchQuery = ""
    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.CALL_PHONE
    )
    @JvmField val permissions = requiredPermissions  // ContactPickerClickListener(0) asks for these
    private val sectionCallback = SectionHeaderCallback()
    var adapter: AlphabetIndexedContactAdapter? = null
    /**
     * Guards addItemDecoration so the decoration is attached at most once; a second add would draw
     * the headers twice.
     */
    var decorationAdded = false
    var itemDecoration: ContactItemDecoration? = null

    /**
     * Code 123 matches the check in onPermissionsDenied; EasyPermissions reruns this method once
     * every permission requested under 123 is granted.
     */
    @AfterPermissionGranted(123)
    private fun checkContactPermission() {
        // Hides the list views up front so nothing stale is shown while loading or when permission
        // is missing.
        binding.searchView gone true
        binding.recyclerView gone true
        binding.sideBar gone true
        if (EasyPermissions.hasPermissions(this, *requiredPermissions)) {
            binding.indicator.show()
            binding.group gone true
            initContacts()
            // notifyForDescendants is true, so a change under any contact's URI also triggers a
            // reload.
            contentResolver.registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI, true, contactsObserver
            )
        } else {
            binding.indicator.hide()
            binding.group.visible()
        }
    }

    fun initContacts() {
        binding.sideBar gone true
        // Load the contacts off the main thread, then update the views on it
        CoroutineScope(Dispatchers.IO).launch {
            val loaded = arrayListOf<Contact>()
            loaded.addAll(searchPhoneContacts(searchQuery))
            withContext(Dispatchers.Main) {
                // Assigned on the main thread, where the adapter and SectionHeaderCallback read
                // it.
                contacts = loaded
                binding.indicator.hide()
                if (contacts.isNotEmpty()) {
                    binding.searchView.showViews(
                        binding.recyclerView, binding.sideBar
                    )
                }
                // The empty-state text is hidden exactly when at least one contact loaded.
                binding.emptyText gone contacts.isNotEmpty()
                // The count fills the hint's format argument; for 42 loaded contacts it receives
                // "42".
                binding.searchView.hint = getStringRes(R.string.search_hint).format(
                    contacts.size.toString()
                )
                binding.searchView.onSearchListener = ContactSearchListener(this@SelectContactActivity)
                // The diff is computed while it.contacts still holds the old list, so it must come
                // before the assignment below.
                adapter?.let {
                    // Calculate the diff between old and new contacts
                    val diffResult = DiffUtil.calculateDiff(
                        AlphabetIndexedContactAdapter.ContactsDiffCallback(
                            it.contacts,
                            contacts
                        )
                    )
                    // Update the adapter with the new contacts
                    it.contacts = contacts
                    diffResult.dispatchUpdatesTo(it)  // Notify the adapter of the changes
                } ?: run {
                    // The adapter and itemDecoration are only created together here, so
                    // itemDecoration is non-null on every path that reaches the !! uses below.
                    adapter = AlphabetIndexedContactAdapter(contacts, DispatchCallback(0, this@SelectContactActivity))
                    itemDecoration =
                        ContactItemDecoration(this@SelectContactActivity, sectionCallback)
                    binding.recyclerView.apply {
                        layoutManager = LinearLayoutManager(this@SelectContactActivity)
                        adapter = this@SelectContactActivity.adapter
                    }
                }
                // Section index and headers are shown only when there is no search query
                if (searchQuery.isBlank()) {
                    binding.sideBar.visible()
                    if (!decorationAdded) {
                        binding.recyclerView.addItemDecoration(itemDecoration!!)
                        decorationAdded = true
                    }
                } else {
                    binding.sideBar gone true
                    // With a query active the results are filtered, so letter headers are removed
                    // rather than shown between them.
                    binding.recyclerView.removeItemDecoration(itemDecoration!!)
                    decorationAdded = false
                }

                // Header positions depend on the list contents, so the offsets are recomputed
                // after every change while a decoration is attached.
                if (binding.recyclerView.itemDecorationCount != 0) {
                    binding.recyclerView.invalidateItemDecorations()
                }
            }
        }
    }

    override fun onPermissionsDenied(
        requestCode: Int,
        perms: MutableList<String>
    ) {
        // Once a permission is permanently denied the system will no longer prompt, so the user is
        // sent to the app settings instead.
        if (requestCode == 123 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setThemeResId(R.style.AppSettingsDialogTheme)
                .setRationale(getString(R.string.contacts_permission_denied))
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
        // Coming back from the settings screen repeats the check, since the user may have granted
        // access there.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            checkContactPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        checkContactPermission()
        binding.sideBar.setOnTouchLetterChangeListener(ContactListCallbacks(this))
        binding.button.setOnClickListener(ButtonClickListener(0, this))
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Clear an active search before leaving the screen
                if (searchQuery.isNotEmpty()) {
                    // Clears the search field, then reloads using the current searchQuery.
                    binding.searchView.queryText?.setText("")
                    initContacts()
                } else {
                    finish()
                }
            }
        })
    }

    override fun onDestroy() {
        // Unregistered before super so no reload can start on a destroyed screen.
        contentResolver.unregisterContentObserver(contactsObserver)
        super.onDestroy()
    }

    inner class ContactsObserver : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            initContacts()
        }
    }

    inner class SectionHeaderCallback : ContactItemDecoration.SectionCallback {
        override fun isSectionStart(position: Int): Boolean {
            // For first letters A, A, B, positions 0 and 2 start sections and position 1 does not;
            // out-of-range positions give false.
            return position > -1 && position < contacts.size && (position == 0 || contacts[position].firstChar != contacts[position - 1].firstChar)
        }

        override fun getSectionTitle(position: Int): String {
            // Out-of-range positions give an empty title.
            return if (position > -1 && position < contacts.size) contacts[position].firstChar else ""
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets EasyPermissions route the result to the callbacks above and to the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
