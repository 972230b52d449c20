/*
 * Performs the database setup on the calling thread. It builds a DatabaseManager on the stored
 * context and calls refreshAssets, then syncDatabases, in that order. Progress is logged before
 * and after at error level.
 */
package com.renvofen.mmc.settings;

import android.content.Context;
import android.util.Log;

import com.renvofen.mmc.dbhelper.DatabaseManager;

public final class SettingsInitializer {

    private Context context;

    /** Creates a new instance of SettingsInitializer */
    public SettingsInitializer(final Context context) {
        this.context = context;
    }

    public final void initialize() {
        Log.e("Tag ", "Test doInitialSettings 1");
        final DatabaseManager databaseManager = new DatabaseManager(context);
        databaseManager.refreshAssets();
        databaseManager.syncDatabases();
        Log.e("Tag ", "Test doInitialSettings 2");
    }

}
