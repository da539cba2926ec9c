/*
 * Turns each call-log cursor row into a RecentCall appended to the shared entries list, or folds
 * the row into the entry before it. The caller supplies simInfo, keyed by subscription id, and the
 * Ref holders lastDate and lastKey, which carry state from one row to the next, so one instance
 * must see the rows in cursor order. A row whose subscription can't be matched, or whose date
 * equals the previous row's, adds nothing. For a new entry, name, lookup key, region and photo
 * come either from an earlier entry with the same number or from a contacts lookup that
 * ContactDetailsReader writes into a MyCallLogCache.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.contacts.model.MyCallLogCache;
import app.contacts.model.RecentCall;
import app.ads2.AdsUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class CallLogCursorMapper implements Function1 {
    /**
     * Maps a subscription id to a Pair of (SIM index, SIM label). When it holds exactly one entry,
     * no lookup is done: the index is 0 and the label stays empty.
     */
    public final HashMap simInfo;
    /**
     * Holds the date of the last row that passed the SIM check. It is owned by the caller and
     * shared across invocations.
     */
    public final Ref.LongRef lastDate;
    /**
     * Holds the grouping key of the last row that reached the key step. Consecutive rows with an
     * equal key are merged.
     */
    public final Ref.ObjectRef lastKey;
    /**
     * When true, a row with the same key as the previous one still becomes its own entry instead
     * of being grouped.
     */
    public final boolean forceAdd;
    /**
     * Output list, in cursor order. It is also searched by number so that contact details found
     * for an earlier entry can be reused.
     */
    public final ArrayList entries;
    public final Context context;
    public final String defaultCountry;

    public CallLogCursorMapper(HashMap simInfo, Ref.LongRef lastDate, Ref.ObjectRef lastKey, boolean forceAdd, ArrayList entries, Context context, String defaultCountry) {
        this.simInfo = simInfo;
        this.lastDate = lastDate;
        this.lastKey = lastKey;
        this.forceAdd = forceAdd;
        this.entries = entries;
        this.context = context;
        this.defaultCountry = defaultCountry;
    }

    /**
     * Always returns Unit. Its only effects are on entries, the RecentCall it may group into,
     * lastDate and lastKey.
     */
    public final Object invoke(Object o) {
        Cursor cursor = (Cursor) o;
        Intrinsics.checkNotNullParameter(cursor, "it");
        int id = DialerUtils.getIntColumn(cursor, "_id");
        String countryIso = DialerUtils.getStringColumn(cursor, "countryiso");
        String number = DialerUtils.getStringColumn(cursor, "number");
        int duration = DialerUtils.getIntColumn(cursor, "duration");
        long date = DialerUtils.getLongColumn(cursor, "date");
        int type = DialerUtils.getIntColumn(cursor, "type");
        String photoUri = DialerUtils.getStringColumn(cursor, "photo_uri");
        String simLabel = "";
        if (photoUri == null) {
            photoUri = "";
        }

        String subscriptionId = DialerUtils.getStringColumn(cursor, "subscription_id");
        int simIndex;
        // With a single SIM, every row maps to index 0, whatever its subscription_id is, even
        // null.
        if (this.simInfo.size() == 1) {
            simIndex = 0;
        } else {
            Pair sim = (Pair) this.simInfo.get(subscriptionId);
            // A subscription id missing from the map gives -1, and the check below drops the row.
            simIndex = sim != null ? ((Number) sim.component1()).intValue() : -1;
        }

        if (this.simInfo.size() != 1) {
            Pair sim = (Pair) this.simInfo.get(subscriptionId);
            if (sim != null) {
                String label = (String) sim.component2();
                if (label != null) {
                    simLabel = label;
                }
            }
        }

        // Dropped rows leave lastDate and lastKey unchanged, so the next kept row is compared with
        // the last kept one.
        if (simIndex == -1) {
            return Unit.INSTANCE;
        }

        // Rows sharing the previous row's timestamp are skipped
        if (this.lastDate.element == date) {
            return Unit.INSTANCE;
        }

        // Set before grouping, so even a row merged into the previous entry becomes the reference
        // for the next date check.
        this.lastDate.element = date;
        // The key joins number, calendar day, type and SIM index with no separators. For example,
        // number "555", day string D, type 1 and SIM 0 give "555" + D + "1" + "0".
        String key = Intrinsics.stringPlus(Intrinsics.stringPlus(number, AdsUtilsKt.formatDate("ddMMyyyy", date)), type) + simIndex;
        if (Intrinsics.areEqual(key, this.lastKey.element) && !this.forceAdd) {
            // Same number, day, type and SIM as the previous row: group into the last entry
            RecentCall last = (RecentCall) CollectionsKt.lastOrNull(this.entries);
            if (last != null) {
                // Only the row id is kept. Its duration and date are not merged into the earlier
                // entry.
                last.neighbourIds.add(Integer.valueOf(id));
            }
        } else {
            // A linear scan finds the first entry with an equal number, so a number already seen
            // needs no new contacts query.
            ArrayList entries = this.entries;
            int size = entries.size();
            Object found = null;

            for (int index = 0; index < size; ++index) {
                Object entry = entries.get(index);
                if (Intrinsics.areEqual(((RecentCall) entry).number, number)) {
                    found = entry;
                    break;
                }
            }

            RecentCall existing = (RecentCall) found;
            String lookupKey;
            String name;
            String region;
            boolean isCompany;
            if (existing == null) {
                Intrinsics.checkNotNull(number);
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "<this>");
                MyCallLogCache cache = new MyCallLogCache(0);
                // Without READ_CONTACTS no query runs, and the fields below are read from
                // MyCallLogCache as it was constructed.
                if (!AdsUtilsKt.isPermissionDenied(context, "android.permission.READ_CONTACTS")) {
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                    Intrinsics.checkNotNull(uri);
                    // ContactDetailsReader fills the cache from each PhoneLookup match for the
                    // encoded number.
                    DialerUtils.forEachCursorRow(context, uri, (String[]) null, (String) null, (String[]) null, (String) null, (Function1) (new ContactDetailsReader(cache, context)), 32);
                }

                // With no contact name, the region is the number's location resolved against
                // defaultCountry. Otherwise the cache's type field is used.
                if (AdsUtilsKt.isBlank(cache.name)) {
                    region = DialerUtils.getNumberLocation(number, this.defaultCountry);
                } else {
                    region = cache.type;
                }

                lookupKey = cache.lookupKey;
                // With an empty contact name, the raw number is shown instead.
                if (cache.name.length() == 0) {
                    name = number;
                } else {
                    name = cache.name;
                }

                isCompany = cache.name.length() > 0;
                // In this branch the cache's photo URI replaces the cursor's photo_uri. The
                // existing-entry branch keeps the cursor value.
                photoUri = cache.photoUri;
            } else {
                lookupKey = existing.lookupKey;
                if (existing.name.length() == 0) {
                    Intrinsics.checkNotNull(number);
                    name = number;
                } else {
                    name = existing.name;
                }

                region = existing.region;
                isCompany = existing.hasName;
            }

            // Applies to both branches, so the name is never empty when the number isn't.
            if (name.length() == 0) {
                name = number;
            }

            Intrinsics.checkNotNullExpressionValue(name, "ifEmpty(...)");
            Intrinsics.checkNotNull(countryIso);
            Intrinsics.checkNotNull(number);
            // Starts empty. Later rows with the same key add their ids to it through the grouping
            // branch.
            ArrayList neighbourIds = new ArrayList();
            this.entries.add(new RecentCall(id, lookupKey, name, countryIso, number, photoUri, date, duration, type, simIndex, simLabel, neighbourIds, region, isCompany));
        }

        // Updated for grouped rows and for new ones alike.
        this.lastKey.element = key;
        return Unit.INSTANCE;
    }
}
