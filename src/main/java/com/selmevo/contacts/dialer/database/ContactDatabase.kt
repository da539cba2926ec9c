/*
 * Declares the Room database over the flash_contacts and quick_response tables, and the one DAO
 * through which both are read and written.
 */
package com.selmevo.contacts.dialer.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.contacts.model.FlashContact
import app.contacts.model.QuickResponse
import contacts.dao.ContactDao

/**
 * The app's own database, file "contacts_db1" (opened by DialerUtils' getContactDatabase): flash
 * contacts and quick responses. Its implementation is the hand-written ContactDatabase_Impl.
 */
@Database(entities = [FlashContact::class, QuickResponse::class], version = 1, exportSchema = false)
abstract class ContactDatabase : RoomDatabase() {
    abstract fun contactDao(): ContactDao

    companion object {
        /**
         * Volatile, so a value one thread stores here is seen at once by other threads.
         */
        @Volatile
        var INSTANCE: ContactDatabase? = null
    }
}
