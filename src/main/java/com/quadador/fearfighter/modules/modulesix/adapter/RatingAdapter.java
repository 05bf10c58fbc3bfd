package com.quadador.fearfighter.modules.modulesix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;

import java.util.List;

/**
 * Lists the rating options of a fear hierarchy question by score. A goal must be rated above the
 * goal below it, so options scoring at or under that goal's rating are grayed out and ignore taps.
 * Picking an option stores its score on the question and then tells the listener.
 */
public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {

    private Context mContext;
    private Question mQuestion;
    private List<QuestionOption> mOptions;
    private int mMinimumRating;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param context    context for the row colours
     * @param question   the question being rated; its score is set when an option is picked
     * @param percentage rating of the goal below, which every choice must exceed; -1 when there
     *                   is none, so every option can be picked
     */
    public RatingAdapter(Context context, Question question, int percentage) {
        mContext = context;
        mQuestion = question;
        mOptions = question.getQuestionOption();
        mMinimumRating = percentage;
    }

    /**
     * Sets the listener told of a picked option, with its position in the option list.
     */
    public void setRatingItemClick(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rating, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int score = mOptions.get(position).getScore();
        holder.mRatingTv.setText(String.valueOf(score));
        boolean isSelectable = isSelectable(score);
        holder.mRatingTv.setEnabled(isSelectable);
        holder.mRatingTv.setTextColor(ContextCompat.getColor(mContext, isSelectable ? R.color.colorPrimary : R.color.loblolly));
    }

    @Override
    public int getItemCount() {
        return mOptions != null ? mOptions.size() : 0;
    }

    private boolean isSelectable(int score) {
        return score > mMinimumRating;
    }

    /**
     * Holds the score text of a rating row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rating_item_tv)
        TextView mRatingTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRatingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int score = mOptions.get(position).getScore();
                    if (isSelectable(score)) {
                        // Stored before the listener runs, because it reads the new score from
                        // the question.
                        mQuestion.setScore(score);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, position);
                        }
                    }
                }
            });
        }
    }
}
