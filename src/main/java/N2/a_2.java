// R8 outline of the app: string concatenation (PhoneStateReceiver builds its "02" pattern with it).
package N2;

public final class a_2 {
    private a_2() {
    }

    /** The prefix followed by the value: a(2, "0") is "02". */
    public static String a(Object value, String prefix) {
        // The prefix comes first, and a null value appends the text "null".
        return prefix + value;
    }
}
