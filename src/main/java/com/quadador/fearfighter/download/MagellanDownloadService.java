/*
 * Listens for the download broadcasts while the service exists, recording when a download starts
 * and, when one completes, extracting its archive off the main thread. The archive name is built
 * from the url's last segment and the saved language id; the archive is read from the cache
 * directory, extracted under the resources path, and then deleted whether or not extraction
 * worked. The result comes back on the main thread, where success marks the download completed and
 * releases its url in downloadsMap, and failure shows a toast and broadcasts a download error.
 */
package com.quadador.fearfighter.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.MagellanApplication;
import com.quadador.fearfighter.utils.AppConstants;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MagellanDownloadService extends Service {

    private Subscription unZipSubscribe;


    public MagellanDownloadService() {}

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so broadcasts sent while the service is
        // not running are not seen.
        LocalBroadcastManager.getInstance(this).registerReceiver(customBroadcast, new IntentFilter("downloadStatusBroadcast"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(customBroadcast);

        if(unZipSubscribe != null && !unZipSubscribe.isUnsubscribed()){
            unZipSubscribe.unsubscribe();
        }

        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    private BroadcastReceiver customBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("downloadState")) {
                int state = bundle.getInt("downloadState");
                String url = bundle.getString("url");
                // Only the started and completed states are handled; progress, space and error
                // broadcasts are ignored here.
                switch (state) {
                    case AppConstants.DOWNLOAD_STARTED:
                        FearFighterDbHelper.getDbInstance().updateDownloadStatus(url, AppConstants.DOWNLOAD_STARTED);
                        break;
                    case AppConstants.DOWNLOAD_COMPLETED:
                        // the last path segment of the url names the module
                        String moduleId= url.substring(url.lastIndexOf(File.separator)+1, url.length());
                        unZipOnWorkerThread(url, moduleId);
                        break;
                }
            }
        }
    };


    private void unZipOnWorkerThread(final String downloadUrl, final String moduleId){

        Observable<Boolean> decompressObservable = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                File fp,f = null;
                boolean isDecompressed = false;
                // Example: a url ending in "/42" with language_id 3 gives "42_3"; a missing
                // language_id counts as 0.
                String zipFileName = moduleId+"_"+SharedPreferenceUtils.readInteger(getApplicationContext(), "language_id",0);
                try{
                    fp = new File(FileUtils.getResourcesPath(), zipFileName);
                    f = new File(getApplicationContext().getCacheDir() + File.separator + zipFileName);
                    UiUtils.logMessage("downloaded file:::"+f.length());
                    Decompress.unZip(getApplicationContext().getCacheDir()+ File.separator+ zipFileName, fp.getAbsolutePath());
                    isDecompressed=true;
                }catch (IOException e) {
                    e.printStackTrace();
                }finally{
                    // the cached archive is removed whether or not unzipping succeeded
                    f = new File(getApplicationContext().getCacheDir() + File.separator + zipFileName);
                    if(f.exists()){
                        f.delete();
                    }

                }
                return isDecompressed;
            }
        });

        // The unzip runs on a new thread, and the subscriber below runs on the main thread, which
        // the toast needs.
        Observable<Boolean> booleanObservable = decompressObservable.subscribeOn(Schedulers.newThread())
                                                                                                                   .observeOn(AndroidSchedulers.mainThread());

        // Each completed download replaces this field, so onDestroy can unsubscribe only the most
        // recent unzip.
        unZipSubscribe = booleanObservable.subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                UiUtils.logMessage("on completed::::::::::::::");

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged here; no status update or broadcast is made in this case.
                UiUtils.logMessage(e.getLocalizedMessage());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                UiUtils.logMessage("on next::::::::::::::::::::"+aBoolean);

                if(aBoolean){
                    // Removing the url lets startDownload queue the same url again.
                    MagellanApplication.getInstance().downloadsMap.remove(downloadUrl);
                    FearFighterDbHelper.getDbInstance().updateDownloadStatus(downloadUrl, AppConstants.DOWNLOAD_COMPLETED);
                }else{
                    UiUtils.showToast(MagellanDownloadService.this, "Unable to unzip.");
                    Intent in = new Intent("downloadStatusBroadcast");
                    in.putExtra("url", downloadUrl);
                    in.putExtra("downloadState", AppConstants.DOWNLOAD_ERROR);
                    in.putExtra("errorMessage", "Unable to unzip.");
                    LocalBroadcastManager.getInstance(MagellanApplication.getInstance()).sendBroadcast(in);
                }
            }
        });
    }


}
