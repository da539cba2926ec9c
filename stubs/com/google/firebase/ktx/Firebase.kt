// Stand-in for firebase-common-ktx's Firebase object (not on this build's class path): only the
// receiver that the Remote Config helper Firebase.remoteConfig hangs on. Delete this file if
// firebase-common-ktx is added as a served package.
package com.google.firebase.ktx

object Firebase
