/*
 * Lists every word from the database and narrows the list as the user types in a SearchView,
 * through the adapter's filter. onCreate resets the shared exit counter, then initial reads all
 * words, wires the adapter and query listener, and closeSearch wires the cancel button that either
 * clears the query or closes the screen.
 */
package com.lanvinor.listofdiseases.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvinor.listofdiseases.Adapters.SearchAdapter;
import com.lanvinor.listofdiseases.Entity.Words;
import com.lanvinor.listofdiseases.Fonts.CustomView;
import com.lanvinor.listofdiseases.MyDBHandler;
import com.lanvinor.listofdiseases.R;
import com.lanvinor.listofdiseases.SharedManager;

import java.util.ArrayList;

public class Search extends BaseActivity {

    private MyDBHandler myDBHandler;
    private ArrayList<Words> words = new ArrayList<>();
    private ArrayList<Words>copyOfWords = new ArrayList<>();
    private SearchAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout cancelLayout;
    private SearchView searchView;
    public static Search searchInstance;
    private Handler mHandler = new Handler();
    public TextView nullText;
    private SharedManager sharedManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchInstance = this;
        sharedManager = new SharedManager(this);
        // Zeroing the exit counter here means that after returning to MainActivity the next back
        // press shows the rate dialog again.
        sharedManager.setNumOfExit(0);

        myDBHandler = MyDBHandler.getInstance(this);
        setupBannerAd();

        initial();
        closeSearch();
        showSplashAd();
    }

    public void initial() {
        nullText = findViewById(R.id.null_text);

        // The database is opened only around the reads; the word lists stay in memory afterwards.
        myDBHandler.onOpen();
        words = myDBHandler.getArrayOfAllWords();
        copyOfWords = myDBHandler.getArrayOfAllWords();
        myDBHandler.close();

        // The adapter receives the words list and applies the filter to it.
        adapter = new SearchAdapter(this,words);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recycler_search);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        searchView = findViewById(R.id.search_view);

        CustomView customView = new CustomView(this);
        // search_src_text is the SearchView's inner text field, looked up so the typed text gets
        // the bold face.
        TextView searchText = searchView.findViewById(R.id.search_src_text);
        customView.setTypeFaceBold(this , searchText);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to SearchView's default handling; the list
                // already updates on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Android's Filter runs the filtering off the UI thread and publishes results
                // afterwards, so the list updates a moment after the text changes.
                adapter.getFilter().filter(newText);
                return false;
            }
        });


    }

    public void closeSearch() {
        cancelLayout = findViewById(R.id.cancel_lay);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty query closes the screen, otherwise the query is cleared
                if (searchView.getQuery().length() == 0) {
                    finish();
                }

                else {
                    // Setting an empty query fires the text-change listener with an empty string,
                    // so the filter runs again; submit is true, so onQueryTextSubmit is also
                    // called and returns false.
                    searchView.setQuery("" , true);
                }
            }
        });
    }

    private void setupBannerAd() {
    }

}
