package com.quadador.fearfighter.modules.modulesix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.utils.AppConstants;

import java.util.List;

/**
 * Lists the SMART goal videos of a step, one row per step with a video icon and the navigation
 * text that leads to it. Watched videos are shown in gray. Taps are reported only once a listener
 * is set.
 */
public class SmartGoalAdapter extends RecyclerView.Adapter<SmartGoalAdapter.ViewHolder> {

    private Context mContext;
    private List<Step> mSteps;
    private List<NextSteps> mNextSteps;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param context   context for the row colours
     * @param steps     the steps to list, one row each, in row order
     * @param nextSteps navigation entries holding the row labels; it may hold entries for steps
     *                  that are not listed, so labels are matched by step id
     */
    public SmartGoalAdapter(Context context, List<Step> steps, List<NextSteps> nextSteps) {
        mContext = context;
        mSteps = steps;
        mNextSteps = nextSteps;
    }

    /**
     * Sets the listener told of a tap on a row, with the row's position in the step list.
     */
    public void setVideoGridItemClick(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_goal, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Step step = mSteps.get(position);
        holder.mSmartGoalTv.setText(NextSteps.getNavigationText(mNextSteps, step.getId()));
        boolean isWatched = step.getStatus() == AppConstants.StatusConstants.STEP_STATUS_COMPLETED;
        holder.mSmartGoalTv.setTextColor(ContextCompat.getColor(mContext, isWatched ? R.color.regent_gray : R.color.colorPrimary));
        holder.mVideoIconIv.setImageResource(isWatched ? R.drawable.video_icon_gray_small : R.drawable.video_icon_small);
    }

    @Override
    public int getItemCount() {
        return mSteps != null ? mSteps.size() : 0;
    }

    /**
     * Holds the icon and label of a row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.smart_goal_video_icon_iv)
        ImageView mVideoIconIv;

        @BindView(R.id.smart_goal_title_tv)
        TextView mSmartGoalTv;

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
