package app.contacts

import android.content.Context
import android.os.PowerManager

/** The receiver form of getPowerManager(context), as CallService calls it. */
fun Context.getPowerManager(): PowerManager = getPowerManager(this)
