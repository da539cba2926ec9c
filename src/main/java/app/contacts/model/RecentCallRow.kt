/*
 * Builds one call-log entry. Contact details are taken from caller only when it has a name.
 * Number, time, duration, type and SIM values always come from the row arguments.
 */
package app.contacts.model

/**
 * A RecentCall built from one call-log row, with the values named as loadRecentCalls names them.
 * caller is the row as CallLogCursorMapper read it: when it found a contact (hasName), the entry
 * takes that contact's lookup key, name, photo, country and phone type (as region). Otherwise the
 * row carries no lookup key, photo, country or region, so those stay empty; the formatted number
 * stands as the name, and hasName is false. neighbourIds starts empty and collects the ids of the
 * same number's calls grouped into this entry.
 */
fun RecentCall(
    caller: RecentCall?,
    id: Int,
    phoneNumber: String,
    formattedNumber: String,
    startTS: Long,
    duration: Int,
    type: Int,
    simId: Int,
    simName: String
): RecentCall = if (caller == null || !caller.hasName) {
    // A null caller ends up here too. Example: caller null and formattedNumber "555-0100" give an
    // entry named "555-0100" with hasName false.
    RecentCall(id, "", formattedNumber, "", phoneNumber, "", startTS, duration, type, simId, simName, ArrayList(), "", false)
} else {
    RecentCall(id, caller.lookupKey, caller.name, caller.countryIso, phoneNumber, caller.photoUri, startTS, duration, type, simId, simName, ArrayList(), caller.region, true)
}
