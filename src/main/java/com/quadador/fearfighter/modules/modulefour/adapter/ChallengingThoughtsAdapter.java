/*
 * Displays a list of ThoughtsOutput entries, one row per entry, each showing a negative thought
 * and an alternative thought with their scores. In onCreateViewHolder, RecyclerView inflates
 * item_challenging_thoughts, and the holder binds its four TextViews through ButterKnife.
 * onBindViewHolder then copies the entry at the row's position into those views. The list is held
 * by reference and is not replaced after construction.
 */
package com.quadador.fearfighter.modules.modulefour.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtsOutput;

import java.util.ArrayList;

public class ChallengingThoughtsAdapter extends RecyclerView.Adapter<ChallengingThoughtsAdapter
        .ChallengingThoughtViewHolder> {

    private ArrayList<ThoughtsOutput> list;


    public ChallengingThoughtsAdapter(ArrayList<ThoughtsOutput> list) {
        this.list = list;
    }

    @Override
    public ChallengingThoughtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_challenging_thoughts, parent, false);
        return new ChallengingThoughtViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChallengingThoughtViewHolder holder, int position) {
        holder.mNegativeThoughtTextView.setText(list.get(position).
                getNegativeThought());
        // The string concatenation turns the score into text with a percent sign appended, so a
        // score of 40 shows as 40%.
        holder.mNegativeBeliefTextView.setText(list.get(position).
                getNegativeScore() + "%");
        holder.mAlternativeThoughtTextView.setText(list.get(position).
                getAlternateThought());
        holder.mAlternateBeliefTextView.setText(list.get(position).
                getAlternateScore() + "%");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not asked to read from it.
        return list != null ? list.size() : 0;
    }


    class ChallengingThoughtViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.negative_thought_ans_textView) TextView
                mNegativeThoughtTextView;
        @BindView(R.id.yourbelief_negative_ans_textView) TextView
                mNegativeBeliefTextView;
        @BindView(R.id.alternative_thought_ans_textView) TextView
                mAlternativeThoughtTextView;
        @BindView(R.id.yourbelief_alternative_ans_textView) TextView
                mAlternateBeliefTextView;

        /**
         * The views are bound once here, so a recycled holder keeps the same TextViews and
         * onBindViewHolder only changes their text.
         */
        ChallengingThoughtViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
