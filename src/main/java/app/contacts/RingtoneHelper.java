package app.contacts;

/**
 * Type of RingtoneHolder's helper slot. No code reads or fills the slot, so the type has no
 * members.
 */
public final class RingtoneHelper {
}
