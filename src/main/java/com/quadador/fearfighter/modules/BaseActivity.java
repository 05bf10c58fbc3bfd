/*
 * Shared base for the app's activities: it tracks RxJava subscriptions, measures app usage time,
 * and pushes locally recorded program data to the server and pulls it back. A module sync starts
 * at callModuleSyncApi. ModuleJsonSyncTask builds the payload off the main thread with
 * formJsonObjectForSync, which also records in fields exactly which rows it sent.
 * callModuleSyncFromAsync posts the payload, and on success updateStepStatusFromSyncResponse marks
 * those recorded rows and callReportsApi refreshes the reports. On logout the chain goes on to
 * callFearDiaryEntriesSyncApi and then logOutApi, which wipes local data. Fear diary questions and
 * entries are downloaded only when the local tables hold none.
 */
package com.quadador.fearfighter.modules;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.download.MagellanDownloadManager;
import com.quadador.fearfighter.interfaces.FearDiaryCallback;
import com.quadador.fearfighter.model.APIBaseResponse;
import com.quadador.fearfighter.model.UserPurchaseHistoryBaseResponse;
import com.quadador.fearfighter.modules.authentication.activity.LoginActivity;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.modules.home.model.BaseModuleDataResponse;
import com.quadador.fearfighter.modules.home.model.CoreBeliefs;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.ModuleDataResponse;
import com.quadador.fearfighter.modules.home.model.ModuleStatus;
import com.quadador.fearfighter.modules.home.model.ProgramGoals;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.home.model.feardiary.BaseFearDiaryEntriesResponse;
import com.quadador.fearfighter.modules.home.model.feardiary.BaseFearDiaryQuestionsResponse;
import com.quadador.fearfighter.modules.home.model.feardiary.FearDiaryEntriesResponse;
import com.quadador.fearfighter.modules.home.model.feardiary.FearDiaryQuestionsResponse;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtsOutput;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoalRating;
import com.quadador.fearfighter.modules.reports.model.ReportsBaseResponse;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.AlarmReceiver;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every network call here goes through addSubscription, so onDestroy can unsubscribe all of them.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Filled by formJsonObjectForSync on the AsyncTask thread with each step id written into the
     * payload. It is read and then set to null on the main thread by
     * updateStepStatusFromSyncResponse.
     */
    public ArrayList<Integer> stepIdList;
    /**
     * Read only when a sync runs with addNextModuleToSync true. A module with no steps is still
     * sent if its id equals this module's id. When this field is null, no module matches.
     */
    public ModuleDataResponse moduleDataResponse;
    /**
     * When non-null, the fear diary calls show a progress dialog and report back through
     * fearDiaryQuestionsCallback: 0 on completion, and 1 when the entries sync fails.
     */
    public FearDiaryCallback fearDiaryCallback;

    /**
     * Label of the only button in the dialog opened by showingModuleUpdateDialog.
     */
    private static final String MODULE_SYNC_UPDATE_BUTTON_TEXT = "Update";

    /**
     * These three lists hold the rows read while the last payload was built. They start empty, so
     * the marking loops do nothing if no payload has been built yet.
     */
    private ArrayList<ThoughtsOutput> syncedThoughtsList = new ArrayList<>();
    private ArrayList<CoreBeliefs> syncedCoreBeliefsList = new ArrayList<>();
    private List<ProgramGoals> syncedTreatmentGoalsList = new ArrayList<>();

    /**
     * Kept in a field so onAlertDialogCallback can dismiss the same dialog it opened.
     */
    private MagellanMessageAlertDialog magellanMessageAlertDialog;

    /**
     * Created on first use by addSubscription; stays null if the activity never subscribes.
     */
    private List<Subscription> subscriptions;

    /**
     * Accepts null, so callers can pass an unbinder from a binding that never took place.
     */
    public void unbindView(final Unbinder unbinder) {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates the list on the first call and returns the result of List.add.
     */
    public boolean addSubscription(final Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        return subscriptions.add(subscription);
    }

    /**
     * Unsubscribes every tracked call, so no observer callback runs on this activity after it is
     * destroyed. The list itself is not cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            for (final Subscription subscription : subscriptions) {
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Adds the time since the stored start time to the running total in preferences, then resets
     * the start time to now, so the next call counts only the time after this one. For example, a
     * start of 1,000,000 ms, a current time of 1,060,000 ms and a stored total of 120,000 give a
     * new total of 180,000. A start time of 0 adds nothing but still resets the start time.
     */
    public void saveHoursSpent() {
        long appStartTime = 0;//initial case
        if (MagellanApplication.getInstance().getAppStartTime() > 0) {

            //existing appStartTime stored as AppSuspandedAt time
            appStartTime = MagellanApplication.getInstance().getAppStartTime();

            // Turns the stored timestamp into elapsed milliseconds for this session.
            appStartTime = System.currentTimeMillis() - appStartTime;
        }

        UiUtils.logMessage(" currentUsedTime base :" + appStartTime);

        //total time = previousUsedTime + currentUsedTime
        appStartTime = SharedPreferenceUtils.readLong(this, "application_usage_time") + appStartTime;


        // Writes the total back before the start time is reset; the two steps together keep time
        // from being counted twice.
        SharedPreferenceUtils.writeLong(this, "application_usage_time", appStartTime);
        //update system current time to the AppSuspandedTimeVariable
        MagellanApplication.getInstance().setAppStartTime(System.currentTimeMillis());
    }


    /**
     * Uploads every locally stored purchase history row as one JSON array. It does nothing when
     * the table is empty or returns null. The rows are deleted only after the server reports
     * success, so on an error or failure status they stay and are sent again on the next call.
     */
    public void callUserPurchaseHistoryApi() {
        JSONArray userHistoryArray = FearFighterDbHelper.getDbInstance().getAllUserPurchaseHistory();

        if (userHistoryArray != null && userHistoryArray.length() > 0) {
            RequestBody purchaseHistoryRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userHistoryArray.toString());
            Observable<UserPurchaseHistoryBaseResponse> moduleSyncAPIObservable = MagellanService.getInstance().getAPIService().
                    userPurchaseHistoryAPI(SharedPreferenceUtils.readString(this, "authToken"), purchaseHistoryRequestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // Creating SubScriber
            Subscription subscription = moduleSyncAPIObservable.subscribe(new Observer<UserPurchaseHistoryBaseResponse>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // On a network error only the progress dialog is dismissed; the rows stay in
                    // place.
                    UiUtils.dismissProgress();
                }

                @Override
                public void onNext(UserPurchaseHistoryBaseResponse apiBaseResponse) {
                    if (apiBaseResponse.getStatus().isSuccess()) {
                        // Clearing after success keeps the same purchases from being uploaded
                        // twice.
                        FearFighterDbHelper.getDbInstance().clearTableRows("userpurchasehistory");
                    }
                }
            });

            addSubscription(subscription);
        }

    }

    /**
     * Module Sync
     *
     * @param addNextModuleToSync
     * @param isLogout
     */
    public void callModuleSyncApi(boolean addNextModuleToSync, boolean isLogout) {

        // Building the payload reads many database tables, so it runs in an AsyncTask instead of
        // on the main thread. The flag travels as the task's only parameter.
        new ModuleJsonSyncTask(isLogout).execute(addNextModuleToSync);
    }


    /**
     * Carries isLogout across the background step, so onPostExecute can choose between the logout
     * chain and a normal sync.
     */
    private class ModuleJsonSyncTask extends AsyncTask<Boolean, Void, String> {
        boolean isLogout;

        public ModuleJsonSyncTask(boolean isLogout) {
            this.isLogout = isLogout;
        }

        @Override
        protected String doInBackground(final Boolean... params) {

            // params[0] is the addNextModuleToSync value passed by callModuleSyncApi.
            return formJsonObjectForSync(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // A cancelled task is handled the same way as a payload that could not be built.
            if (isCancelled()) {
                result = null;
            }

            // A null result here only comes from cancellation or an exception escaping
            // formJsonObjectForSync. An empty payload is still a non-null string. A logout
            // continues to the fear diary sync anyway, so logging out does not depend on the
            // module sync.
            if (result == null) {
                UiUtils.logMessage("error in json sync or no data to sync");
                //Synchronize FearDiary Entries
                if (isLogout) {
                    callFearDiaryEntriesSyncApi(isLogout);
                }
            } else {
                // Runs on the main thread, after the background step has filled stepIdList and the
                // synced lists.
                callModuleSyncFromAsync(result, isLogout);
            }

        }

    }

    /**
     * Posts the module payload. It then acts on the status: a failure status only dismisses
     * progress, and a success status is handled by its status code.
     */
    private void callModuleSyncFromAsync(String jsonForSync, final boolean isLogout) {
        UiUtils.logMessage("jsonForSync : " + jsonForSync);

        RequestBody postData =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonForSync);

        Observable<BaseModuleDataResponse> moduleSyncAPIObservable = MagellanService.getInstance().getAPIService().
                moduleSyncAPI(SharedPreferenceUtils.readString(this, "authToken"), postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Creating SubScriber
        Subscription subscription = moduleSyncAPIObservable.subscribe(new Observer<BaseModuleDataResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.dismissProgress();
                UiUtils.logMessage("Module Sync Error ");
            }

            @Override
            public void onNext(BaseModuleDataResponse apiBaseResponse) {

                ModuleStatus status = apiBaseResponse.getStatus();
                // Logout is checked before the status code. Code 1 asks the user to update
                // modules. Code 2 is only logged. Any other code marks the sent rows and reloads
                // reports. In the logout and code 1 and 2 branches nothing is marked as synced.
                if (status.getIsSuccess()) {
                    UiUtils.logMessage("callModuleSyncApi :" + status.getStatusCode());
                    if (isLogout) {
                        callFearDiaryEntriesSyncApi(true);
                    } else if (status.getStatusCode() == 1) {
                        //ask the user to update the modules
                        showingModuleUpdateDialog();
                    } else if (status.getStatusCode() == 2) {
                        UiUtils.logMessage("error in jsonForSync formation in module syncing");
                    } else {
                        // Must follow the formJsonObjectForSync call that built this payload,
                        // because it marks exactly the ids and rows that call recorded.
                        updateStepStatusFromSyncResponse();

                        callReportsApi();
                    }
                } else {
                    // The server rejected the sync; local rows keep their status, so they are sent
                    // again next time.
                    UiUtils.dismissProgress();
                }
            }
        });

        addSubscription(subscription);
    }

    /**
     * call FearDiary Questions API
     */
    public void callFearDiaryQuestionsAPI() {

        FearDiaryQuestionsResponse fearDiary = FearFighterDbHelper.getDbInstance().getFearDiaryQuestions();
        if (fearDiary == null) {
            // Progress is shown only when there is a callback, because the paths that dismiss it
            // on completion also require one.
            if (null != fearDiaryCallback) {
                UiUtils.displayProgress(this, "");
            }

            Observable<String> fearDiaryQuestionsAPIObservable = MagellanService.getInstance()
                    .getAPIService()
                    .fearDiaryQuestionsAPI(SharedPreferenceUtils.readString(this, "authToken"))
                    .flatMap(new Func1<BaseFearDiaryQuestionsResponse, Observable<String>>() {

                        @Override
                        public Observable<String> call(final BaseFearDiaryQuestionsResponse baseFearDiaryResponse) {

                            if (baseFearDiaryResponse.getStatus().isSuccess()) {

                                final FearDiaryQuestionsResponse fearDiaryQuestionsResponse = baseFearDiaryResponse.getFearDiaryQuestionsResponse();

                                //Inserting fearDiary data into the local db
                                FearFighterDbHelper.getDbInstance().insertFearDiaryQuestionsResponse(fearDiaryQuestionsResponse);

                                //Inserting questions and their options to the local db
                                List<Question> fearDiaryQuestionList = fearDiaryQuestionsResponse.getQuestions();
                                // Each question takes the questionnaire id as its step id. Each
                                // option then copies that question's id and step id, which links
                                // options to questions and questions to the questionnaire in the
                                // local tables.
                                if (null != fearDiaryQuestionList && fearDiaryQuestionList.size() >= 0) {
                                    for (Question questionResponse : fearDiaryQuestionList) {
                                        //Inserting questions to the local db
                                        questionResponse.setStepId(fearDiaryQuestionsResponse.getQuestionnaireID());
                                        FearFighterDbHelper.getDbInstance().insertFearDiaryQuestionData(questionResponse);

                                        //Inserting options to the local db
                                        List<QuestionOption> questionOptionList = questionResponse.getQuestionOption();
                                        if (null != questionOptionList && questionOptionList.size() >= 0) {
                                            for (QuestionOption questionOptionResponse : questionOptionList) {
                                                questionOptionResponse.setQuestionId(questionResponse.getQuestionId());
                                                questionOptionResponse.setStepId(questionResponse.getStepId());

                                                FearFighterDbHelper.getDbInstance().insertFearDiaryQuestionOptionData(questionOptionResponse);
                                            }
                                        }
                                    }
                                }
                                UiUtils.logMessage("success");

                            }
                            // An empty string is emitted whether or not the status was success.
                            // onCompleted therefore fires and the callback gets 0 even when
                            // nothing was stored.
                            return Observable.just("");
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            // Creating SubScriber
            Subscription subscription = fearDiaryQuestionsAPIObservable.subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {
                    // Completion tells the screen it can read the local questions now.
                    if (fearDiaryCallback != null) {
                        fearDiaryCallback.fearDiaryQuestionsCallback((byte) 0);
                        UiUtils.dismissProgress();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (fearDiaryCallback != null) {
                        UiUtils.dismissProgress();
                    }
                    // Errors are shown to the user even when no callback is set.
                    UiUtils.showErrorMessage(BaseActivity.this, e);
                }

                @Override
                public void onNext(String s) {

                }
            });

            addSubscription(subscription);
        }

    }

    /**
     * call FearDiary Entries API
     */
    public void callFearDiaryEntriesAPI() {
        // Entries are fetched only when the local entry table is empty, so local entries are never
        // overwritten by this call.
        int fearDiaryEntriesCount = FearFighterDbHelper.getDbInstance().getFearDiaryEntriesCount();

        if (fearDiaryEntriesCount == 0) {
            if (null != fearDiaryCallback) {
                UiUtils.displayProgress(this, "");
            }

            Observable<String> fearDiaryEntriesObservable = MagellanService.getInstance()
                    .getAPIService()
                    .fearDiaryEntriesAPI(SharedPreferenceUtils.readString(this, "authToken"))
                    .flatMap(new Func1<BaseFearDiaryEntriesResponse, Observable<String>>() {

                        @Override
                        public Observable<String> call(final BaseFearDiaryEntriesResponse baseFearDiaryResponse) {

                            if (baseFearDiaryResponse.getStatus().isSuccess()) {
                                // Runs on the io thread and replaces all local fear diary entries
                                // with the server's copy.
                                updateFearDiaryLocalDb(baseFearDiaryResponse.getData());
                                UiUtils.logMessage("success");
                            }
                            return Observable.just("");
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            // Creating SubScriber
            Subscription subscription = fearDiaryEntriesObservable.subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {
                    if (fearDiaryCallback != null) {
                        // Reports completion through the same callback method and value that the
                        // questions download uses.
                        fearDiaryCallback.fearDiaryQuestionsCallback((byte) 0);
                        UiUtils.dismissProgress();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (fearDiaryCallback != null) {
                        UiUtils.dismissProgress();
                    }
                    // The error message is shown whether or not a callback is set.
                    UiUtils.showErrorMessage(BaseActivity.this, e);
                }

                @Override
                public void onNext(String s) {

                }
            });

            addSubscription(subscription);
        }

    }


    /**
     * Builds the whole module sync payload on the background thread. It reads rows with status 2
     * from each table and fills stepIdList and the synced lists as a side effect. It also calls
     * saveHoursSpent for the TimeSpent value. A JSONException inside one item is caught per item,
     * so that item is dropped and the rest are still sent.
     */
    private String formJsonObjectForSync(final boolean addNextModuleToSync) {
        String formedJson = null;
        try {
            // A fresh list on each build keeps ids from an earlier payload from being marked
            // again.
            stepIdList = new ArrayList<>();
            //Creating Root Object
            JSONObject rootJson = new JSONObject();

            //1.Challenging Your Thoughts
            ArrayList<ThoughtsOutput> challengingYourThoughtsList = FearFighterDbHelper.getDbInstance().getChallengingYourThoughtsFromStatus(2);
            // Keeping the list that was actually read means only these rows are marked synced
            // later. Rows added between the build and the server response keep status 2.
            syncedThoughtsList = challengingYourThoughtsList;
            JSONArray challengingYourThoughtsJsonArray = new JSONArray();
            for (ThoughtsOutput challengingYourThought : challengingYourThoughtsList) {
                try {
                    JSONObject challengingYourThoughtJsonObj = new JSONObject();
                    challengingYourThoughtJsonObj.put("Id", challengingYourThought.getId());
                    challengingYourThoughtJsonObj.put("NegativeThought", challengingYourThought.getNegativeThought());
                    challengingYourThoughtJsonObj.put("NegativeThoughtRating", challengingYourThought.getNegativeScore());
                    challengingYourThoughtJsonObj.put("AlternativeThought", challengingYourThought.getAlternateThought());
                    challengingYourThoughtJsonObj.put("AlternativeThoughtRating", challengingYourThought.getAlternateScore());

                    challengingYourThoughtsJsonArray.put(challengingYourThoughtJsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //2.Core Beliefs
            ArrayList<CoreBeliefs> coreBeliefsList = FearFighterDbHelper.getDbInstance().getCoreBeliefsFromStatus(2);
            syncedCoreBeliefsList = coreBeliefsList;
            JSONArray coreBeliefsJsonArray = new JSONArray();
            for (CoreBeliefs coreBelief : coreBeliefsList) {
                try {
                    JSONObject coreBeliefJsonObj = new JSONObject();
                    coreBeliefJsonObj.put("Id", coreBelief.getId());
                    coreBeliefJsonObj.put("Belief", coreBelief.getBelief());
                    JSONArray answersJsonArray = new JSONArray();
                    // Answers is always sent as an empty array.
                    coreBeliefJsonObj.put("Answers", answersJsonArray);
                    coreBeliefJsonObj.put("InitialCoreBelief", coreBelief.getInitialCoreBelief());
                    coreBeliefJsonObj.put("Evidence", coreBelief.getEvidence());
                    coreBeliefJsonObj.put("AlternativeCoreBelief", coreBelief.getAlternativeCoreBelief());

                    coreBeliefsJsonArray.put(coreBeliefJsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //3.Treatment Goals
            List<ProgramGoals> treatmentGoalsList = FearFighterDbHelper.getDbInstance().getProgramGoalsFromStatus(2, 19);
            syncedTreatmentGoalsList = treatmentGoalsList;
            JSONArray treatmentGoalsJsonArray = new JSONArray();
            for (ProgramGoals treatmentGoal : treatmentGoalsList) {
                try {
                    JSONObject treatmentGoalJsonObj = new JSONObject();
                    treatmentGoalJsonObj.put("Id", treatmentGoal.getStepId());
                    treatmentGoalJsonObj.put("PostTreatmentRating", treatmentGoal.getProgramGoalRating());
                    treatmentGoalJsonObj.put("TreatmentGoalDescription", treatmentGoal.getProgramGoalName());

                    treatmentGoalsJsonArray.put(treatmentGoalJsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //4.Fear Hierarchy / Triggers
            List<FearHierarchyDataResponse> fearHierarchyTriggersList = FearFighterDbHelper.getDbInstance().getFearHierarchyFromStatus(2);
            JSONArray fearHierarchyTriggersJsonArray = new JSONArray();
            for (FearHierarchyDataResponse fearHierarchyTrigger : fearHierarchyTriggersList) {
                try {
                    JSONObject fearHierarchyTriggerJsonObj = new JSONObject();
                    fearHierarchyTriggerJsonObj.put("TriggerDescription", fearHierarchyTrigger.getTriggerDescription());
                    fearHierarchyTriggerJsonObj.put("TriggerRating", fearHierarchyTrigger.getTriggerRating());
                    fearHierarchyTriggerJsonObj.put("IsCurrent", fearHierarchyTrigger.isCurrent());
                    fearHierarchyTriggerJsonObj.put("IsActive", fearHierarchyTrigger.isActive());
                    fearHierarchyTriggerJsonObj.put("IsCompleted", fearHierarchyTrigger.isCompleted());
                    fearHierarchyTriggerJsonObj.put("DateCreated", fearHierarchyTrigger.getDateCreated());

                    //Inner Object -> Goals
                    List<FearHierarchyGoal> goalsList = fearHierarchyTrigger.getGoals();
                    JSONArray goalsJsonArray = new JSONArray();
                    // The goal and rating loops sit inside the trigger's try block. A
                    // JSONException in any goal or rating therefore drops the whole trigger from
                    // the payload.
                    for (FearHierarchyGoal fearHierarchyGoal : goalsList) {
                        JSONObject goalJsonObj = new JSONObject();
                        goalJsonObj.put("Id", fearHierarchyGoal.getGoalId());
                        goalJsonObj.put("GoalDescription", fearHierarchyGoal.getGoalDescription());
                        goalJsonObj.put("GoalRating", fearHierarchyGoal.getGoalRating());
                        goalJsonObj.put("DateCreated", fearHierarchyGoal.getGoalDateCreated());
                        goalJsonObj.put("IsActive", fearHierarchyGoal.isActive());
                        goalJsonObj.put("IsReplaced", fearHierarchyGoal.isReplaced());
                        goalJsonObj.put("IsCompleted", fearHierarchyGoal.isCompleted());
                        goalJsonObj.put("IsCurrent", fearHierarchyGoal.isCurrent());
                        goalJsonObj.put("SequenceNr", fearHierarchyGoal.getSequenceNumber());
                        goalJsonObj.put("PlannedExposureDateTime", fearHierarchyGoal.getPlannedExposureDate());
                        //Inner Object -> Ratings
                        List<FearHierarchyGoalRating> ratingsList = fearHierarchyGoal.getRatings();
                        JSONArray ratingsJsonArray = new JSONArray();
                        for (FearHierarchyGoalRating fearHierarchyGoalRating : ratingsList) {
                            JSONObject ratingJsonObj = new JSONObject();
                            ratingJsonObj.put("GoalRating", fearHierarchyGoalRating.getGoalRating());
                            ratingJsonObj.put("RatingDate", fearHierarchyGoalRating.getRatingDate());
                            ratingJsonObj.put("TriggerRating", fearHierarchyGoalRating.getTriggerRating());
                            ratingJsonObj.put("WentWellStatement", fearHierarchyGoalRating.getWentWellStatementDate());
                            ratingJsonObj.put("ChallengesStatement", fearHierarchyGoalRating.getChallengeStatement());

                            ratingsJsonArray.put(ratingJsonObj);
                        }
                        goalJsonObj.put("Ratings", ratingsJsonArray);

                        goalsJsonArray.put(goalJsonObj);
                    }
                    fearHierarchyTriggerJsonObj.put("Goals", goalsJsonArray);

                    fearHierarchyTriggersJsonArray.put(fearHierarchyTriggerJsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            //5.Steps
            List<ModuleDataResponse> allModules = FearFighterDbHelper.getDbInstance().getModulesDataForSync();
            JSONArray moduleJsonArray = new JSONArray();
            for (ModuleDataResponse moduleDataResponseForSync : allModules) {
                List<Step> allStepsFromStatus = moduleDataResponseForSync.getSteps();
                // A module without steps is skipped unless addNextModuleToSync is true and either
                // its id matches moduleDataResponse or its start step equals its in-progress step.
                // Example with the flag true: a stepless module 5, with moduleDataResponse id 5,
                // is sent with an empty Steps array. A stepless module 6 with start step 40 and
                // in-progress step 41 is skipped.
                if ((allStepsFromStatus.size() == 0 && !addNextModuleToSync) ||
                        (allStepsFromStatus.size() == 0 && addNextModuleToSync && (moduleDataResponse == null || moduleDataResponseForSync.getId() != moduleDataResponse.getId()) && (moduleDataResponseForSync.getStartStepId() != moduleDataResponseForSync.getInProgressStepId()))) {
                    continue;
                }
                try {
                    JSONObject moduleJsonObj = new JSONObject();
                    moduleJsonObj.put("Id", moduleDataResponseForSync.getId());
                    moduleJsonObj.put("InProgressStepId", moduleDataResponseForSync.getInProgressStepId());
                    moduleJsonObj.put("IsCompleted", moduleDataResponseForSync.getIsCompleted());
                    JSONArray stepJsonArray = new JSONArray();
                    for (Step stepDataForSync : allStepsFromStatus) {
                        int stepId = stepDataForSync.getId();
                        // Each step written into the payload is recorded here, so exactly these
                        // steps are later set to status 3.
                        stepIdList.add(stepId);
                        JSONObject stepJsonObj = new JSONObject();
                        stepJsonObj.put("Id", stepId);
                        // Only type 2 and type 18 steps add Metadata. Steps of every other type
                        // are sent with just Id and Status.
                        stepJsonObj.put("Status", stepDataForSync.getStatus());

                        //Each Step has Metadata based on their TypeId (eg:- 2- Questioners)
                        if (stepDataForSync.getTypeId() == 2) {
                            //Metadata
                            Metadata metadataForSync = stepDataForSync.getMetadata();
                            // Sends each question's chosen option, free-text answer and score
                            // under the step's questionnaire id.
                            JSONObject metaDataJsonObj = new JSONObject();
                            metaDataJsonObj.put("QuestionnaireID", metadataForSync.getQuestionnaireID());
                            List<Question> questionList = metadataForSync.getQuestion();
                            JSONArray questionJsonArray = new JSONArray();
                            for (Question questionForSync : questionList) {
                                JSONObject questionJsonObj = new JSONObject();
                                questionJsonObj.put("Id", questionForSync.getQuestionId());
                                questionJsonObj.put("UserOptionId", questionForSync.getUserOptionId());
                                questionJsonObj.put("UserAnswer", questionForSync.getUserAnswer());
                                questionJsonObj.put("Score", questionForSync.getScore());
                                questionJsonArray.put(questionJsonObj);
                            }
                            metaDataJsonObj.put("Questions", questionJsonArray);
                            stepJsonObj.put("Metadata", metaDataJsonObj);
                        }
                        if (stepDataForSync.getTypeId() == 18) {
                            //Metadata
                            Metadata metadataForSync = stepDataForSync.getMetadata();
                            // A type 18 step can hold several questionnaires, each with its own
                            // question list.
                            JSONObject metaDataQuestionnarieObj = new JSONObject();
                            List<Questionnaires> questionnaires = metadataForSync.getQuestionnaires();
                            JSONArray questionnariesJsonArray = new JSONArray();
                            for (Questionnaires questionnariesForSync : questionnaires) {
                                JSONObject questionnariesJsonObj = new JSONObject();
                                questionnariesJsonObj.put("QuestionnaireID", questionnariesForSync.getQuestionnaireID());
                                // The taken date is looked up per questionnaire using the step's
                                // module id and the questionnaire id.
                                questionnariesJsonObj.put("QuestionnaireTakenDate", FearFighterDbHelper.getDbInstance().getReportsCompletedDate(stepDataForSync.getModuleId(), questionnariesForSync.getQuestionnaireID()));

                                List<Question> questionList = questionnariesForSync.getQuestion();
                                JSONArray questionJsonArray = new JSONArray();
                                for (Question questionForSync : questionList) {
                                    JSONObject questionJsonObj = new JSONObject();
                                    questionJsonObj.put("Id", questionForSync.getQuestionId());
                                    questionJsonObj.put("UserOptionId", questionForSync.getUserOptionId());
                                    questionJsonObj.put("UserAnswer", questionForSync.getUserAnswer());
                                    questionJsonObj.put("Score", questionForSync.getScore());
                                    questionJsonArray.put(questionJsonObj);
                                }
                                questionnariesJsonObj.put("Questions", questionJsonArray);
                                questionnariesJsonArray.put(questionnariesJsonObj);
                            }
                            metaDataQuestionnarieObj.put("Questionnaires", questionnariesJsonArray);
                            stepJsonObj.put("Metadata", metaDataQuestionnarieObj);
                        }
                        stepJsonArray.put(stepJsonObj);
                    }
                    moduleJsonObj.put("Steps", stepJsonArray);
                    moduleJsonArray.put(moduleJsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Adds the current session to the stored total before it is read, so TimeSpent
            // includes time up to this build.
            saveHoursSpent();
            // Integer division to seconds drops the remainder. For example, 5,400,999 ms is sent
            // as 5400.
            long hoursSpentInSec = SharedPreferenceUtils.readLong(this, "application_usage_time") / 1000;
            UiUtils.logMessage("hoursSpentInSec : " + hoursSpentInSec);
            rootJson.put("TimeSpent", hoursSpentInSec);
            rootJson.put("Modules", moduleJsonArray);
            rootJson.put("ChallengingYourThoughts", challengingYourThoughtsJsonArray);
            rootJson.put("CoreBeliefs", coreBeliefsJsonArray);
            rootJson.put("TreatmentGoals", treatmentGoalsJsonArray);
            rootJson.put("FearHierarchyTriggers", fearHierarchyTriggersJsonArray);

            formedJson = rootJson.toString();

        } catch (Exception e) {
            // Any exception outside the per-item catches ends up here and leaves formedJson null,
            // which onPostExecute treats as nothing to send.
            Log.i("Base activity", e.getMessage());
        }
        return formedJson;
    }

    /**
     * Marks everything just sent as synced (status 3). Steps use the ids collected while the
     * payload was built. Thoughts, core beliefs and treatment goals use the rows read while the
     * payload was built; fear hierarchy triggers are all moved to status 3.
     */
    private void updateStepStatusFromSyncResponse() {
        // Setting the list to null after use means a second call, without a new build, marks no
        // steps.
        if (stepIdList != null) {
            for (int stepId : stepIdList) {
                FearFighterDbHelper.getDbInstance().updateStepStatus(stepId, 3);
            }
            stepIdList = null;
        }

        //2.Challenging Your Thoughts
        for (ThoughtsOutput challengingYourThought : syncedThoughtsList) {
            // The synced lists are not cleared here. Calling this again without a new build marks
            // the same rows again.
            FearFighterDbHelper.getDbInstance().updateChallengingYourThoughtsStatus(challengingYourThought.getId(), 3);
        }

        //3.Core Beliefs
        for (CoreBeliefs coreBelief : syncedCoreBeliefsList) {
            FearFighterDbHelper.getDbInstance().updateCoreBeliefsStatus(coreBelief.getId(), 3);
        }

        //4.Treatment Goals
        for (ProgramGoals treatmentGoal : syncedTreatmentGoalsList) {
            // The 19 here must match the one passed to getProgramGoalsFromStatus in
            // formJsonObjectForSync.
            FearFighterDbHelper.getDbInstance().updateTreatmentGoalsStatus(treatmentGoal.getStepId(), 19, 3);
        }

        //5.Fear Hierarchy / Triggers
        FearFighterDbHelper.getDbInstance().updateFearHierarchyTriggersStatus(3);
    }


    /**
     * create dialog alert to update the modules for the user
     */
    public void showingModuleUpdateDialog() {
        // Builds a new dialog on each call. It cannot be cancelled, so the user has to press its
        // single button.
        magellanMessageAlertDialog = new MagellanMessageAlertDialog(this);
        magellanMessageAlertDialog.setButtonText(MODULE_SYNC_UPDATE_BUTTON_TEXT);
        magellanMessageAlertDialog.isSingleButton(true);
        magellanMessageAlertDialog.setCancelable(false);
        magellanMessageAlertDialog.isMessageWithIconAlert(false);
        magellanMessageAlertDialog.setClickCallback(onAlertDialogCallback);
        magellanMessageAlertDialog.showDialog(getString(R.string.sync_module_update), 0, "",
                0);
    }

    /**
     * Dialog Button Clicks
     */
    AlertDialogCallback onAlertDialogCallback = new AlertDialogCallback() {
        @Override
        public void alertDialogCallback(final byte dialogStatus) {
            // Only button status 0 is handled. It closes the dialog and opens HomeActivity with
            // update_modules set to true; any other status is ignored.
            if (magellanMessageAlertDialog != null && dialogStatus == 0) {
                magellanMessageAlertDialog.dismiss();

                final Bundle bundle = new Bundle();
                bundle.putBoolean("update_modules", true);
                UiUtils.launchActivity(BaseActivity.this, HomeActivity.class, bundle, false);
            }
        }
    };

    /**
     * call FearDiary Entries Sync API
     */
    public void callFearDiaryEntriesSyncApi(final boolean isLogout) {


        // Progress is skipped when the activity is finishing, because no dialog can be shown on it
        // then.
        if (fearDiaryCallback != null && !isFinishing()) {
            UiUtils.displayProgress(this, "");
        }


        // Null when no local entry has any answers.
        String jsonForSync = formFearDiaryJsonObjectForSync();

        // With nothing to send, a logout goes straight to logOutApi; otherwise the callback is
        // told 0 as if a sync had completed.
        if (jsonForSync == null) {
            if (isLogout) {
                logOutApi();
            } else {
                if (fearDiaryCallback != null && !isLogout) {
                    fearDiaryCallback.fearDiaryQuestionsCallback((byte) 0);
                    UiUtils.dismissProgress();
                }
            }

        } else {
            RequestBody postData =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonForSync);

            Observable<String> moduleSyncAPIObservable = MagellanService.getInstance().getAPIService().
                    fearDiaryEntriesSyncAPI(SharedPreferenceUtils.readString(this, "authToken"), postData)
                    .flatMap(new Func1<BaseFearDiaryEntriesResponse, Observable<String>>() {

                        @Override
                        public Observable<String> call(final BaseFearDiaryEntriesResponse baseFearDiaryResponse) {

                            if (baseFearDiaryResponse.getStatus().isSuccess()) {
                                // On a success status the server's entry list replaces all local
                                // entries. This runs on the io thread inside flatMap.
                                updateFearDiaryLocalDb(baseFearDiaryResponse.getData());
                            }
                            return Observable.just("");
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());


            // Creating SubScriber
            Subscription subscription = moduleSyncAPIObservable.subscribe(new Observer<String>() {
                @Override
                public void onCompleted() {
                    // During logout no callback is made; the flow goes on from onNext instead.
                    if (fearDiaryCallback != null && !isLogout) {
                        fearDiaryCallback.fearDiaryQuestionsCallback((byte) 0);
                        UiUtils.dismissProgress();
                    }
                }


                @Override
                public void onError(Throwable e) {
                    // A network error stops a logout here, because logOutApi is reached only
                    // through onNext or the empty-payload branch.
                    UiUtils.dismissProgress();
                    if (fearDiaryCallback != null && !isLogout) {
                        fearDiaryCallback.fearDiaryQuestionsCallback((byte) 1);
                    }
                }

                @Override
                public void onNext(String s) {
                    // onNext always receives the empty string from flatMap, so a logout continues
                    // to logOutApi even when the sync status was not success.
                    if (isLogout) {
                        logOutApi();
                    }


                }
            });

            addSubscription(subscription);
        }

    }

    /**
     * Reads every local fear diary entry, whatever its status, and builds a JSON array of entries
     * that have at least one answer. For example, three entries where one has no questions give an
     * array of two. It returns null when no entry qualifies.
     */
    private String formFearDiaryJsonObjectForSync() {
        String formedJson = null;
        List<FearDiaryEntriesResponse> fearDiaryEntriesList = FearFighterDbHelper.getDbInstance().getAllFearDiaryEntries();
        JSONArray fearDiaryEntriesJsonArray = new JSONArray();
        for (FearDiaryEntriesResponse fearDiaryEntriesResponseForSync : fearDiaryEntriesList) {
            try {
                JSONObject fearDiaryEntriesJsonObj = new JSONObject();
                fearDiaryEntriesJsonObj.put("EntryDate", fearDiaryEntriesResponseForSync.getEntryDate());
                List<Question> questions = fearDiaryEntriesResponseForSync.getQuestions();
                JSONArray fearDiaryAnswerArray = new JSONArray();
                for (Question fearDiaryAnswerForSync : questions) {
                    JSONObject fearDiaryAnswerJsonObj = new JSONObject();
                    fearDiaryAnswerJsonObj.put("Id", fearDiaryAnswerForSync.getQuestionId());
                    fearDiaryAnswerJsonObj.put("UserAnswer", fearDiaryAnswerForSync.getUserAnswer());
                    fearDiaryAnswerJsonObj.put("Score", fearDiaryAnswerForSync.getScore());
                    fearDiaryAnswerJsonObj.put("UserOptionId", fearDiaryAnswerForSync.getUserOptionId());
                    fearDiaryAnswerArray.put(fearDiaryAnswerJsonObj);
                }

                //entries without answers are skipped
                if (fearDiaryAnswerArray.length() != 0) {
                    fearDiaryEntriesJsonObj.put("Questions", fearDiaryAnswerArray);
                    fearDiaryEntriesJsonArray.put(fearDiaryEntriesJsonObj);
                }

            } catch (Exception e) {
                // An exception drops only the current entry; the loop goes on with the next one.
                e.printStackTrace();
            }
        }

        if (fearDiaryEntriesJsonArray.length() != 0) {
            formedJson = fearDiaryEntriesJsonArray.toString();
        }
        return formedJson;
    }

    /**
     * Clears both fear diary entry tables first, so afterwards the local data matches the given
     * list exactly. Each entry is stored with status 3. The entry date is copied onto each
     * question, which links answers to their entry. If insertFearDiaryEntries returns -1, the
     * answers are updated by entry date instead of inserted.
     */
    public void updateFearDiaryLocalDb(final List<FearDiaryEntriesResponse> fearDiaryEntriesResponsesList) {
        //Clear local fear diary entry tables
        FearFighterDbHelper.getDbInstance().clearFearDiaryEntryTables();

        for (FearDiaryEntriesResponse fearDiaryEntriesResponse : fearDiaryEntriesResponsesList) {
            fearDiaryEntriesResponse.setStatus(3);

            //adding entry into the local db
            long rowId = FearFighterDbHelper.getDbInstance().insertFearDiaryEntries(fearDiaryEntriesResponse);
            String entryDate = fearDiaryEntriesResponse.getEntryDate();

            List<Question> questionList = fearDiaryEntriesResponse.getQuestions();
            for (Question fearDiaryEntryData : questionList) {
                fearDiaryEntryData.setEntryDate(entryDate);
                if (rowId != -1) {
                    //adding user input to local db
                    FearFighterDbHelper.getDbInstance().insertFearDiaryEntriesUserInput(fearDiaryEntryData);
                } else {
                    //Update user input in local db
                    FearFighterDbHelper.getDbInstance().updateFearDiaryAnswersFromEntryDate(entryDate, fearDiaryEntryData);
                }
            }

        }
    }

    //Logout Api Implementation here
    private void logOutApi() {

        // On a success status it cancels the reminder alarm and all notifications, stops
        // downloads, deletes all local tables and preferences, and opens the login screen. On a
        // failure status nothing is cleared and the user stays logged in.
        Observable<APIBaseResponse> logoutAPIObservable = MagellanService.getInstance().getAPIService().
                logOutApi(SharedPreferenceUtils.readString(this, "authToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Creating SubScriber
        Subscription subscription = logoutAPIObservable.subscribe(new Observer<APIBaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.dismissProgress();
                UiUtils.showErrorMessage(BaseActivity.this, e);
            }

            @Override
            public void onNext(APIBaseResponse apiBaseResponse) {
                UiUtils.dismissProgress();
                if (apiBaseResponse.getStatus().isSuccess()) {
                    AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    Intent updateServiceIntent = new Intent(BaseActivity.this,
                            AlarmReceiver.class);
                    // AlarmManager.cancel matches intents by target and request code, so this
                    // PendingIntent must be built the same way as the one that set the alarm:
                    // AlarmReceiver with request code 0.
                    PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(
                            MagellanApplication.getInstance(), 0, updateServiceIntent, 0);

                    // Cancel alarms
                    try {
                        // A failure to cancel is only logged, so the rest of the logout still
                        // runs.
                        manager.cancel(pendingUpdateIntent);
                    } catch (Exception e) {
                        UiUtils.logMessage("AlarmManager update was not canceled. " + e.toString());
                    }

                    NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // Removes every notification posted by the app, not just the reminder.
                    nMgr.cancelAll();


                    //Stop downloading current modules and stop download job
                    MagellanDownloadManager.getInstance().stopDownloads();

                    //clear data after logout
                    FearFighterDbHelper.getDbInstance().clearAllTables();
                    // The auth token was already read when the request was made, so clearing
                    // preferences here does not affect this call.
                    SharedPreferenceUtils.clear(BaseActivity.this);

                    //go to the login screen
                    UiUtils.launchActivity(BaseActivity.this, LoginActivity.class, null, true);
                }
            }
        });
        addSubscription(subscription);
    }

    /**
     * Fetches questionnaire reports. On a success status it replaces the local reports table with
     * the server's list; on a failure status the old reports stay.
     */
    public void callReportsApi() {

        Observable<ReportsBaseResponse> reportsDataResponse = MagellanService.getInstance()
                .getAPIService()
                .questionnaireResponseApi(SharedPreferenceUtils.readString(this,
                        "authToken"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Creating SubScriber
        Subscription reportsSubscription = reportsDataResponse
                .subscribe(new Observer<ReportsBaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error only; the progress dialog is dismissed in onNext.
                        UiUtils.showErrorMessage(BaseActivity.this, e);
                    }

                    @Override
                    public void onNext(final ReportsBaseResponse reportsBaseResponse) {
                        // Progress is dismissed whether or not the status was success.
                        UiUtils.dismissProgress();
                        if (reportsBaseResponse.getStatus().getIsSuccess()) {
                            // Clearing before inserting keeps reports that the server no longer
                            // returns from staying in the local table.
                            FearFighterDbHelper.getDbInstance().clearReportsTable();
                            List<FeedBack> reportsDataList = reportsBaseResponse.getData();
                            for (FeedBack feedBack : reportsDataList) {
                                FearFighterDbHelper.getDbInstance().insertReportsData(feedBack);
                            }
                        }
                    }
                });
        addSubscription(reportsSubscription);
    }
}
