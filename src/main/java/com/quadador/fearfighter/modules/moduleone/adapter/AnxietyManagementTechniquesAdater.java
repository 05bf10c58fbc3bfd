package com.quadador.fearfighter.modules.moduleone.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.utils.AppConstants;

import java.util.List;

/**
 * Lists the anxiety management technique videos of a step as one button per child step, labelled
 * with the navigation text that leads to it. Videos already watched are shown in gray, the others
 * in the primary colour.
 */
public class AnxietyManagementTechniquesAdater extends RecyclerView.Adapter<AnxietyManagementTechniquesAdater.ViewHolder> {

    @BindDrawable(R.drawable.button_shape)
    Drawable buttonShape;
    @BindDrawable(R.drawable.button_shape_gray)
    Drawable buttonShapeGray;
    @BindColor(R.color.regent_gray)
    int regentGray;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;

    private List<Step> mSteps;
    private List<NextSteps> mNextSteps;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param context   the activity showing the list; the button shapes and colours are loaded
     *                  with it
     * @param steps     the child steps, one row each, in row order, then the step Continue leads to
     * @param nextSteps the parent step's navigation entries, which hold the row labels
     */
    public AnxietyManagementTechniquesAdater(Context context, List<Step> steps, List<NextSteps> nextSteps) {
        // Only resources are bound here, so the activity is needed for its context, not its views.
        ButterKnife.bind(this, (Activity) context);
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_anxiety_management_technique, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Step step = mSteps.get(position);
        holder.mTechniqueButton.setText(NextSteps.getNavigationText(mNextSteps, step.getId()));
        boolean isWatched = step.getStatus() == AppConstants.StatusConstants.STEP_STATUS_COMPLETED;
        // Each row gets its own copy of the shape, since one drawable instance cannot back
        // several views.
        Drawable shape = isWatched ? buttonShapeGray : buttonShape;
        holder.mTechniqueButton.setBackground(shape.getConstantState().newDrawable());
        holder.mTechniqueButton.setTextColor(isWatched ? regentGray : colorPrimary);
    }

    /**
     * The last step is where Continue leads (ModuleActivity.findNextStep takes the last next step
     * of a multi-video step), not a child video, so it gets no row.
     */
    @Override
    public int getItemCount() {
        return mSteps != null && !mSteps.isEmpty() ? mSteps.size() - 1 : 0;
    }

    /**
     * Holds the button of a technique row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.anxiety_technique_button)
        MagellanButton mTechniqueButton;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTechniqueButton.setOnClickListener(new View.OnClickListener() {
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
