/*
 * Drives the home screen, where letter tabs run in reverse with the first letter rightmost and
 * each tab is a grid of cards loaded in pages of 18. Card taps open Explanation and raise the ad
 * count. Expected titles come from MyDBHandler.getArrayOfAllWordsOfChar, so the checks follow the
 * shipped data and not fixed lists.
 */
package com.lanvinor.listofdiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvinor.listofdiseases.Activities.Explanation;
import com.lanvinor.listofdiseases.Activities.MainActivity;
import com.lanvinor.listofdiseases.Entity.Words;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainActivityTest extends AppTest {

    private static List<String> titlesOfLetter(MainActivity home, int charId) {
        // The handler is opened and closed around the single read.
        MyDBHandler db = MyDBHandler.getInstance(home);
        db.onOpen();
        List<String> titles = new ArrayList<>();
        for (Words word : db.getArrayOfAllWordsOfChar(charId)) {
            titles.add(word.getTitle());
        }
        db.close();
        return titles;
    }

    @Test
    public void opensOnTheFirstLetterAtTheRightEndWithItsCardsInRightToLeftColumns() {
        MainActivity home = startHome();
        TabLayout tabs = home.findViewById(R.id.tabLayoutMain);
        assertEquals(32, tabs.getTabCount());
        // The selected tab is the last index, 31, because tab index equals 32 minus the letter id;
        // letter 1 sits at 31 and the last letter at 0.
        assertEquals(31, tabs.getSelectedTabPosition());
        assertEquals("آ-ا", tabs.getTabAt(31).getText());
        assertEquals("ی", tabs.getTabAt(0).getText());

        RecyclerView list = shownList(home);
        // The first page of 18 and the short second page that the list's scrolling loads.
        assertEquals(titlesOfLetter(home, 1), titles(list));
        // More than 18 titles shows that a second page was appended after the first page of 18.
        assertTrue(titles(list).size() > 18);
        View first = list.getChildAt(0);
        View second = list.getChildAt(1);
        // The same top edge puts both cards on one row, and the larger left edge of the first card
        // puts it to the right of the second.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(first.getLeft() > second.getLeft());
    }

    @Test
    public void choosingAnotherTabShowsThatLettersDiseases() {
        MainActivity home = startHome();
        TabLayout tabs = home.findViewById(R.id.tabLayoutMain);
        // Tab 30 is letter 2 by index = 32 - id, and tab 27 is letter 5, which MyDBHandlerTest
        // shows has no diseases, so its list is empty.
        tabs.getTabAt(30).select();
        assertEquals(titlesOfLetter(home, 2), titles(shownList(home)));
        tabs.getTabAt(27).select();
        assertEquals(Collections.emptyList(), titles(shownList(home)));
    }

    @Test
    public void aLaterPageIsInsertedAfterTheRowsAlreadyShown() {
        MainActivity home = startHome();
        ((ViewPager) home.findViewById(R.id.viewPagerMain)).setCurrentItem(0, false);
        // Coming back builds the first letter's list anew; its second page loads once it is laid out.
        ((TabLayout) home.findViewById(R.id.tabLayoutMain)).getTabAt(31).select();
        final List<String> told = new ArrayList<>();
        // The observer is registered before the looper runs, so it records only the second page's
        // notification.
        shownList(home).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                told.add("changed " + positionStart + " " + itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told.add("inserted " + positionStart + " " + itemCount);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one insertion must be reported and no range change. For example, a letter with
        // 25 diseases gives "inserted 18 7".
        assertEquals(Arrays.asList("inserted 18 " + (titlesOfLetter(home, 1).size() - 18)), told);
    }

    @Test
    public void tappingACardOpensItsExplanationAndTapsRaiseTheAdCount() {
        MainActivity home = startHome();
        RecyclerView list = shownList(home);

        // The second card is id 2 because cards follow id order and letter 1 starts at id 1.
        list.getChildAt(1).performClick();
        Intent intent = started(home, Explanation.class);
        assertEquals(2, intent.getIntExtra("id", 0));
        start(Explanation.class, intent);
        // The first tap after the home screen opens is enough for an ad.
        assertEquals(Arrays.asList("displayEndSplash"), adRequests());

        list.getChildAt(0).performClick();
        start(Explanation.class, started(home, Explanation.class));
        // After the second tap the log is unchanged, so no new ad was requested.
        assertEquals(Arrays.asList("displayEndSplash"), adRequests());

        list.getChildAt(0).performClick();
        start(Explanation.class, started(home, Explanation.class));
        // The third tap adds the app-list ad after the earlier splash.
        assertEquals(Arrays.asList("displayEndSplash", "displayAppList"), adRequests());
    }
}
