package com.velrodor.db;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.velrodor.utils.Constants;
import com.velrodor.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Opens the app's database, which is made the first time from the SQL text in the assets.
 */
public class DatabaseHelper implements Constants {

    private static final String DB_NAME = "laws.db";
    private static final String DB_SQL = "laws.sql";
    /**
     * Assets folder of the images that articles attach; they are copied where the article screen
     * reads them.
     */
    private static final String ATTACHMENTS = "attachements";

    private Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    /**
     * Makes the database from the assets unless it exists, and copies the attached images.
     */
    public void createDataBase() throws IOException {
        synchronized (DatabaseHelper.class) {
            File dbFile = context.getDatabasePath(DB_NAME);
            if (dbFile.exists()) {
                return;
            }
            dbFile.getParentFile().mkdirs();
            AssetManager assets = context.getAssets();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(DB_SQL), "UTF-8"));
            try {
                db.beginTransaction();
                StringBuilder statement = new StringBuilder();
                for (String line; (line = reader.readLine()) != null; ) {
                    if (line.startsWith("--")) {
                        continue;
                    }
                    statement.append(line).append('\n');
                    // Each statement ends with a ";" at the end of a line.
                    if (line.endsWith(";")) {
                        db.execSQL(statement.toString());
                        statement.setLength(0);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                db.close();
                reader.close();
            }
            File attachments = context.getDir(ATTACHMENTS, Context.MODE_PRIVATE);
            for (String name : assets.list(ATTACHMENTS)) {
                InputStream is = assets.open(ATTACHMENTS + "/" + name);
                OutputStream os = new FileOutputStream(new File(attachments, name));
                Utils.CopyStream(is, os);
                os.close();
                is.close();
            }
        }
    }

    public SQLiteDatabase openDataBase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        return database;
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }
}
