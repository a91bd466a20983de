/*
 * Opens Explanation with an "id" extra and checks its two title views, its body, the text it
 * shares and its ad calls. The expected body comes from MyDBHandler through content, which opens
 * the handler for one query and closes it again.
 */
package com.lanvinor.listofdiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanvinor.listofdiseases.Activities.Explanation;
import com.lanvinor.listofdiseases.Entity.Contents;

import org.junit.Test;

import java.util.Arrays;

public class ExplanationTest extends AppTest {

    private static Explanation open(int id) {
        return start(Explanation.class, new Intent().putExtra("id", id));
    }

    private static String text(Explanation screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String shared(Explanation screen) {
        screen.findViewById(R.id.share_layout).performClick();
        // Sharing starts a chooser around an ACTION_SEND, so the text is read from the inner
        // intent's EXTRA_TEXT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static Contents content(Explanation screen, int id) {
        MyDBHandler db = MyDBHandler.getInstance(screen);
        db.onOpen();
        Contents content = db.getContent(id);
        db.close();
        return content;
    }

    @Test
    public void showsTheTitleInTheBarAndTheBodyWithTheTextAndBackCloses() {
        // Both the bar title and the body title must show the same disease title for this id.
        Explanation screen = open(39);
        Contents content = content(screen, 39);
        assertEquals("سل", text(screen, R.id.title_exp));
        assertEquals("سل", text(screen, R.id.title_explanation));
        assertEquals(content.getContent(), text(screen, R.id.content_explanation));

        screen.findViewById(R.id.back_layout).performClick();
        // Pressing back finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareSendsTheTitleAndAtMost220CharactersOfTheText() {
        Explanation longOne = open(1);
        String body = content(longOne, 1).getContent();
        assertTrue(body.length() > 220);
        // A body longer than 220 characters is cut to its first 220, placed after the title and a
        // blank line, and followed by " ...".
        assertEquals("آسم\n\n" + body.substring(0, 220) + " ...", shared(longOne));

        Explanation shortOne = open(2);
        // A shorter body is sent whole but still ends with " ...".
        assertEquals("آبله مرغان\n\n" + content(shortOne, 2).getContent() + " ...", shared(shortOne));
    }

    @Test
    public void adButtonAndShareAlternateEndSplashAndAppList() {
        Explanation screen = open(3);
        screen.findViewById(R.id.ad_layout).performClick();
        shared(screen);
        screen.findViewById(R.id.ad_layout).performClick();
        // The three actions log splash, app list and splash in that order, so a share counts
        // toward the alternation just as the ad button does.
        assertEquals(Arrays.asList("displayEndSplash", "displayAppList", "displayEndSplash"), adRequests());
    }
}
