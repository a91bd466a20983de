/*
 * Gives the app one handler tied to the application context. The order of calls is getInstance,
 * then onOpen, which copies the shipped file when needed and opens it read-only, then the queries,
 * then close. Queries need onOpen first, and the tests bracket each use between onOpen and close.
 * Every list query goes through getWords, which appends a clause to one fixed SELECT of id and
 * title and builds one Words per row.
 */
package com.lanvinor.listofdiseases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvinor.listofdiseases.Entity.Contents;
import com.lanvinor.listofdiseases.Entity.Words;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Reads the diseases database that ships in assets. The file is copied to the app's database path
 * on first open, and again when the stored DBVersion is below DB_VERSION.
 */
public class MyDBHandler {
    private static final String DB_NAME = "diseases.db";
    /**
     * If this is raised above the stored DBVersion, the next onOpen overwrites the device copy
     * with the asset. For example, a stored 1 against a DB_VERSION of 2 causes one copy and then
     * stores 2.
     */
    private static final int DB_VERSION = 1;
    private static MyDBHandler instance;
    private final Context context;
    private SQLiteDatabase db;

    private MyDBHandler(Context context) {
        this.context = context;
    }

    public static synchronized MyDBHandler getInstance(Context context) {
        // Only the application context is kept, so a passed Activity is not held. A different
        // application context replaces the instance.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new MyDBHandler(app);
        }
        return instance;
    }

    public void onOpen() {
        SharedManager sharedManager = new SharedManager(context);
        File file = context.getDatabasePath(DB_NAME);
        // A missing file, or an existing file whose stored version is lower, is copied over from
        // the asset before the database is opened.
        if (!file.exists() || sharedManager.getDBVersion() < DB_VERSION) {
            copyDatabase(file);
            // The version is stored only after the copy returns. If copyDatabase throws, the
            // version stays old and the next onOpen copies again.
            sharedManager.setDBVersion(DB_VERSION);
        }
        // The database is opened read-only, so the handler offers reads only.
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public void close() {
        if (db != null) {
            db.close();
            // Setting db to null makes a second close do nothing.
            db = null;
        }
    }

    private void copyDatabase(File file) {
        // The database directory is created first, since it may not exist yet and FileOutputStream
        // cannot create missing parent directories.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8 KB chunks and writes only the bytes each read returned; read returns -1
            // at the end of the stream, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // The IOException is wrapped as unchecked, so onOpen need not declare it; onOpen then
            // stops before storing the version or opening the database.
            throw new IllegalStateException("Cannot copy " + DB_NAME, e);
        }
    }

    public Contents getContent(int id) {
        try (Cursor cursor = db.rawQuery("SELECT title, content FROM diseases WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            // Returns the first matching row, or null when no disease has that id.
            return cursor.moveToFirst() ? new Contents(cursor.getString(0), cursor.getString(1)) : null;
        }
    }

    /** One page of a letter's diseases, in id order. */
    public ArrayList<Words> getArrayOfWords(int charId, int limit, int offset) {
        // Limit and offset are bound as strings in the order of the placeholders. For example, a
        // limit of 18 and an offset of 18 return the letter's rows 19 to 36 by id, or fewer at the
        // end.
        return getWords("WHERE char_id = ? ORDER BY id LIMIT ? OFFSET ?",
                String.valueOf(charId), String.valueOf(limit), String.valueOf(offset));
    }

    public ArrayList<Words> getArrayOfAllWordsOfChar(int charId) {
        return getWords("WHERE char_id = ? ORDER BY id", String.valueOf(charId));
    }

    public ArrayList<Words> getArrayOfAllWords() {
        return getWords("ORDER BY id");
    }

    private ArrayList<Words> getWords(String clause, String... args) {
        ArrayList<Words> words = new ArrayList<>();
        // The clause is appended as text, and its placeholders are filled from args in order, so
        // each caller must pass one arg per placeholder.
        try (Cursor cursor = db.rawQuery("SELECT id, title FROM diseases " + clause, args)) {
            while (cursor.moveToNext()) {
                words.add(new Words(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return words;
    }
}
