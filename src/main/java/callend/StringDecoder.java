/*
 * Identity helper: decode returns text unchanged and never reads base.
 */
package callend;

/**
 * No decoder is written: decode hands back the hidden text it is given, unchanged.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String base, String text) {
        return text;
    }
}
