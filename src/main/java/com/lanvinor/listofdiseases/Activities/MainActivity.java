/*
 * Shows the home screen: a tab bar with one page per alphabet letter, each page a MainFragment
 * given that letter's id, plus toolbar areas for search, a popup menu and an ad. onCreate resets
 * the SharedManager counters, builds the letter list, pages and tabs, and only after the tabs
 * exist restyles their text. Any tab event calls update, which refreshes the fragment on the
 * current page. The static helpers open the store rating page or the privacy link from any
 * Context, and the back button uses the stored exit counter to show a rate dialog before leaving.
 */
package com.lanvinor.listofdiseases.Activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lanvinor.listofdiseases.Adapters.MainPagerAdapter;
import com.lanvinor.listofdiseases.Entity.Characters;
import com.lanvinor.listofdiseases.Fonts.CustomView;
import com.lanvinor.listofdiseases.MainFragment;
import com.lanvinor.listofdiseases.MyDBHandler;
import com.lanvinor.listofdiseases.R;
import com.lanvinor.listofdiseases.RateDialog;
import com.lanvinor.listofdiseases.SharedManager;
import com.pandora.Pandora;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MainFragment fragment;
    private ArrayList<String> names = new ArrayList<>();
    private MainPagerAdapter pagerAdapter;
    private LinearLayout searchLayout;
    private MyDBHandler myDBHandler;
    private RecyclerView recyclerView;
    private ArrayList<Characters> characters = new ArrayList<>();
    private LinearLayout popupMenuLayout;
    /**
     * Static references set to the running activity in onCreate so other classes can reach it;
     * until then they are null.
     */
    public static MainActivity mainActivity;
    public static MainActivity mainActivityIns = null;
    private TabItem tabItem;
    private View rootLayoutHome;
    private SharedManager sharedManager;

    /**
     * The adapter is created once per instance, before onCreate, and addTabs later fills it with
     * the letter pages.
     */
    public MainActivity() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rootLayoutHome = findViewById(R.id.main);
        setupBannerAd();
        mainActivity = this;
        mainActivityIns = this;
        myDBHandler = MyDBHandler.getInstance(this);
        sharedManager = new SharedManager(this);

        // Counters are reset on every creation; numOfExit at 0 means the next back press shows the
        // rate dialog instead of exiting.
        sharedManager.setStart(1);
        sharedManager.setCountclick(0);
        sharedManager.setNumOfExit(0);

        // Order matters: initial assigns tabLayout and creates the tabs, and changeTabsFont reads
        // tabLayout's children, so calling it first would find no tab views or a null tabLayout.
        initial();
        search();
        clickOnPopup();
        setTypeFace();
        changeTabsFont();
        showSplashAd();
        clickAD();

    }

    public void initial() {
        // getChars fills the characters field in place and returns it, so this assignment keeps
        // the same list.
        characters = getChars();
        tabLayout = findViewById(R.id.tabLayoutMain);
        viewPager = findViewById(R.id.viewPagerMain);

        addTabs(viewPager);
        // With 32 letters this selects page 31; pages are reversed, so page 31 holds the letter
        // with id 1 and the pager opens on the first letter at the right-hand end.
        viewPager.setCurrentItem(characters.size() - 1);
        // Builds one tab per adapter page, so it must follow setAdapter in addTabs.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // update reads viewPager's current item, so the page is switched before
                // refreshing.
                viewPager.setCurrentItem(tab.getPosition());
                update();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselect and reselect also refresh whatever fragment is on the pager's current
                // page.
                update();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                update();
            }
        });
    }

    public void addTabs(ViewPager viewPager) {
        ArrayList<Characters> charReverse = new ArrayList<>();

        // Tabs run right-to-left, so the letters are added in reverse order
        for (int i = characters.size() - 1; i > -1; i--) {
            charReverse.add(characters.get(i));
        }

        for (int i = 0; i < charReverse.size(); i++) {
            Bundle bundle = new Bundle();
            // Each page's fragment receives its letter's id as the "id" argument; page i holds
            // characters[31 - i].
            bundle.putInt("id", charReverse.get(i).getId());

            fragment = new MainFragment();
            fragment.setArguments(bundle);
            pagerAdapter.addFragment(fragment, charReverse.get(i).getName(), charReverse.get(i).getId());
            getFragmentManager().beginTransaction().commit();

        }

        // The adapter is attached only after every page has been added.
        viewPager.setAdapter(pagerAdapter);
    }

    public void search() {
        searchLayout = findViewById(R.id.search_layout);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this , Search.class);
                startActivity(intent);
            }
        });
    }

    public void clickOnPopup() {
        popupMenuLayout = findViewById(R.id.more_layout);
        popupMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(MainActivity.this, popupMenuLayout);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only an item whose title equals this string, trailing space included and
                        // ignoring case, opens the rating page; every other item opens the privacy
                        // policy, and returning true marks the click handled.
                        if (item.getTitle().toString().equalsIgnoreCase("امتیاز به برنامه ")) {
                            openAppRating(MainActivity.this);
                        }
                        else {
                            privacyPolicy(MainActivity.this);
                        }

                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    /**
     * Builds the 32 letters with ids 1 to 32 in alphabet order, the order addTabs reverses.
     */
    public ArrayList<Characters> getChars() {
        Characters a = new Characters(1, "آ-ا");
        Characters b = new Characters(2, "ب");
        Characters p = new Characters(3, "پ");
        Characters t = new Characters(4, "ت");
        Characters s = new Characters(5, "ث");
        Characters j = new Characters(6, "ج");
        Characters ch = new Characters(7, "چ");
        Characters h = new Characters(8, "ح");
        Characters kh = new Characters(9, "خ");
        Characters d = new Characters(10, "د");
        Characters z = new Characters(11, "ذ");
        Characters r = new Characters(12, "ر");
        Characters ze = new Characters(13, "ز");
        Characters zh = new Characters(14, "ژ");
        Characters se = new Characters(15, "س");
        Characters sh = new Characters(16, "ش");
        Characters sd = new Characters(17, "ص");
        Characters zd = new Characters(18, "ض");
        Characters ta = new Characters(19, "ط");
        Characters za = new Characters(20, "ظ");
        Characters ain = new Characters(21, "ع");
        Characters gh = new Characters(22, "غ");
        Characters f = new Characters(23, "ف");
        Characters qaf = new Characters(24, "ق");
        Characters k = new Characters(25, "ک");
        Characters gaf = new Characters(26, "گ");
        Characters l = new Characters(27, "ل");
        Characters m = new Characters(28, "م");
        Characters n = new Characters(29, "ن");
        Characters v = new Characters(30, "و");
        Characters heh = new Characters(31, "ه");
        Characters y = new Characters(32, "ی");

        // Each add uses an index equal to the current size, so the letters land at positions 0–31
        // only when the list starts empty.
        characters.add(0 , a);
        characters.add(1 , b);
        characters.add(2 , p);
        characters.add(3 , t);
        characters.add(4 , s);
        characters.add(5 , j);
        characters.add(6 , ch);
        characters.add(7 , h);
        characters.add(8 , kh);
        characters.add(9 , d);
        characters.add(10, z);
        characters.add(11, r);
        characters.add(12, ze);
        characters.add(13, zh);
        characters.add(14, se);
        characters.add(15, sh);
        characters.add(16, sd);
        characters.add(17, zd);
        characters.add(18, ta);
        characters.add(19, za);
        characters.add(20, ain);
        characters.add(21, gh);
        characters.add(22, f);
        characters.add(23, qaf);
        characters.add(24, k);
        characters.add(25, gaf);
        characters.add(26, l);
        characters.add(27, m);
        characters.add(28, n);
        characters.add(29,  v);
        characters.add(30 , heh);
        characters.add(31 , y);

        return characters;
    }

    public void update() {
        // Fetches the fragment for the current page from the adapter and casts it, since every
        // page added in addTabs is a MainFragment.
        MainFragment currentFragment = (MainFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        currentFragment.update();
    }

    public void setTypeFace() {
        TextView title = findViewById(R.id.title_toolbar);
        CustomView customView = new CustomView(this);
        customView.setTypeFaceBold(this , title);
    }

    private void changeTabsFont() {
        CustomView customView = new CustomView(this);
        // The TabLayout's first child holds one view per tab; each tab view's TextView children
        // get the bold face.
        ViewGroup childTabLayout = (ViewGroup)tabLayout.getChildAt(0);
        ViewGroup viewTab;
        View tabTextView;
        for (int i = 0; i < childTabLayout.getChildCount(); i++) {
            viewTab = (ViewGroup)childTabLayout.getChildAt(i);
            for (int j = 0; j < viewTab.getChildCount(); j++) {
                tabTextView = viewTab.getChildAt(j);
                if (tabTextView instanceof TextView) {
                    customView.setTypeFaceBold(this , ((TextView)tabTextView));
                }
            }
        }
    }

    private void setupBannerAd() {
    }

    public void clickAD() {
        findViewById(R.id.ad_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSplashBtnAd();
            }
        });
    }

   /**
    * Static so it works from any Context, including ones that are not this activity.
    */
   public static void openAppRating(Context context) {
        String appId = context.getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        boolean marketFound = false;
        // Lists every activity able to open the market link; only the Play Store package
        // (com.android.vending) is used.
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(rateIntent, 0);

        for (ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // NEW_TASK lets the call start from a non-activity Context; the other flags reuse
                // and clear an existing store task, and setComponent sends the intent straight to
                // the store activity instead of showing a chooser.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                marketFound = true;
                break;

            }
        }

        // No Play Store app: fall back to the web link
        if (!marketFound) {
            // The package name is appended to the app_link string, so that resource must end where
            // the id belongs.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_link) + appId));
            context.startActivity(webIntent);
        }
    }

    public static void privacyPolicy(Context context) {
        final String urlString = context.getString(R.string.privacy_link) ;
        // The system picks the app that opens privacy_link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlString));
        context.startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back press also zeroes the click counter kept in SharedManager.
        sharedManager.setCountclick(0);

        // The counter persists in SharedManager: from 0 after onCreate or Search, the first press
        // makes it 1 and shows the dialog, the second makes it 2 and exits.
        int number = sharedManager.getNumOfExit();
        number++;
        sharedManager.setNumOfExit(number);

        // The first back press shows the rate dialog, the next one exits
        if (number < 2) {
            showRateDialog();
        } else {
            // The ad library's end splash is requested before the default back handling finishes
            // the activity.
            Pandora.get().displayEndSplash();
            super.onBackPressed();
        }
    }

    private void showRateDialog() {
        RateDialog alertDialog = new RateDialog(this);
        // A transparent window background lets only the dialog's own layout show, without the
        // default frame.
        alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
        // Cancelable lets back or an outside tap dismiss the dialog, leaving the counter at its
        // new value so the next press exits.
        alertDialog.setCancelable(true);
    }
}
