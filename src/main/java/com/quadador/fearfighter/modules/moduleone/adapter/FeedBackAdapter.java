/*
 * Lists FeedBack entries in a RecyclerView, one row each with a title, a formatted entry time, a
 * score line and the feedback text. The score line comes from filling the caller's format string
 * with the title, the score and the maximum option score, in that order. Null fields become empty
 * text, and a null list shows no rows.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;

import java.util.List;

public class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.ViewHolder> {
    private List<FeedBack> mFeedBackList;
    /**
     * Format string taking three arguments: title, score, maximum score; when null the score line
     * is left empty.
     */
    private String mScoreContent;

    /**
     * This constructor is used for {@link FeedBackAdapter}
     *
     * @param feedBackList list of feedback
     * @param scoreContent score content which is to be shown in score text view
     */
    public FeedBackAdapter(List<FeedBack> feedBackList, String scoreContent) {

        mFeedBackList = feedBackList;
        mScoreContent = scoreContent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate Layout
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_feedback, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FeedBack feedBack = mFeedBackList.get(position);
        // A null list item is skipped, so the holder keeps whatever it showed before.
        if (feedBack != null) {
            //Check null title
            holder.mFeedbackTitleTv.setText(feedBack.getFeedBackTitle() != null ? feedBack.getFeedBackTitle() : "");
            String entryDate;
            // An empty or null entry date skips parsing and shows an empty time; otherwise the
            // yyyy-MM-dd'T'HH:mm:ss value is turned into milliseconds and shown again as MMMM dd,
            // yyyy HH:mm.
            if (TextUtils.isEmpty(feedBack.getEntryDate())) {
                entryDate = "";
            } else {
                entryDate = DateAndTimePickerUtils.convertDate("MMMM dd, yyyy HH:mm", DateAndTimePickerUtils.convertToMilliseconds("yyyy-MM-dd'T'HH:mm:ss", feedBack.getEntryDate()));
            }
            holder.mFeedbackTimeTv.setText(entryDate);
            // The placeholders in mScoreContent must fit the three arguments in order; for example
            // "%s: %s/%s" with title "Anxiety", score 3 and maximum 10 gives "Anxiety: 3/10".
            holder.mFeedbackScoreTv.setText(mScoreContent != null ? String.format(mScoreContent, feedBack.getFeedBackTitle(), feedBack.getScore(), feedBack.getQuestionOptionsMaxScore()) : "");
            // Non-null text gets a trailing newline, which leaves an empty line below it in the
            // row.
            holder.mFeedbackTextTv.setText(feedBack.getFeedBackText() != null ? feedBack.getFeedBackText() + "\n" : "");
        }
    }

    @Override
    public int getItemCount() {
        return mFeedBackList != null ? mFeedBackList.size() : 0;
    }

    /**
     * this holder keeps the views of a feedback item
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feedback_title_tv)
        TextView mFeedbackTitleTv;

        @BindView(R.id.feedback_time_tv)
        TextView mFeedbackTimeTv;

        @BindView(R.id.feedback_score_tv)
        TextView mFeedbackScoreTv;

        @BindView(R.id.feedback_text_tv)
        TextView mFeedbackTextTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
