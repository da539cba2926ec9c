/*
 * Lets the user schedule a one-time reminder message and shows the saved reminders in a list.
 * Adding a reminder first checks notification permission, then validates the message and date. It
 * then enqueues a delayed WorkManager job carrying the message and inserts a database row holding
 * that job's id. The list observes the database's getAll flow and applies each emitted list to the
 * adapter through DiffUtil. Permission handling goes through EasyPermissions with request code
 * 123; a permanent denial opens app settings, and returning from there with permission granted
 * retries addReminder.
 */
package app.callend.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.ads2.getStringRes
import app.ads2.isBlank
import app.ads2.setGone
import app.ads2.showToastText
import app.callend.adapters.CallEndReminderAdapter
import app.tables.CallEndReminder
import app.callend.util.getDatabase
import app.callend.util.hasNotificationPermission
import app.callend.util.hideKeyboard
import app.ui.binding.FragmentCallEndReminderBinding
import com.selmevo.contacts.dialer.R
import com.selmevo.contacts.dialer.callend.worker.CallEndReminderWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.TimeUnit

class CallEndReminderFragment : Fragment(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    lateinit var binding: FragmentCallEndReminderBinding
    /**
     * Set in onAttach; every method below reads it, so none of them may run before the fragment is
     * attached.
     */
    lateinit var mContext: Context
    /**
     * Created only after the collector coroutine has been launched, so a list emitted before that
     * assignment is skipped by the null check.
     */
    var reminderAdapter: CallEndReminderAdapter? = null

    @JvmField var iconResId: Int = R.drawable.rectangle_6_bg
    val notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    companion object {
        // Can call the private addReminder because a companion object has access to its class's
        // private members.
        fun addReminderOrRequestPermission(fragment: CallEndReminderFragment) {
            if (hasNotificationPermission(fragment.mContext)) {
                fragment.addReminder()
            } else {
                val rationale = fragment.mContext.getStringRes(R.string.reminder_notification_permission_rationale)
                // The code 123 must match @AfterPermissionGranted(123) and the check in
                // onPermissionsDenied.
                EasyPermissions.requestPermissions(fragment, rationale, 123, *fragment.notificationPermissions)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_call_end_reminder, container, false)
        binding = FragmentCallEndReminderBinding.bind(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs database work on IO; calls deleteBefore with the current time before subscribing to
        // getAll.
        lifecycleScope.launch(Dispatchers.IO) {
            mContext.getDatabase().deleteBefore(System.currentTimeMillis())
            // collectLatest cancels handling of an older list as soon as a newer one is emitted.
            mContext.getDatabase().getAll().collectLatest { entities ->
                withContext(Dispatchers.Main) {
                    binding.emptyStateImage.setGone(entities.isNotEmpty())
                    reminderAdapter?.let {
                        // The diff is taken against the adapter's current list before it is
                        // replaced; reminders must be swapped before dispatchUpdatesTo so that
                        // rebinding reads the new items.
                        val diffResult = DiffUtil.calculateDiff(CallEndReminderAdapter.DiffCallback(it.reminders, entities))
                        val updatedList = entities
                        it.reminders = updatedList
                        diffResult.dispatchUpdatesTo(it)
                    }
                }
            }
        }

        reminderAdapter = CallEndReminderAdapter(mContext, DeleteReminderCallback(this))
        binding.remindersRecycler.apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            adapter = reminderAdapter
        }

        with(binding) {
            // If getDate returns this value unchanged, adding without picking a later time fails
            // the past-date check.
            dateTimePicker.setDate(System.currentTimeMillis())
            addReminderFab.setOnClickListener { addReminderOrRequestPermission(this@CallEndReminderFragment) }
            primaryButton.setOnClickListener { radioGroup.check(R.id.v1) }
            secondaryButton.setOnClickListener { radioGroup.check(R.id.v5) }
            // Fires before the radio listener is attached, so the v1 check does not reach
            // ThemeRadioListener; the v3 check on the next lines does.
            primaryButton.performClick()
            radioGroup.setOnCheckedChangeListener(ThemeRadioListener(this@CallEndReminderFragment))
            radioGroup.check(R.id.v3)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied, and
        // calls the @AfterPermissionGranted(123) method once everything is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    @AfterPermissionGranted(123)
    private fun addReminder() {
        binding.infoText.setGone(true)
        val message = binding.messageInput.text.toString()
        if (message.isBlank()) {
            binding.messageInput.error = mContext.getStringRes(R.string.invalid_message)
            return
        }

        val dateTimestamp = binding.dateTimePicker.getDate()
        // Times in the past are refused with a toast, and nothing is scheduled.
        if (dateTimestamp < System.currentTimeMillis()) {
            mContext.showToastText(mContext.getStringRes(R.string.invalid_date))
            return
        }

        (mContext as? Activity)?.hideKeyboard()

        // Example: a chosen time 30 minutes ahead gives a delay of 1,800,000 ms.
        val delayMillis = dateTimestamp - System.currentTimeMillis()
        val inputData = Data.Builder()
            .putString("input_message", message)
            .build()
        val workRequest = OneTimeWorkRequest.Builder(CallEndReminderWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .build()

        // Enqueued before the row is saved; the row stores workRequest.id so it can be linked to
        // this job.
        WorkManager.getInstance(mContext).enqueue(workRequest)

        val reminderEntity = CallEndReminder(
            null,
            message,
            iconResId,
            dateTimestamp,
            workRequest.id
        )

        // The insert makes getAll emit again, which refreshes the list; the input is reset only
        // after the insert finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            mContext.getDatabase().insert(reminderEntity)
            withContext(Dispatchers.Main) {
                binding.messageInput.setText("")
                binding.primaryButton.performClick()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles the return from the settings screen opened in onPermissionsDenied.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE && hasNotificationPermission(mContext)) {
            addReminder()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // No action needed
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial opens the settings dialog; an ordinary denial does nothing.
        if (requestCode == 123 && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setThemeResId(R.style.StyleAlertDialogTheme)
                .setRationale(R.string.reminder_notification_permission_rationale)
                .setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
                .build()
                .show()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

}
