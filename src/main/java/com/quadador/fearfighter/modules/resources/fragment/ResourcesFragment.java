/*
 * Shows the stored module resources as an expandable list grouped by module, opens each child item
 * as video, audio or PDF, and starts downloads for modules not yet stored. onCreateView inflates
 * the layout, binds the views, then initViews reads the resource map from the database once. That
 * map and the adapter's parents array are the shared state that the child-click callback and the
 * download-all click look up by position. Audio plays through one MediaPlayer held in a field,
 * which each new playback, completion, error and onStop releases, and the expand listener keeps
 * only the latest expanded group open.
 */
package com.quadador.fearfighter.modules.resources.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanButton;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.download.MagellanDownloadManager;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.modules.home.interfaces.CustomClickCallbacks;
import com.quadador.fearfighter.modules.home.model.Resources;
import com.quadador.fearfighter.modules.moduleone.video.VideoPlayActivity;
import com.quadador.fearfighter.modules.resources.adapter.ResourcesAdapter;
import com.quadador.fearfighter.network.NetworkUtils;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/*
 * Fragment for resources. This is a expendpable list view.
 */
public class ResourcesFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnGroupExpandListener {

    @BindView(R.id.resource_list_parent_rl)
    LinearLayout mExpandableListParentRL; // layout for expandableList

    @BindView(R.id.resources_explandable_listView)
    ExpandableListView mExpandableListView; // expandableList

    @BindView(R.id.no_resources_found_tv_parent_ll)
    LinearLayout mNoResourcesFoundTextParentLL; // No resource found text layout

    /**
     * Separator that is shown and hidden together with the download-all button.
     */
    @BindView(R.id.resource_bottom_separator)
    View resourceBottomSeparator;

    /**
     * Download-all button, visible only while at least one listed module is not yet downloaded,
     * and hidden again once clicked.
     */
    @BindView(R.id.resource_download_all_textView)
    MagellanButton resourceDownloadAllTextView;

    private ResourcesAdapter mAdapter;  // adapter for ExpandableList View
    /**
     * Maps each group key from the adapter's getParents to that module's resources; children are
     * found here by group and child index.
     */
    private HashMap<String, List<Resources>> moduleResourcesHashMap;
    /**
     * Holds the one player in use and is null when nothing is loaded, so releasePlayer and the
     * listeners set it back to null after releasing.
     */
    private MediaPlayer mediaPlayer; // Media player

    // Callback for click on an expandable list child item
    CustomClickCallbacks onChildItemClickCallback = new CustomClickCallbacks() {
        @Override
        public void onCustomClick(int position, String moduleId) {
            // Action to be perform only if download btn is clicked
            int tempModuleId = Integer.parseInt(moduleId);
            // moduleId arrives as a string and must parse as an integer, else
            // NumberFormatException is thrown here; the module URL is then looked up by that id.
            startModuleDownloadFromResources(FearFighterDbHelper.getDbInstance().getModuleURLFromModuleId(tempModuleId),
                    tempModuleId);
        }

        @Override
        public void onCustomBuyClick(int position, String moduleHashKey) {

        }

        @Override
        public void onItemClick(View view, int position) {
            // handle click for each child item
            RelativeLayout resourcePosition = (RelativeLayout) view;
            // The clicked row's tag must hold both positions as text "group;child", e.g. "2;0" is
            // group 2, first child; a tag without ';' or with non-numeric parts throws here.
            String[] positionsFromView = resourcePosition.getTag().toString().split(";");
            int groupPosition = Integer.parseInt(positionsFromView[0]);
            int childPosition = Integer.parseInt(positionsFromView[1]);
            // The group index is turned back into its key through the adapter's parents array, so
            // that array's order must match the groups shown.
            List<Resources> resourcesList = moduleResourcesHashMap.get(mAdapter.getParents()[groupPosition]);
            Resources resources = resourcesList.get(childPosition);
            // Any type id other than 1 or 2 reaches the last branch, not only a PDF one.
            if (resources.getResourceTypeID() == 1) { // if resource is video
                //  handle to play video
                String videoPath = FileUtils.getVideoPath(resources.getModuleId(), resources.getFileName());
                // A local copy is preferred; the stored URL is used only when that file is
                // missing.
                File file = new File(videoPath);
                if (!file.exists()) { // if video not found in local path then try with url
                    videoPath = resources.getResourceUrl();
                }
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                // These extra keys must match the ones the video activity reads.
                intent.putExtra("videoUrl", videoPath);
                intent.putExtra("enableBack", true);
                startActivity(intent);
            } else if (resources.getResourceTypeID() == 2) { // if resources is audio
                // handle to play audio recorde
                String audioPath = FileUtils.getAudioPath(resources.getModuleId(), resources.getFileName());
                // Audio is looked for in two local places, the audio path and then the resources
                // path, before the remote URL; the network is checked only on that fallback, and
                // with no connection a toast is shown and nothing plays.
                if (!FileUtils.isFileExists(audioPath)) { // if audio not found in local path then try for resources
                    audioPath = FileUtils.getResourcesPath(resources.getModuleId(), resources.getFileName());
                    if (!FileUtils.isFileExists(audioPath)) { // if audio not found in local path then try with url
                        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                            UiUtils.showToast(getActivity(), getString(R.string.no_internet_connection));
                            return;
                        }
                        audioPath = resources.getResourceUrl();
                    }
                }
                // Plays whichever path or URL was chosen, replacing any audio already playing.
                playAudio(audioPath);
            } else { // if resources is pdf
                String resourceURL = resources.getResourceUrl();
                // The remote URL is percent-encoded so its own ?, & and = stay inside the url
                // parameter of the embedded viewer address.
                resourceURL = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(resourceURL);
                // Both the local PDF path and the viewer URL are passed; UiUtils.showPdf decides
                // which one opens.
                UiUtils.showPdf(getActivity(), FileUtils.getPdfPath(resources.getModuleId(), resources.getFileName())
                        , resourceURL);
            }
        }
    };
    /**
     * Group most recently expanded; -1 before any group has been expanded.
     */
    private int previousItem = -1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resources, container, false);
        ((HomeActivity) getActivity()).setTitle(getString(R.string.resources));
        // Binding must happen before initViews, which writes to the bound views.
        initButterKnife(view);
        initViews();
        return view;
    }

    @Override
    public void onStop() {
        // Stops and frees any audio so it does not keep playing once the fragment stops.
        releasePlayer();
        super.onStop();
    }

    private void initViews() {
        // Read once here; every later click indexes into this same map.
        moduleResourcesHashMap = FearFighterDbHelper.getDbInstance().getModuleResources();
        // With an empty map only the no-resources text is made visible and mAdapter stays null.
        if (moduleResourcesHashMap.size() != 0) {
            mExpandableListParentRL.setVisibility(View.VISIBLE);
            mNoResourcesFoundTextParentLL.setVisibility(View.GONE);
            mAdapter = new ResourcesAdapter(getActivity(), moduleResourcesHashMap);
            mAdapter.setCustomCallback(onChildItemClickCallback);
            mExpandableListView.setAdapter(mAdapter);
            mExpandableListView.setOnGroupClickListener(this);
            mExpandableListView.setOnGroupExpandListener(this);

            //check any module needs to be downloaded
            boolean showDownLoadLineViews = false;
            String[] parents = mAdapter.getParents();
            for (String moduleName : parents) {
                List<Resources> resources = moduleResourcesHashMap.get(moduleName);
                // Groups with a null or empty list are skipped, as there is no module id to read.
                if (resources != null && resources.size() > 0) {
                    int moduleId = resources.get(0).getModuleId();
                    if (!FearFighterDbHelper.getDbInstance().isModuleDownloaded
                            (FearFighterDbHelper.getDbInstance().getModuleURLFromModuleId(moduleId))) {
                        showDownLoadLineViews = true;
                        break;
                    }
                }
            }

            // The button and its separator are shown or hidden together.
            if (showDownLoadLineViews) {
                resourceDownloadAllTextView.setVisibility(View.VISIBLE);
                resourceBottomSeparator.setVisibility(View.VISIBLE);
            } else {
                resourceDownloadAllTextView.setVisibility(View.GONE);
                resourceBottomSeparator.setVisibility(View.GONE);
            }

        } else { // if no resources is there
            mNoResourcesFoundTextParentLL.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.resource_download_all_textView)
    public void onDownloadAllClick(View view) {
        // The button hides itself at once so the batch can't be started twice from it.
        view.setVisibility(View.GONE);
        // download all not downloaded modules
        String[] parents = mAdapter.getParents();
        // Each group's module is passed on; already downloaded ones are filtered out in
        // startModuleDownloadFromResources.
        for (String moduleName : parents) {
            List<Resources> resources = moduleResourcesHashMap.get(moduleName);
            if (resources != null && resources.size() > 0) {
                int moduleId = resources.get(0).getModuleId();
                startModuleDownloadFromResources(FearFighterDbHelper.getDbInstance().getModuleURLFromModuleId
                        (moduleId), moduleId);
            }
        }
    }

    private void startModuleDownloadFromResources(String moduleUrl, int moduleId) { // start module download

        // File name joins module id and saved language id, e.g. module 3 with language 2 gives
        // "3_2" in the cache dir; the language defaults to 0 when none is saved.
        String savedLocation = moduleId + "_" + SharedPreferenceUtils.readInteger(getActivity(), "language_id", 0);
        // Nothing starts for a module already marked downloaded, so repeated clicks on stored
        // modules do nothing.
        if (!FearFighterDbHelper.getDbInstance().isModuleDownloaded(moduleUrl)) {
            File file = new File(getActivity().getCacheDir(), savedLocation);
            MagellanDownloadManager downloadManager = MagellanDownloadManager.getInstance();
            // The download manager singleton gets the URL and the absolute cache path to write to.
            downloadManager.startDownload(moduleUrl, file.getAbsolutePath());
        }
    }

    private void playAudio(String audioPath) {
        // The previous player is stopped and freed first, so only one clip plays at a time.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioPath);
            // Preparation runs asynchronously and playback starts only from the prepared listener.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null)
                        mp.release();
                    // Clearing the field after release keeps releasePlayer from touching a freed
                    // player.
                    mediaPlayer = null;
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    UiUtils.showToast(getActivity(), "Error Playing");
                    if (mp != null) {
                        mp.release();
                    }
                    mediaPlayer = null;
                    // Returning false means the completion listener is also called after this
                    // error.
                    return false;
                }
            });


        } catch (Exception e) {
            // Any exception from setting the source or listeners ends in this toast with no
            // playback; the new player stays in the field for releasePlayer to free later.
            UiUtils.showToast(getActivity(), "Error Playing");
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // stop is called only while playing, while release runs in every case.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Expansion is toggled here by hand; returning true marks the click as handled so the list
        // does not toggle the group a second time.
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition);
        }
        // After the toggle the list scrolls toward the clicked group.
        parent.smoothScrollToPosition(groupPosition);
        return true;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Selects the newly expanded group, then collapses the one expanded before it when they
        // differ.
        mExpandableListView.setSelection(groupPosition);
        if (groupPosition != previousItem) {
            mExpandableListView.collapseGroup(previousItem);
        }
        // Remembered so the next expand of a different group can close this one.
        previousItem = groupPosition;
    }
}
