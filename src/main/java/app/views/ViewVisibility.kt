package app.views

import android.view.View
import app.ads2.setGone

/** GONE when gone is true, VISIBLE otherwise (InitLastCallData's location line). */
fun View.beGoneIf(gone: Boolean) = setGone(gone)
