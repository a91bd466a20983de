/*
 * Holds the full list in words and the rows on display in shown, and shown starts out as the same
 * list object. The Filter from getFilter scans words in performFiltering, which Android's Filter
 * runs off the main thread. It then hands the matches to publishResults on the main thread, which
 * swaps shown, redraws the list and shows Search's nullText when nothing matched. Binding and
 * counting always read shown, so they follow the latest published result, and taps go through
 * MainCardAdapter.openExplanation.
 */
package com.lanvinor.listofdiseases.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanvinor.listofdiseases.Activities.Search;
import com.lanvinor.listofdiseases.Entity.Words;
import com.lanvinor.listofdiseases.Fonts.CustomView;
import com.lanvinor.listofdiseases.R;

import java.util.ArrayList;

/**
 * Lists the diseases whose title contains the current query; every one while the query is empty.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> implements Filterable {
    private final Context context;
    private final ArrayList<Words> words;
    private ArrayList<Words> shown;
    private final CustomView customView;

    public SearchAdapter(Context context, ArrayList<Words> words) {
        this.context = context;
        this.words = words;
        // No copy is made here; shown first points at the full list and only becomes a new
        // ArrayList when a filter publishes.
        this.shown = words;
        this.customView = new CustomView(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions index the filtered list, so after a query with three matches, position 2 is
        // the third match and not the third disease overall.
        final Words word = shown.get(position);
        holder.title.setText(word.getTitle());
        customView.setTypeFaceRegular(context, holder.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainCardAdapter.openExplanation(context, word.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        // Each Filter reads words and never shown, so when a query is widened after being
        // narrowed, the rows it had dropped come back.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<Words> matches = new ArrayList<>();
                String query = constraint.toString();
                for (Words word : words) {
                    // This is a substring test anywhere in the title, and matches keep their order
                    // from words; in SearchTest a two-letter query keeps three titles.
                    if (word.getTitle().contains(query)) {
                        matches.add(word);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                // count is filled in along with values, although publishResults reads only values.
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown = (ArrayList<Words>) results.values;
                // The whole list is refreshed because the new match list can differ from the old
                // one at any position.
                notifyDataSetChanged();
                // nullText shows only for an empty result. For example, "xyz" gives 0 matches and
                // makes it VISIBLE, while an empty query gives 52 rows and makes it GONE.
                Search.searchInstance.nullText.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_search);
        }
    }
}
