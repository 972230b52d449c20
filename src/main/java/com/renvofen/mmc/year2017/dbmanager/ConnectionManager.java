/*
 * Opens one DbConector per database file name listed by DbManager.getAssetsDB and keeps them in a
 * map keyed by that file name. The map is built lazily on the first getConnections call and then
 * reused, and closeAllConnections closes every entry but keeps the map.
 */
package com.renvofen.mmc.year2017.dbmanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class ConnectionManager {
    HashMap<String, DbConector> connectionMap = null;
    Context context;
    DbManager dbManager;

    public ConnectionManager(Context context, DbManager dbManager) {
        this.context = context;
        this.dbManager = dbManager;
    }

    private void setConnections() {
        connectionMap = new HashMap<String, DbConector>();
        ArrayList<String> calendersArray = dbManager.getAssetsDB();
        for (String dBName : calendersArray) {
            DbConector dbCon = new DbConector(context, dBName);
            connectionMap.put(dBName, dbCon);
        }
    }

    public HashMap<String, DbConector> getConnections() {
        // Built once only; later calls return the same map and the same DbConector objects, even
        // after closeAllConnections.
        if (connectionMap == null) {
            setConnections();
        }
        return connectionMap;
    }

    public void closeAllConnections() {
        if (connectionMap != null) {
            // The keys are copied into an array before looping.
            String[] dBNames = connectionMap.keySet().toArray(new String[connectionMap.keySet().size()]);
            for (String dbName : dBNames) {
                if (connectionMap.get(dbName) != null) {
                    connectionMap.get(dbName).close();
                }
            }
        }

    }
}
