/*
 * The three flags are MutableStateFlows that start false, and @JvmField exposes them to Java as
 * plain public fields. flow is derived from only two of them, so canRequestAdsState never changes
 * it. combine emits false at first, because both inputs start with a value, and then again on each
 * change.
 */
package com.selmevo.contacts.dialer.activities

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * SplashActivity's state. canRequestAdsState turns true when consent allows ad requests,
 * adFlowComplete when the consent step has ended, remoteConfigLoaded when the remote config has
 * been fetched and activated. flow is true once both consent and remote config are done; the
 * splash routes on from there (SplashNextTask).
 */
class SplashViewModel : ViewModel() {
    @JvmField
    val canRequestAdsState = MutableStateFlow(false)

    @JvmField
    val adFlowComplete = MutableStateFlow(false)

    @JvmField
    val remoteConfigLoaded = MutableStateFlow(false)

    val flow: Flow<Boolean> = combine(adFlowComplete, remoteConfigLoaded) { consentDone, configDone ->
        consentDone && configDone
    }
}
