/*
 * Application subclass that keeps a static reference to itself, a shared map of download tasks
 * keyed by string in insertion order, and the time the app started. It wraps its base context with
 * the saved language through MagellanLocaleHelper so resources load in that locale, and applies
 * the locale again when the configuration changes.
 */
package com.quadador.fearfighter.modules;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.quadador.fearfighter.download.DownloaderTask;
import com.quadador.fearfighter.utils.MagellanLocaleHelper;

import java.util.LinkedHashMap;

public class MagellanApplication extends Application {

    private static MagellanApplication sInstance;
    public LinkedHashMap<String, DownloaderTask> downloadsMap =new LinkedHashMap<String, DownloaderTask>();

    public long appStartTime;

    public static MagellanApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // getInstance returns null until this assignment runs.
        sInstance = this;
        appStartTime = System.currentTimeMillis();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MagellanLocaleHelper.onAttach(base, MagellanLocaleHelper.getLanguage(base)));
    }

    public long getAppStartTime() {
        return appStartTime;
    }

    public void setAppStartTime(long appStartTime) {
        this.appStartTime = appStartTime;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MagellanLocaleHelper.onAttach(getBaseContext());
    }
}
