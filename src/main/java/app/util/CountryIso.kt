package app.util

import java.util.Locale

/**
 * The country ISO code of the default locale ("US"), used to format call-log numbers and as the
 * language of looked-up number locations.
 */
fun getDefaultCountryIso(): String = Locale.getDefault().country
