/*
 * Stands in for the system contacts provider (content://com.android.contacts), which does not exist
 * under Robolectric. It is the host's part, not the app's: the manifest does not declare it; tests
 * register it with Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY).
 * Backed by an in-memory SQLite database: each raw contact inserted (on its own or through
 * applyBatch with back references) gets its own contact, whose display_name and has_phone_number
 * follow the StructuredName and Phone data rows added to it.
 */
package com.renvofen.mmc.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps contacts, raw contacts and data rows in an in-memory SQLite database and reads data rows
 * through a view joining each row with its raw contact and contact. Only raw_contacts and data
 * accept inserts; each data insert updates its contact's fields.
 */
public class ContactsProviderStub extends ContentProvider {

    private static final int CONTACTS = 1, CONTACT_ID = 2, CONTACT_LOOKUP = 3, RAW_CONTACTS = 4, RAW_CONTACT_ID = 5,
            DATA = 6, DATA_ID = 7, PHONES = 8, PHONE_ID = 9, EMAILS = 10, EMAIL_ID = 11;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        String a = ContactsContract.AUTHORITY;
        MATCHER.addURI(a, "contacts", CONTACTS);
        MATCHER.addURI(a, "contacts/#", CONTACT_ID);
        MATCHER.addURI(a, "contacts/lookup/*/#", CONTACT_LOOKUP);
        MATCHER.addURI(a, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(a, "raw_contacts/#", RAW_CONTACT_ID);
        MATCHER.addURI(a, "data", DATA);
        MATCHER.addURI(a, "data/#", DATA_ID);
        MATCHER.addURI(a, "data/phones", PHONES);
        MATCHER.addURI(a, "data/phones/#", PHONE_ID);
        MATCHER.addURI(a, "data/emails", EMAILS);
        MATCHER.addURI(a, "data/emails/#", EMAIL_ID);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, "
                        + "has_phone_number INTEGER NOT NULL DEFAULT 0, lookup TEXT, photo_id INTEGER, "
                        + "starred INTEGER NOT NULL DEFAULT 0, in_visible_group INTEGER NOT NULL DEFAULT 1)");
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, "
                        + "account_name TEXT, account_type TEXT, sourceid TEXT, deleted INTEGER NOT NULL DEFAULT 0)");
                StringBuilder dataColumns = new StringBuilder();
                StringBuilder viewColumns = new StringBuilder();
                for (int i = 1; i <= 15; i++) {
                    dataColumns.append(", data").append(i).append(" TEXT");
                    viewColumns.append(", data.data").append(i).append(" AS data").append(i);
                }
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, "
                        + "mimetype TEXT, is_primary INTEGER NOT NULL DEFAULT 0, "
                        + "is_super_primary INTEGER NOT NULL DEFAULT 0" + dataColumns + ")");
                db.execSQL("CREATE VIEW view_data AS SELECT data._id AS _id, data.raw_contact_id AS raw_contact_id, "
                        + "data.mimetype AS mimetype, data.is_primary AS is_primary, "
                        + "data.is_super_primary AS is_super_primary" + viewColumns + ", "
                        + "raw_contacts.contact_id AS contact_id, raw_contacts.account_name AS account_name, "
                        + "raw_contacts.account_type AS account_type, contacts.display_name AS display_name, "
                        + "contacts.has_phone_number AS has_phone_number, contacts.lookup AS lookup "
                        + "FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id "
                        + "LEFT JOIN contacts ON raw_contacts.contact_id = contacts._id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        String table;
        String where = null;
        List<String> args = new ArrayList<String>();
        switch (match) {
            case CONTACTS: case CONTACT_ID: case CONTACT_LOOKUP:
                table = "contacts";
                break;
            case RAW_CONTACTS: case RAW_CONTACT_ID:
                table = "raw_contacts";
                break;
            case DATA: case DATA_ID:
                table = "view_data";
                break;
            case PHONES: case PHONE_ID:
                table = "view_data";
                where = "mimetype = ?";
                args.add(Phone.CONTENT_ITEM_TYPE);
                break;
            case EMAILS: case EMAIL_ID:
                table = "view_data";
                where = "mimetype = ?";
                args.add(Email.CONTENT_ITEM_TYPE);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (match == CONTACT_ID || match == CONTACT_LOOKUP || match == RAW_CONTACT_ID || match == DATA_ID
                || match == PHONE_ID || match == EMAIL_ID) {
            where = where == null ? "_id = ?" : where + " AND _id = ?";
            // For a lookup URI only the trailing id is matched and the lookup key segment is
            // ignored, unlike the real provider, which resolves contacts by lookup key.
            args.add(String.valueOf(ContentUris.parseId(uri)));
        }
        if (selection != null && !selection.isEmpty()) {
            where = where == null ? selection : where + " AND (" + selection + ")";
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return helper.getReadableDatabase().query(table, projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS: {
                // Every raw contact gets a new contact whose lookup key is its id, unlike the real
                // provider, which aggregates raw contacts and builds its own lookup keys.
                long contactId = db.insertOrThrow("contacts", ContactsContract.Contacts.DISPLAY_NAME, new ContentValues());
                ContentValues lookup = new ContentValues();
                lookup.put(ContactsContract.Contacts.LOOKUP_KEY, String.valueOf(contactId));
                db.update("contacts", lookup, "_id = ?", new String[] { String.valueOf(contactId) });
                ContentValues row = new ContentValues(values);
                row.put(ContactsContract.RawContacts.CONTACT_ID, contactId);
                return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI,
                        db.insertOrThrow("raw_contacts", null, row));
            }
            case DATA: {
                long id = db.insertOrThrow("data", null, values);
                String mimetype = values.getAsString(ContactsContract.Data.MIMETYPE);
                ContentValues contact = new ContentValues();
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    contact.put(ContactsContract.Contacts.DISPLAY_NAME, values.getAsString(StructuredName.DISPLAY_NAME));
                } else if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
                    contact.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, 1);
                }
                if (contact.size() > 0) {
                    db.update("contacts", contact, "_id = (SELECT contact_id FROM raw_contacts WHERE _id = ?)",
                            new String[] { values.getAsString(ContactsContract.Data.RAW_CONTACT_ID) });
                }
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id);
            }
            default:
                throw new IllegalArgumentException("Cannot insert into " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update here, like delete below, throws for every URI, unlike the real provider, which
        // supports both.
        throw new UnsupportedOperationException("update " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // The real provider returns a MIME type for each contacts URI; this stub gives null for
        // all.
        return null;
    }
}
