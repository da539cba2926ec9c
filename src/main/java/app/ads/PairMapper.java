/*
 * Wraps an IndexedValue in an already completed PendingResult of IndexedResult, tagged 0 for
 * variant 0 and 1 for any other variant.
 */
package app.ads;

import async.PendingResult;
import model.IndexedValue;

public final class PairMapper implements AsyncTransform {
    public final int variant;

    public PairMapper(int i) {
        this.variant = i;
    }

    @Override
    public final PendingResult convert(Object value) {
        int i = this.variant;
        IndexedValue pair = (IndexedValue) value;
        switch (i) {
            case 0:
                // A null pair yields value null and index -1; for example, variant 3 with null
                // gives IndexedResult(null, -1, 1).
                return pair == null ? FutureUtils.immediate(new IndexedResult(null, -1, 0)) : FutureUtils.immediate(
                    new IndexedResult(pair.value, pair.index, 0)
                );
            default:
                return pair == null ? FutureUtils.immediate(new IndexedResult(null, -1, 1)) : FutureUtils.immediate(
                    new IndexedResult(pair.value, pair.index, 1)
                );
        }
    }
}
