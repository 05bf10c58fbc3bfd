/*
 * Shows a list of Question objects as rows, each pairing the question text with the user's answer.
 * RecyclerView calls onCreateViewHolder to inflate a row, whose holder binds its TextViews through
 * ButterKnife. It then calls onBindViewHolder to fill those TextViews from the question at that
 * position. The list reference is shared with the caller and can be swapped with setQuestionList.
 */
package com.quadador.fearfighter.modules.modulefive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.home.model.Question;

import java.util.List;

public class CoreBeliefsAdapter extends RecyclerView.Adapter<CoreBeliefsAdapter.ViewHolder> {
    private List<Question> mQuestionList;

    public CoreBeliefsAdapter(List<Question> questionList){
        mQuestionList = questionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_core_belief_recycler
                , parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.coreBeliefListItemTitle.setText(mQuestionList.get(position).getText());
        holder.coreBeliefListItemContent.setText(mQuestionList.get(position).getUserAnswer());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested until a list is set.
        return mQuestionList != null ? mQuestionList.size() : 0;
    }


    /**
     * This only replaces the reference and does not notify the adapter, so the caller must trigger
     * a refresh for the shown rows to change.
     */
    public void setQuestionList(List<Question> questionList){
        mQuestionList = questionList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.core_belief_list_item_title) TextView coreBeliefListItemTitle;
        @BindView(R.id.core_belief_list_item_content)
         TextView coreBeliefListItemContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
