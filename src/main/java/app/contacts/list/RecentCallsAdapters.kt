package app.contacts.list

import android.content.Context
import app.contacts.model.RecentCall

/**
 * RecentCallsAdapter for the Java row handlers (CallSelectionHandler, ContactInfoClickFunction,
 * ActionFunction, DatabaseFunction, ActionResultHandler), which implement the raw Function1.
 */
@Suppress("UNCHECKED_CAST")
fun RecentCallsAdapter(
    context: Context,
    calls: List<RecentCall>,
    swipeEnabled: Boolean,
    onCallClick: Function1<*, *>,
    onEditClick: Function1<*, *>,
    onDeleteClick: Function1<*, *>,
): RecentCallsAdapter = RecentCallsAdapter(
    context,
    calls,
    swipeEnabled,
    onCallClick as (RecentCall) -> Unit,
    onEditClick as (RecentCall) -> Unit,
    onDeleteClick as (RecentCall) -> Unit,
)
