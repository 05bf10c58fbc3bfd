package com.quadador.fearfighter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.download.MagellanDownloadManager;
import com.quadador.fearfighter.network.MagellanService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.server.StubServer;

/**
 * The host's part of running the app under Robolectric, as Android would: the server replacement
 * in stubs/ on this machine, the manifest's launcher activity, and each activity the app starts.
 */
public final class AppHost {

    /** The password of the users that {@link #newUser()} registers. */
    public static final String PASSWORD = "Secret@123";

    private static StubServer sServer;

    private static final AtomicInteger sUserCount = new AtomicInteger();

    /**
     * Tasks the app has handed to its background threads (RxJava's io and new-thread schedulers,
     * AsyncTask) that have not ended yet.
     */
    private static final AtomicInteger sBackgroundTasks = new AtomicInteger();

    /**
     * The thread that runs those tasks, one at a time in the order the app starts them, and counts
     * them in sBackgroundTasks: the app's calls then land in the order it makes them, on a slow
     * machine as on a fast one, and a launch or a test can wait until they have landed.
     */
    private static final Executor sBackground = counted(Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AppHost background");
        thread.setDaemon(true);
        return thread;
    }));

    static {
        final Scheduler background = Schedulers.from(sBackground);
        RxJavaHooks.setOnIOScheduler(scheduler -> background);
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> background);
    }

    private AppHost() {
    }

    /**
     * Starts the server replacement once per JVM on a free port and points the app at it, unless
     * the "server.url" property already names a server.
     */
    public static synchronized void startServer() {
        if (System.getProperty("server.url") == null) {
            sServer = StubServer.start(0, new File("stubs/server/data"));
            System.setProperty("server.url", "http://127.0.0.1:" + sServer.getPort() + "/cobalt/");
        }
    }

    /** A fresh auth token for the user, asked of the server through the app's own API service. */
    public static String signIn(String userName, String password) {
        startServer();
        return MagellanService.getInstance().getAPIService().loginAPI(userName, password)
                .toBlocking().first().getData().getAuthToken();
    }

    /**
     * Registers a new user with a unique name on the server, through the app's own API service,
     * and returns the name; its password is {@link #PASSWORD}.
     */
    public static String newUser() {
        startServer();
        String userName = "user" + sUserCount.incrementAndGet() + "x" + System.nanoTime() % 100000;
        MagellanService.getInstance().getAPIService().registerAPI("English", "Test", "User", "01/15/1990",
                userName + "@example.com", userName, PASSWORD, PASSWORD, "9841426").toBlocking().first();
        return userName;
    }

    /**
     * Starts the app, signs in on the login form as a user would, and returns the activity that
     * the sign-in leads to.
     */
    public static Activity signInThroughForm(String userName, String password) {
        final Activity login = launchAndWait();
        ((EditText) login.findViewById(R.id.login_username_editText)).setText(userName);
        ((EditText) login.findViewById(R.id.login_password_editText)).setText(password);
        login.findViewById(R.id.signIn_button).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return follow(login);
    }

    /**
     * Sets the user's progress on the server to the given step of a module (as a module sync from
     * an earlier session would leave it), signs in on the login form, taps the module's row on Home
     * and returns the activity the tap opens.
     */
    public static Activity openModuleAtStep(String userName, int moduleId, int stepId, String moduleName) {
        syncModulesOnServer(userName, "[{\"Id\":" + moduleId + ",\"InProgressStepId\":" + stepId
                + ",\"IsCompleted\":false,\"Steps\":[]}]");
        Activity home = signInThroughForm(userName, PASSWORD);
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.module_steps_recyclerView);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(moduleName)) {
                row.findViewById(R.id.module_recyclerview_item_parent_ll).performClick();
                return follow(home);
            }
        }
        throw new AssertionError("no module row " + moduleName);
    }

    /**
     * Taps the view and runs what the tap posts: ButterKnife's click listeners take no second
     * click until their posted reset has run.
     */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The row view at the position, after scrolling the list to it as a user would. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Launches the activity the manifest names as MAIN/LAUNCHER, in a new app process: first the
     * earlier launch's downloads and background calls end and what they post runs, before the
     * singletons below start afresh, so none of it reaches this launch's database or screens, and
     * the screens it asked for are dropped; the singletons that hold files, threads or receivers
     * (the app's database helper and download manager, the local broadcast manager, the file
     * provider's folders) start afresh on this test's files, rather than on an earlier test's; the
     * app's AsyncTasks run on the host's background thread (see sBackground); taps are taken
     * again even if an earlier test ended before the view binder re-enabled them; view animations
     * run in the frames that draw them, as on a device (a fragment's exit animation ends only when
     * its container is drawn again); and the device has 1 GiB free.
     */
    public static Activity launch() {
        startServer();
        stopDownloads();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowPausedAsyncTask.overrideExecutor(sBackground);
        ReflectionHelpers.setStaticField(MagellanDownloadManager.class, "magellanDownloadManager", null);
        FearFighterDbHelper database = ReflectionHelpers.getStaticField(FearFighterDbHelper.class, "fearFighterDbHelper");
        if (database != null) {
            database.close();
        }
        ReflectionHelpers.setStaticField(FearFighterDbHelper.class, "fearFighterDbHelper", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ShadowView.setUseRealViewAnimations(true);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        return start(intent);
    }

    /** Lets the splash delay pass and follows the activities started on the way. */
    public static Activity launchAndWait() {
        Activity activity = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return follow(activity);
    }

    /**
     * Stores module progress for the user on the server, as the app's module sync from another of
     * the user's devices would; {@code modules} is the sync's Modules array.
     */
    public static void syncModulesOnServer(String userName, String modules) {
        RequestBody body = json("{\"Modules\":" + modules + "}");
        MagellanService.getInstance().getAPIService().moduleSyncAPI(signIn(userName, PASSWORD), body)
                .toBlocking().first();
    }

    /** A JSON request body, as the app sends its syncs. */
    public static RequestBody json(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /** Taps the tab at the position on Home's tab bar (0 Home, 1 diary, 2 resources, 3 reports). */
    public static void selectTab(Activity home, int position) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(position).select();
        idle();
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The last activity reached by following each activity that the given one started, once the
     * background calls it started on the way (its loads) have landed.
     */
    public static Activity follow(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
            settle();
        }
        return activity;
    }

    /** Creates and starts each service the app has asked to start since the last call. */
    public static void startServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Makes the device's active network one of the given ConnectivityManager type (TYPE_WIFI,
     * TYPE_MOBILE), or none for -1, and sends the connectivity broadcast, as Android does.
     */
    public static void network(int type) {
        Context context = RuntimeEnvironment.getApplication();
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /**
     * Hands the result of a finished activity to the activity that started it for a result, as
     * Android does when the finished one closes.
     */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** The last shown dialog of the given type that is still showing, or null. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    /**
     * Waits until the app's background tasks have ended and what they posted to the main looper
     * has run, including the tasks that this starts in turn; fails after ten seconds.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // A task posts its result before it stops counting: with none running before the idle,
            // the idle has run every result, and with none after it, they started nothing new.
            int running = sBackgroundTasks.get();
            idle();
            if (running == 0 && sBackgroundTasks.get() == 0) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("background work not finished in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The executor, counting each task in sBackgroundTasks until it has run. */
    private static Executor counted(final Executor executor) {
        return command -> {
            sBackgroundTasks.incrementAndGet();
            try {
                executor.execute(() -> {
                    try {
                        command.run();
                    } finally {
                        sBackgroundTasks.decrementAndGet();
                    }
                });
            } catch (RuntimeException e) {
                sBackgroundTasks.decrementAndGet();
                throw e;
            }
        };
    }

    /**
     * Stops the downloads, as the app does on logout, and waits until their threads have ended
     * (the pool's, and the one that reports the pool's end), so these report to the launch that
     * started them.
     */
    private static void stopDownloads() {
        Object executor = ReflectionHelpers.getField(MagellanDownloadManager.getInstance(), "downloadExecutor");
        MagellanDownloadManager.getInstance().stopDownloads();
        try {
            if (executor != null) {
                ReflectionHelpers.<ExecutorService>getField(executor, "pool").awaitTermination(10, TimeUnit.SECONDS);
            }
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("Download Manager")) {
                    thread.join(10000);
                }
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds, so results of background calls (RxJava's io
     * scheduler, the download executor) reach the screen; fails after ten seconds.
     */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
                idle();
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown TextViews (buttons and fields included) under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
