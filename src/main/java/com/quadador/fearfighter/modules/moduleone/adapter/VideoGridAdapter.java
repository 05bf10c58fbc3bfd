package com.quadador.fearfighter.modules.moduleone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.utils.AppConstants;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.List;

/**
 * Shows a step's child videos as a grid of cells, each with the video's thumbnail and title.
 * Watched videos have a gray title. Taps are reported only once a listener is set.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.ViewHolder> {

    private Context mContext;
    private List<Step> mSteps;
    private int mModuleId;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param context  context for the title colours
     * @param steps    the child steps, one cell each, in cell order, then the step Continue leads to
     * @param moduleId module whose download folder holds the videos
     */
    public VideoGridAdapter(Context context, List<Step> steps, int moduleId) {
        mContext = context;
        mSteps = steps;
        mModuleId = moduleId;
    }

    /**
     * Sets the listener told of a tap on a cell, with the cell's position in the step list. Until
     * it is set, cells do not react to taps.
     */
    public void setVideoGridItemClick(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_grid, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Step step = mSteps.get(position);
        holder.mVideoTitleTv.setText(step.getMetadata().getVideoTitle());
        holder.mVideoTitleTv.setTextColor(ContextCompat.getColor(mContext,
                step.getStatus() == AppConstants.StatusConstants.STEP_STATUS_COMPLETED ? R.color.regent_gray : R.color.colorPrimary));
        // A thumbnail can only be made from a downloaded video; a missing file gives null, and the
        // cell then shows the plain video icon.
        Bitmap thumbnail = UiUtils.createThumbnailFromPath(FileUtils.getVideoPath(mModuleId, step.getMetadata().getVideoName()));
        if (thumbnail != null) {
            holder.mVideoThumbnailIv.setImageBitmap(thumbnail);
        } else {
            holder.mVideoThumbnailIv.setImageResource(R.drawable.video_icon_small);
        }
    }

    /**
     * The last step is where Continue leads (ModuleActivity.findNextStep takes the last next step
     * of a multi-video step), not a child video, so it gets no cell.
     */
    @Override
    public int getItemCount() {
        return mSteps != null && !mSteps.isEmpty() ? mSteps.size() - 1 : 0;
    }

    /**
     * Holds the thumbnail and title of a video cell.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_grid_thumbnail_iv)
        ImageView mVideoThumbnailIv;

        @BindView(R.id.video_grid_title_tv)
        TextView mVideoTitleTv;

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
