package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;

import java.util.List;

/**
 * Shows questions either as a bulleted list (find your helper) or as a card of selected answers
 * with an icon (spotting signs).
 */
public class FindHelperAdapter extends RecyclerView.Adapter<FindHelperAdapter.HelperViewHolder> {
    private List<Question> mQuestions;
    private boolean isFindYourHelp;
    /**
     * Row icons in display order. The row at index N uses entry N.
     */
    private int[] drawables = {R.drawable.cardio_small, R.drawable.respiratory_small, R.drawable.digestive_small, R.drawable.muscular_small, R.drawable.invisible_small};

    /**
     * This constructor is used for recycler view adapter
     *
     * @param questions       represent list of questions
     * @param isFindYourHelp represent either view for find your helper or spotting signs
     */
    public FindHelperAdapter(List<Question> questions, boolean isFindYourHelp) {
        mQuestions = questions;
        this.isFindYourHelp = isFindYourHelp;
    }

    /**
     * this class is to bind the helper view Id
     */
    class HelperViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.helper_list_textView)
        TextView mTextView;

        @BindView(R.id.spotting_signs_rl)
        RelativeLayout mSpottingSignsRl;

        @BindView(R.id.spotting_signs_iv)
        ImageView mSpottingSignsIv;

        @BindView(R.id.spotting_signs_title_tv)
        TextView mSpottingSignsTitleTv;

        @BindView(R.id.spotting_signs_text_tv)
        TextView mSpottingSignsTextTv;

        /**
         * This constructor is to bind viewId
         *
         * @param itemView view on which viewId will be bind
         */
        HelperViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public HelperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate layout
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_find_your_helper, parent, false);
        return new HelperViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HelperViewHolder holder, int position) {
        if (isFindYourHelp) {
            // Prefixes each question with a bullet character, U+2022.
            holder.mTextView.setText("\u2022" + mQuestions.get(position).getText());
            holder.mTextView.setVisibility(View.VISIBLE);
            holder.mSpottingSignsRl.setVisibility(View.GONE);
        } else {
            //Obtaining the options for a question
            holder.mTextView.setVisibility(View.GONE);
            String answers = "";
            // Only options with selection status 1 are collected. Each is followed by a newline,
            // so picking "A" and "B" gives "A\nB\n".
            for (QuestionOption questionOption : mQuestions.get(position).getQuestionOption()) {
                if (questionOption.getSelectionStatus() == 1) {
                    answers = answers.concat(questionOption.getText()) + "\n";
                }
            }

            if (!TextUtils.isEmpty(answers)) {
                holder.mSpottingSignsRl.setVisibility(View.VISIBLE);
                /*Check because the image is picked from an array and the array does not have images
                 equal to the number of questions displayed in the screen*/
                if (position < mQuestions.size() - 1 && position < drawables.length) {
                    holder.mSpottingSignsIv.setImageResource(drawables[position]);
                    holder.mSpottingSignsIv.setVisibility(View.VISIBLE);
                } else {
                    holder.mSpottingSignsIv.setVisibility(View.INVISIBLE);
                }
                holder.mSpottingSignsTitleTv.setText(mQuestions.get(position).getText());
                holder.mSpottingSignsTextTv.setText(answers);
            } else {
                holder.mSpottingSignsRl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null question list shows no rows.
        return mQuestions != null ? mQuestions.size() : 0;
    }
}
