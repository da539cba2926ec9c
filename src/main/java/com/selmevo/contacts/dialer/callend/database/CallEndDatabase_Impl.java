/*
 * Concrete Room database for the single table "callend_reminder". It builds an invalidation
 * tracker for that table and hands schema opening to ReminderOpenHelper. It declares no
 * auto-migrations, no auto-migration specs and no type converters. It creates the reminder DAO
 * lazily, at most once per database instance.
 */
package com.selmevo.contacts.dialer.callend.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.SQLiteConnection;

import app.reminder.ReminderDao;
import app.reminder.ReminderDao_Impl;
import app.reminder.ReminderOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CallEndDatabase_Impl extends CallEndDatabase {
    /**
     * Volatile so the double-checked read in callEndDao sees a fully built DAO.
     */
    public volatile ReminderDao_Impl _callEndDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        // Tracks changes to the one table, with no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "callend_reminder");
    }

    @Override
    protected final RoomOpenDelegateMarker createOpenDelegate() {
        return new ReminderOpenHelper(this);
    }

    /** Lets the open delegate, a class of its own, start the invalidation tracker on open. */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        // Records that the DAO needs no type converters.
        _typeConvertersMap.put(ReminderDao.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // Empties the only table the database declares.
        performClear(false, "callend_reminder");
    }

    @Override
    public final ReminderDao callEndDao() {
        // Fast path without the lock. Inside the lock the field is checked again, so two threads
        // racing here cannot both build a DAO.
        if (this._callEndDao != null) {
            return this._callEndDao;
        } else {
            synchronized(this) {
                if (this._callEndDao == null) {
                    this._callEndDao = new ReminderDao_Impl(this);
                }

                return this._callEndDao;
            }
        }
    }
}
