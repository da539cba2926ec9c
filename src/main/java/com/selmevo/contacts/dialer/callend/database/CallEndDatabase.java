/*
 * Room database declaration whose only data access point is the reminder DAO from callEndDao.
 */
package com.selmevo.contacts.dialer.callend.database;

import androidx.room.RoomDatabase;

import app.reminder.ReminderDao;

public abstract class CallEndDatabase extends RoomDatabase {
    /**
     * Shared database handle, marked volatile so all threads see it once it is assigned.
     */
    public static volatile CallEndDatabase instance;
    public static final Companion companion = new Companion();

    public abstract ReminderDao callEndDao();

    public static final class Companion {
    }
}
