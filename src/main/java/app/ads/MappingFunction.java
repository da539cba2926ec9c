/*
 * Transform whose behaviour is chosen by kind: 0 passes the input through as a MappedValue, 1
 * copies a list without its null items, and any other kind formats a KeyValue as key, colon,
 * space, value.
 */
package app.ads;

import java.util.ArrayList;
import java.util.List;

import text.Concat;

public final class MappingFunction implements Transform {
    public final int kind;

    public MappingFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return (MappedValue) obj;
            case 1:
                // A new list is built, so the input list is left unchanged; a null list throws.
                List<ListItem> list = (List) obj;
                ArrayList arrayList = new ArrayList();
                for (ListItem item : list) {
                    if (item != null) arrayList.add(item);
                }
                return arrayList;
            default:
                KeyValue pair = (KeyValue) obj;
                int version = Constants.VERSION;
                return Concat.of(pair.key, ": ", pair.value);
        }
    }
}
