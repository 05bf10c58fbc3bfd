/*
 * Home screen fragment that lists the stored modules, shows usage statistics and lets the user
 * download, stream or buy modules. In onResume, setModuleData loads modules from
 * FearFighterDbHelper into allModulesDataList, a map keyed by module download URL.
 * HomeModulesAdapter renders that map and reports clicks back through CustomClickCallbacks.
 * Download progress arrives as local broadcasts and is funneled through UpdateProgressHandler into
 * the same map entries. Purchases check lock state with the server, run the in-app billing flow
 * through IabHelper, then unlock the module locally and report the order to the server.
 */
package com.quadador.fearfighter.modules.home.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanAlertDialog;
import com.quadador.fearfighter.customviews.MagellanChronometer;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.download.MagellanDownloadManager;
import com.quadador.fearfighter.model.UserPurchaseHistoryBaseResponse;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.BaseFragment;
import com.quadador.fearfighter.modules.MagellanApplication;
import com.quadador.fearfighter.modules.authentication.activity.EditProfileActivity;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.modules.home.adapter.HomeModulesAdapter;
import com.quadador.fearfighter.modules.home.interfaces.CustomClickCallbacks;
import com.quadador.fearfighter.modules.home.model.DownloadData;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.ModuleDataResponse;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.iap.BaseModuleStatusDataResponse;
import com.quadador.fearfighter.modules.iap.ModuleStatusDataResponse;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.moduleone.video.VideoFragment;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.network.NetworkUtils;
import com.quadador.fearfighter.utils.AppConstants;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;
import com.quadador.fearfighter.utils.iab.IabBroadcastReceiver;
import com.quadador.fearfighter.utils.iab.IabHelper;
import com.quadador.fearfighter.utils.iab.IabResult;
import com.quadador.fearfighter.utils.iab.Inventory;
import com.quadador.fearfighter.utils.iab.Purchase;
import com.quadador.fearfighter.utils.iab.SkuDetails;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment that receives adapter click callbacks and download-status broadcasts. Most state lives
 * in allModulesDataList and mHelper, and every callback reads them at the moment it runs.
 */
public class HomeFragment extends BaseFragment implements CustomClickCallbacks, IabBroadcastReceiver.IabBroadcastListener {
    /**
     * Request code for EditProfileActivity; onActivityResult matches it before any result is
     * handed to the billing helper.
     */
    private static final int EDIT_PROFILE_REQUEST = 111;
    /**
     * Passed to launchPurchaseFlow so the helper can recognise the purchase result when
     * onActivityResult forwards it.
     */
    static final int RC_REQUEST = 10001; // arbitrary request code for the purchase flow
    /**
     * Created once per fragment instance and outlives view recreation; onDestroyView clears its
     * queue but keeps the object.
     */
    private final UpdateProgressHandler updateModuleProgressHandler = new UpdateProgressHandler(this);
    /**
     * Null until setupInAppPurchases runs and set back to null in onDestroyView. The billing
     * listeners check for null so they return quietly after disposal.
     */
    IabHelper mHelper;
    @BindView(R.id.edit_name_textView)
    TextView mEditnameTV;
    @BindView(R.id.edit_firstname_editText)
    EditText mFirstNameEt;
    @BindView(R.id.edit_lastname_editText)
    EditText mLastNameEt;
    @BindView(R.id.home_edit_edittext_parent_rl)
    RelativeLayout mEditNameETParentRL;
    @BindView(R.id.home_edit_textview_parent_rl)
    RelativeLayout mEditNameTVParentRL;
    @BindView(R.id.hours_spent_textView)
    MagellanChronometer mHoursSpentTextView;
    @BindView(R.id.modules_completed_textView)
    TextView mModulesCompletedTextView;
    @BindView(R.id.diary_entries_textView)
    TextView mDiaryEntriesTextView;
    @BindView(R.id.module_steps_recyclerView)
    RecyclerView mModuleStepsRecyclerView;
    @BindView(R.id.download_options)
    LinearLayout mDownloadOptions;
    private HomeModulesAdapter mModulesAdapter;
    private MagellanAlertDialog dialog;
    /**
     * Module models keyed by download URL. setModuleData replaces the whole map with a fresh one
     * from the database, so code must read the field at call time rather than keep a reference.
     */
    private HashMap<String, ModuleDataResponse> allModulesDataList;
    /**
     * Listens for "downloadStatusBroadcast" with extras downloadState, url, downloaded,
     * contentLength and errorMessage. It stores the new state on the matching module before acting
     * on that state.
     */
    private BroadcastReceiver downloadStatusBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("downloadState")) {
                    int downloadState = bundle.getInt("downloadState");
                    String downloadUrl = bundle.getString("url");
                    // A URL that is not in the current map gives null; the state update is then
                    // skipped, but the switch below still runs.
                    ModuleDataResponse moduleDownloadPercentDataResponse =
                            allModulesDataList.get(downloadUrl);
                    if (moduleDownloadPercentDataResponse != null) {
                        moduleDownloadPercentDataResponse.setDowloadState(downloadState);
                    }
                    switch (downloadState) {
                        // Removes every queued progress message, for any URL, then posts
                        // completion, so the handler sets this URL to 100 percent.
                        case AppConstants.DOWNLOAD_COMPLETED:
                            // Download completed
                            updateModuleProgressHandler.removeMessages(AppConstants.DOWNLOAD_PROGRESS);
                            Message message = updateModuleProgressHandler.obtainMessage(AppConstants.DOWNLOAD_COMPLETED, 0, 0, downloadUrl);
                            updateModuleProgressHandler.sendMessage(message);
                            break;
                        case AppConstants.DOWNLOAD_STARTED:
                            UiUtils.logMessage("Download start callback in HomeActivity");
                            break;
                        // Raw byte counts go to the handler in arg1 and arg2, and the handler
                        // turns them into a percentage and throttles repeats.
                        case AppConstants.DOWNLOAD_PROGRESS:
                            // Download in progress
                            int downloaded = bundle.getInt("downloaded");
                            int contentLength = bundle.getInt("contentLength");
                            Message messageDownloadInProgress = updateModuleProgressHandler.obtainMessage(AppConstants.DOWNLOAD_PROGRESS, downloaded, contentLength, downloadUrl);
                            updateModuleProgressHandler.sendMessage(messageDownloadInProgress);
                            break;
                        // Takes the URL out of the application-wide download map so the entry no
                        // longer appears as running, then redraws the list.
                        case AppConstants.DOWNLOAD_ERROR:
                            // Failed state notifies
                            MagellanApplication.getInstance().downloadsMap.remove(downloadUrl);
                            UiUtils.logMessage(bundle.getString("errorMessage"));
                            mModulesAdapter.notifyDataSetChanged();
                            break;
                        // Same cleanup as a plain error, plus a blocking dialog that shows the
                        // message to the user.
                        case AppConstants.DOWNLOAD_SPACE_ERROR:
                            // Space Error occurred. Notifies the occurred event to an user.
                            MagellanApplication.getInstance().downloadsMap.remove(downloadUrl);
                            UiUtils.logMessage(bundle.getString("errorMessage"));
                            mModulesAdapter.notifyDataSetChanged();
                            showSpaceErrorDialog(bundle.getString("errorMessage"));
                            break;
                        default:
                    }
                }
            }
        }
    };

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Receives SKU details for the product names queried in setupInAppPurchases and copies
        // each store price into the model and the database.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            UiUtils.logMessage("Query inventory finished.");

            if (mHelper == null) {
                return;
            }
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                return;
            }

            UiUtils.logMessage("Query inventory was successful.");

            List<SkuDetails> alSkuDetailsList = inventory.getAllSkuDetails();

            // Each SKU is mapped back to a module URL through the database; SKUs with no module in
            // the current map are skipped.
            for (SkuDetails skuDetails : alSkuDetailsList) {
                FearFighterDbHelper fearFighterDbHelper = FearFighterDbHelper.getDbInstance();
                String moduleUrl = fearFighterDbHelper.getModuleURLFromProductName(skuDetails.getSku());
                ModuleDataResponse moduleDataResponse = allModulesDataList.get(moduleUrl);
                if (moduleDataResponse != null) {
                    moduleDataResponse.setProductPrice(skuDetails.getPrice());
                    FearFighterDbHelper.getDbInstance().updateModulePrice(moduleDataResponse.getId(), skuDetails.getPrice());
                    mModulesAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    // Called when the purchase flow finishes
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Handles the result of launchPurchaseFlow started from callInAppPurchaseApi.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            UiUtils.logMessage("Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) {
                return;
            }

            if (result.isFailure()) {
                // A failure whose response code equals 7 is handled like a success for unlocking:
                // the module is unlocked and the order reported, but nothing is consumed. Every
                // other failure only alerts the user and hides the wait screen.
                if (result.getResponse() == 7) {
                    userPurchaseHistoryDetails(purchase);
                } else {
                    complain("Error purchasing: " + result);
                    setWaitScreen(false);
                    return;
                }
            } else {
                UiUtils.logMessage("Purchase successful.");
                // consumeAsync reports to mConsumeFinishedListener. If another async helper call
                // is still running, the method returns before unlocking.
                try {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    complain("Error consuming gas. Another async operation in progress.");
                    setWaitScreen(false);
                    return;
                }

                // Runs right after consumption is requested, without waiting for the consume
                // callback.
                userPurchaseHistoryDetails(purchase);
            }
        }
    };
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Only gives feedback; unlocking has already been done by userPurchaseHistoryDetails.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            UiUtils.logMessage("Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) {
                return;
            }

            if (result.isSuccess()) {
                UiUtils.logMessage("Consumption successful. Provisioning.");
                alert("You consumed");
            } else {
                complain("Error while consuming: " + result);
            }

            UiUtils.logMessage("End consumption flow.");
        }
    };

    /**
     * Single-button dialog that cannot be dismissed with back or an outside tap, so the user must
     * press Ok.
     */
    public void showSpaceErrorDialog(String errorMsgStr) {

        MagellanMessageAlertDialog magellanMessageAlertDialog = new MagellanMessageAlertDialog(getActivity());
        magellanMessageAlertDialog.setButtonText("Ok");
        magellanMessageAlertDialog.isSingleButton(true);
        magellanMessageAlertDialog.setCancelable(false);
        magellanMessageAlertDialog.isMessageWithIconAlert(false);
        magellanMessageAlertDialog.showDialog(errorMsgStr, 0, "", 0);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and binds the @BindView fields; they stay unusable until
        // initButterKnife has run.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initButterKnife(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((HomeActivity) getActivity()).setTitle(getString(R.string.home));
        setFirstAndLastName();
        // Initialize data
        allModulesDataList = new HashMap<>();
        // Creates the adapter over an empty map; the real data arrives in onResume through
        // setModuleData, which runs after this method.
        mModuleStepsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mModulesAdapter = new HomeModulesAdapter(allModulesDataList);
        mModulesAdapter.setCustomCallback(this);
        // Registration is paired with the unregister in onDestroyView. setupInAppPurchases
        // unregisters before registering again so the receiver is not added twice.
        mModuleStepsRecyclerView.setAdapter(mModulesAdapter);
        // BroadCast receiver for data update
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadStatusBroadcastReceiver, new IntentFilter("downloadStatusBroadcast"));
    }

    /**
     * Listener method for inventory-change broadcasts; it only logs.
     */
    public void receivedBroadcast() {
        // Received a broadcast notification that the inventory of items has changed
        UiUtils.logMessage("Received broadcast notification. Querying inventory.");
    }

    /**
     * Unlocks the purchased module in the database and in the in-memory model, redraws the list,
     * then reports the order to the server.
     */
    private void userPurchaseHistoryDetails(Purchase purchase) {
        String moduleUrl =
                FearFighterDbHelper.getDbInstance().getModuleURLFromProductName(purchase.getSku());
        ModuleDataResponse moduleStatusDataResponse = allModulesDataList.get(moduleUrl);
        // The module is found by mapping the purchase SKU to a URL through the database. The
        // stored product name is kept and only the lock flag changes.
        FearFighterDbHelper.getDbInstance().updateModuleStatus(
                moduleStatusDataResponse.getId(),
                false,
                moduleStatusDataResponse.getProductName());

        moduleStatusDataResponse.setLocked(false);
        moduleStatusDataResponse.setProductName(moduleStatusDataResponse.getProductName());
        mModulesAdapter.notifyDataSetChanged();
        callUserPurchaseHistoryApi(purchase);
    }

    /**
     * Posts a one-element JSON array, for example
     * [{"ProductName":"sku","ReferenceNum":"orderId"}], with the saved auth token. The call runs
     * on the io scheduler and its result is observed on the main thread.
     */
    private void callUserPurchaseHistoryApi(Purchase purchase) {

        // If building the JSON throws, this empty string is sent as the body.
        String ordersJSONData = "";
        try {
            JSONObject orderJsonObject = new JSONObject();
            orderJsonObject.put("ProductName", purchase.getSku());
            orderJsonObject.put("ReferenceNum", purchase.getOrderId());
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(orderJsonObject);
            ordersJSONData = jsonArray.toString();
        } catch (Exception e) {

        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ordersJSONData);
        Observable<UserPurchaseHistoryBaseResponse> moduleSyncAPIObservable =
                MagellanService.getInstance().getAPIService().userPurchaseHistoryAPI(SharedPreferenceUtils.readString(getActivity(), "authToken"), body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        // The subscription is registered with the base fragment through addSubscription.
        Subscription subscription = moduleSyncAPIObservable.subscribe(new Observer<UserPurchaseHistoryBaseResponse>() {
            @Override
            public void onCompleted() {

            }

            // A network or parse error stores the SKU and order id in the local purchase-history
            // table and hides any progress dialog.
            @Override
            public void onError(Throwable e) {
                // On failure the purchase is stored in the DB.
                FearFighterDbHelper.getDbInstance().insertUserPurchaseHistoryData(purchase.getSku(), purchase.getOrderId());
                UiUtils.dismissProgress();
            }

            @Override
            public void onNext(UserPurchaseHistoryBaseResponse apiBaseResponse) {
                // A response whose status is not success is stored locally the same way as a
                // network error.
                if (!apiBaseResponse.getStatus().isSuccess()) {
                    // If the server reports a failure the purchase is stored in the DB.
                    FearFighterDbHelper.getDbInstance().insertUserPurchaseHistoryData(purchase.getSku(), purchase.getOrderId());
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * true shows the shared progress dialog with an empty message; false hides it.
     */
    private void setWaitScreen(boolean set) {
        if (set) {
            UiUtils.displayProgress(getActivity(), "");
        } else {
            UiUtils.dismissProgress();
        }
    }

    /**
     * Logs the message and shows it to the user as a toast prefixed with "Error: ".
     */
    void complain(String message) {
        UiUtils.logMessage("**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }

    void alert(String message) {
        UiUtils.showToast(getActivity(), message);
    }

    /**
     * Starts the usage chronometer from the usage total saved in preferences plus the time since
     * the app start stamp in MagellanApplication.
     */
    private void setHoursSpend() {
        long appStartTime = System.currentTimeMillis();

        UiUtils.logMessage(SharedPreferenceUtils.readLong(getActivity(), "application_usage_time") + ",setting time appStartTime :" + appStartTime + ",MagellanApplication.getInstance().getAppStartTime() :" + MagellanApplication.getInstance().getAppStartTime());
        mHoursSpentTextView.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer cArg) {
                // Elapsed time is derived from the base set below, so each tick shows the saved
                // total plus the time running since then.
                long time = SystemClock.elapsedRealtime() - cArg.getBase();
                setChronometer(time);
            }
        });
        long usedTime = 0;
        // A start time of 0 or less counts as unknown, and no session time is added.
        if (MagellanApplication.getInstance().getAppStartTime() > 0) {
            usedTime = System.currentTimeMillis() - MagellanApplication.getInstance().getAppStartTime();
        }
        long appUsageFromServer =
                SharedPreferenceUtils.readLong(getActivity(), "application_usage_time");
        // Example: 7,200,000 ms saved plus 600,000 ms this session gives 7,800,000 ms, which shows
        // as "02:10".
        long totalHrs = appUsageFromServer + usedTime;
        // Setting the base that far in the past makes the chronometer read totalHrs now and keep
        // counting up from there.
        mHoursSpentTextView.setBase(SystemClock.elapsedRealtime() - totalHrs);
        mHoursSpentTextView.start();
        // Draws the value at once so the text is right before the first tick.
        setChronometer(totalHrs);
    }

    /**
     * Formats milliseconds as zero-padded hours and minutes; seconds are computed but not shown.
     */
    private void setChronometer(long time) {
        // Example: 5,025,000 ms gives h = 1 and m = 1,425,000 / 60,000 = 23 with integer division,
        // so "01:23".
        int h = (int) (time / 3600000);
        int m = (int) (time - h * 3600000) / 60000;
        int s = (int) (time - h * 3600000 - m * 60000) / 1000;
        // Hours of 100 or more are printed in full with no padding, such as "123".
        String hh = h < 10 ? "0" + h : h + "";
        String mm = m < 10 ? "0" + m : m + "";
        String timeStr = hh + ":" + mm;
        mHoursSpentTextView.setText(timeStr);
    }

    @Override
    public void onResume() {
        // Reloads modules on every resume, so changes made in ModuleActivity or after a purchase
        // show up when the user returns.
        super.onResume();
        setModuleData();
    }

    @OnClick(R.id.download_all)
    public void onDownloadAllClick() {
        // Needs a network connection; otherwise it only shows a toast.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            boolean downloadPreferenceSet =
                    SharedPreferenceUtils.readBoolean(getActivity(), "downloadAllModules");
            // The first tap opens the download-preference dialog, which starts the downloads. Once
            // that preference is saved, a tap only hides the options bar.
            if (!downloadPreferenceSet) {
                showDownloadPreferencesOptions();
            } else {
                mDownloadOptions.setVisibility(View.GONE);
            }
        } else {
            UiUtils.showToast(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Handles the edit-profile result here. Any other request code goes to the billing helper,
     * which handles the RC_REQUEST purchase result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UiUtils.logMessage("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Only RESULT_OK refreshes the name; a cancelled edit leaves the text unchanged.
        if (requestCode == EDIT_PROFILE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                setFirstAndLastName();
            }
        } else {
            UiUtils.logMessage("onActivityResult(" + requestCode + "," + resultCode + "," + data);
            // Pass on the activity result to the helper for handling
            if (mHelper != null) {
                // When mHelper is null, results other than edit-profile are neither forwarded nor
                // passed to super.
                if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                    // not handled, so handle it ourselves (here's where you'd
                    // perform any handling of activity results not related to in-app
                    // billing...
                    super.onActivityResult(requestCode, resultCode, data);
                } else {
                    UiUtils.logMessage("onActivityResult handled by IABUtil.");
                }
            }
        }
    }

    @OnClick(R.id.stream_btn)
    public void onStreamClick() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Saves the choice to stream, which keeps the download options hidden on later calls
            // to setModuleData.
            SharedPreferenceUtils.writeBoolean(getActivity(), "streamModules", true);
            mDownloadOptions.setVisibility(View.GONE);
        } else {
            UiUtils.showToast(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters first and clears the handler queue so no broadcast or queued message reaches
        // views that are being torn down.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadStatusBroadcastReceiver);
        updateModuleProgressHandler.removeCallbacksAndMessages(null);
        // Disposes the helper when its pending work is finished and nulls the field, so the
        // billing listeners return at their null checks.
        if (mHelper != null) {
            mHelper.disposeWhenFinished();
            mHelper = null;
        }

        super.onDestroyView();
    }

    /**
     * Stores the percentage on the matching module and redraws the list; an unknown URL does
     * nothing.
     */
    private void updateModuleDownloadState(String url, int percentage) {
        UiUtils.logMessage("downloadState url:" + url + ", percent :" + percentage);
        ModuleDataResponse moduleDowloadStateDataResponse = allModulesDataList.get(url);
        if (moduleDowloadStateDataResponse != null) {
            moduleDowloadStateDataResponse.setDownloadProgress(percentage);
            this.mModulesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs the per-row download handler for every adapter position in key order; rows already
     * marked completed are skipped there.
     */
    private void startAllModuleDownloads() {
        int count = mModulesAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            onCustomClick(i, mModulesAdapter.modulesListKeys.get(i));
        }
    }

    /**
     * Downloads into the cache directory under a name made of module id and language id. Example:
     * module 3 with language 2 gives "3_2".
     */
    private void startModuleDownload(String url, int moduleId) {
        int appLanguage =
                SharedPreferenceUtils.readInteger(getActivity(), "language_id", 0);
        String fileName = moduleId + "" + "_" + appLanguage;
        // If FileUtils already reports the module as downloaded, no download starts. The database
        // row and the model state are set to completed, which overrides the STARTED state set by
        // onCustomClick.
        if (!(FileUtils.isModuleDownloaded(moduleId))) {
            File file = new File(getActivity().getCacheDir(), fileName);
            MagellanDownloadManager magellanDownloadManager = MagellanDownloadManager.getInstance();
            magellanDownloadManager.startDownload(url, file.getAbsolutePath());
        } else {
            ModuleDataResponse moduleDowloadStateDataResponse = allModulesDataList.get(url);
            if (moduleDowloadStateDataResponse != null) {
                FearFighterDbHelper.getDbInstance().insertDownloadData(url,
                        fileName, AppConstants.DOWNLOAD_COMPLETED);
                moduleDowloadStateDataResponse.setDowloadState(AppConstants.DOWNLOAD_COMPLETED);
            }
        }
    }

    /**
     * Opens VideoFragment in the home container, passing the stream URL and metadata as arguments.
     */
    private void loadStreamingVideo(String stepVideoURL, Metadata metadata) {
        Bundle bundle = new Bundle();
        bundle.putString("videoPath", stepVideoURL);
        bundle.putParcelable("videoMetadata", metadata);
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setArguments(bundle);
        UiUtils.pushFragment(getActivity(), R.id.home_fragment_container, videoFragment, false, 1004);
    }

    private void showDownloadPreferencesOptions() {
        // The dialog result chooses whether downloads may use cellular data, then commits to
        // downloading all modules.
        dialog = new MagellanAlertDialog.MagellanAlertDialogBuilder(getActivity(), new AlertDialogCallback() {
            @Override
            public void alertDialogCallback(byte callbackType) {
                // 0 stores false and 1 stores true; any other value leaves the cellular preference
                // as it was, but the steps below still run.
                switch (callbackType) {
                    case 0:
                        SharedPreferenceUtils.writeBoolean(getActivity(), "downloadCellular", false);
                        break;
                    case 1:
                        SharedPreferenceUtils.writeBoolean(getActivity(), "downloadCellular", true);
                        break;
                }
                // Saving downloadAllModules before starting means later calls to setModuleData
                // hide the options and restore in-progress states.
                mDownloadOptions.setVisibility(View.GONE);
                SharedPreferenceUtils.writeBoolean(getActivity(), "downloadAllModules", true);
                // Start all module downloads
                startAllModuleDownloads();
                dialog.dismiss();
            }
        }).title(getString(R.string.download_preference_option_text))
                .button1Text(getString(R.string.download_preference_option_button1_text))
                .button2Text(getString(R.string.download_preference_option_button2_text))
                .downloadPreferenceHint(getString(R.string.dialog_download_preference_hint_text))
                .build();
        // Cancellation is enabled after showing; cancelling skips the callback, so no preference
        // is saved and nothing starts.
        dialog.showDialog();
        dialog.setCancelable(true);
    }

    /**
     * Asks the hosting HomeActivity to request module data again; it assumes the host is a
     * HomeActivity.
     */
    @OnClick(R.id.retry_btn)
    public void retryButtonClick() {
        ((HomeActivity) getActivity()).callModuleAPI();
    }

    @OnClick(R.id.home_edit_textview_parent_rl)
    public void onEditNameImageClick() {
        // The result comes back to onActivityResult with EDIT_PROFILE_REQUEST, which refreshes the
        // name on success.
        startActivityForResult(new Intent(getActivity(), EditProfileActivity.class), EDIT_PROFILE_REQUEST);
    }

    /**
     * Refreshes the displayed name, then swaps the edit-field container for the read-only name
     * row.
     */
    public void disableEditNameEditTextViews() {
        setFirstAndLastName();
        mEditNameETParentRL.setVisibility(View.GONE);
        mEditNameTVParentRL.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard and checks the trimmed names in order, showing a toast for the first
     * empty one: first name before last name.
     */
    public void setOnSaveClickListener(View v) {
        UiUtils.hideSoftKeyboard(getActivity(), v);
        String firstname = mFirstNameEt.getText().toString().trim();
        String lastname = mLastNameEt.getText().toString().trim();
        if (firstname.isEmpty()) {
            UiUtils.showToast(getActivity(), getString(R.string.enter_firstname));
        } else if (lastname.isEmpty()) {
            UiUtils.showToast(getActivity(), getString(R.string.enter_lastname));
        }
    }

    public void setFirstAndLastName() {
        String firstname = SharedPreferenceUtils.readString(getActivity(), "firstName");
        String lastname = SharedPreferenceUtils.readString(getActivity(), "lastName");
        // Capitalises only the first letter and leaves the rest as stored, for example "xyz"
        // becomes "Xyz"; empty names are left empty.
        if (firstname.length() > 0) {
            firstname = String.valueOf(firstname.charAt(0)).toUpperCase() + firstname.substring(1, firstname.length());
        }
        if (lastname.length() > 0) {
            lastname = String.valueOf(lastname.charAt(0)).toUpperCase() + lastname.substring(1, lastname.length());
        }
        // If both names are empty, the label is a single space.
        mEditnameTV.setText(String.format("%s %s", firstname, lastname));
    }

    /**
     * Refreshes statistics, module data and download states from the database, then decides
     * whether the download options bar is shown.
     */
    public void setModuleData() {
        setHoursSpend();
        // Replaces the map with a new one; the adapter is given the same instance so its keys and
        // the fragment's lookups match.
        allModulesDataList = FearFighterDbHelper.getDbInstance().getAllModulesData();
        mModulesAdapter.setModuleData(allModulesDataList);
        // Shows completed modules against the total number of modules loaded.
        mModulesCompletedTextView.setText(getString(R.string.modules_completed_count, String.valueOf(FearFighterDbHelper.getDbInstance().getModuleDataFromIsCompleted()), String.valueOf(allModulesDataList.size())));
        mDiaryEntriesTextView
                .setText(DateAndTimePickerUtils.convertSingleDigitToTwoDigits(FearFighterDbHelper.getDbInstance().getFearDiaryEntriesCount()));
        // Stays true when there are no modules, so with an empty list the options bar is hidden.
        boolean isAllModulesDownloaded = true;
        ArrayList<String> modulesUrlsList = mModulesAdapter.getModulesListKeys();

        // Billing is set up only when at least one module exists, and setupInAppPurchases does
        // nothing while a helper already exists.
        if (modulesUrlsList.size() > 0) {
            setupInAppPurchases();
        }

        // Check downloaded status for all the modules
        if (SharedPreferenceUtils.readBoolean(getActivity(), "downloadAllModules")) {
            // Once download-all is chosen, every unfinished download recorded in the database is
            // shown as in progress again.
            ArrayList<DownloadData> unCompletedDownloads = FearFighterDbHelper.getDbInstance().getUnCompletedDownloads();
            int unCompletedDownloadsSize = unCompletedDownloads.size();
            for (int i = 0; i < unCompletedDownloadsSize; i++) {
                DownloadData downloadData = unCompletedDownloads.get(i);
                ModuleDataResponse moduleDataResponse =
                        allModulesDataList.get(downloadData.getDownloadUrl());
                if (moduleDataResponse != null) {
                    moduleDataResponse.setDowloadState(AppConstants.DOWNLOAD_PROGRESS);
                }
            }
        }
        // Completed downloads are applied after the unfinished ones, so a completed state wins for
        // a URL found in both lists.
        ArrayList<DownloadData> completedDownloads = FearFighterDbHelper.getDbInstance().getCompletedDownloads();
        int completedDownloadsSize = completedDownloads.size();
        for (int i = 0; i < completedDownloadsSize; i++) {
            DownloadData downloadData = completedDownloads.get(i);
            ModuleDataResponse moduleDataResponse = allModulesDataList.get(downloadData.getDownloadUrl());
            if (moduleDataResponse != null) {
                moduleDataResponse.setDowloadState(AppConstants.DOWNLOAD_COMPLETED);
            }
        }
        mModulesAdapter.notifyDataSetChanged();
        // Stops at the first module the database does not list as downloaded.
        for (String moduleURL : modulesUrlsList) {
            boolean isCurrentModuleDownloaded = FearFighterDbHelper.getDbInstance().isModuleDownloaded(moduleURL);
            if (!isCurrentModuleDownloaded) {
                isAllModulesDownloaded = false;
                break;
            }
        }

        boolean streamModulePreference =
                SharedPreferenceUtils.readBoolean(getActivity(), "streamModules");
        // The bar shows only when download-all has not been chosen, streaming has not been chosen,
        // and some module is not yet downloaded.
        if (!SharedPreferenceUtils.readBoolean(getActivity(), "downloadAllModules") && !isAllModulesDownloaded && !streamModulePreference) {
            mDownloadOptions.setVisibility(View.VISIBLE);
        } else {
            mDownloadOptions.setVisibility(View.GONE);
        }
    }

    private void setupInAppPurchases() {

        // Runs once per helper lifetime; after onDestroyView nulls mHelper, the next call creates
        // a new helper.
        if (mHelper == null) {
            // Unregistering first keeps the receiver from being registered twice.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadStatusBroadcastReceiver);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadStatusBroadcastReceiver, new IntentFilter("downloadStatusBroadcast"));

            // Signature verification key read from string resources.
            String base64EncodedPublicKey = getString(R.string.base64_encoded_public_key);

            // Create the helper, passing it our context and the public key to verify signatures with
            UiUtils.logMessage("Creating IAB helper.");
            mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

            // enable debug logging (for a production application, you should set this to false).
            mHelper.enableDebugLogging(false);

            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            UiUtils.logMessage("Starting setup.");
            // Setup finishes asynchronously. On success it queries inventory for the product names
            // of the current modules.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    UiUtils.logMessage("Setup finished.");

                    // A failed setup only alerts the user; mHelper stays set, so no later call
                    // retries setup.
                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        complain("Problem setting up in-app billing: " + result);
                        return;
                    }

                    // Have we been disposed of in the meantime? If so, quit.
                    if (mHelper == null) {
                        return;
                    }

                    ArrayList<String> modulesUrlsList = mModulesAdapter.getModulesListKeys();
                    // Modules with no product name are left out of the SKU query.
                    ArrayList<String> skuList = new ArrayList<String>();
                    for (String singleModuleUrl : modulesUrlsList) {
                        ModuleDataResponse moduleDataResponse = allModulesDataList.get(singleModuleUrl);
                        String productName = moduleDataResponse.getProductName();
                        if (productName != null) {
                            skuList.add(productName);
                        }
                    }

                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    UiUtils.logMessage("Setup successful. Querying inventory.");
                    if (mHelper != null) {
                        try {
                            // true asks for item details such as prices, which
                            // mGotInventoryListener then applies to matching modules.
                            mHelper.queryInventoryAsync(true, skuList, null, mGotInventoryListener);
                        } catch (IabHelper.IabAsyncInProgressException e) {
                            complain("Error querying inventory. Another async operation in progress.");
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions map to keys through the adapter's key list, so the adapter and
        // allModulesDataList must hold the same map.
        String hashMapKey = mModulesAdapter.getModulesListKeys().get(position);
        ModuleDataResponse moduleData = allModulesDataList.get(hashMapKey);
        boolean isModuleLocked = moduleData.isLocked();
        if (!isModuleLocked) {
            // Locked modules do nothing. An unlocked module opens only when the step stored with
            // status 1 belongs to it.
            Step stepData = FearFighterDbHelper.getDbInstance().getStepFromStatus(1);
            // The selected module model is passed to ModuleActivity as a parcelable.
            if (stepData.getModuleId() == moduleData.getId()) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("selected_module_steps", moduleData);
                UiUtils.launchActivity(getActivity(), ModuleActivity.class, bundle, false);
            }


        }
    }

    @Override
    public void onCustomClick(int position, String moduleHashKey) {
        ModuleDataResponse moduleDataResponse = allModulesDataList.get(moduleHashKey);
        // Rows already completed are skipped, which also makes startAllModuleDownloads skip
        // finished modules.
        if (moduleDataResponse.getDowloadState() != AppConstants.DOWNLOAD_COMPLETED) {
            // The STARTED state is set before the download begins; startModuleDownload may replace
            // it with COMPLETED if the file already exists.
            moduleDataResponse.setDowloadState(
                    AppConstants.DOWNLOAD_STARTED);
            startModuleDownload(moduleHashKey, moduleDataResponse.getId());
            mModulesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCustomBuyClick(int position, String moduleHashKey) {
        ModuleDataResponse moduleDataResponse = allModulesDataList.get(moduleHashKey);
        // Buying first asks the server for the module's current lock state instead of launching
        // the purchase directly.
        callModuleStatusApi(moduleDataResponse.getId());

    }

    /**
     * Shows progress and requests the lock status of one module. A locked module with a product
     * name starts the purchase flow; any other answer is saved to the database and the model.
     */
    public void callModuleStatusApi(final int moduleId) {
        UiUtils.displayProgress(getActivity(),
                "");
        // The request runs on the io scheduler with the saved auth token, and results arrive on
        // the main thread.
        Observable<BaseModuleStatusDataResponse> moduleStatusAPIObservable =
                MagellanService.getInstance().getAPIService().moduleStatus(
                        SharedPreferenceUtils
                                .readString(getActivity(), "authToken"),
                        moduleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        Subscription subscription =
                moduleStatusAPIObservable.subscribe(new Observer<BaseModuleStatusDataResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UiUtils.dismissProgress();
                        UiUtils.showErrorMessage(getActivity(), e);
                    }

                    @Override
                    public void onNext(BaseModuleStatusDataResponse apiBaseResponse) {
                        UiUtils.dismissProgress();
                        UiUtils.logMessage("callModuleStatusApi : " + apiBaseResponse.toString());
                        ModuleStatusDataResponse moduleStatusDataResponse =
                                apiBaseResponse.getData().get(0);
                        // Only the first entry of the response data is read.
                        if (moduleStatusDataResponse.getIsLocked() && moduleStatusDataResponse
                                .getProdcutName() != null) {
                            HomeFragment.this.callInAppPurchaseApi(moduleStatusDataResponse.getProdcutName());
                        } else {
                            // An unlocked module, or one with no product name, takes the server's
                            // values directly, for example a module already bought on another
                            // device.
                            FearFighterDbHelper.getDbInstance().updateModuleStatus(moduleStatusDataResponse.getId(),
                                    moduleStatusDataResponse.getIsLocked(), moduleStatusDataResponse.getProdcutName());
                            // The model is found through the database mapping from module id to
                            // URL, not through the clicked key.
                            String moduleUrlFromModuleId = FearFighterDbHelper.getDbInstance().getModuleURLFromModuleId(moduleId);
                            ModuleDataResponse moduleDataResponse = allModulesDataList.get(moduleUrlFromModuleId);
                            moduleDataResponse.setLocked(moduleStatusDataResponse.getIsLocked());
                            moduleDataResponse.setProductName(moduleStatusDataResponse.getProdcutName());
                            mModulesAdapter.notifyDataSetChanged();
                        }
                    }
                });
        addSubscription(subscription);
    }

    private void callInAppPurchaseApi(String productSKUKey) {
        // The developer payload is the stored user id as text, or "-99" when none is saved.
        String payload = String.valueOf(SharedPreferenceUtils.readInteger(getActivity(), "userId", -99));
        try {
            // Requires mHelper to exist; setModuleData creates it whenever at least one module is
            // listed.
            mHelper.launchPurchaseFlow(getActivity(), productSKUKey, RC_REQUEST, mPurchaseFinishedListener, payload);
        } catch (IabHelper.IabAsyncInProgressException e) {
            complain("Error launching purchase flow. Another async operation in progress.");
            setWaitScreen(false);
        }

    }

    /**
     * Static handler with a weak reference, so queued messages do not keep the fragment alive;
     * messages that arrive after the fragment is collected are dropped.
     */
    private static class UpdateProgressHandler extends Handler {

        private final WeakReference<HomeFragment> mHomeFragment;
        /**
         * Last percentage sent per URL, used to skip repeated values; a completion message removes
         * the entry.
         */
        private final HashMap<String, Integer> urlDownloadedMap;

        public UpdateProgressHandler(HomeFragment homeFragment) {
            mHomeFragment = new WeakReference<HomeFragment>(homeFragment);
            urlDownloadedMap = new HashMap<>();
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread whose looper the handler was created on, so updating the model
            // and the adapter here stays on that thread.
            HomeFragment homeFragment = mHomeFragment.get();

            if (homeFragment != null) {
                // Completion always reports 100 percent, whatever the last progress value was.
                if (msg.what == AppConstants.DOWNLOAD_COMPLETED) {
                    String url = (String) msg.obj;
                    urlDownloadedMap.remove(url);
                    homeFragment.updateModuleDownloadState(url, 100);
                } else if (msg.what == AppConstants.DOWNLOAD_PROGRESS) {
                    int downloaded = msg.arg1;
                    int contentLength = msg.arg2;
                    String url = (String) msg.obj;
                    // Example: 512 of 2,048 bytes gives 25.
                    int currentPercent = (int) (downloaded * 100.0 / contentLength);
                    // An Integer.MIN_VALUE seed means the first progress message for a URL always
                    // differs and is always delivered.
                    if (urlDownloadedMap.get(url) == null) {
                        urlDownloadedMap.put(url, Integer.MIN_VALUE);
                    }
                    // The stored value is unboxed for the comparison. A message with the same
                    // percentage as the last one sent, such as another 25, is ignored and causes
                    // no redraw.
                    if (urlDownloadedMap.get(url) != currentPercent) {
                        urlDownloadedMap.put(url, currentPercent);
                        homeFragment.updateModuleDownloadState(url, currentPercent);
                    }
                }
            }
        }

    }
}
