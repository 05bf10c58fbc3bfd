package com.quadador.fearfighter.modules.moduleone.adapter;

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

/**
 * Lists the program goal instructions, one bulleted row per instruction question.
 */
public class ProgramGoalsInstructionAdapter extends RecyclerView.Adapter<ProgramGoalsInstructionAdapter.ViewHolder> {

    private List<Question> mInstructions;

    /**
     * @param instructions the instruction questions, in row order
     */
    public ProgramGoalsInstructionAdapter(List<Question> instructions) {
        mInstructions = instructions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_goals_instruction, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Prefixed with a bullet character, U+2022, like the other instruction lists.
        holder.mInstructionTv.setText("\u2022 " + mInstructions.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return mInstructions != null ? mInstructions.size() : 0;
    }

    /**
     * Holds the text of an instruction row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.program_goals_instruction_tv)
        TextView mInstructionTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
