/*
 * @file:JvmName makes these top-level functions static methods of AdsUtilsCalls for Java. Each
 * passes its first argument as the receiver of the extension it wraps and adds no logic of its
 * own.
 */
@file:JvmName("AdsUtilsCalls")

package app.ads2

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.StringRes

// The helpers of AdsUtilsKt.kt in the form Kotlin callers write them, with the receiver passed as
// the first argument, as Java calls them. Each does what the helper it names does.

fun getPrefs(context: Context): SharedPreferences = context.getPrefs()

fun getStringRes(context: Context, @StringRes resId: Int): String = context.getStringRes(resId)

fun setGone(view: View, gone: Boolean) = view.setGone(gone)

fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

/**
 * True for an empty string or for text made only of whitespace.
 */
fun isBlank(text: String): Boolean = text.isBlank()

fun logMessage(target: Any, message: String) = target.logMessage(message)

fun getDimensionPx(context: Context, @DimenRes resId: Int): Float = context.getDimensionPx(resId)

/**
 * Same call as setGone: true hides the view and false shows it.
 */
fun setGoneIf(view: View, gone: Boolean) = view.setGone(gone)
