/*
 * Scans an EntryList for the first marker entry whose text yields a start/end pair of hexadecimal
 * numbers, and stores that pair in startValue and endValue. stripMarkers walks the entries in
 * order and stops at the first LabeledEntry or ScopedEntry whose labels match and whose value
 * parseRange accepts.
 */
package app.ads;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OffsetParser {
    public static final Pattern PATTERN = Pattern.compile("");
    /**
     * Both bounds stay -1 until a range is parsed.
     */
    public int startValue = -1;
    public int endValue = -1;

    public final void stripMarkers(EntryList markers) {
        int index = 0;
        while (true) {
            Entry[] spans = markers.entries;
            if (index >= spans.length) {
                return;
            }
            Entry span = spans[index];
            if (span instanceof LabeledEntry) {
                LabeledEntry item = (LabeledEntry) span;
                if ("".equals(item.label) && parseRange(item.value)) {
                    return;
                }
            } else if (span instanceof ScopedEntry) {
                ScopedEntry other = (ScopedEntry) span;
                if ("".equals(other.scope) && "".equals(other.label) && parseRange(other.value)) {
                    return;
                }
            }
            index++;
        }
    }

    /**
     * Reads groups 1 and 2 of the first match as base-16 integers; for example a and 1f give 10
     * and 31. A pair is kept only if at least one number is positive, so 0 and 0 is rejected.
     * Numbers that fail to parse leave the fields untouched and return false.
     */
    public final boolean parseRange(String str) {
        Matcher matcher = PATTERN.matcher(str);
        if (matcher.find()) {
            try {
                String startText = matcher.group(1);
                int apiLevel = DeviceInfo.API_LEVEL;
                int start = Integer.parseInt(startText, 16);
                int end = Integer.parseInt(matcher.group(2), 16);
                if (start > 0 || end > 0) {
                    this.startValue = start;
                    this.endValue = end;
                    return true;
                }
            } catch (NumberFormatException unused) {
            }
        }
        return false;
    }
}
