/*
 * Holds one Context and nothing else. When given the application context, it keeps no activity
 * alive.
 */
package app.ads;

import android.content.Context;

/**
 * Where the call blocker's pages come from: PagingViewModel makes one with the application
 * context, and every CallBlockerPagingSource it pages through reads the blocked numbers with it.
 */
public final class PreviewCallBlockerRepository {
    public final Context context;

    public PreviewCallBlockerRepository(Context context) {
        this.context = context;
    }
}
