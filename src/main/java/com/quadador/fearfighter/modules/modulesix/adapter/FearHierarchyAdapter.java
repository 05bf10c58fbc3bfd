/*
 * Shows a fear hierarchy as a list of editable rows, one per question, filled from the bottom up.
 * Only the last row and rows marked enabled accept input. An answer in a row whose score is 0 to
 * 99 unlocks the row above it, while an empty answer or any other score locks and clears every row
 * above. The adapter writes answers, scores and enabled flags straight into the shared question
 * list. Taps on a row's rating area go to the registered click listener with that row's position.
 */
package com.quadador.fearfighter.modules.modulesix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanEditText;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.Question;

import java.util.List;

/**
 * This is adapter for fear hierarchy section
 */

public class FearHierarchyAdapter extends RecyclerView.Adapter<FearHierarchyAdapter.FearHierarchyViewHolder> {

    /**
     * Header colour for each row, indexed by position, so it covers positions 0 to 4.
     */
    private int[] imageResId = {
            R.color.persian_red,
            R.color.cardinal,
            R.color.trendy_pink,
            R.color.indigo,
            R.color.azure_radiance
    };

    private Context mContext;
    /**
     * Shared with the caller and changed in place as the user types.
     */
    private List<Question> mQuestionsList;
    private OnItemClickListener mOnItemClickListener;

    public FearHierarchyAdapter(Context context, List<Question> questions) {
        mContext = context;
        mQuestionsList = questions;
    }

    @Override
    public FearHierarchyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutID = R.layout.item_fear_hierarchy;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        return new FearHierarchyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FearHierarchyViewHolder holder, int position) {
        holder.mLineSeparatorHeaderView.setBackgroundColor(ContextCompat.getColor(mContext, imageResId[position]));
        holder.fearHierarchyEditText.setHint(mQuestionsList.get(position).getText());
        // The watcher of the holder's last bind comes off first, so setText does not fire it and
        // each row keeps one watcher.
        holder.fearHierarchyEditText.removeTextChangedListener(holder.answerWatcher);
        holder.fearHierarchyEditText.setText(mQuestionsList.get(position).getUserAnswer());
        int score = mQuestionsList.get(position).getScore();
        // Scores below 0, such as the -1 set when a row is reset, are shown as 0.
        holder.triggerPercentageTitle.setText(score >= 0 ? String.valueOf(score) : "0");

        // The last row is always editable; any other row only when its enabled flag is set, which
        // an edit of the row below can do.
        if ((position == mQuestionsList.size() - 1) || mQuestionsList.get(position).isEnabled()) {
            holder.fearHierarchyEditText.setEnabled(true);
            holder.progressPercentageLayout.setEnabled(true);
            // Reads the position when tapped rather than when bound, so it stays correct after
            // rows move.
            final View.OnClickListener ratingClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                    }
                }
            };
            holder.answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The answer is saved trimmed, so an answer of only spaces counts as empty
                    // below.
                    mQuestionsList.get(holder.getAdapterPosition()).setUserAnswer(editable.toString().trim());
                    Question fearHierarchyModel = mQuestionsList.get(holder.getAdapterPosition());
                    // Row 0 has no row above it to unlock or reset.
                    if (holder.getAdapterPosition() != 0) {
                        // For example, with five rows, typing an answer into row 4 while its score
                        // is 40 opens row 3. A score of 100 or -1, or an empty answer, instead
                        // locks rows 3 to 0, clears their answers and sets their scores to -1.
                        if (fearHierarchyModel.getScore() >= 0 && fearHierarchyModel.getScore() < 100 && !TextUtils.isEmpty(fearHierarchyModel.getUserAnswer())) {
                            mQuestionsList.get(holder.getAdapterPosition() - 1).setEnabled(true);
                        } else {
                            // Reset every item above this one
                            for (int i = holder.getAdapterPosition() - 1; i >= 0; i--) {
                                mQuestionsList.get(i).setEnabled(false);
                                mQuestionsList.get(i).setUserAnswer("");
                                mQuestionsList.get(i).setScore(-1);
                            }
                        }
                        // Rebinds the rows above this one, so their enabled state and text reflect
                        // the change; the count equals this row's position.
                        notifyItemRangeChanged(0, holder.getAdapterPosition());
                    }
                    // The rating area can be tapped only while the row has a non-empty answer.
                    if (TextUtils.isEmpty(fearHierarchyModel.getUserAnswer())) {
                        holder.progressPercentageLayout.setEnabled(false);
                        holder.progressPercentageLayout.setOnClickListener(null);
                    } else {
                        holder.progressPercentageLayout.setEnabled(true);
                        holder.progressPercentageLayout.setOnClickListener(ratingClickListener);
                    }
                }
            };
            holder.fearHierarchyEditText.addTextChangedListener(holder.answerWatcher);
            // A row bound with an answer takes ratings at once, as after an edit of it.
            holder.progressPercentageLayout.setOnClickListener(TextUtils.isEmpty(holder.fearHierarchyEditText.getText()) ? null : ratingClickListener);
        } else {
            // Locked rows get no watcher, since the old one was removed above, and their rating
            // area ignores taps.
            holder.fearHierarchyEditText.setEnabled(false);
            holder.progressPercentageLayout.setEnabled(false);
            holder.progressPercentageLayout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mQuestionsList != null ? mQuestionsList.size() : 0;
    }

    public void setFearGoalsItemClick(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Holds the views of one row plus the watcher currently attached to its edit text.
     */
    class FearHierarchyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line_separator_header)
        View mLineSeparatorHeaderView;
        @BindView(R.id.fear_hierarchy_editText)
        MagellanEditText fearHierarchyEditText;
        @BindView(R.id.progress_percentage_layout)
        LinearLayout progressPercentageLayout;
        @BindView(R.id.trigger_percentage_title)
        MagellanTextView triggerPercentageTitle;
        /**
         * Kept so the next bind can remove this watcher before the row is reused.
         */
        TextWatcher answerWatcher;

        FearHierarchyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
