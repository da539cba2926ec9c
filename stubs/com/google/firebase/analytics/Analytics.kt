// Stand-in for Firebase Analytics' Kotlin helper (not served here): Firebase.analytics is the one
// shared FirebaseAnalytics of the stand-in.
@file:JvmName("AnalyticsKt")

package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
