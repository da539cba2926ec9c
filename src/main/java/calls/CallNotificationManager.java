/*
 * Example: running hash 0, field hash 5, factor 31 gives (0 + 5) * 31 = 155; a null value throws
 * NullPointerException.
 */
package calls;

/**
 * The hashCode step the data-class models share: adds a field's hash to the running hash, then
 * multiplies by the given factor (31).
 */
public final class CallNotificationManager {
    private CallNotificationManager() {
    }

    public static int accumulateHash(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
