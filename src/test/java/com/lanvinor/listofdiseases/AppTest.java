/*
 * Gives every screen test the Robolectric runner and shared static helpers. Screens are built
 * through the whole creation lifecycle, and the intents they start are popped and checked by
 * class. A list's titles are read by binding each position into a fresh holder, and the main
 * looper is pumped until asynchronous filter results arrive. Subclasses compare what a screen
 * shows with what MyDBHandler reads from the shipped data.
 */
package com.lanvinor.listofdiseases;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvinor.listofdiseases.Activities.MainActivity;
import com.lanvinor.listofdiseases.Adapters.MainPagerAdapter;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the screen tests share: starting screens, reading lists and the ad stand-in's log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static MainActivity startHome() {
        // setup runs create, start, resume and makes the screen visible, so views are laid out
        // before the test reads them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent that the screen started last, checked to be for the given screen. */
    static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start,
        // and two taps need two calls.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
            fail("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    static RecyclerView shownList(MainActivity home) {
        ViewPager pager = home.findViewById(R.id.viewPagerMain);
        // The casts assume the pager holds a MainPagerAdapter whose current fragment is a
        // MainFragment, whose recyclerView field is then read directly.
        return ((MainFragment) ((MainPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())).recyclerView;
    }

    /** The titles that the list's adapter binds, in order. */
    @SuppressWarnings("unchecked")
    static List<String> titles(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The search list uses its own title view id, and every other list is read as cards.
        int titleId = list.getId() == R.id.recycler_search ? R.id.title_search : R.id.title_card;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder instead of reading on-screen children, so
            // rows outside the visible area are counted too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    static List<String> adRequests() {
        List<String> requests = new ArrayList<>();
        // Messages are collected in log order, so tests compare the exact sequence of ad calls.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Pandora")) {
            requests.add(item.msg);
        }
        return requests;
    }

    /** Runs the main looper until the condition holds, as a filter publishes from another thread. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Runs up to 200 rounds with a 10 ms sleep each, about two seconds in all, before failing;
        // each round runs the main looper so that a publishResults posted from the filter thread
        // can run.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met");
    }
}
