package app.callend.fragments

import android.content.Context
import app.contacts.deleteCallLog
import app.contacts.model.RecentCall

/** The call log tab's delete action: removes this entry (and its grouped neighbours) from the call log. */
fun RecentCall.deleteDatabase(context: Context) = context.deleteCallLog(this)
