/*
 * Runs MyDBHandler against the shipped asset, checking letter paging, letter and total counts, and
 * replacement of a bad file on the device.
 */
package com.lanvinor.listofdiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanvinor.listofdiseases.Entity.Words;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;

public class MyDBHandlerTest extends AppTest {

    private static ArrayList<Integer> ids(ArrayList<Words> words) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Words word : words) {
            ids.add(word.getId());
        }
        return ids;
    }

    @Test
    public void pagesKeepToTheirLetterAndAPagePastTheEndComesBackShort() {
        MyDBHandler db = MyDBHandler.getInstance(RuntimeEnvironment.getApplication());
        db.onOpen();
        ArrayList<Integer> all = ids(db.getArrayOfAllWordsOfChar(1));
        // A full first page and a short second page mean letter 1 has between 19 and 35 diseases.
        // Joined, the two pages equal the full list, which shows no gap or overlap, and offset 36
        // gives an empty list.
        ArrayList<Integer> pages = ids(db.getArrayOfWords(1, 18, 0));
        assertEquals(18, pages.size());
        ArrayList<Integer> second = ids(db.getArrayOfWords(1, 18, 18));
        assertTrue(second.size() < 18);
        pages.addAll(second);
        assertEquals(all, pages);
        assertEquals(0, db.getArrayOfWords(1, 18, 36).size());

        // Every title on letter 2's first page must begin with that letter, which checks the
        // char_id filter, and the first row is fixed by id order.
        ArrayList<Words> letterB = db.getArrayOfWords(2, 18, 0);
        assertEquals("بواسیر", letterB.get(0).getTitle());
        for (Words word : letterB) {
            assertTrue(word.getTitle().startsWith("ب"));
        }
        assertEquals(0, db.getArrayOfAllWordsOfChar(5).size());
        // A total of 52 is the same count that Search shows with no query.
        assertEquals(52, db.getArrayOfAllWords().size());
        db.close();
    }

    @Test
    public void anOlderCopyIsReplacedByTheShippedDatabase() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getDatabasePath("diseases.db").getParentFile().mkdirs();
        // Non-database bytes are written at the database path before the handler opens it.
        try (FileOutputStream out = new FileOutputStream(app.getDatabasePath("diseases.db"))) {
            out.write("not a database".getBytes());
        }
        MyDBHandler db = MyDBHandler.getInstance(app);
        db.onOpen();
        // Reading id 1's title works only if the asset replaced the bad file, and the stored
        // version is 1 afterwards.
        assertEquals("آسم", db.getContent(1).getTitle());
        db.close();
        assertEquals(1, new SharedManager(app).getDBVersion());
    }
}
