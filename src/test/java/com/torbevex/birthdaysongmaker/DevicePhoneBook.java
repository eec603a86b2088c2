/*
 * A contacts provider for tests on the com.android.contacts authority, backed by a single
 * in-memory SQLite table of id, display name and custom ringtone. A test adds rows with
 * addContact. The app queries the table and writes a ringtone through update, and the test reads
 * that ringtone back with ringtoneOf.
 */
package com.torbevex.birthdaysongmaker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/** The phone's contacts, which Robolectric lacks: the contacts table of com.android.contacts in SQLite. */
public class DevicePhoneBook extends ContentProvider {
    private SQLiteDatabase db;

    /**
     * setupContentProvider runs onCreate, so the table exists before addContact is called.
     */
    public static DevicePhoneBook install() {
        return Robolectric.setupContentProvider(DevicePhoneBook.class, "com.android.contacts");
    }

    public long addContact(String name) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        // Returns the new row's id, which the app's update Uri must end with, or -1 if the insert
        // fails.
        return db.insert("contacts", null, values);
    }

    public String ringtoneOf(long contactId) {
        try (Cursor row = db.query("contacts", new String[] {"custom_ringtone"}, "_id = ?",
                new String[] {String.valueOf(contactId)}, null, null, null)) {
            // Returns null both when no row has that id and when no ringtone was ever written.
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    @Override
    public boolean onCreate() {
        // A null path gives a fresh in-memory database, so each install starts with no contacts.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, custom_ringtone TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The Uri is not examined: every query goes to the contacts table with the caller's own
        // selection.
        return db.query("contacts", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // The row is picked only by the id at the end of the Uri, and the caller's selection and
        // args play no part.
        return db.update("contacts", values, "_id = ?", new String[] {String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
