/*
 * One mutable static field shared by the whole process; it starts as an empty string, not null.
 */
package app.state;

/**
 * Process-wide state of the keypad: the number typed on it.
 */
public final class AppState {
    public static String dialedNumber = "";

    private AppState() {
    }
}
