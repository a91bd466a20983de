/*
 * Reaches Search through the home screen's search button and types into its SearchView. Because
 * filter results publish asynchronously, each step waits with idleUntil until the adapter reaches
 * the expected count before checking titles, taps or nullText.
 */
package com.lanvinor.listofdiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.lanvinor.listofdiseases.Activities.Explanation;
import com.lanvinor.listofdiseases.Activities.MainActivity;
import com.lanvinor.listofdiseases.Activities.Search;

import org.junit.Test;

import java.util.Arrays;

public class SearchTest extends AppTest {

    private Search search;
    private RecyclerView list;
    private SearchView query;

    private void openFromHome() {
        MainActivity home = startHome();
        home.findViewById(R.id.search_layout).performClick();
        search = start(Search.class, started(home, Search.class));
        list = search.findViewById(R.id.recycler_search);
        query = search.findViewById(R.id.search_view);
    }

    private void type(String text, final int expectedCount) throws Exception {
        // Passing false leaves the query unsubmitted, so only the text change triggers the filter.
        query.setQuery(text, false);
        // The helper waits on the count rather than a fixed delay, and fails once idleUntil gives
        // up.
        idleUntil(() -> list.getAdapter().getItemCount() == expectedCount);
    }

    @Test
    public void typingNarrowsTheListAndATapOpensTheExplanation() throws Exception {
        openFromHome();
        // With no query, all 52 diseases are listed.
        assertEquals(52, list.getAdapter().getItemCount());

        type("آب", 3);
        assertEquals(Arrays.asList("آبله مرغان", "آب مروارید", "آب سیاه"), titles(list));
        assertEquals(View.GONE, search.nullText.getVisibility());

        list.getChildAt(2).performClick();
        // The third match opens id 10, which shows that taps pass the row's own id and not its
        // position.
        assertEquals(10, started(search, Explanation.class).getIntExtra("id", 0));
    }

    @Test
    public void noMatchEmptiesTheListAndShowsNullText() throws Exception {
        openFromHome();
        type("xyz", 0);
        assertEquals(View.VISIBLE, search.nullText.getVisibility());
        // Clearing the query brings back all 52 rows and hides nullText again.
        type("", 52);
        assertEquals(View.GONE, search.nullText.getVisibility());
    }

    @Test
    public void cancelClearsATypedQueryThenClosesTheScreen() throws Exception {
        openFromHome();
        type("سل", 1);
        // With a typed query, cancel first clears it and restores the full list without finishing
        // the screen.
        search.findViewById(R.id.cancel_lay).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 52);
        assertEquals("", query.getQuery().toString());
        assertFalse(search.isFinishing());

        search.findViewById(R.id.cancel_lay).performClick();
        // With the query already empty, cancel finishes the screen.
        assertTrue(search.isFinishing());
    }
}
