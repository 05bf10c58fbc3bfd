package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.home.model.QuestionOption;

import java.util.List;

/**
 * Shows the options of a multi-selection question as check boxes. Checking an option sets its
 * selection status to 1 and unchecking sets it to 0, on the option objects themselves, so the
 * question carries the choices on.
 */
public class MultiSelectionQuestionAdapter extends RecyclerView.Adapter<MultiSelectionQuestionAdapter.ViewHolder> {

    private static final int STATUS_SELECTED = 1;
    private static final int STATUS_NOT_SELECTED = 0;

    private List<QuestionOption> mQuestionOptions;

    /**
     * @param questionOptions options of the question, one row each
     */
    public MultiSelectionQuestionAdapter(List<QuestionOption> questionOptions) {
        mQuestionOptions = questionOptions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_selection_option, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuestionOption questionOption = mQuestionOptions.get(position);
        holder.mOptionCheckBox.setText(questionOption.getText());
        holder.mOptionCheckBox.setChecked(questionOption.getSelectionStatus() == STATUS_SELECTED);
    }

    @Override
    public int getItemCount() {
        return mQuestionOptions != null ? mQuestionOptions.size() : 0;
    }

    /**
     * Holds the check box of an option row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.multi_selection_option_cb)
        CheckBox mOptionCheckBox;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A click listener rather than a checked-change listener, so setChecked during
            // binding of a recycled row does not write into another option.
            mOptionCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mQuestionOptions.get(position).setSelectionStatus(
                                mOptionCheckBox.isChecked() ? STATUS_SELECTED : STATUS_NOT_SELECTED);
                    }
                }
            });
        }
    }
}
