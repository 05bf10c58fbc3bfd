/*
 * Feeds a RecyclerView one row per entry of a string-keyed map of module data. The key set is
 * copied into modulesListKeys, whose order maps adapter positions to map keys. onBindViewHolder
 * sets each row's badge from completion, lock, price and progress, its connector lines from its
 * position, and its download indicator from the database helper and the module's download state.
 * Taps go through ModuleViewHolder to the CustomClickCallbacks from setCustomCallback, which the
 * handlers call without a null check. setModuleData replaces map and keys together and refreshes
 * every row.
 */
package com.quadador.fearfighter.modules.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.customviews.ProgressCurveView;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.home.interfaces.CustomClickCallbacks;
import com.quadador.fearfighter.modules.home.model.DownloadData;
import com.quadador.fearfighter.modules.home.model.ModuleDataResponse;
import com.quadador.fearfighter.utils.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter class for the modules recycler view.
 * Binds the data to the layout.
 */
public class HomeModulesAdapter extends RecyclerView.Adapter<HomeModulesAdapter.ModuleViewHolder> {

    private CustomClickCallbacks mOnClickCallBack;
    private HashMap<String, ModuleDataResponse> modulesList;
    /**
     * Position i shows the map value stored under modulesListKeys.get(i). The order is the map's
     * key iteration order and is rebuilt only by setModuleData.
     */
    public ArrayList<String> modulesListKeys;

    public HomeModulesAdapter(HashMap<String, ModuleDataResponse> allModulesData) {
        modulesList = allModulesData;
        modulesListKeys = new ArrayList<>(allModulesData.keySet());
    }

    /**
     * Sets the click interface callback.
     * <p>
     *
     * @param downloadClick Click interface callback.
     */
    public void setCustomCallback(CustomClickCallbacks downloadClick) {
        mOnClickCallBack = downloadClick;
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_module_recycler_item, parent, false);
        ModuleViewHolder holder = new ModuleViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count comes from the map, while binding indexes the key list, so both must describe
        // the same entries.
        return modulesList.size();
    }

    /**
     * Binds the module data to the item view and also handles its traversal sequence and download state.
     * <p>
     *
     * @param holder   Module view holder instance.
     * @param position Item position on the recycler view.
     */
    @Override
    public void onBindViewHolder(ModuleViewHolder holder, int position) {
        ModuleDataResponse moduleDataResponse = modulesList.get(modulesListKeys.get(position));

        // Holders are recycled, so the progress views, badge text and enabled state are reset
        // first. Otherwise the previous module's state would leak into this row.
        holder.mCurvedProgressTextView.setVisibility(View.GONE);
        holder.mCurvedProgressView.setVisibility(View.GONE);
        holder.mLockImageView.setEnabled(false);
        holder.mLockImageView.setText("");
        /**
         If module is completed it will be shown as checked.
         */
        if (moduleDataResponse.getIsCompleted()) {
            holder.mLockImageView.setBackgroundResource(R.drawable.module_completed);
        }
        /**
         If module is locked it will need to be purchased.
         */
        else if (moduleDataResponse.isLocked()) {
            // Only the exact string "0" takes the branch that formats the buy label with an empty
            // price.
            if (!moduleDataResponse.getProductPrice().equals("0")) {

                holder.mLockImageView.setText(holder.mLockImageView.getContext().getString(R.string.buy, moduleDataResponse.getProductPrice()));
                String toSpannedText = holder.mLockImageView.getText().toString();
                Spannable span = new SpannableString(toSpannedText);
                // Shrinks the label to 80% size from the first place the price text occurs up to
                // the end of the label.
                span.setSpan(new RelativeSizeSpan(0.8f), toSpannedText.indexOf(moduleDataResponse.getProductPrice()), toSpannedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.mLockImageView.setText(span);

            } else {
                holder.mLockImageView.setText(holder.mLockImageView.getContext().getString(R.string.buy, ""));
            }
            holder.mLockImageView.setBackgroundResource(R.drawable.hexagon_buy);
            // Only this branch enables the badge. A disabled view does not deliver clicks, so
            // onBuyClick fires only for locked, uncompleted modules.
            holder.mLockImageView.setEnabled(true);
        }
        /**
         If user has not started module it will be shown with a lock.
         */
        else if (moduleDataResponse.getInProgressStepId() == 0 && !moduleDataResponse.getIsCompleted()) {
            holder.mLockImageView.setBackgroundResource(R.drawable.lock);
        }
        /**
         If user has started module he will be shown an hexagonal box with his module progress.
         */
        else if (moduleDataResponse.getInProgressStepId() != 0 && !moduleDataResponse.getIsCompleted()) {

            // A started module with 0 progress shows the start icon instead of the curve.
            if (moduleDataResponse.getProgress() == 0) {
                holder.mLockImageView.setBackgroundResource(R.drawable.lock_start);
            } else {

                holder.mLockImageView.setBackgroundResource(R.drawable.hexagon_module_progress);

                holder.mCurvedProgressView.setVisibility(View.VISIBLE);
                holder.mCurvedProgressTextView.setVisibility(View.VISIBLE);
                // Raises the percentage text above the curve view that shares its space.
                holder.mCurvedProgressTextView.bringToFront();

                int progress = moduleDataResponse.getProgress();
                // For example, progress 45 shows "45%" and draws the curve at 45.
                holder.mCurvedProgressTextView.setText(String.valueOf(progress) + "%");
                holder.mCurvedProgressView.setProgress(progress);
            }
        } else {
            holder.mLockImageView.setBackgroundResource(R.drawable.lock);
        }

        /**
         Traversal state is handled by view line top/bottom state.*/
        if (position == 0) {
            holder.mTopLineView.setVisibility(View.INVISIBLE);
            holder.mBottomLineView.setVisibility(View.VISIBLE);
        } else if (position == modulesList.size() - 1) {
            holder.mTopLineView.setVisibility(View.VISIBLE);
            holder.mBottomLineView.setVisibility(View.INVISIBLE);
        } else {
            holder.mTopLineView.setVisibility(View.VISIBLE);
            holder.mBottomLineView.setVisibility(View.VISIBLE);
        }


        // This picks the icon from the database's downloaded check. The switch below may hide the
        // icon or replace it for completed and error states.
        if (FearFighterDbHelper.getDbInstance().isModuleDownloaded(moduleDataResponse.getModuleURL())) {
            /**
             Modules already downloaded will be shown with downloaded state.
             */
            holder.mModuleDownloadImageView.setImageResource(R.drawable.module_downloaded_icon);
        } else {
            /**
             Modules not yet downloaded will be shown with not downloaded state.
             */
            holder.mModuleDownloadImageView.setImageResource(R.drawable.module_download_icon);
        }


        // Named cases are matched before default regardless of order. Default covers every other
        // state value and checks the database's unfinished downloads for this module's URL,
        // compared ignoring case.
        switch (moduleDataResponse.getDowloadState()) {
            default: {
                ArrayList<DownloadData> downloadList = FearFighterDbHelper.getDbInstance().getUnCompletedDownloads();
                boolean isDownloadStart = false;

                for (DownloadData data : downloadList) {
                    if (moduleDataResponse.getModuleURL().equalsIgnoreCase(data.getDownloadUrl())) {
                        isDownloadStart = true;
                        break;
                    }
                }

                // A matching unfinished download is shown like DOWNLOAD_STARTED, at 0%.
                if(isDownloadStart) {
                    holder.mDownloadProgressbar.setProgress(0);
                    holder.mDownloadProgressTextView.setText("0%");

                    holder.mDownloadProgressbar.setVisibility(View.VISIBLE);
                    holder.mDownloadProgressTextView.setVisibility(View.VISIBLE);

                    holder.mModuleDownloadImageView.setVisibility(View.INVISIBLE);
                }else{
                    holder.mDownloadProgressbar.setVisibility(View.INVISIBLE);
                    holder.mDownloadProgressTextView.setVisibility(View.INVISIBLE);

                    holder.mModuleDownloadImageView.setVisibility(View.VISIBLE);
                    // In this branch the icon picked from the database check above stays.
                }
            }
            break;
            case AppConstants.DOWNLOAD_STARTED: {
                holder.mDownloadProgressbar.setProgress(0);
                holder.mDownloadProgressTextView.setText("0%");

                holder.mDownloadProgressbar.setVisibility(View.VISIBLE);
                holder.mDownloadProgressTextView.setVisibility(View.VISIBLE);

                holder.mModuleDownloadImageView.setVisibility(View.INVISIBLE);
            }
            break;
            case AppConstants.DOWNLOAD_PROGRESS: {
                // For example, a download progress of 30 sets the bar to 30 and the text to "30%".
                holder.mDownloadProgressbar.setProgress(moduleDataResponse.getDownloadProgress());
                holder.mDownloadProgressTextView.setText(String.valueOf(moduleDataResponse.getDownloadProgress() + "%"));

                holder.mDownloadProgressbar.setVisibility(View.VISIBLE);
                holder.mDownloadProgressTextView.setVisibility(View.VISIBLE);

                holder.mModuleDownloadImageView.setVisibility(View.INVISIBLE);
            }
            break;
            case AppConstants.DOWNLOAD_COMPLETED: {
                holder.mDownloadProgressbar.setVisibility(View.INVISIBLE);
                holder.mDownloadProgressTextView.setVisibility(View.INVISIBLE);

                holder.mModuleDownloadImageView.setVisibility(View.VISIBLE);
                // Completed downloads always show the downloaded icon, whatever the database check
                // chose above.
                holder.mModuleDownloadImageView.setImageResource(R.drawable.module_downloaded_icon);

            }
            break;
            // This empty block falls through, so both error states show the error icon.
            case AppConstants.DOWNLOAD_ERROR: {
            } // Fall through.
            case AppConstants.DOWNLOAD_SPACE_ERROR: {

                holder.mDownloadProgressbar.setVisibility(View.INVISIBLE);
                holder.mDownloadProgressTextView.setVisibility(View.INVISIBLE);

                holder.mModuleDownloadImageView.setVisibility(View.VISIBLE);
                holder.mModuleDownloadImageView.setImageResource(R.drawable.module_download_error_icon);
            }
            break;
        }

        /**Sets module title and description*/
        holder.mTitleTextView.setText(moduleDataResponse.getName().trim());
        holder.mDescriptionTextView.setText(moduleDataResponse.getDescription().trim());
    }

    /**
     * Updates the adapter data.
     * <p>
     *
     * @param allModulesData Updated data.
     */
    public void setModuleData(HashMap<String, ModuleDataResponse> allModulesData) {
        modulesList = allModulesData;
        modulesListKeys = new ArrayList<>(allModulesData.keySet());
        // Every row is rebound against the new map and keys.
        notifyDataSetChanged();
    }


    /**
     * As an inner class, the holder's handlers read the adapter's mOnClickCallBack and
     * modulesListKeys directly.
     */
    class ModuleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.module_title_textView)
        TextView mTitleTextView;
        @BindView(R.id.module_description_textView)
        TextView mDescriptionTextView;
        @BindView(R.id.module_line_topView)
        View mTopLineView;
        @BindView(R.id.module_line_bottomView)
        View mBottomLineView;
        @BindView(R.id.module_percentage_imageView)
        TextView mLockImageView;
        @BindView(R.id.path_drawing_view)
        ProgressCurveView mCurvedProgressView;
        @BindView(R.id.module_progress_textView)
        MagellanTextView mCurvedProgressTextView;
        @BindView(R.id.module_download_imageView)
        ImageView mModuleDownloadImageView;
        @BindView(R.id.module_circularProgressbar)
        ProgressBar mDownloadProgressbar;
        @BindView(R.id.module_download_progress_percent_textView)
        MagellanTextView mDownloadProgressTextView;




        public ModuleViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields and attaches the @OnClick handlers.
            ButterKnife.bind(this, itemView);
            // Keeps the buy badge drawn above its siblings so it can receive taps.
            mLockImageView.bringToFront();
        }

        @OnClick(R.id.module_recyclerview_item_parent_ll)
        public void onModuleClick(View view) {
            // getAdapterPosition returns NO_POSITION when the row is removed or awaiting layout,
            // and such taps are dropped.
            int itemPosition = getAdapterPosition();
            if (itemPosition != RecyclerView.NO_POSITION)
                mOnClickCallBack.onItemClick(view, itemPosition);
        }

        @OnClick(R.id.module_download_imageView)
        public void onDownloadIconClick() {
            int itemPosition = getAdapterPosition();
            if (itemPosition != RecyclerView.NO_POSITION)
                mOnClickCallBack.onCustomClick(itemPosition, modulesListKeys.get(itemPosition));
        }

        @OnClick(R.id.module_percentage_imageView)
        public void onBuyClick() {
            int itemPosition = getAdapterPosition();
            if (itemPosition != RecyclerView.NO_POSITION)
                mOnClickCallBack.onCustomBuyClick(itemPosition, modulesListKeys.get(itemPosition));
        }
    }

    /**
     * Returns the adapter's own list, so changes made by the caller alter the position-to-key
     * mapping.
     */
    public ArrayList<String> getModulesListKeys() {
        return modulesListKeys;
    }
}
