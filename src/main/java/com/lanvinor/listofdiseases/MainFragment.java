/*
 * Lists the words for one id from the fragment arguments in a two-column grid, loading them from
 * the database in pages of 18. onCreateView loads the first page and installs a scroll listener
 * that appends further pages. offset, previousTotal and loading are shared between the two and are
 * reset whenever the view is rebuilt. Paging stops after the first page that returns fewer rows
 * than the limit.
 */
package com.lanvinor.listofdiseases;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvinor.listofdiseases.Adapters.MainCardAdapter;
import com.lanvinor.listofdiseases.Entity.Words;

import java.util.ArrayList;

public class MainFragment extends Fragment {

    MyDBHandler myDBHandler;
    private ArrayList<Words> words= new ArrayList<>();
    private ArrayList<Words> allWords= new ArrayList<>();
    private ArrayList<Words> partOfWords= new ArrayList<>();
    View view;

    MainCardAdapter adapter;
    private SharedManager sharedManager;
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private boolean isLoading=true;
    private int id;
    private int rows;

    private int limit = 18;
    private int offset = 0;
    int totalItemCount;
    int visibleItemCount;
    private int previousTotal = 0;
    private boolean loading = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myDBHandler= MyDBHandler.getInstance(getContext());
        sharedManager = new SharedManager(getContext());
        Bundle bundle = this.getArguments();
        // Requires arguments carrying "id"; a fragment created without arguments fails here on a
        // null bundle.
        id = bundle.getInt("id");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_main, container, false);
        // Reset because the fragment instance can outlive its view, and stale values would skip or
        // repeat pages.
        offset=0;
        previousTotal=0;
        loading=true;
        myDBHandler.onOpen();
        words=myDBHandler.getArrayOfWords(id,limit,offset);
        allWords=myDBHandler.getArrayOfAllWordsOfChar(id);
        myDBHandler.close();
        adapter= new MainCardAdapter(getContext(),words);
        recyclerView=view.findViewById(R.id.recycler_main_fragment);
        recyclerView.setItemAnimator(null);
        mLayoutManager = new RTLGridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        scrollRecycler(recyclerView);
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void update(){
        // Rebinds every loaded item one by one, without animation.
        for(int i=0; i<words.size(); i++){
            adapter.notifyItemChanged(i);
            recyclerView.setItemAnimator(null);
        }
    }


    public void scrollRecycler(final RecyclerView mRecyclerView){
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = mRecyclerView.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();

                // Load the next page once the list has grown past the last known size
                if (loading && totalItemCount>previousTotal){
                        loading=false;
                        previousTotal=totalItemCount;
                         Log.i("Yaeye!", "end called");

                        myDBHandler.onOpen();
                            offset = offset + limit;

                        partOfWords=myDBHandler.getArrayOfWords(id,limit,offset);
                        myDBHandler.close();

                        for(int i=0; i<partOfWords.size(); i++) {
                            words.add(words.size(),partOfWords.get(i));
                        }


                        // offset equals the previous list size here because every earlier page was
                        // full, so the inserted range starts right after the old last item.
                        adapter.notifyItemRangeInserted(offset,partOfWords.size());

                        if (partOfWords.size()<limit){
                             loading=false;
                        }else{
                            loading=true;
                        }

                        }
            }
        });
    }

}
