package com.quadador.fearfighter.modules.moduleone.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.ProgramGoals;

import java.util.List;

/**
 * Lists the user's program goals (or own thoughts) by name. Tapping a row reports its position so
 * the caller can open it for editing.
 */
public class MyProgramGoalsAdapter extends RecyclerView.Adapter<MyProgramGoalsAdapter.ViewHolder> {

    private List<ProgramGoals> mProgramGoals;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param programGoals goals to list, in row order
     */
    public MyProgramGoalsAdapter(List<ProgramGoals> programGoals) {
        mProgramGoals = programGoals;
    }

    /**
     * Sets the listener told of a tap on a row, with the row's position in the goal list.
     */
    public void setItemClickCallback(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_program_goal, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mGoalNameTv.setText(mProgramGoals.get(position).getProgramGoalName());
    }

    @Override
    public int getItemCount() {
        // The caller may pass no list before any goal was added.
        return mProgramGoals != null ? mProgramGoals.size() : 0;
    }

    /**
     * Holds the name of a goal row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_program_goal_name_tv)
        TextView mGoalNameTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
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
