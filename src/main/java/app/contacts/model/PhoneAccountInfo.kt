/*
 * Pairs the platform account handle with the texts shown when a phone account is chosen for a
 * call.
 */
package app.contacts.model

import android.telecom.PhoneAccountHandle

/**
 * A call-capable phone account (SIM): id is its 1-based position, name its label, detail its
 * address without "tel:".
 */
data class PhoneAccountInfo(
    @JvmField val id: Int,
    @JvmField val handle: PhoneAccountHandle,
    @JvmField val name: String,
    @JvmField val detail: String,
) {
    /**
     * label always returns name; it has no value of its own.
     */
    val label: String
        get() = name
}
