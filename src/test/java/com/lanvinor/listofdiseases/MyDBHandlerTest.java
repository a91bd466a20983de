package com.lanvinor.listofdiseases;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDBHandlerTest {
    @Test
    public void smoke() {
        MyDBHandler db = MyDBHandler.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        db.onOpen();
        assertEquals(18, db.getArrayOfWords(1, 18, 0).size());
        assertEquals(4, db.getArrayOfWords(1, 18, 18).size());
        db.close();
    }
}
