// The body of paging's AsyncPagingDataDiffer.getItem (PagingDataAdapter.getItem) that the compiler inlined into CallHistoryAdapter.onBindViewHolder; paging internals, kept out of the build.
package app.contacts.adapter;

import common.Snapshots;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.paging.AsyncPagingDataDiffer;
import androidx.paging.PlaceholderPaddedList;

import app.contacts.model.CallBlocker;

final class CallHistoryAdapterLibrary {
    /**
     * Returns whatever the snapshot or the presenter holds at position; the flag is true only for
     * the span of that read.
     */
    static Object getItem(CallHistoryAdapter adapter, int position) {
        AsyncPagingDataDiffer<CallBlocker> differ = this.differ;
        // The flag is shared differ state, so code watching it sees true for exactly the span
        // between the two loops.
        MutableStateFlow inGetItem = differ.getInGetItem$paging_runtime_release();
        Object item;
        Object current;
        // Inlined body of AsyncPagingDataDiffer.getItem (PagingDataAdapter.getItem): differ,
        // lastAccessedIndex and previousPresenter are private there, and Snapshots.itemAt is its
        // private AsyncPagingDataDifferKt.get. Flag the differ as being inside an item lookup while
        // the item is read.
        try {
            // Retries until compareAndSet succeeds, so a write that lands between the read and the
            // swap is not silently overwritten.
            do {
                current = inGetItem.getValue();
            } while (!inGetItem.compareAndSet(current, Boolean.TRUE));
            // The position is stored before the read, so the differ's last-accessed index names
            // this lookup even if the read throws.
            differ.lastAccessedIndex = position;
            // While a previous snapshot is held it takes precedence over the live presenter.
            PlaceholderPaddedList<CallBlocker> snapshot = differ.previousPresenter.get();
            if (snapshot != null) {
                // A row is served from the old list until that snapshot is cleared, even after the
                // presenter has changed.
                item = Snapshots.itemAt(snapshot, position);
            } else {
                item = differ.getPresenter$paging_runtime_release().get(position);
            }
        } finally {
            // Clearing in finally resets the flag even when the lookup throws.
            do {
                current = inGetItem.getValue();
            } while (!inGetItem.compareAndSet(current, Boolean.FALSE));
        }
        // Reached only when the read did not throw, so item has been assigned in one of the two
        // branches.
        return item;
    }
}
