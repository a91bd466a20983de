/*
 * Binds each Words row of a shared list to an inflated card with a bold title. A tap goes through
 * openExplanation, which adds one to the click count stored by SharedManager and then starts
 * Explanation with the row's id. The adapter keeps the caller's list object itself, so rows the
 * caller appends appear once the caller notifies the adapter, and getItemCount reads the list's
 * current size. SearchAdapter calls the same openExplanation, so taps from either list are counted
 * the same way.
 */
package com.lanvinor.listofdiseases.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvinor.listofdiseases.Activities.Explanation;
import com.lanvinor.listofdiseases.Entity.Words;
import com.lanvinor.listofdiseases.Fonts.CustomView;
import com.lanvinor.listofdiseases.R;
import com.lanvinor.listofdiseases.SharedManager;

import java.util.ArrayList;

/**
 * Shows each disease of the given list, which the caller keeps growing, as a card.
 */
public class MainCardAdapter extends RecyclerView.Adapter<MainCardAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<Words> words;
    private final CustomView customView;

    public MainCardAdapter(Context context, ArrayList<Words> words) {
        this.context = context;
        this.words = words;
        this.customView = new CustomView(context);
    }

    /**
     * Counts one click toward the splash ad and opens the disease's explanation.
     */
    static void openExplanation(Context context, int id) {
        SharedManager sharedManager = new SharedManager(context);
        // The new count is written before startActivity, so it is already stored when the next
        // screen is created.
        sharedManager.setCountclick(sharedManager.getCountclick() + 1);
        Intent intent = new Intent(context, Explanation.class);
        // The extra key must be "id", because the tests start Explanation with that same key.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false gives the card the RecyclerView's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.card_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row is captured as final, so the listener set here opens this row's id, and each
        // rebind replaces the listener of a recycled holder.
        final Words word = words.get(position);
        holder.title.setText(word.getTitle());
        // Calling this on every bind is cheap because CustomView loads the bold typeface only on
        // first use and keeps it in a static field.
        customView.setTypeFaceBold(context, holder.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExplanation(context, word.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_card);
        }
    }
}
