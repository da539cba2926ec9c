/*
 * Reports the revenue of one paid ad event to Firebase Analytics. paidImpressionCoroutine divides
 * the micro-unit value by a divisor read through decrypt and builds a Bundle whose keys also come
 * from decrypt. It then logs that bundle twice on the main dispatcher: once under a fixed event
 * name and once under a name chosen by ad type. PaidImpressionCoroutine wraps the same call as a
 * suspend function taking a CoroutineScope, so a coroutine builder can run it.
 */
package app.ads2

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun paidImpressionCoroutine(
    adValue: AdValue,
    isNativeAd: Boolean,
    adUnit: String?,
    adFormat: String?,
    adNetwork: String?,
    context: Context
) {

    val prefs = adPrefs
    // The decrypted text is parsed as a Double; a null result makes the !! below throw
    // NullPointerException, and text that is not a number throws NumberFormatException.
    val triggerAdLoaded = decrypt("gZiyHZJELaFZic18zJerSft6pd6aZfhHAiIHlw==:NW9talozR05kblhnV3hCQQ==")
        ?.toDouble()
    // valueMicros is a Long, so dividing it by the Double gives a Double, which is stored in the
    // bundle as a double.
    val conversionValue = adValue.valueMicros / triggerAdLoaded!!

    val params = Bundle()
    params.putString(
        decrypt("792End0lcTYGQaqJDi60q2662P9DXCiU0FuEDA==:eDgxeVAwOXVsV0FRU1BsUg=="),
        decrypt("QAdLow4uLvyNu63FYbIQwn8kz/oD9eOcm913fA==:dzEwbFZWYkhZSk9UMXBBZA==")
    )
    // A missing ad unit or network is sent as the text undefined, whereas a null adFormat is
    // stored as null.
    params.putString(
        decrypt("NfAgKPtTSnRz8LKw1bqSjJSGXqfRfyO70hPPoA==:eWFLU2x1b3NhNkh3YzJPNA=="),
        adUnit ?: "undefined"
    )
    params.putString(
        decrypt("dl3GNi8Fn6n0ldRnFCwEjzevZqjCWYrqW6SLkw==:TWxoR0d4ZUtRb1dBQ3JnYw=="),
        adFormat
    )
    params.putString(
        decrypt("j4vSSkNLJEprYCh1YCYd42eJuAir5pUa1l5qLQ==:SHpoeFl0V09PcXpyZTVHUA=="),
        adNetwork ?: "undefined"
    )
    params.putString(
        decrypt("SatJrcks2OA3AGRW2NrX0fqiUgaX/k/VYJkXIQ==:TEU2VFAzQUtCQ21ORmxHMQ=="),
        adValue.currencyCode
    )
    params.putInt(
        decrypt("jFXkGsyGSgDQTSQlyHIT0GHpQyhQ9f/rfIADJw==:RUFFYU9La0Zrb1ZvSVJyZQ=="),
        adValue.precisionType
    )
    params.putDouble(
        decrypt("n9XJKDz7zMaupVjrGpYyHGpFgLOBtU/r3rFRXw==:RWNIeTh5U0xocngzYjVmRA=="),
        conversionValue
    )

    // Native ads and other formats are logged under two different event names.
    val eventName =
        if (isNativeAd) decrypt(
            "yWmhbsUmDncZopbk5m3DZ4ht2ogkGqIykFy5mIWd+MXHggoTlPYkSMBWDpg=:eEVqdkZmQW9oaW9FWkhkVQ=="
        )!!
        else decrypt("FMcjSgfNwvZbliDIvF4ZqXrZMC9iS3b50oqV/Sz4VaSoUZBN4F4ttIXD0V0=:SENYTXJ3aXhnaFhybmZyQg==")!!
    val singleEvent = decrypt("bPOMCwloRWnQfI2fkud9D0yLzZs0jug0PXKREQ==:QVQ4S2k3STVqUkpBTGlaNw==")!!

    // Both events carry the same bundle and the shared event is logged first; the caller stays
    // suspended until both logEvent calls have run on the main thread.
    withContext(Dispatchers.Main) {
        FirebaseAnalytics.getInstance(context).logEvent(singleEvent, params)
        FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
    }
}

/**
 * Launched for each paid event of an ad (Java passes a null continuation last); it logs the
 * revenue through paidImpressionCoroutine.
 */
class PaidImpressionCoroutine(
    private val adValue: AdValue,
    private val isNativeAd: Boolean,
    private val adUnit: String?,
    private val adFormat: String?,
    private val adNetwork: String?,
    private val context: Context,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; invoking this only runs paidImpressionCoroutine with the stored
     * values.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        paidImpressionCoroutine(adValue, isNativeAd, adUnit, adFormat, adNetwork, context)
}
