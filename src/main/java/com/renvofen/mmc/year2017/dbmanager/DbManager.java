/*
 * Copies the bundled SQLite files from the app's assets into the app's databases folder and lists
 * what is already there. Files under assets/cal_files are the per-year databases, and a separate
 * settings database comes from assets/app_files. initialDBSettings compares the asset list from
 * getAssetsDB with the files on disk from getDbList, then calls copyDataBase for what is missing,
 * or copyAllAssetDb when the folder holds no .db files. Both lists and the year numbers parsed
 * from asset names are cached in static fields, so every instance shares them after the first
 * scan.
 */
package com.renvofen.mmc.year2017.dbmanager;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.mmc.year2017.Global;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class DbManager {


    /**
     * Filled by the first getDbList call and never rescanned, so files copied afterwards are not
     * added to it.
     */
    public static ArrayList<String> dbList = null;
    private static ArrayList<String> assetDbList = null;
    /**
     * Years parsed from the asset names; getCalandersArray sorts this same array in place.
     */
    private static Integer[] assetIntDbList = null;
    /**
     * When true, initialDBSettings overwrites asset databases that already exist on disk.
     */
    public static boolean dbUpgrade = false;

    AssetManager assetManager;
    String APP_DB_PATH = "";
    Context context;

    public DbManager(Context context) {
        this.context = context;
        // Every target path is this prefix plus a file name, so it has to end with a slash; a
        // package "a.b" gives "/data/data/a.b/databases/".
        this.APP_DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        setAssetManager();
    }

	/*
	 * Assetmanager can be assign by Resources ( res variable)  or Context 
	*/

    public void setAssetManager() {
        Resources res = context.getResources();
        assetManager = res.getAssets();
    }

    /**
     * Checking db files and assets compare to make sure the db files are
     * versioned and complete
     */
    public void initialDBSettings() {
        ArrayList<String> assetFiles = getAssetsDB();

        ArrayList<String> dbCalFiles = getDbList();

        // A non-empty folder means an earlier install: only asset names absent from disk are
        // copied, and existing ones are copied only when dbUpgrade is set.
        if (dbCalFiles.size() > 0) {
            Log.d("Db Manager", "Some db files are missing");
            // Do the pairing check
            for (String fileName : assetFiles) {
                Log.d("Db Manager", "Checking file : " + fileName);
                if (!dbCalFiles.contains(fileName)) {

                    Log.d("Db Manager", "Copying file : " + fileName);
                    copyDataBase("cal_files/" + fileName, APP_DB_PATH + fileName);

                } else {
                    //If dbUpgrade enable copy db
                    System.out.println("Contains>>>>" + fileName);
                    // The printed version comes from getDBVersion, which opens the file named
                    // "2014.db", once for each asset file already on disk.
                    System.out.println("returned version>>" + getDBVersion());
                    if (dbUpgrade) {
                        copyDataBase("cal_files/" + fileName, APP_DB_PATH + fileName);
                    }
                }
            }

            // The settings database is checked on its own because it comes from app_files and is
            // not in the cal_files list.
            if (!dbCalFiles.contains(Global.SETTINGS_DB_NAME)) {

                System.out.println("Copying new db while cal files der");
                copyDataBase("app_files/" + Global.SETTINGS_DB_NAME, APP_DB_PATH + Global.SETTINGS_DB_NAME);
            }

        } else {
            Log.d("Db Manager", "Copying All file : ");
            // An empty or absent folder gets every asset database plus the settings database.
            copyAllAssetDb();
        }

    }

    /*
     * To find what are the DB files exist in the /data/data/<appname>/databases folder .
     * All of the files stored in ArrayList variable as a cache ( dbList)
	*/
    public ArrayList<String> getDbList() {
        ArrayList<String> dbCalFiles = null;
        if (dbList != null) {
            System.out.println("dblist is not null");
            return dbList;
        } else {
            System.out.println("dblist is  null");
            dbCalFiles = new ArrayList<String>();
            File folder = new File(APP_DB_PATH);
            if (folder != null) {
                File[] listOfFiles = folder.listFiles();
                // listFiles returns null when the folder does not exist, which leaves the list
                // empty.
                if (listOfFiles != null) {
                    for (int i = 0; i < listOfFiles.length; i++) {
                        if (listOfFiles[i].isFile()) {
                            String fileName = listOfFiles[i].getName();
                            // Only regular files ending in ".db" count; directories and other
                            // files are skipped.
                            if (fileName.endsWith(".db")) {
                                dbCalFiles.add(fileName);
                                System.out.println("App db : " + fileName);
                            }
                        }
                    }
                }
            }
            System.out.println("dblist will be empty");
            // Cached even when empty, so a later call does not scan the folder again.
            dbList = dbCalFiles;
            return dbCalFiles;
        }

    }

    //To Return Available Calnders with year
    public Integer[] getCalandersArray() {
        Integer[] calenders = getAssetsDBList();
        // Sorts ascending, e.g. [2017, 2016] becomes [2016, 2017]; because the cached array itself
        // is reordered, later getAssetsDBList calls also return it sorted.
        Arrays.sort(calenders);
        return calenders;
    }

    /*
     * @return List of db files available in the assets/cal_files folder (file
	 * names with extensions)
	 */
    public ArrayList<String> getAssetsDB() {
        ArrayList<String> assetFiles = null;
        if (assetDbList != null) {
            return assetDbList;
        } else {
            assetFiles = new ArrayList<String>();
            try {
                String dirFrom = "cal_files";
                // If listing throws IOException, the list stays empty and that empty list is
                // cached.
                String[] fileList = assetManager.list(dirFrom);
                if (fileList != null)
                    for (int i = 0; i < fileList.length; i++) {
                        assetFiles.add(fileList[i]);
                        Log.d("", fileList[i]);
                    }

            } catch (IOException e) {
                // Error Management
                e.printStackTrace();
            }

            assetDbList = assetFiles;
            return assetFiles;
        }

    }

    /*
     * @return List of db files available in the assets/cal_files folder (file
	 * names without extensions)
	 */
    public Integer[] getAssetsDBList() {
        Integer[] yearList = null;
        if (assetIntDbList != null) {
            return assetIntDbList;

        } else {
            setAssetManager();
            String dirFrom = "cal_files";
            try {
                String[] fileList = assetManager.list(dirFrom);
                if (fileList != null) {
                    yearList = new Integer[fileList.length];
                    for (int i = 0; i < fileList.length; i++) {
                        // Keeps the text before the first dot as the year, e.g. "2017.db" gives
                        // 2017; a name whose prefix is not a number throws NumberFormatException,
                        // which this catch does not handle.
                        yearList[i] = Integer.parseInt(fileList[i].split("\\.")[0]);
                        Log.d("", fileList[i]);
                    }
                }
            } catch (IOException e) {
                // Error Management
                e.printStackTrace();
            }
            // If listing failed, null is stored, so the next call lists the assets again.
            assetIntDbList = yearList;
            return assetIntDbList;
        }
    }

    public void copyAllAssetDb() {
        try {
            System.out.println("DB Path : " + APP_DB_PATH);
            File calendarDir = new File(APP_DB_PATH);
            // Creates the databases folder when it is missing so the output streams in
            // copyDataBase can open.
            calendarDir.mkdirs();
            String[] list = assetManager.list("cal_files");
            if (list != null)
                for (int i = 0; i < list.length; i++) {
                    Log.v("Assets:", "cal_files/" + list[i]);
                    copyDataBase("cal_files/" + list[i], APP_DB_PATH + list[i]);
                }

            // Runs only when listing succeeded; an IOException from list also skips the settings
            // copy.
            copyDataBase("app_files/" + Global.SETTINGS_DB_NAME, APP_DB_PATH + Global.SETTINGS_DB_NAME);

        } catch (IOException e) {
            Log.v("Failed to copy settings db:", "can't list cal_files");
        }
    }

    /**
     * Copies one asset to a path, overwriting any existing file; if an IOException hits after the
     * target is created, the partial file is deleted so a later check by name does not find a
     * truncated database.
     */
    private void copyDataBase(String fromPath, String toPath) {

        InputStream myInput = null;
        OutputStream myOutput = null;
        boolean copying = false;
        try {

            myInput = context.getAssets().open(fromPath);
            System.out.println("Input stream opened");

            File newFile = new File(toPath);
            // From here on a target file may exist, so only failures after this point remove it.
            copying = true;
            newFile.createNewFile();
            myOutput = new FileOutputStream(toPath);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, ending the loop; each pass writes only the bytes
            // read, e.g. a 2500-byte asset is written as 1024, 1024 and 452.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            // Cleared after the output is closed so a failure while closing the input does not
            // delete a finished copy.
            copying = false;
            myInput.close();

        } catch (IOException e) {
            Log.v("On copy error:", String.valueOf(e.getMessage()));
            if (copying) {
                closeQuietly(myOutput);
                new File(toPath).delete();
            }
        } finally {
            // Also runs after success or after the catch; closing a stream that is already closed
            // again here is harmless.
            closeQuietly(myOutput);
            closeQuietly(myInput);
        }

    }

    /**
     * Null-tolerant close that swallows IOException, for streams that may never have been opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Opens "2014.db" through a new DbConector only to read its SQLite user version, then closes
     * both the database and the connector.
     */
    public int getDBVersion() {
        DbConector con = new DbConector(context, "2014.db");
        SQLiteDatabase db = con.getReadableDatabase();
        int dbVesion = db.getVersion();
        System.out.println("DB VERSION>>>>>>>>>" + dbVesion);
        db.close();
        con.close();

        return dbVesion;
    }

}
