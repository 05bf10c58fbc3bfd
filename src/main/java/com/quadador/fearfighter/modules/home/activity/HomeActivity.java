/*
 * Hosts the app's four-tab main screen, swaps the content fragment when a tab is selected, and
 * rebuilds the local module database from the server's module response. The activity tracks the
 * fragment on screen in the `fragment` field, and toolbar, result and refresh callbacks forward to
 * it only when it is a HomeFragment. onCreate binds views, builds the tabs, pushes HomeFragment
 * and starts the download service and a connectivity receiver. onResumeFragments then either
 * fetches modules, when the local module table is empty, or refreshes the home list. The receiver
 * restarts or stops downloads as connectivity changes, and onDestroy tears all of that down.
 */
package com.quadador.fearfighter.modules.home.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanDischargeMessageAlertDialog;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.customviews.MagellanTypefaceProvider;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.download.MagellanDownloadManager;
import com.quadador.fearfighter.download.MagellanDownloadService;
import com.quadador.fearfighter.model.APIBaseResponse;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.MagellanApplication;
import com.quadador.fearfighter.modules.authentication.model.UserData;
import com.quadador.fearfighter.modules.diary.fragment.FearDiaryFragment;
import com.quadador.fearfighter.modules.home.fragment.HomeFragment;
import com.quadador.fearfighter.modules.home.fragment.ReportsTabFragment;
import com.quadador.fearfighter.modules.home.model.BaseModuleDataResponse;
import com.quadador.fearfighter.modules.home.model.Beliefs;
import com.quadador.fearfighter.modules.home.model.CoreBeliefs;
import com.quadador.fearfighter.modules.home.model.DownloadData;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.ModuleDataResponse;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.ProgramGoals;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.home.model.QuestionnaireFeedBackText;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.home.model.Resources;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.modulefour.model.ThinkingErrors;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtQuestions;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtsOutput;
import com.quadador.fearfighter.modules.modulenine.model.ProgramGoalsFeedBack;
import com.quadador.fearfighter.modules.modulenine.model.QuestionnaireMessages;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoalRating;
import com.quadador.fearfighter.modules.resources.fragment.ResourcesFragment;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Relies on inherited helpers that this class calls but does not define: addSubscription,
 * saveHoursSpent, unbindView, callReportsApi and the diary, module and purchase sync calls. The
 * parent takes its layout from setNavigationMenuView.
 */
public class HomeActivity extends HamburgerMenuActivity {

    /**
     * Resource type name passed to getIdentifier, so updateTabState can look tab icons up by a
     * name built at runtime.
     */
    private static final String DRAWABLE = "drawable";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.toolbar_title)
    MagellanTextView mToolbarTitleTextView;

    @BindView(R.id.toolbar_cancel_textView)
    MagellanTextView mToolbarCancelTextView;

    @BindView(R.id.toolbar_save_textView)
    MagellanTextView mToolbarSaveTextView;

    /**
     * Kept so enableIcon can restore the hamburger icon after disableIcon has cleared the
     * navigation icon for edit mode.
     */
    @BindDrawable(R.drawable.menu_icon)
    Drawable menuIcon;

    /**
     * Created and registered in onCreate and unregistered in onDestroy; the null check there
     * covers a destroy that comes before registration.
     */
    private NetworkReceiver networkReceiver;

    /**
     * Fragment currently pushed into home_fragment_container. It is replaced on every tab
     * selection, so instanceof checks elsewhere tell whether the Home tab is showing.
     */
    private Fragment fragment;

    /**
     * Binding handle from ButterKnife.bind, released through unbindView after super.onDestroy.
     */
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initViews, because initViews adds tabs to the bound mTabLayout.
        mUnbinder = ButterKnife.bind(this);
        initViews();
        // HomeFragment is pushed directly here, matching tab 0, which initViews marks as active.
        fragment = new HomeFragment();
        UiUtils.pushFragment(this, R.id.home_fragment_container, fragment, false, 1002);

        // The download service runs for the activity's lifetime; onDestroy stops it.
        startService(new Intent(getBaseContext(), MagellanDownloadService.class));
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        // From here on, each connectivity change can restart or halt downloads through
        // NetworkReceiver.
        registerReceiver(networkReceiver, filter);

        // When the isFirstTime preference reads false, only the profile is fetched. When it reads
        // true, the fear diary questions and entries are fetched instead.
        if (!(SharedPreferenceUtils.readBoolean(this, "isFirstTime"))) {
            callViewProfileAPI();
        } else {
            callFearDiaryQuestionsAPI();
            callFearDiaryEntriesAPI();
        }
        // Restarts unfinished downloads at launch without checking the network type;
        // NetworkReceiver applies the Wi-Fi and cellular rules on later changes.
        resumeDownloads();
        displayDischargeDialog();
    }

    /**
     * Shows the discharge dialog whenever the launch intent carries any extras. A missing
     * discharge key reaches showDialog as null, because Bundle.getString returns null for absent
     * keys.
     */
    private void displayDischargeDialog() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final MagellanDischargeMessageAlertDialog magellanDischargeMessageAlertDialog =
                    new MagellanDischargeMessageAlertDialog(this);
            String dischargeMessage = bundle.getString("discharge_message");
            String dateStamp = bundle.getString("discharge_date");
            String daysStamp = bundle.getString("discharge_days");
            String treatmentName = bundle.getString("discharge_treatment_name");
            magellanDischargeMessageAlertDialog.setClickCallback(new AlertDialogCallback() {
                @Override
                public void alertDialogCallback(byte dialogStatus) {
                    // Only status 0 dismisses the dialog here; any other status leaves it to the
                    // dialog itself.
                    if (dialogStatus == 0) {
                        magellanDischargeMessageAlertDialog.dismiss();
                    }
                }
            });
            magellanDischargeMessageAlertDialog.showDialog(dischargeMessage, dateStamp, daysStamp, treatmentName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause; onResume stores a fresh start time in the application object each
        // time the activity comes back.
        saveHoursSpent();
    }

    /**
     * Runs when the activity is reused with a new intent. It refetches modules when update_modules
     * is true (getBoolean gives false when the key is absent). It selects a tab when
     * selectedMenuTabPosition is present, and selecting that tab swaps the fragment through the
     * tab listener.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            boolean isModuleUpdate = bundle.getBoolean("update_modules");
            if (isModuleUpdate) {
                callModuleAPI();
            }
            if (bundle.containsKey("selectedMenuTabPosition")) {
                int tabPosition = bundle.getInt("selectedMenuTabPosition");
                // Valid positions are 0 to 3, the four tabs added in initViews.
                TabLayout.Tab tab = mTabLayout.getTabAt(tabPosition);
                tab.select();
            }
        }
    }

    /**
     * Fetches all module data and, on success, rebuilds the local module tables. The flatMap runs
     * before observeOn, so the clearing and every insert happen on the io scheduler, off the main
     * thread. The observer then runs on the main thread to hide progress and refresh the Home
     * list.
     */
    public void callModuleAPI() {
        UiUtils.logMessage("call module api:::::::::::Home activity");
        UiUtils.displayProgress(this, "");
        Observable<String> moduleAPIObservable =
                MagellanService.getInstance().getAPIService()
                        .moduleAPI(SharedPreferenceUtils.readString(this, "authToken"))
                        .flatMap(new Func1<BaseModuleDataResponse, Observable<String>>() {
                            @Override
                            public Observable<String> call(BaseModuleDataResponse apiBaseResponse) {
                                // On a failed status the tables are left untouched, yet a value is
                                // still emitted, so onNext refreshes Home from the old rows and
                                // still requests reports.
                                if (apiBaseResponse.getStatus().getIsSuccess()) {
                                    // The old module rows are cleared first so that the full
                                    // rebuild below leaves no rows from a previous load.
                                    FearFighterDbHelper.getDbInstance().clearModuleTables();
                                    updateLocalDatabase(apiBaseResponse);
                                }
                                // The emitted string is never read; onNext only uses the signal
                                // that the database work has finished.
                                return Observable.just("Test");
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        Subscription subscription = moduleAPIObservable.subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a network or parse error the progress is hidden and Home is redrawn from
                // whatever the database already holds; reports are not requested.
                UiUtils.dismissProgress();
                refreshHomeFragment();
            }

            @Override
            public void onNext(String s) {
                UiUtils.dismissProgress();
                refreshHomeFragment();
                callReportsApi();
            }
        });
        // Handed to the parent so it can manage the subscription with the activity.
        addSubscription(subscription);
    }

    /**
     * Walks the response tree and inserts it into the database. Each module's steps are stored
     * with their next steps, metadata, sub-video metadata, type-specific records, questionnaires
     * and messages. Then come the module record and its resources, and finally the top-level
     * goals, feedback texts, thoughts, beliefs, fear hierarchies and diary entry count. Child rows
     * are stamped with their parent's id before insertion so they can be linked back.
     */
    private void updateLocalDatabase(BaseModuleDataResponse apiBaseResponse) {

        // Multiplying by 1000L keeps the arithmetic in long. For example, a time spent of 3600 is
        // stored as 3,600,000.
        long hoursSpentInMillis = apiBaseResponse.getData().getTimeSpent()*1000L;
        SharedPreferenceUtils.writeLong(this, "application_usage_time", hoursSpentInMillis);

        List<ModuleDataResponse> moduleDataResponses = apiBaseResponse.getData().getModuleDataResponseList();
        for (ModuleDataResponse dataResponse : moduleDataResponses) {
            int moduleId = dataResponse.getId();
            List<Step> steps = dataResponse.getSteps();
            for (Step stepResponse : steps) {
                // Steps are stored with the id of the module that contains them.
                stepResponse.setModuleId(moduleId);
                // A server status of 2 is stored as 3; every other status is stored as received.
                if (stepResponse.getStatus() == 2) {
                    stepResponse.setStatus(3);
                }
                FearFighterDbHelper.getDbInstance().insertStepData(stepResponse);
                List<NextSteps> nextSteps = stepResponse.getNextSteps();
                int stepId = stepResponse.getId();
                for (NextSteps nextStepResponse : nextSteps) {
                    nextStepResponse.setStepId(stepId);
                    FearFighterDbHelper.getDbInstance().insertNextStepData(nextStepResponse);
                }
                Metadata metadataResponse = stepResponse.getMetadata();
                // Metadata is keyed by its step id, and it takes the challenging-questions
                // questionnaire id when that block is present.
                metadataResponse.setStepId(stepId);
                if (metadataResponse.getmChallengingQuestionsMetaData() != null) {
                    metadataResponse.setQuestionnaireID(metadataResponse.getmChallengingQuestionsMetaData()
                            .getQuestionnaireId());
                }
                // Main metadata is stored with video type 1 and sub-video metadata with type 2, so
                // both kinds share one table and can be told apart.
                metadataResponse.setVideoType(1);
                FearFighterDbHelper.getDbInstance().insertMetaData(metadataResponse);
                if (metadataResponse.getSubVideoDataList() != null) {
                    List<Metadata> metadataList = metadataResponse.getSubVideoDataList();
                    for (Metadata metadata : metadataList) {
                        metadata.setStepId(stepId);
                        metadata.setVideoType(2);
                        FearFighterDbHelper.getDbInstance().insertMetaData(metadata);
                        List<Questionnaires> questionnaireList = metadata.getQuestionnaires();
                        // Questionnaires of each sub-video are saved under the parent step's id
                        // and type id, using the metadata step id set a few lines above.
                        saveQuestionnaire(questionnaireList, metadataResponse.getStepId(), stepResponse.getTypeId());
                    }
                }
                // Only type 26 steps store thinking errors, challenging questions and the
                // challenging-thoughts block. Each question set is saved under its own
                // questionnaire id.
                if (stepResponse.getTypeId() == 26) {
                    if (metadataResponse.getThinkingErrorsList().size() > 0) {
                        List<ThinkingErrors> thinkingErrorList = metadataResponse.getThinkingErrorsList();
                        for (ThinkingErrors thinkingErrorResponse : thinkingErrorList) {
                            thinkingErrorResponse.setStepId(metadataResponse.getStepId());
                            FearFighterDbHelper.getDbInstance().insertThinkingErrorsData(thinkingErrorResponse);
                        }
                    }
                    if (metadataResponse.getmChallengingQuestionsMetaData() != null) {
                        metadataResponse.getmChallengingQuestionsMetaData().setStepId(metadataResponse.getStepId());
                        FearFighterDbHelper.getDbInstance().insertChallengingQuestionsData(
                                metadataResponse.getmChallengingQuestionsMetaData());

                        saveQuestions(metadataResponse.getmChallengingQuestionsMetaData().getmQuestions(), stepId,
                                metadataResponse.getmChallengingQuestionsMetaData().getQuestionnaireId());
                    }
                    if (metadataResponse.getmChallengingYourThoughts() != null) {
                        metadataResponse.getmChallengingYourThoughts().setStepId(metadataResponse.getStepId());
                        // Both child questionnaire ids are copied onto the parent record before
                        // insertion, so the parent row refers to the negative and the alternative
                        // question sets.
                        metadataResponse.getmChallengingYourThoughts().
                                setQuestionnaireId_neg(metadataResponse.getmChallengingYourThoughts().
                                        getmNegativeThoughtQuestions().getQuestionnaireId());
                        metadataResponse.getmChallengingYourThoughts().
                                setQuestionnaireId_alt(metadataResponse.getmChallengingYourThoughts().
                                        getmAlternativeThoughtQuestions().getQuestionnaireId());
                        FearFighterDbHelper.getDbInstance().insertChallengingYourThoughtsData(metadataResponse.getmChallengingYourThoughts());

                        ThoughtQuestions mNegativeThoughtQuestions = metadataResponse.getmChallengingYourThoughts().getmNegativeThoughtQuestions();
                        mNegativeThoughtQuestions.setStepId(metadataResponse.getStepId());
                        FearFighterDbHelper.getDbInstance().insertChallengingThoughtsQuestionsData(mNegativeThoughtQuestions);
                        saveQuestions(mNegativeThoughtQuestions.getmQuestions(), stepId, mNegativeThoughtQuestions.getQuestionnaireId());

                        ThoughtQuestions mAlternativeThoughtQuestions = metadataResponse.getmChallengingYourThoughts().getmAlternativeThoughtQuestions();
                        mAlternativeThoughtQuestions.setStepId(metadataResponse.getStepId());
                        FearFighterDbHelper.getDbInstance().insertChallengingThoughtsQuestionsData(mAlternativeThoughtQuestions);
                        saveQuestions(mAlternativeThoughtQuestions.getmQuestions(), stepId, mAlternativeThoughtQuestions.getQuestionnaireId());
                    }
                }
                if (stepResponse.getTypeId() == 28) {
                    // For type 28, a belief with attached question data gets that questionnaire's
                    // id, and the questionnaire and its questions are stored too. The belief row
                    // itself is stored whether or not it has question data.
                    List<Beliefs> beliefsList = metadataResponse.getBeliefsList();
                    for (Beliefs beliefs : beliefsList) {
                        Questionnaires questionnaire = beliefs.getQuestionData();
                        if (questionnaire != null) {
                            beliefs.setQuestionnaireId(questionnaire.getQuestionnaireID());
                            questionnaire.setStepId(stepResponse.getId());
                            FearFighterDbHelper.getDbInstance().insertQuestionnaireData(questionnaire);
                            saveQuestions(questionnaire.getQuestion(), stepResponse.getId(),
                                    questionnaire.getQuestionnaireID());
                        }
                        beliefs.setStepId(stepResponse.getId());
                        FearFighterDbHelper.getDbInstance().insertBeliefs(beliefs);
                    }
                }
                //Save Questions Data for Single Question Type
                if (stepResponse.getTypeId() == 19
                        || stepResponse.getTypeId() == 2
                        || stepResponse.getTypeId() == 31
                        || stepResponse.getTypeId() == 35
                        || stepResponse.getTypeId() == 63
                        || stepResponse.getTypeId() == 64) {

                    // For these six types the questions are taken from the metadata's own question
                    // list and saved under the metadata's questionnaire id.
                    saveQuestions(metadataResponse.getQuestion(), stepResponse.getId(), metadataResponse.getQuestionnaireID());
                }
                //Save Questionnaire Data
                List<Questionnaires> questionnaireList = metadataResponse.getQuestionnaires();
                // Runs for every step type; saveQuestionnaire itself decides from typeId whether
                // to also store the questions.
                saveQuestionnaire(questionnaireList, metadataResponse.getStepId(), stepResponse.getTypeId());
                //Save ProgramGoalsFeedback Data
                if (metadataResponse.getPgFeedbackList().size() > 0) {
                    // Each program-goal feedback row is linked to the current step.
                    for (ProgramGoalsFeedBack programGoalsFeedBack : metadataResponse.getPgFeedbackList()) {
                        programGoalsFeedBack.setStepId(stepId);
                        FearFighterDbHelper.getDbInstance().insertProgramGoalsFeedback(programGoalsFeedBack);
                    }
                }
                //Save PreQuestionnaire Messages
                List<QuestionnaireMessages> questionnairePreMessageList =
                        metadataResponse.getPreQuestionnaireMessages();

                if (questionnairePreMessageList.size() > 0) {

                    // Pre- and post-questionnaire messages go to separate tables, both keyed by
                    // the step id.
                    for (QuestionnaireMessages questMessages : questionnairePreMessageList) {
                        questMessages.setStepId(metadataResponse.getStepId());
                        FearFighterDbHelper.getDbInstance().insertPreQuestionnaireMessagesData(questMessages);
                    }
                }
                //Save PostQuestionnaire Messages
                List<QuestionnaireMessages> questionnairePostMessageList =
                        metadataResponse.getPostQuestionnaireMessages();
                if (questionnairePostMessageList.size() > 0) {
                    for (QuestionnaireMessages questMessages : questionnairePostMessageList) {
                        questMessages.setStepId(metadataResponse.getStepId());
                        FearFighterDbHelper.getDbInstance().insertPostQuestionnaireMessagesData(questMessages);
                    }
                }
            }
            // The module is stored with the stored user id, or -99 when none has been saved.
            dataResponse.setUserId(SharedPreferenceUtils.readInteger(this, "userId", -99));

            // Progress is read from the step rows inserted just above, so the module insert has to
            // follow its steps.
            dataResponse.setProgress(FearFighterDbHelper.getDbInstance().getInProgressStepIdProgress
                    (dataResponse.getInProgressStepId()));
            FearFighterDbHelper.getDbInstance().insertModuleData(dataResponse);
            List<Resources> resources = dataResponse.getResources();
            for (Resources resourceResponse : resources) {
                // Resources are linked to their module by id.
                resourceResponse.setModuleId(moduleId);
                FearFighterDbHelper.getDbInstance().insertResourcesData(resourceResponse);
            }
        }

        List<ProgramGoals> programGoalsList = apiBaseResponse.getData().getTreatmentGoalsList();
        for (ProgramGoals programGoals : programGoalsList) {
            // Every treatment goal is stored with step type 19, whatever the response held.
            programGoals.setStepType(19);
            FearFighterDbHelper.getDbInstance().insertProgramGoals(programGoals);
        }

        List<QuestionnaireFeedBackText> questionnaireFeedBackTextList = apiBaseResponse.getData().getQuestionnaireFeedBackText();
        for (QuestionnaireFeedBackText questionnaireFeedBackText : questionnaireFeedBackTextList) {

            FearFighterDbHelper.getDbInstance().insertQuestionnaireFeedbackData(questionnaireFeedBackText);
        }
        List<ThoughtsOutput> challengingYourThoughtsList = apiBaseResponse.getData().getChallengingYourThoughtsList();
        if (challengingYourThoughtsList != null) {
            for (ThoughtsOutput challengingYourThought : challengingYourThoughtsList) {
                // Thoughts loaded from the server are stored with sync status 3, as are core
                // beliefs and fear hierarchies below. These three lists are skipped when null.
                challengingYourThought.setSyncStatus(3);
                FearFighterDbHelper.getDbInstance().insertChallengingYourThoughts(challengingYourThought);
            }
        }


        List<CoreBeliefs> coreBeliefsList = apiBaseResponse.getData().getCoreBeliefsList();
        if (coreBeliefsList != null) {
            for (CoreBeliefs coreBelief : coreBeliefsList) {
                coreBelief.setSyncStatus(3);
                FearFighterDbHelper.getDbInstance().insertCoreBeliefs(coreBelief);
            }
        }
        List<FearHierarchyDataResponse> fearHierarchyDataResponseList = apiBaseResponse.getData().getFearHierarchyDataResponses();
        if (fearHierarchyDataResponseList != null) {
            for (FearHierarchyDataResponse fearHierarchyDataResponse : fearHierarchyDataResponseList) {
                fearHierarchyDataResponse.setSyncStatus(3);
                FearFighterDbHelper.getDbInstance().insertFearHierarchy(fearHierarchyDataResponse);

                List<FearHierarchyGoal> fearHierarchyGoals = fearHierarchyDataResponse.getGoals();
                if (fearHierarchyGoals != null) {
                    for (FearHierarchyGoal fearHierarchyGoal : fearHierarchyGoals) {
                        // The row id returned by the goal insert is what the ratings below are
                        // linked to, narrowed to int.
                        long goalId = FearFighterDbHelper.getDbInstance().insertFearHierarchyGoals(fearHierarchyGoal);
                        List<FearHierarchyGoalRating> fearHierarchyGoalRatings = fearHierarchyGoal.getRatings();
                        if (fearHierarchyGoalRatings != null) {
                            for (FearHierarchyGoalRating fearHierarchyGoalRating : fearHierarchyGoalRatings) {
                                // Each rating is given the id its parent goal was stored under here,
                                // which the goal table assigns anew on every load.
                                fearHierarchyGoalRating.setGoalId((int) goalId);
                                FearFighterDbHelper.getDbInstance().insertFearHierarchyGoalsRating(fearHierarchyGoalRating);
                            }
                        }
                    }
                }
            }
        }
        // Stores the diary entry count from the response in preferences.
        SharedPreferenceUtils.writeInteger(this, "numberOfEntries", apiBaseResponse.getData().getDiaryEntries());
    }

    /**
     * Stores each questionnaire under stepId and sets status 1 on the first one only; the rest
     * keep their own status. Questions are stored too only for the listed type ids. For example,
     * typeId 18 with two questionnaires stores both, marks the first one, and saves the questions
     * of both. A null or empty list stores nothing.
     */
    private void saveQuestionnaire(List<Questionnaires> questionnaireList, int stepId, int typeId) {
        if (questionnaireList != null && questionnaireList.size() > 0) {
            questionnaireList.get(0).setQuestionnaireStatus(1);
            for (Questionnaires questionnaireResponse : questionnaireList) {
                questionnaireResponse.setStepId(stepId);
                FearFighterDbHelper.getDbInstance().insertQuestionnaireData(questionnaireResponse);

                if (typeId == 2
                        || typeId == 18
                        || typeId == 23
                        || typeId == 30
                        || typeId == 27
                        || typeId == 53
                        || typeId == 65
                        | typeId == 61) {

                    saveQuestions(questionnaireResponse.getQuestion(), stepId, questionnaireResponse.getQuestionnaireID());

                }

            }
        }

    }

    /**
     * Stamps each question with its questionnaire and step ids and stores it. Then each option is
     * stamped with its question id and questionnaire id, and stored with the step id passed
     * separately. A null question list or option list is skipped.
     */
    private void saveQuestions(List<Question> questionList, int stepId, int questionnaireId) {
        if (questionList != null && questionList.size() >= 0) {
            for (Question questionResponse : questionList) {
                questionResponse.setQuestionnaireId(questionnaireId);
                questionResponse.setStepId(stepId);
                FearFighterDbHelper.getDbInstance().insertQuestionData(questionResponse);
                List<QuestionOption> questionOptionList = questionResponse.getQuestionOption();
                if (questionOptionList != null && questionOptionList.size() >= 0) {
                    for (QuestionOption questionOptionResponse : questionOptionList) {
                        questionOptionResponse.setQuestionId(questionResponse.getQuestionId());
                        questionOptionResponse.setQuestionnaireId(questionnaireId);
                        FearFighterDbHelper.getDbInstance().insertQuestionOptionData(
                                stepId, questionOptionResponse);
                    }
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only while the Home tab's fragment is showing; on other tabs
        // nothing receives them.
        super.onActivityResult(requestCode, resultCode, data);
        // The purchase flow is started from this activity, so its result is handed to Home here.
        if (fragment instanceof HomeFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the Home fragment to reload its module data; it does nothing when another tab is
     * showing.
     */
    private void refreshHomeFragment() {
        if (fragment != null && fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).setModuleData();
        }

    }

    @Override
    public void onDestroy() {
        // The in-memory download map is cleared and the downloads stopped before the service goes
        // down, so nothing is left tracked after the activity ends.
        MagellanApplication.getInstance().downloadsMap.clear();
        MagellanDownloadManager.getInstance().stopDownloads();
        stopService(new Intent(getBaseContext(), MagellanDownloadService.class));
        if (networkReceiver != null) {
            // Unregistered before super.onDestroy, while the activity is still a valid receiver
            // owner.
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
        // Views are unbound last, after every step that could touch them.
        unbindView(mUnbinder);
    }

    /**
     * The order in which tabs are added fixes positions 0 to 3. Both setFragmentOnTabSelected and
     * the tabsMenu names in updateTabState depend on that order.
     */
    private void initViews() {
        mTabLayout.addTab(mTabLayout.newTab()
                .setText(getString(R.string.home))
                .setIcon(R.drawable.home_deactive));
        mTabLayout.addTab(mTabLayout.newTab()
                .setText(getString(R.string.fear_diary))
                .setIcon(R.drawable.feardiary_deactive));
        mTabLayout.addTab(mTabLayout.newTab()
                .setText(getString(R.string.resources))
                .setIcon(R.drawable.resources_deactive));
        mTabLayout.addTab(mTabLayout.newTab()
                .setText(getString(R.string.reports))
                .setIcon(R.drawable.reports_deactive));
        // Tab 0 starts with its active icon, matching the HomeFragment pushed in onCreate.
        updateTabState(mTabLayout, 0, true);
        // The listener is attached only after the tabs exist, so building the tabs pushes no
        // fragment; onCreate pushes the first one itself.
        mTabLayout.setOnTabSelectedListener(onTabSelectedListener);

    }

    /**
     * Selecting a tab switches its icon to active and swaps the fragment, and unselecting switches
     * the icon back. Reselecting the current tab only leaves edit mode.
     */
    TabLayout.OnTabSelectedListener onTabSelectedListener =
            new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    updateTabState(mTabLayout, tab.getPosition(), true);
                    setFragmentOnTabSelected(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    updateTabState(mTabLayout, tab.getPosition(), false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    disableEditTextViews();
                }
            };

    /**
     * Restarts every download the database lists as unfinished, using the stored URL and save
     * location.
     */
    private void resumeDownloads() {
        UiUtils.logMessage("resumeDownloads");
        ArrayList<DownloadData> unCompletedDownloads = FearFighterDbHelper.getDbInstance().getUnCompletedDownloads();
        int unCompletedDownloadsSize = unCompletedDownloads.size();
        for (int i = 0; i < unCompletedDownloadsSize; i++) {
            DownloadData downloadData = unCompletedDownloads.get(i);
            String downloadUrl = downloadData.getDownloadUrl();
            MagellanDownloadManager.getInstance().startDownload(downloadUrl, downloadData.getSaveToLocation());
        }
    }

    /**
     * Enters edit mode: the drawer is locked closed, the hamburger icon is removed, and Cancel and
     * Save appear. disableActionbarMenu reverses each of these steps.
     */
    public void enableActionbarMenu() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        disableIcon();
        mToolbarCancelTextView.setVisibility(View.VISIBLE);
        mToolbarSaveTextView.setVisibility(View.VISIBLE);

    }

    private void disableActionbarMenu() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mToolbarCancelTextView.setVisibility(View.GONE);
        mToolbarSaveTextView.setVisibility(View.GONE);
        enableIcon();
    }

    @OnClick(R.id.toolbar_cancel_textView)
    public void cancelEditNameClick(View v) {
        // The keyboard is hidden before the edit fields are switched off.
        UiUtils.hideSoftKeyboard(this, v);
        disableEditTextViews();
    }

    /**
     * Leaving edit mode resets the toolbar only while HomeFragment is showing; on other tabs the
     * toolbar is left as it is.
     */
    public void disableEditTextViews() {
        if (fragment instanceof HomeFragment) {
            disableActionbarMenu();
            ((HomeFragment) fragment).disableEditNameEditTextViews();
        }

    }

    @OnClick(R.id.toolbar_save_textView)
    public void saveEditNameClick(View v) {
        // Save is delegated to HomeFragment, which receives the clicked view.
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) (fragment)).setOnSaveClickListener(v);
        }
    }

    public void disableIcon() {
        mToolbar.setNavigationIcon(null);
    }

    public void enableIcon() {
        mToolbar.setNavigationIcon(menuIcon);
    }

    @Override
    public int setNavigationMenuView() {
        // Layout id that the parent activity inflates for this screen.
        return R.layout.activity_home;
    }

    /**
     * tabName is a tab position. setFragmentOnTabSelected first calls disableEditTextViews while
     * the old fragment is still set, so leaving the Home tab resets the toolbar before the swap. A
     * fresh fragment is built on every selection. A position outside 0 to 3 keeps the previous
     * fragment, which is then pushed again.
     */
    public void setFragmentOnTabSelected(int tabName) {
        disableEditTextViews();
        switch (tabName) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new FearDiaryFragment();
                break;
            case 2:
                fragment = new ResourcesFragment();
                break;
            case 3:
                fragment = new ReportsTabFragment();
                break;
        }
        if (fragment != null) {
            UiUtils.pushFragment(this, R.id.home_fragment_container, fragment, false, 1004);
        }
    }

    /**
     * Applies the same typeface and white text colour to every tab label by walking the
     * TabLayout's first child and each tab view's children. It then sets one tab's icon by name:
     * for example, position 1 selected looks up feardiary_active. getIdentifier returns 0 when no
     * drawable has that name. position must be 0 to 3 to index tabsMenu.
     */
    private void updateTabState(TabLayout tabLayout, int position, boolean isTabSelected) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(MagellanTypefaceProvider.getInstance().getTypeface(this, 100));
                    ((TextView) tabViewChild).setTextColor(Color.WHITE);
                }
            }
        }
        String[] tabsMenu = {"home", "feardiary", "resources", "reports"};
        int resourceID = 0;
        if(isTabSelected) {
            resourceID = getResources().getIdentifier(tabsMenu[position] + "_active", DRAWABLE, getPackageName());
        }
        else
        {
            resourceID = getResources().getIdentifier(tabsMenu[position] + "_deactive", DRAWABLE, getPackageName());
        }
        tabLayout.getTabAt(position).setIcon(resourceID);
    }

    @Override
    public void setTitle(String title) {
        // The title goes into the custom toolbar TextView.
        mToolbarTitleTextView.setText(title);
    }

    /**
     * Fetches the profile and, on success with data, saves the first name, last name and email
     * address. HomeFragment is asked to redraw the names even when the status is not a success, so
     * it shows whatever is stored. Errors only show a message.
     */
    private void callViewProfileAPI() {
        Observable<APIBaseResponse> updateProfileAPIObservable =
                MagellanService.getInstance().getAPIService()
                        .viewProfileAPI(SharedPreferenceUtils.readString(this, "authToken"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        Subscription subscription = updateProfileAPIObservable.subscribe(new Observer<APIBaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                UiUtils.showErrorMessage(HomeActivity.this, e);
            }

            @Override
            public void onNext(APIBaseResponse apiBaseResponse) {
                if (apiBaseResponse.getStatus().isSuccess()) {
                    UserData data = apiBaseResponse.getData();
                    if (data != null) {
                        UiUtils.saveUserData(HomeActivity.this, data.getFirstName(),
                                data.getLastName(), data.getEmailAddress());
                    }
                }
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).setFirstAndLastName();
                }
            }
        });
        addSubscription(subscription);
    }

    @Override
    protected void onResumeFragments() {
        // Runs on every resume of the fragments. An empty module table triggers a full module
        // fetch; otherwise Home is redrawn from the stored data.
        super.onResumeFragments();
        HashMap<String, ModuleDataResponse> allModulesDataList = FearFighterDbHelper.getDbInstance().getAllModulesData();
        if (allModulesDataList.size() <= 0) {
            callModuleAPI();
        } else {
            refreshHomeFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new start time is recorded on every resume, so each foreground period starts its own
        // count.
        long appStartTime = System.currentTimeMillis();
        UiUtils.logMessage("appStartTime" + appStartTime);
        MagellanApplication.getInstance().setAppStartTime(appStartTime);
    }

    /**
     * Inner, non-static class, so it can call this activity's methods and use it as a Context. On
     * Wi-Fi it restarts pending downloads. On mobile data it restarts them only when the
     * downloadCellular preference is true. Any other state, including no active network, clears
     * the download map and stops all downloads.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            ConnectivityManager conn = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            boolean isCellularDataEnabled = SharedPreferenceUtils.readBoolean(context, "downloadCellular");
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                restartPendingDownloads();
            } else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
                    && isCellularDataEnabled) {
                restartPendingDownloads();
            } else {
                UiUtils.logMessage("no network");
                MagellanApplication.getInstance().downloadsMap.clear();
                MagellanDownloadManager.getInstance().stopDownloads();

            }
        }

        /**
         * Restarts every unfinished download. When isFirstTime reads false it also syncs diary
         * entries and modules. When it reads true it only sets the flag to false, so later
         * reconnects do sync. Purchase history is requested in both cases.
         */
        private void restartPendingDownloads() {
            UiUtils.logMessage("restart");
            ArrayList<DownloadData> unCompletedDownloads = FearFighterDbHelper.getDbInstance().getUnCompletedDownloads();
            int unCompletedDownloadsSize = unCompletedDownloads.size();
            UiUtils.logMessage("unCompletedDownloadsSize : " + unCompletedDownloadsSize);
            for (int i = 0; i < unCompletedDownloadsSize; i++) {
                DownloadData downloadData = unCompletedDownloads.get(i);
                MagellanDownloadManager.getInstance().startDownload(downloadData.getDownloadUrl(), downloadData.getSaveToLocation());

            }
            if (!(SharedPreferenceUtils.readBoolean(HomeActivity.this, "isFirstTime"))) {
                callFearDiaryEntriesSyncApi(false);
                callModuleSyncApi(true, false);
            } else {
                SharedPreferenceUtils.writeBoolean(HomeActivity.this, "isFirstTime", false);
            }
            callUserPurchaseHistoryApi();
        }
    }
}
