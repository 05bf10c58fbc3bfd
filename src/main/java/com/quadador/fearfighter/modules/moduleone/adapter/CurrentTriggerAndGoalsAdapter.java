/*
 * Shows fear hierarchy goals in a RecyclerView, one row per FearHierarchyGoal with its description
 * and rating. Each row is styled by the goal's state, checked as completed first, then current,
 * otherwise a default look, and each state sets its own background, divider colour and tick icon.
 * The tick area is shown only when the adapter was built for goal selection. Row clicks go from
 * the holder's onClick to the OnItemClickListener given to setCallback, together with the row's
 * adapter position.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;

import java.util.List;

public class CurrentTriggerAndGoalsAdapter extends RecyclerView.Adapter<CurrentTriggerAndGoalsAdapter.CurrentTriggerAndGoalsAdapterViewHolder> {
    /**
     * May be null; getItemCount then reports 0 rows so onBindViewHolder is never reached.
     */
    private List<FearHierarchyGoal> fearHierarchyGoals;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Fixed at construction; when true every row shows the tick area, otherwise none does.
     */
    private boolean isSelectGoal=false;
    private Context mContext;

    /**
     * context is used only to look up drawables and colours in onBindViewHolder.
     */
    public CurrentTriggerAndGoalsAdapter(Context context, boolean isSelectGoal, List<FearHierarchyGoal> fearHierarchyGoals) {
        this.fearHierarchyGoals = fearHierarchyGoals;
        this.isSelectGoal = isSelectGoal;
        mContext=context;
    }
    class CurrentTriggerAndGoalsAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.trigger_recycler_layout)
        LinearLayout mTriggerRecyclerLayout;

        @BindView(R.id.select_icon_rl)
        RelativeLayout mSelectIconRl;

        @BindView(R.id.select_icon_iv)
        ImageView mSelectIconIv;

        @BindView(R.id.goal_divider)
        View mGoalDivider;

        @BindView(R.id.rating_textView)
        TextView mRatingTextView;

        @BindView(R.id.rating_percentage_rl)
        RelativeLayout mRatingPercentageRl;

        @BindView(R.id.rating_value_textView)
        TextView mRatingValue;

        /**
         * This constructor is to bind viewId
         * @param itemView view on which viewId will be bind
         */
        CurrentTriggerAndGoalsAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * This method is to handle the click of a goal item
         * On Click of the goal call the call back to {@link OnItemClickListener}
         *
         * @param view which is itemView
         */
        @OnClick(R.id.trigger_recycler_layout)
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
            // removed or not yet laid out, and that value is passed on unchanged.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    @Override
    public CurrentTriggerAndGoalsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_goal_trigger, parent, false);
        return new CurrentTriggerAndGoalsAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CurrentTriggerAndGoalsAdapterViewHolder holder, int position) {
        FearHierarchyGoal fearHierarchyGoal=fearHierarchyGoals.get(position);
        if(isSelectGoal)
        holder.mSelectIconRl.setVisibility(View.VISIBLE);
        else
            holder.mSelectIconRl.setVisibility(View.GONE);
        // Completed is checked before current, so a goal flagged both gets the green completed
        // style. Each of the three branches sets background, divider colour and icon, so a
        // recycled holder carries nothing over from the row it showed before.
        if(fearHierarchyGoal.isCompleted()){
            holder.mTriggerRecyclerLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.goal_completed_background));
            holder.mGoalDivider.setBackgroundColor(ContextCompat.getColor(mContext,R.color.forest_green));
            holder.mSelectIconIv.setImageResource(R.drawable.green_tick);
        }
        else if(fearHierarchyGoal.isCurrent()){
            holder.mTriggerRecyclerLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.goal_current_background));
            holder.mGoalDivider.setBackgroundColor(ContextCompat.getColor(mContext,R.color.tree_poppy));
            holder.mSelectIconIv.setImageResource(R.drawable.orange_tick);
        }
        else {
            holder.mTriggerRecyclerLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.challenging_thoughts_edit_text));
            holder.mGoalDivider.setBackgroundColor(ContextCompat.getColor(mContext,R.color.link_water));
            holder.mSelectIconIv.setImageResource(R.drawable.blue_tick);
        }
        holder.mRatingTextView.setText(fearHierarchyGoal.getGoalDescription());
        // String.valueOf turns the rating into text before it reaches setText.
        holder.mRatingValue.setText(String.valueOf(fearHierarchyGoal.getGoalRating()));
        // Shown on every bind, whatever the goal's state.
        holder.mRatingPercentageRl.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return fearHierarchyGoals != null ? fearHierarchyGoals.size() : 0;
    }

    /**
     * Can be called at any time; holders read the field on each click, so the latest listener is
     * the one called.
     */
    public void setCallback(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


}
