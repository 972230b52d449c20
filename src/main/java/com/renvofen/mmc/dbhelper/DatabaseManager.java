package com.renvofen.mmc.dbhelper;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renvofen.mmc.CalendarUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

public final class DatabaseManager {

	public static ArrayList dbList = null;

	private static ArrayList assetDbFiles = null;
	/**
	 * These caches are static, so every instance shares them for the life of the process.
	 */
	private static Integer[] dbIds = null;

	Context context;
	AssetManager assets;

	String dbPath = "";
	public static boolean upgradeNeeded = false;

	public DatabaseManager(Context context) {
		super();
		this.context = context;
		
		dbPath = context.getDatabasePath(CalendarUtils.databaseName).getParent() + "/";
		refreshAssets();
	}

	
	public void refreshAssets() {
		assets = context.getResources().getAssets();
	}

	public void syncDatabases() {
		ArrayList dbLst = listAssetDbFiles();
		ArrayList localDbLst = null;
		// The directory is scanned on the first call and again after a first-run copy; other calls
		// reuse the list.
		if (this.dbList != null) {
			System.out.println("dblist is not null");
			localDbLst = this.dbList;
		} else {
			System.out.println("dblist is  null");
			File[] dbFiles = null;
			
			localDbLst = new ArrayList();
			dbFiles = new File(dbPath).listFiles();

			if (dbFiles != null) {
				for (int i = 0; i < dbFiles.length; i++) {
					if (dbFiles[i].isFile()) {
						String dbName = dbFiles[i].getName();
						if (dbName.endsWith(".db")) {
							localDbLst.add(dbName);
							System.out.println("App db : " + dbName);
						}
					}
				}
			}
			System.out.println("dblist will be empty");
			this.dbList = localDbLst;
		}

		// An empty directory means a first run, and every file is copied.
		if (localDbLst.size() > 0) {
			Log.d("Db Manager", "Some db files are missing");
			for (String dbName : (ArrayList<String>) dbLst) {
				Log.d("Db Manager", "Checking file : " + dbName);
				if (!localDbLst.contains(dbName)) {
					Log.d("Db Manager", "Copying file : " + dbName);
					copyAsset("cal_files/" + dbName, dbPath + dbName);
				} else {
					System.out.println("Contains>>>>" + dbName);
					PrintStream localPrintStream = System.out;
					String datadbname = "2014"+".db";
					NamedDatabaseHelper dbHelper = null;
					// Only this one file's version is checked, and the result decides the recopy
					// of every file that is already present.
					dbHelper = new NamedDatabaseHelper(context, datadbname);
					// opening the database triggers onUpgrade, which sets upgradeNeeded
					SQLiteDatabase db = dbHelper.getReadableDatabase();
					int databasevread = db.getVersion();
					System.out.println("DB VERSION>>>>>>>>>" + databasevread);
					db.close();
					dbHelper.close();

					localPrintStream.println("returned version>>"+ databasevread);					
					// upgradeNeeded is static and never reset here, so once set every present file
					// is recopied.
					if(upgradeNeeded){
						copyAsset("cal_files/"+dbName, dbPath + dbName);
					}
				}
			}
			// copy the events database if it is missing
			if(!localDbLst.contains(CalendarUtils.databaseName)){
				System.out.println("Copying new db while cal files der");
				copyAsset("app_files/" + CalendarUtils.databaseName, dbPath+CalendarUtils.databaseName);
			}									
		} else {
			Log.d("Db Manager", "Copying All file : ");
			copyAllDatabases();
			this.dbList = null;
		}
	}

	public Integer[] getSortedDbIds() {
		Integer[] dbLst = loadDbIds();
		// The cached array is sorted in place, so dbIds itself ends up sorted.
		Arrays.sort(dbLst);
		return dbLst;
	}

	public ArrayList listAssetDbFiles() {
		ArrayList files;

		if (this.assetDbFiles != null) {
			files = this.assetDbFiles;
		} else {
			files = new ArrayList();
			String list[];
			try {
				list = assets.list("cal_files");
				if (list != null) {
					for (int i = 0; i < list.length; ++i) {
						files.add(list[i]);
						Log.d("", list[i]);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.assetDbFiles = files;
		}
		return files;
	}

	public Integer[] loadDbIds() {
		Integer[] IDs; 
		if (dbIds != null) {
			IDs = dbIds;
		} else {
			refreshAssets();
			String[] list;
			IDs = null;
			try {
				list = assets.list("cal_files");
				if (list != null) {
					IDs = new Integer[list.length];
					for (int i = 0; i < list.length; i++ ){
						// Ids come from file names, so "2015.db" gives 2015. A non-numeric name
						// throws NumberFormatException, which is not caught.
						IDs[i] = Integer.parseInt(list[i].split("\\.")[0]);
						Log.d("", list[i]);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			dbIds = IDs;
		}
		return IDs;
	}

	/**
	 * Copies the databases from the app assets to the app database path so that
	 * the db manager can read them from the disk normally.
	 */
	public void copyAllDatabases() {
		String list[] = null;
		
		try {
			System.out.println("DB Path : " + dbPath);
			/* copying the databases */
			new File(dbPath).mkdirs();
			list = assets.list("cal_files");
			if (list != null){
				for (int i = 0; i < list.length; ++i) {
					Log.v("Assets:", "cal_files/" + list[i]);
					copyAsset("cal_files/" + list[i], dbPath + list[i]);
				}
			}
			/* copying the events database to the app database path */
		    copyAsset("app_files/" + CalendarUtils.databaseName, dbPath+CalendarUtils.databaseName);
		    

		} catch (IOException e1) {
			Log.v("Failed to copy settings db:", "can't list cal_files");
		}
	}

	/**
	 * Copies the asset from the app to the output file.
	 * @param inputFileName name of the asset
	 * @param outputFileName name of the output file
	 */
	private void copyAsset(String inputFileName, String outputFileName) {
		InputStream myInput = null;
		OutputStream myOutput = null;
		try {
			myInput = context.getAssets().open(inputFileName);
			System.out.println("Input stream opened");
			File f = new File(outputFileName);
			f.createNewFile();
			// An existing file is overwritten. Failures are logged and not thrown, so callers
			// cannot tell whether a copy succeeded.
			myOutput = new FileOutputStream(outputFileName);

			// transfer bytes from the inputfile to the outputfile

			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myOutput = null;
			myInput.close();

		} catch (IOException e) {
			Log.v("On copy error:", e.getMessage());
			// A partial copy would pass as present on later runs, so it is removed.
			if (myOutput != null) new File(outputFileName).delete();
		} finally {
			try {
				if (myOutput != null) myOutput.close();
			} catch (IOException ignored) {
			}
			try {
				if (myInput != null) myInput.close();
			} catch (IOException ignored) {
			}
		}
	}

}
