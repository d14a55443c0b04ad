package com.cloud.cleanjunksdk.ad;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cloud.cleanjunksdk.task.CleanTaskImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Scan switch and the rule databases. A database "name" is built on first use from the SQL
 * script assets/name.sql (one statement a line, "--" lines are comments) and then opened
 * read-only.
 */
public final class AdSwitch {

    /** There is no remote switch: scanning is always on. */
    public static boolean isEnabled(Context context) {
        return true;
    }

    /** Null when there is no app context yet or the database cannot be built or opened. */
    public static synchronized SQLiteDatabase openDatabase(String name) {
        Context context = CleanTaskImpl.getAppContext();
        if (context == null) {
            return null;
        }
        File file = context.getDatabasePath(name);
        try {
            if (!file.exists()) {
                build(context, name, file);
            }
            return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Writes into a temporary file renamed at the end, so a failed build leaves no database. */
    private static void build(Context context, String name, File file) throws Exception {
        file.getParentFile().mkdirs();
        File temp = new File(file.getPath() + ".tmp");
        temp.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(temp, null);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(name + ".sql"), StandardCharsets.UTF_8))) {
            db.beginTransaction();
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("--")) {
                    db.execSQL(line);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
            db.close();
        }
        if (!temp.renameTo(file)) {
            throw new IllegalStateException("cannot create database " + name);
        }
    }
}
