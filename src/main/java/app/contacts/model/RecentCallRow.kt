package app.contacts.model

/**
 * A RecentCall built from one call-log row, with the values named as loadRecentCalls names them.
 * The row carries no lookup key, photo, country or region, so those stay empty; the formatted
 * number stands as the name, and hasName is false. neighbourIds starts empty and collects the ids
 * of the same number's calls grouped into this entry.
 */
fun RecentCall(
    id: Int,
    phoneNumber: String,
    formattedNumber: String,
    startTS: Long,
    duration: Int,
    type: Int,
    simId: Int,
    simName: String
): RecentCall = RecentCall(id, "", formattedNumber, "", phoneNumber, "", startTS, duration, type, simId, simName, ArrayList(), "", false)
