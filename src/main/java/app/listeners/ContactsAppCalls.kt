package app.listeners

import com.selmevo.contacts.dialer.ads.app.ContactsApp

/** DispatchCallback's name for loading the app-open ad (SplashNextTask calls loadAppOpenAd). */
fun ContactsApp.initAppOpenAd() = loadAppOpenAd()
