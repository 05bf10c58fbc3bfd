/*
 * Keeps one lazily created instance that records each requested download in the database and
 * queues it on a single-thread executor, so downloads run one at a time in request order. The
 * application-wide downloadsMap, keyed by url, keeps the same url from being queued twice until
 * its entry is removed after unzipping, or until the whole map is cleared when the executor
 * finishes.
 */
package com.quadador.fearfighter.download;

import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.MagellanApplication;
import com.quadador.fearfighter.utils.AppConstants;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.LinkedHashMap;

public class MagellanDownloadManager implements DownloadExecutor.DownloadExecutorListener {

    private static final String THREAD_NAME = "Download Manager";

    private static final int THREAD_POOL_SIZE = 1;

    private static MagellanDownloadManager magellanDownloadManager;

    private DownloadExecutor downloadExecutor;

    private MagellanDownloadManager(){}

    public static MagellanDownloadManager getInstance(){
        if (magellanDownloadManager == null)
            magellanDownloadManager = new MagellanDownloadManager();

        return magellanDownloadManager;
    }

    public void startDownload(String downloadUrl, String saveToLocation){
        UiUtils.logMessage("downloadUrl : "+downloadUrl+", saveToLocation: "+saveToLocation);
        FearFighterDbHelper.getDbInstance().insertDownloadData(downloadUrl, saveToLocation, AppConstants.DOWNLOAD_READY);
        // A new executor is made on first use and again after stopDownloads has discarded the
        // previous one.
        if (downloadExecutor == null) {
            downloadExecutor = DownloadExecutor.createAndStartService(THREAD_NAME, THREAD_POOL_SIZE, this);
        }

        final LinkedHashMap<String, DownloaderTask> downloadsMap = MagellanApplication.getInstance().downloadsMap;

        // only queue a url that is not already being downloaded
        if(downloadsMap.get(downloadUrl)==null){
            DownloaderTask downloaderTask = new DownloaderTask(downloadUrl, saveToLocation);
            downloadsMap.put(downloadUrl, downloaderTask);

            if(!downloadExecutor.isShutdown()){
                downloadExecutor.execute(downloaderTask);
            }
        }
    }

    public void stopDownloads() {
        if(downloadExecutor != null){
            downloadExecutor.shutdownNow();
            // Once the stopped pool terminates, its watcher thread calls onAllExecutionsFinished,
            // which empties downloadsMap so the same urls can be requested again.
            downloadExecutor = null;
        }
    }

    @Override
    public void onAllExecutionsFinished() {
        MagellanApplication.getInstance().downloadsMap.clear();
    }

    @Override
    public void onExecutionInterrupted() {
    }

}
