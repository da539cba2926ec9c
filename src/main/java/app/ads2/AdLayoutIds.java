package app.ads2;

import A7.y_2;
import A7.z_2;

import java.util.Map;

import z7.g_2;

/**
 * Both "cta_b_f" entries share a key but name different layouts: the plain one is in ctaLayoutMap
 * and the _x variant is in ctaLayoutList.
 */
public final class AdLayoutIds {
    public static final Object ctaLayoutList;
    public static final Map<String, g_2<Integer, Integer>> ctaLayoutMap;
    public static final Map<Integer, Integer> mediumNativeLayouts;
    public static final Map<Integer, Integer> smallNativeLayouts;

    static {
        Map ctaLayoutMap2 = y_2.r(new g_2("cta_b_f", new g_2(Integer.valueOf((int) R.layout.dialog_exit_b_f), 2131165236)));
        ctaLayoutMap = ctaLayoutMap2;
        ctaLayoutList = z_2.t(new g_2("cta_b_f", new g_2(Integer.valueOf((int) R.layout.dialog_exit_b_f_x), 2131165237)), new g_2("cta_b_s_s", new g_2(Integer.valueOf((int) R.layout.dialog_exit_b_s_s_x), 2131165239)));
        // The small and medium native layouts reuse the integer values 2131165236 and 2131165237
        // that the cta_b_f entries use.
        smallNativeLayouts = y_2.r(new g_2(Integer.valueOf((int) R.layout.ad_native_test), 2131165236));
        mediumNativeLayouts = y_2.r(new g_2(Integer.valueOf((int) R.layout.ad_native_test_300), 2131165237));
    }
}
