package app.contacts.model

/**
 * A blocked-number row as DispatchCallback reads it: the original number, its E.164 form (the
 * original when none is stored), the normalized E.164 number, an unset name, and the row id.
 */
data class PhoneNumber(
    val number: String,
    val numberToCompare: String,
    val normalizedNumber: String,
    val contactName: String?,
    val id: Long,
)
