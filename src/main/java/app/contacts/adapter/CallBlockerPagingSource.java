/*
 * load only moves to the IO dispatcher. loadPage queries the blocked-number table again on every
 * call and walks it from the page's offset. It calls blockedEntry once per row, so a page of n
 * numbers costs n + 1 queries. getRefreshKey gives the offset that a refresh restarts from.
 */
package app.contacts.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import app.contacts.model.CallBlocker;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Pages the blocked numbers for the call blocker list. The key is the offset of the first row, so
 * a page of loadSize rows starting at 20 is followed by the key 20 + loadSize. A prepend key is
 * instead the offset just past the last row of the page to load. Each number is shown
 * with the name and photo of the contact that has it, or empty ones when none does. The queries run
 * on the IO dispatcher, since the pages are collected in the view model's main-thread scope.
 */
public final class CallBlockerPagingSource extends PagingSource<Integer, CallBlocker> {
    public final Context context;

    public CallBlockerPagingSource(Context context) {
        this.context = context;
    }

    @Override
    public Object load(PagingSource.LoadParams<Integer> params, Continuation<? super PagingSource.LoadResult<Integer, CallBlocker>> continuation) {
        // Suspends on the IO dispatcher and resumes with loadPage's result.
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> loadPage(params), continuation);
    }

    private PagingSource.LoadResult<Integer, CallBlocker> loadPage(PagingSource.LoadParams<Integer> params) {
        Integer key = params.getKey();
        // A null key, as on the first load, starts at row 0.
        int offset = key == null ? 0 : key;
        int loadSize = params.getLoadSize();
        if (params instanceof PagingSource.LoadParams.Prepend) {
            // Example: prepend key 20 with loadSize 30 gives offset 0 and loadSize 20, so rows 0
            // to 19 load and stop at the page already shown.
            offset = Math.max(0, offset - loadSize);
            loadSize = key - offset;
        }
        List<CallBlocker> page = new ArrayList<>();
        boolean more = false;
        String[] projection = {BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER};
        try (Cursor cursor = this.context.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, projection, null, null, null)) {
            // An offset past the last row makes moveToPosition fail, which gives an empty page
            // with no next key.
            if (cursor != null && cursor.moveToPosition(offset)) {
                do {
                    page.add(blockedEntry(cursor.getString(0)));
                } while (page.size() < loadSize && cursor.moveToNext());
                // Example with 50 rows: offset 0 stops on row 19, which is not last, so nextKey is
                // 20; offset 40 runs off the end, so nextKey is null.
                more = !cursor.isLast() && !cursor.isAfterLast();
            }
        }
        // prevKey equals offset, which the prepend branch reads as the end of the rows to load
        // next.
        Integer prevKey = offset == 0 ? null : offset;
        Integer nextKey = more ? offset + page.size() : null;
        return new PagingSource.LoadResult.Page<>(page, prevKey, nextKey);
    }

    private CallBlocker blockedEntry(String number) {
        String name = "";
        String photoUri = "";
        // Looks up the contact by phone number; when several contacts match, only the first row's
        // name and photo are used.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = this.context.getContentResolver().query(uri, new String[]{"display_name", "photo_uri"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String found = cursor.getString(0);
                String photo = cursor.getString(1);
                name = found == null ? "" : found;
                photoUri = photo == null ? "" : photo;
            }
        }
        return new CallBlocker(number, new CallBlocker.BlockedContact(name, photoUri));
    }

    // A refresh starts again from the page that holds the anchor position.
    @Override
    public Integer getRefreshKey(PagingState<Integer, CallBlocker> state) {
        Integer anchor = state.getAnchorPosition();
        if (anchor == null) {
            return null;
        }
        // Example: anchor 45 with pageSize 20 restarts at 35, so the anchor sits mid-page; near
        // the top the key clamps to 0.
        return Math.max(0, anchor - state.getConfig().pageSize / 2);
    }
}
