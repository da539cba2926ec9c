/*
 * Implements a Play services task failure callback whose onFailure ignores the exception.
 */
package com.selmevo.contacts.dialer.activities

import com.google.android.gms.tasks.OnFailureListener

class FailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
    }
}
