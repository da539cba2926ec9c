package com.selmevo.contacts.dialer.activities

import ads.AdManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.google.android.material.card.MaterialCardView

/**
 * The activities hand AdManager callbacks written as raw Function1 classes (DatabaseFunction,
 * ContactInfoClickFunction, LanguageSettingsHandler); AdManager only calls invoke(String) on them.
 */
@Suppress("UNCHECKED_CAST")
internal fun AdManager(
    context: Context,
    adKey: String,
    adContainer: FrameLayout,
    placeholderView: View,
    loadedCallback: Function1<*, *>,
    lifecycle: Lifecycle
): AdManager = AdManager(
    context, adKey, adContainer, placeholderView, loadedCallback as (String) -> Unit, lifecycle
)

/**
 * PermissionsActivity names its arguments; they map onto AdManager's card constructor, whose
 * callback is the default one.
 */
internal fun AdManager(
    activity: compat.BaseActivity,
    tag: String,
    adContainer: FrameLayout,
    card: MaterialCardView,
    lifecycle: Lifecycle
): AdManager = AdManager(activity, tag, adContainer, card, lifecycle)
