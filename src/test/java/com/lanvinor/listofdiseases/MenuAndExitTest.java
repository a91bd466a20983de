/*
 * Checks the home screen's exits. Each of the overflow popup's two entries starts an ACTION_VIEW
 * with a web address. Rating goes to an installed store app that handles the market scheme. Back
 * first shows RateDialog and finishes with an ad only on the second press.
 */
package com.lanvinor.listofdiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.PopupMenu;

import com.lanvinor.listofdiseases.Activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;

public class MenuAndExitTest extends AppTest {

    private static final String LISTING =
            "https://play.google.com/store/apps/details?id=com.lanvinor.listofdiseases";

    private static Intent chooseMenuItem(MainActivity home, int index) {
        home.findViewById(R.id.more_layout).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, menu.getMenu().size());
        // The popup's click listener is invoked directly with the chosen item, as Robolectric does
        // not click through the popup's views.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(index));
        // Each choice must start one ACTION_VIEW; the helper reopens the popup on every call.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void overflowMenuOpensTheListingOrThePrivacyPage() {
        MainActivity home = startHome();
        assertEquals(LISTING, chooseMenuItem(home, 0).getDataString());
        assertEquals("https://example.com/privacy", chooseMenuItem(home, 1).getDataString());
    }

    @Test
    public void ratingGoesToTheStoreAppWhenOneIsInstalled() {
        MainActivity home = startHome();
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        // Registering the store activity and its market-scheme filter lets the package manager
        // resolve the market intent to that component.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(store, filter);

        MainActivity.openAppRating(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(store, intent.getComponent());
        assertEquals("market://details?id=com.lanvinor.listofdiseases", intent.getDataString());
    }

    @Test
    public void firstBackShowsTheRateDialogAndTheNextOneLeavesWithAnAd() {
        MainActivity home = startHome();
        home.onBackPressed();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Checking the bound texts shows that the layout was inflated and the view fields were
        // set.
        assertEquals("امتیاز به برنامه", dialog.txtTitle.getText().toString());
        assertEquals("امتیاز می‌دهم", dialog.mTxtRateUs.getText().toString());
        assertFalse(home.isFinishing());

        dialog.lTxtRateUs.performClick();
        // No store app is registered in this test, so rating falls back to the web listing
        // address.
        assertEquals(LISTING, shadowOf(home).getNextStartedActivity().getDataString());
        dialog.lTxtCancel.performClick();
        assertFalse(dialog.isShowing());
        // Neither dialog button nor the first back press requests an ad.
        assertEquals(Arrays.asList(), adRequests());

        home.onBackPressed();
        // The second back press requests the splash ad and finishes the screen.
        assertEquals(Arrays.asList("displayEndSplash"), adRequests());
        assertTrue(home.isFinishing());
    }
}
