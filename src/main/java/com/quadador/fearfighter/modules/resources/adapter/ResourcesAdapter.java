/*
 * Feeds an ExpandableListView with resource groups taken from a map: each map key becomes a group
 * title, and its list of Resources becomes that group's children. Group rows show an arrow that
 * follows the expanded state. Child rows show a name plus a video thumbnail or a PDF or audio
 * icon, and the first child of a module that is not yet downloaded gets a download button. Views
 * are recycled through holders stored as view tags, and thumbnails are built off the UI thread by
 * an AsyncTask. The task ignores its result if the image view has since been bound to another
 * task. Clicks go to the CustomClickCallbacks set through setCustomCallback.
 */
package com.quadador.fearfighter.modules.resources.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.home.interfaces.CustomClickCallbacks;
import com.quadador.fearfighter.modules.home.model.Resources;
import com.quadador.fearfighter.utils.AppConstants;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter class to show Resource list inside an ExpandableListView.
 */
public class ResourcesAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Group titles in the map's key iteration order; group positions index into this array.
     */
    private String[] parents;
    /**
     * The map itself, not a copy, so child lists are read live, while the set of groups stays as
     * it was at construction.
     */
    private Map<String, List<Resources>> childList;
    /**
     * Must be set before any child click, because both click handlers call it directly.
     */
    private CustomClickCallbacks mOnClickCallBack;
    private int ChildClickStatus = -1;

    /**
     * constructor to initialise the values.
     */
    public ResourcesAdapter(Context ctx, Map<String, List<Resources>> grList) {
        // Taking a snapshot of the keys fixes the group count; keys added to the map later get no
        // group.
        Set<String> keys = grList.keySet();
        parents = keys.toArray(new String[keys.size()]);
        childList = grList;
        inflater = LayoutInflater.from(ctx);
    }

    public String[] getParents() {
        return parents;
    }

    public void setCustomCallback(CustomClickCallbacks downloadClick) {
        mOnClickCallBack = downloadClick;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        ViewHolder holder;
        // A fresh row stores its holder in the view tag so a recycled row can find its views
        // without another lookup.
        if (convertView == null) {
            convertView =
                    inflater.inflate(R.layout.item_resources_expandable_list_group, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String text = parents[groupPosition];
        // The arrow is set on every call because a recycled row may come from a group in the other
        // state.
        if (isExpanded) {
            holder.mArrowImageView.setImageResource(R.drawable.up_arrow);
        } else {
            holder.mArrowImageView.setImageResource(R.drawable.down_arrow);
        }
        holder.mGroupTitle.setText(text);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        // Looked up by group title, so the group's position and the map key must line up through
        // parents.
        List<Resources> childDataList = childList.get(parents[groupPosition]);
        ChildViewHolder holder;
        if (convertView == null) {
            convertView =
                    inflater.inflate(R.layout.item_resources_expandable_list_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder)convertView.getTag();
        }

        // Recycled rows keep the visibility of their previous item, so these views are reset
        // before this item decides what to show.
        holder.mPdfsOrAudioFileImageView.setVisibility(View.GONE);
        holder.mThumbNailImageParentRL.setVisibility(View.GONE);
        Resources resourceObject = childDataList.get(childPosition);
        final int moduleId = resourceObject.getModuleId();
        // The module id is stored as a string; the download click reads it back through
        // getTag().toString().
        holder.mDownloadModuleButton.setTag(String.valueOf(moduleId));
        // Encodes both positions, for example group 1 and child 3 gives "1;3", for whoever handles
        // onItemClick.
        holder.mResourceViewsLayout.setTag(groupPosition + ";" + childPosition);
        holder.mChildDescTextView.setText(resourceObject.getFileName());
        // INVISIBLE hides the play overlay but keeps its space in the layout.
        holder.mVideoClickToPlayViewParentRL.setVisibility(View.INVISIBLE);
        int fileTypeId = resourceObject.getResourceTypeID();
        // 1 = video, 2 = audio, anything else = pdf
        if (fileTypeId == 1) {
            String videoPath = FileUtils.getVideoPath(moduleId, resourceObject.getFileName());
            if (FileUtils.isFileExists(videoPath)) {
                holder.mThumbNailImageParentRL.setVisibility(View.VISIBLE);
                // Made visible again because a failed earlier thumbnail may have hidden this
                // recycled image view.
                holder.mThumbnailImageView.setVisibility(View.VISIBLE);
                ImageDownloaderTask task = new ImageDownloaderTask(holder.mThumbnailImageView);
                // Tagging the view with its task lets onPostExecute drop results from tasks that
                // belong to an earlier binding.
                holder.mThumbnailImageView.setTag(task);
                task.execute(videoPath);
            } else {
                holder.mThumbNailImageParentRL.setVisibility(View.GONE);
                holder.mVideoClickToPlayViewParentRL.setVisibility(View.VISIBLE);
            }
        } else {
            // The PDF icon is the default, so any type id other than 1 or 2 shows as a PDF.
            int id = R.drawable.resource_icon_pdf;
            if (fileTypeId == 2) {
                id = R.drawable.resource_icon_audio;
            }
            holder.mPdfsOrAudioFileImageView.setVisibility(View.VISIBLE);
            holder.mPdfsOrAudioFileImageView.setImageResource(id);
        }
        // The last child of a group hides its separator; all others show it.
        if (childPosition == childDataList.size() - 1) {
            holder.mSeparatorView.setVisibility(View.GONE);
        } else {
            holder.mSeparatorView.setVisibility(View.VISIBLE);
        }

        String moduleURL = FearFighterDbHelper.getDbInstance().getModuleURLFromModuleId(moduleId);
        // Only the first child of a module that is not downloaded can show the button, and only
        // when its download status is AppConstants.DOWNLOAD_READY or -99. Any other status hides
        // it, so it stays hidden while a download is under way.
        if (childPosition == 0 && !FearFighterDbHelper.getDbInstance().isModuleDownloaded(moduleURL)) {
            holder.mDownloadModuleButton.setText("Download " + parents[groupPosition]);
            if(FearFighterDbHelper.getDbInstance().getDownloadStatusFromUrl(moduleURL) == AppConstants.DOWNLOAD_READY ||
                    FearFighterDbHelper.getDbInstance().getDownloadStatusFromUrl(moduleURL) == -99){
                holder.mDownloadModuleButton.setVisibility(View.VISIBLE);
            }else {
                holder.mDownloadModuleButton.setVisibility(View.GONE);
            }
        } else {
            holder.mDownloadModuleButton.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getGroupCount() {
        return parents.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose key maps to null counts as having zero children.
        int size = 0;
        if (childList.get(parents[groupPosition]) != null) {
            size = childList.get(parents[groupPosition]).size();
        }
        return size;
    }

    @Override
    public String getGroup(int groupPosition) {
        return parents[groupPosition];
    }

    @Override
    public Resources getChild(int groupPosition, int childPosition) {
        return childList.get(parents[groupPosition]).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, which are fixed because parents never changes after
        // construction.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Records the last child position asked for; it does not change the returned id.
        if (ChildClickStatus != childPosition) {
            ChildClickStatus = childPosition;
        }
        // Child ids equal the child position, so the same id repeats across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Group row views, both required, so a group layout missing either id fails when the holder is
     * created.
     */
    class ViewHolder {
        @BindView(R.id.resources_explandable_list_arrow_iv)
        ImageView mArrowImageView;
        @BindView(R.id.resources_explandable_list_title_tv)
        MagellanTextView mGroupTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Every field is nullable, so the child layout may omit any of these views without failing the
     * bind.
     */
    class ChildViewHolder {
        @Nullable
        @BindView(R.id.resource_module_download_textView)
        MagellanButton mDownloadModuleButton;
        @Nullable
        @BindView(R.id.resource_views_layout)
        RelativeLayout mResourceViewsLayout;
        @Nullable
        @BindView(R.id.resource_left_image_parent_rl)
        RelativeLayout mVideoClickToPlayViewParentRL;
        @Nullable
        @BindView(R.id.resource_thumbnail_image_parentl_rl)
        RelativeLayout mThumbNailImageParentRL;
        @Nullable
        @BindView(R.id.resources_child_thumbnail_iv)
        ImageView mThumbnailImageView;
        @Nullable
        @BindView(R.id.resource_child_desc_textView)
        MagellanTextView mChildDescTextView;
        @Nullable
        @BindView(R.id.resources_child_audio_pdf_imageView)
        ImageView mPdfsOrAudioFileImageView;
        @Nullable
        @BindView(R.id.resources_child_list_separator)
        View mSeparatorView;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Optional because the row may not contain the download view.
         */
        @OnClick(R.id.resource_module_download_textView)
        @Optional
        public void onDownloadModuleRourceClick(View view) {
            // The button hides itself before the callback so it cannot be tapped again while the
            // download starts.
            view.setVisibility(View.GONE);
            MagellanButton downloadDummyButton = (MagellanButton) view;
            mOnClickCallBack
                    .onCustomClick(0, downloadDummyButton.getTag().toString());
        }

        @OnClick(R.id.resource_views_layout)
        @Optional
        public void onResourceLayoutClick(View view) {
            // Passes the clicked layout itself; its "group;child" tag tells the receiver which
            // resource was clicked.
            mOnClickCallBack
                    .onItemClick(view, 0);
        }
    }

    /**
     * Builds a video thumbnail on a background thread and posts it to the image view only if that
     * view is still bound to this task.
     */
    class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * A weak reference lets a recycled or discarded row's image view be collected while the
         * task is still running.
         */
        private final WeakReference<ImageView> imageViewReference;

        public ImageDownloaderTask(ImageView imageView) {
            imageViewReference = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return UiUtils.createThumbnailFromPath(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task discards its bitmap, so the view is hidden instead of showing a
            // stale image.
            if (isCancelled()) {
                bitmap = null;
            }
            if (imageViewReference != null) {
                ImageView imageView = imageViewReference.get();
                // If the view was collected, or a newer task has replaced this one in the tag, the
                // result is dropped.
                if (imageView != null && imageView.getTag() == this) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        // No thumbnail could be built, so the image view is hidden rather than
                        // left empty.
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
