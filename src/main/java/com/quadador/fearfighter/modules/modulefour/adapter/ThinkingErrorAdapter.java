package com.quadador.fearfighter.modules.modulefour.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.modulefour.model.ThinkingErrors;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtQuestions;

import java.util.List;

/**
 * Lists either the thinking errors of a step, each as a header with its description, or the
 * step's challenging questions, each as its question text.
 */
public class ThinkingErrorAdapter extends RecyclerView.Adapter<ThinkingErrorAdapter.ViewHolder> {

    /**
     * The tag that selects the thinking error list; any other tag selects challenging questions.
     */
    private static final int TAG_THINKING_ERRORS = 1;

    private List<ThinkingErrors> mThinkingErrors;
    private List<Question> mChallengingQuestions;
    private boolean isThinkingErrors;

    /**
     * @param metadata step metadata holding both lists
     * @param tag      1 to show the thinking errors, anything else to show the challenging
     *                 questions
     */
    public ThinkingErrorAdapter(Metadata metadata, int tag) {
        isThinkingErrors = tag == TAG_THINKING_ERRORS;
        if (isThinkingErrors) {
            mThinkingErrors = metadata.getThinkingErrorsList();
        } else {
            ThoughtQuestions challengingQuestions = metadata.getmChallengingQuestionsMetaData();
            // A step stored without challenging questions shows an empty list.
            mChallengingQuestions = challengingQuestions != null ? challengingQuestions.getmQuestions() : null;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thinking_error, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isThinkingErrors) {
            ThinkingErrors thinkingError = mThinkingErrors.get(position);
            holder.mTitleTv.setText(thinkingError.getHeader());
            holder.mDescriptionTv.setText(thinkingError.getDescription());
            holder.mDescriptionTv.setVisibility(View.VISIBLE);
        } else {
            // A question has no description, so only its text is shown.
            holder.mTitleTv.setText(mChallengingQuestions.get(position).getText());
            holder.mDescriptionTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        List<?> items = isThinkingErrors ? mThinkingErrors : mChallengingQuestions;
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the title and description of a row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thinking_error_item_title_tv)
        TextView mTitleTv;

        @BindView(R.id.thinking_error_item_description_tv)
        TextView mDescriptionTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
