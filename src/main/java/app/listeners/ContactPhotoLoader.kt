/*
 * Fills the contact header with either the contact's photo or up to two initials, after looking up
 * the photo URI by contact id. The URI is stored on myContact before the main-thread block reads
 * it. When neither a photo nor initials are available, the activity's empty state is shown.
 */
package app.listeners

import app.ads2.isBlank
import app.ads2.setGone
import app.contacts.getContactPhotoUri
import com.facebook.imagepipeline.request.ImageRequest
import com.selmevo.contacts.dialer.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ContactPhotoLoader {
    // ContactInfoActivity launches the loader as a coroutine block: launch(block = ContactPhotoLoader(this)).
    operator fun invoke(activity: ContactInfoActivity): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
        { load(activity) }

    suspend fun load(activity: ContactInfoActivity) {
        val contact = activity.myContact
        contact.photoUri = activity.getContactPhotoUri(contact.contactId)

        withContext(Dispatchers.Main) {
            if (contact.photoUri.isNotEmpty()) {
                activity.binding.ivPlaceholder.setGone(true)
                val key = ImageRequest.fromUri(contact.photoUri)

                // tvInitials is cleared whenever a photo request is set, so only the image is left
                // in the header.
                activity.binding.ivContactPhoto.setImageRequest(key)
                activity.binding.tvInitials.text = ""
            } else {
                // Up to two initials taken from the words of the name
                val fallbackText =
                    when {
                        // Example: "  mary ann smith " trims and splits into three words, which
                        // gives "mas". That is cut to "ma" and uppercased to "MA". A name of "bob"
                        // gives "B".
                        !contact.name.isBlank() -> {
                            contact.name
                                .trim()
                                .split("\\s+".toRegex())
                                .map { it[0].toString() }
                                .joinToString(separator = "")
                                .let { if (it.length > 2) it.substring(0, 2) else it }
                                .uppercase()
                        }

                        else -> ""
                    }
                activity.binding.tvInitials.text = fallbackText

                // Blank initials fall back to showEmptyState. Otherwise setGone(true) is applied
                // to the placeholder, as in the photo branch.
                if (fallbackText.isBlank()) {
                    activity.showEmptyState()
                } else {
                    activity.binding.ivPlaceholder.setGone(true)
                }
            }
        }
    }
}
