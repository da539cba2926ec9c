/*
 * Fixed tables, built once when the class loads, that pair layout resources with integer values
 * for exit dialogs and native ad views. ctaLayoutMap and ctaLayoutList pair a style key with a
 * layout id and a second integer, while the small and medium native maps are keyed by layout id.
 * All of them come from Kotlin's read-only mapOf and listOf.
 */
package app.ads2;

import com.selmevo.contacts.dialer.R;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class AdLayoutIds {
    public static final Object ctaLayoutList;
    public static final Map<String, Pair<Integer, Integer>> ctaLayoutMap;
    public static final Map<Integer, Integer> mediumNativeLayouts;
    public static final Map<Integer, Integer> smallNativeLayouts;

    static {
        Map ctaLayoutMap2 = MapsKt.mapOf(new Pair("cta_b_f", new Pair(Integer.valueOf((int) R.layout.dialog_exit_b_f), 2131165236)));
        ctaLayoutMap = ctaLayoutMap2;
        // Holds "cta_b_f" again, with the _x layout variant, separate from the map's entry for
        // that key. The field is declared Object, so callers must cast it to a List.
        ctaLayoutList = CollectionsKt.listOf(new Pair("cta_b_f", new Pair(Integer.valueOf((int) R.layout.dialog_exit_b_f_x), 2131165237)), new Pair("cta_b_s_s", new Pair(Integer.valueOf((int) R.layout.dialog_exit_b_s_s_x), 2131165239)));
        smallNativeLayouts = MapsKt.mapOf(new Pair(Integer.valueOf((int) R.layout.ad_native_test), 2131165236));
        mediumNativeLayouts = MapsKt.mapOf(new Pair(Integer.valueOf((int) R.layout.ad_native_test_300), 2131165237));
    }
}
