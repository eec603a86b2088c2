package app.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.model.KeyValue;

/** Reads the device's contacts. */
public final class ContactUtils {
    private ContactUtils() {
    }

    /**
     * The contacts whose display name contains the query (all of them for an empty one), by name:
     * each as its name (key) and contact id (value).
     */
    public static ArrayList<KeyValue> getContacts(Context context, String query) {
        ArrayList<KeyValue> contacts = new ArrayList<>();
        String selection = null;
        String[] args = null;
        // A null or empty query leaves out the selection, so every contact is returned.
        if (query != null && !query.isEmpty()) {
            selection = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
            // The query goes into a LIKE pattern, so a % or _ in it acts as a wildcard.
            args = new String[]{"%" + query + "%"};
        }
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                selection, args, ContactsContract.Contacts.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Index 1 is DISPLAY_NAME and 0 is _ID, following the projection order.
                String name = cursor.getString(1);
                // Contacts without a name are skipped.
                if (name != null) {
                    contacts.add(new KeyValue(name, cursor.getString(0)));
                }
            }
        }
        // Empty, never null, when the cursor is null or has no rows.
        return contacts;
    }
}
