/*
 * Combines a kind-switched supplier with unrelated static helpers. Each instance's kind is fixed
 * at construction and picks the branch a_6 takes. The four public constants cover kinds 2 to 5,
 * and PerfLogger creates loggingInstance with kind 0. The static helpers convert text to ASCII
 * bytes, match a byte pattern at an offset, copy a parent's hint into EditorInfo, and build a
 * table change stream from a database's view and table maps.
 */
package app.perf2;

import A7.A_2;

import B7.g_2;

import F0.N_2;
import F0.P_2;
import F0.j_2;
import F0.w_2;

import H0.l_2;

import R3.E5_2;
import R3.F5_2;
import R3.K5_2;
import R3.L5_2;
import R3.o5_2;

import W3.H_2;

import a8.J_2;
import a8.c_2;

import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import n.e0_2;

// Supplier whose value depends on kind, plus static helpers.
public final class Provider implements H_2 {

    public static Provider loggingInstance;
    public static final Provider BOOLEAN_FLAG_SUPPLIER = new Provider(2);
    public static final Provider CONFIG_SUPPLIER = new Provider(3);
    public static final Provider SECOND_CONFIG_SUPPLIER = new Provider(4);
    public static final Provider FLAG_SUPPLIER = new Provider(5);
    public final int kind;

    public Provider(int kind) {
        this.kind = kind;
    }

    /**
     * Wraps the checked UnsupportedEncodingException in an unchecked one, so callers need no
     * throws clause.
     */
    public static byte[] asciiBytes(String text) {
        try {
            return text.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII not found!", e);
        }
    }

    // Expands view names to their tables, resolves the table ids and wraps
    // the change stream for those tables together with the query block.
    public static final l_2 createTableObservable(w_2 database, String[] tables, N7.l_2 block) {
        j_2 tracker = database.h();
        String[] tableNames = Arrays.copyOf(tables, tables.length);
        N_2 observer = tracker.b;
        g_2 expanded = new g_2<>();
        // The first loop never touches i, so it is still 0 when the second loop uses it as its
        // index.
        int i = 0;
        for (String table : tableNames) {
            HashMap viewTables = observer.c;
            // Names are lower-cased with Locale.ROOT so lookups don't depend on the device locale.
            // A name found in the view map is replaced by all of its tables, and any other name is
            // kept as given; for example, a view mapped to {a, b} adds a and b.
            String key = table.toLowerCase(Locale.ROOT);
            Set set = (Set) viewTables.get(key);
            if (set != null) {
                expanded.addAll(set);
            } else {
                expanded.add(table);
            }
        }
        String[] resolved = (String[]) A_2.g(expanded).toArray(new String[0]);
        int length = resolved.length;
        int[] tableIds = new int[length];
        for (; i < length; i++) {
            String table = resolved[i];
            LinkedHashMap idsByName = observer.f;
            String key = table.toLowerCase(Locale.ROOT);
            Integer id = (Integer) idsByName.get(key);
            // A single resolved name missing from the id map aborts the whole call, so no stream
            // is built for a partly known set of tables.
            if (id == null) {
                throw new IllegalArgumentException("There is no table with name ".concat(table));
            }
            tableIds[i] = id;
        }
        z7.g_2 pair = new z7.g_2<>(resolved, tableIds);
        String[] resolvedNames = (String[]) pair.w;
        int[] ids = (int[]) pair.x;
        P_2 source = new P_2(observer, ids, resolvedNames, null);
        c_2 flow = F2.a_2.b(new J_2<>(source), -1);
        return new l_2(flow, database, block);
    }

    // Whether pattern occurs in data starting at offset.
    public static boolean matchesAt(int offset, byte[] data, byte[] pattern) {
        // The bound is checked first so the loop never reads past data. For data "abcd" and
        // pattern "cd": offset 2 gives 2+2<=4 and both bytes match, so true; offset 3 gives 5>4,
        // so false. An empty pattern matches at any offset up to data.length.
        if (pattern.length + offset <= data.length) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[offset + j] != pattern[j]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // Takes the hint from the nearest parent that provides one, if none is set yet.
    public static void setHintFromParent(EditorInfo info, InputConnection connection, TextView view) {
        // Does nothing without a connection or when a hint is already set, so an existing hint is
        // never overwritten.
        if (connection != null && info.hintText == null) {
            // The walk stops at the first parent that is not a View, or at the first e0_2;
            // whatever that parent's a() returns becomes the hint.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof e0_2) {
                    info.hintText = ((e0_2) parent).a();
                    return;
                }
            }
        }
    }

    @Override
    public Object a_6() {
        // Any kind other than 2, 3 or 4 takes the default branch. That covers FLAG_SUPPLIER's 5
        // and also the 0 of loggingInstance.
        switch (kind) {
            case 2:
                {
                    boolean value = ((L5_2) K5_2.x.w.w).a();
                    // new Boolean allocates a fresh box on every call, so two results are never
                    // the same object; compare them with equals.
                    return new Boolean(value);
                }
            case 3:
                {
                    // Reading this field makes sure its class is initialised.
                    List flags = W3.P_2.a;
                    return o5_2.x.get().B0();
                }
            case 4:
                {
                    // Read here for the same class-initialisation reason given in kind 3.
                    List flags = W3.P_2.a;
                    return o5_2.x.get().z0();
                }
            default:
                {
                    List flags = W3.P_2.a;
                    return ((F5_2) E5_2.x.w.w).e();
                }
        }
    }
}
