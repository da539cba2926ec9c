package com.selmevo.contacts.dialer.activities

import app.listeners.ReviewDoneListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * ReviewDoneListener is a raw OnCompleteListener; this hands it to the review flow's Task<Void>.
 */
@Suppress("UNCHECKED_CAST")
internal fun Task<Void>.addOnCompleteListener(listener: ReviewDoneListener): Task<Void> =
    addOnCompleteListener(listener as OnCompleteListener<Void>)
