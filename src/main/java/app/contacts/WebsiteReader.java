/*
 * Appends a ContactWebsite for each cursor row of website data, choosing its label from data2 by
 * hand instead of calling getTypeLabel. Values 1 through 5 each map to a fixed string resource and
 * 6 maps to the literal FTP; data3 is read only for any other value.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import app.ads2.AdsUtilsKt;
import app.contacts.model.ContactWebsite;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WebsiteReader implements Function1 {

    public final Context context;
    public final ArrayList<ContactWebsite> results;

    public WebsiteReader(Context context, ArrayList<ContactWebsite> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        String label;
        int rawContactId = DialerUtils.getIntColumn(cursor, "raw_contact_id");
        String url = DialerUtils.getStringColumn(cursor, "data1");
        int type = DialerUtils.getIntColumn(cursor, "data2");
        Context context = this.context;
        // Any type outside 1 to 6, such as 0 or 7, falls through to the innermost branch. Example:
        // type 0 with data3 Portfolio gives Portfolio, type 7 with a null data3 gives the fallback
        // resource, and type 6 gives FTP whatever data3 holds.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        if (type != 5) {
                            if (type != 6) {
                                label = DialerUtils.getNullableStringColumn(cursor, "data3");
                                if (label == null) {
                                    label = AdsUtilsKt.getStringRes(context, 2131951774);
                                }
                            } else {
                                label = "FTP";
                            }
                        } else {
                            label = AdsUtilsKt.getStringRes(context, 2131952100);
                        }
                    } else {
                        label = AdsUtilsKt.getStringRes(context, 2131951827);
                    }
                } else {
                    label = AdsUtilsKt.getStringRes(context, 2131952002);
                }
            } else {
                label = AdsUtilsKt.getStringRes(context, 2131951677);
            }
        } else {
            label = AdsUtilsKt.getStringRes(context, 2131951828);
        }
        // A null URL throws NullPointerException before the add, so the row contributes nothing.
        Intrinsics.checkNotNull(url);
        this.results.add(new ContactWebsite(url, rawContactId, label));
        return Unit.INSTANCE;
    }
}
