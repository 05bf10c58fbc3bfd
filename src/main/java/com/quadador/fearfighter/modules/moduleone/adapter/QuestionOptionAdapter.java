package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.QuestionOption;

import java.util.List;

/**
 * Shows the options of a single choice question as buttons. Tapping one reports its position,
 * which is the option's index in the question's option list.
 */
public class QuestionOptionAdapter extends RecyclerView.Adapter<QuestionOptionAdapter.ViewHolder> {

    private List<QuestionOption> mQuestionOptions;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param questionOptions options of the question, one row each
     */
    public QuestionOptionAdapter(List<QuestionOption> questionOptions) {
        mQuestionOptions = questionOptions;
    }

    /**
     * Sets the listener told of the chosen option's position.
     */
    public void setQuestionnaireCallback(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_option, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mOptionButton.setText(mQuestionOptions.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return mQuestionOptions != null ? mQuestionOptions.size() : 0;
    }

    /**
     * Holds the button of an option row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.question_option_button)
        MagellanButton mOptionButton;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mOptionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }
}
