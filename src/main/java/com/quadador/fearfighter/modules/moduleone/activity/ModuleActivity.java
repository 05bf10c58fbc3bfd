/*
 * Walks the user through the steps of one treatment module, each step loaded from the local
 * database by id. onCreate takes the module from the intent and resumes its in-progress step;
 * navigateToNextStep marks that step as started and, by its type id, shows a fragment or a dialog,
 * or completes it at once. Completion comes back through isStepCompleted, onActivityResult or
 * dialog callbacks, which write status 2 and call findNextStep. findNextStep picks the following
 * step by navigation verb, the user's selected id, a score comparison or the module start date,
 * and an empty next-step list finishes the module and starts the one with the next sequence
 * number. The shared state is mStep, the current step, and moduleDataResponse, the current module;
 * the public fields isCurrentStepCompleted, selectedNextStepId and userSelectedFearDiaryStatus
 * must hold the user's result before findNextStep or checkFearDiaryNavigation reads them.
 */
package com.quadador.fearfighter.modules.moduleone.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.CongratulationAlertDialog;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.customviews.MagellanProgramGoalsDialog;
import com.quadador.fearfighter.customviews.MagellanQuestionDialog;
import com.quadador.fearfighter.customviews.MagellanTextView;
import com.quadador.fearfighter.customviews.RemindMeDialog;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.AlertDialogCallback;
import com.quadador.fearfighter.modules.MagellanApplication;
import com.quadador.fearfighter.modules.diary.fragment.FearDiaryFragment;
import com.quadador.fearfighter.modules.home.activity.HamburgerMenuActivity;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.modules.home.interfaces.CongratulationsDialogClickCallback;
import com.quadador.fearfighter.modules.home.interfaces.RemindMePickerCallback;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.ModuleDataResponse;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.moduleeight.fragments.EditGoalFragment;
import com.quadador.fearfighter.modules.moduleeight.fragments.GoalCompleteCheck;
import com.quadador.fearfighter.modules.moduleeight.fragments.RateTriggerAndGoalFragment;
import com.quadador.fearfighter.modules.moduleeight.fragments.SelectGoalFragment;
import com.quadador.fearfighter.modules.moduleeight.fragments.TriggerCompleteCheck;
import com.quadador.fearfighter.modules.moduleeight.fragments.TriggerFeedback;
import com.quadador.fearfighter.modules.modulefive.CoreBeliefsFragment;
import com.quadador.fearfighter.modules.modulefour.fragment.ChallengingYourThoughtsFragment;
import com.quadador.fearfighter.modules.modulefour.fragment.MyChallengingThoughtsFragment;
import com.quadador.fearfighter.modules.modulefour.fragment.VideoWithQuestionFragment;
import com.quadador.fearfighter.modules.modulenine.fragment.YourGoalsFragment;
import com.quadador.fearfighter.modules.modulenine.model.QuestionnaireMessages;
import com.quadador.fearfighter.modules.moduleone.fragment.CommonSafetyBehavioursFragment;
import com.quadador.fearfighter.modules.moduleone.fragment.FindYourHelperFragment;
import com.quadador.fearfighter.modules.moduleone.fragment.MultiVideosWithoutParent;
import com.quadador.fearfighter.modules.moduleone.fragment.MyCurrentTriggersAndGoals;
import com.quadador.fearfighter.modules.moduleone.fragment.PdfFragment;
import com.quadador.fearfighter.modules.moduleone.fragment.ProgramGoalsFragment;
import com.quadador.fearfighter.modules.moduleone.fragment.QuestionnaireFragment;
import com.quadador.fearfighter.modules.moduleone.fragment.QuestionnaireListFragment;
import com.quadador.fearfighter.modules.moduleone.fragment.SafetyBehavioursVideoWithQuestionFragment;
import com.quadador.fearfighter.modules.moduleone.fragment.VideoGridFragment;
import com.quadador.fearfighter.modules.moduleone.fragment.VideoWithStaticVideosFragment;
import com.quadador.fearfighter.modules.moduleone.interfaces.StepCompletedCallback;
import com.quadador.fearfighter.modules.moduleone.video.VideoFragment;
import com.quadador.fearfighter.modules.modulesix.fragment.FearHierarchyFragment;
import com.quadador.fearfighter.modules.modulesix.fragment.SmartGoalsFragment;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.utils.AlarmReceiver;
import com.quadador.fearfighter.utils.AppConstants.ModuleConstants;
import com.quadador.fearfighter.utils.DateAndTimePickerUtils;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.UiUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * ModuleActivity is to manage fragments. It will dynamically show & hide the fragments.
 */
public class ModuleActivity extends HamburgerMenuActivity implements StepCompletedCallback {

    /**
     * ButterKnife binding made in onCreate and released in onDestroy.
     */
    private Unbinder mUnBinder;
    /**
     * Hidden as soon as the views are bound; nothing else in this class shows it again.
     */
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * Toolbar text view that enablePrintOptionOnToolbar turns into a "print" action; a click on it
     * runs onPrintClick.
     */
    @BindView(R.id.toolbar_save_textView)
    MagellanTextView mToolbarPrintOptionTV;
    /**
     * The step now on screen. Every set* handler reads it, and each navigation replaces it with a
     * fresh copy from the database.
     */
    private Step mStep;
    /**
     * The last dialog built by displaySingleButtonMessageAlert. It is kept so that
     * navigateToNextStep and onAlertDialogCallback can dismiss it; other dialogs here use locals
     * and are not tracked.
     */
    private MagellanMessageAlertDialog mMessageDialog;
    /**
     * Reset to false each time a step is shown. For the multi-video and smart-goals types,
     * findNextStep moves on only when it is true; otherwise it shows the same step again.
     */
    public boolean isCurrentStepCompleted = false;
    /**
     * Null until getDifferenceCount runs. After that it holds the report entries that matched the
     * score comparison, and setVideoStepData appends their titles to the video message.
     */
    private ArrayList<FeedBack> scoresfeedBacks;
    /**
     * A step whose next-step list has this many entries ends the module in findNextStep.
     */
    private static final int MODULE_END = 0;
    /**
     * Compared case-insensitively with "Yes" and "No" in checkFearDiaryNavigation; it must be
     * non-null by then, because equalsIgnoreCase is called on it.
     */
    public String userSelectedFearDiaryStatus;
    /**
     * Starts as the module from the intent extra. When a module ends it is replaced by the module
     * with the next sequence number, and it becomes null when no such module exists.
     */
    private ModuleDataResponse moduleDataResponse;
    /**
     * -1 means no choice has been made. For the question-like types, findNextStep stays on the
     * current step while it is -1.
     */
    public int selectedNextStepId = -1;
    /**
     * Index of the next pre-questionnaire message to show. setQuestionStepData resets it to 0 and
     * each message dialog advances it by one.
     */
    int preQuestionnaireMessageIndexCountInList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate so that the toolbar and tab views exist when their fields
        // are filled.
        mUnBinder = ButterKnife.bind(this);
        mTabLayout.setVisibility(View.GONE);
        // The module must be present under "selected_module_steps"; the next line dereferences it
        // without a null check.
        moduleDataResponse = getIntent().getParcelableExtra("selected_module_steps");
        int inProgressStepID = moduleDataResponse.getInProgressStepId();
        // Resumes the module at the step stored as in progress, not always at its first step.
        startStep(inProgressStepID);
    }

    private void startStep(int inProgressStepID) {
        // Only for the module with sequence number 8: entering its start step stamps the current
        // time as the module start date, both on the object and in the database. checkDate later
        // reads the stored copy, and reaching the start step again restamps it.
        if (moduleDataResponse.getSequenceNo() == 8 && moduleDataResponse.getStartStepId() == inProgressStepID) {
            moduleDataResponse.setModuleStartDate(DateAndTimePickerUtils.convertDate("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis()));
            FearFighterDbHelper.getDbInstance().updateModuleStartDate(moduleDataResponse.getId(), DateAndTimePickerUtils.convertDate("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis()));
        }
        // If the lookup yields null, no step is shown and the screen stays empty.
        mStep = getStepData(inProgressStepID);
        if (mStep != null)
            navigateToNextStep();
    }

    @Override
    public int setNavigationMenuView() {
        // Layout resource handed to the HamburgerMenuActivity base.
        return R.layout.activity_home;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2222 is handled apart from the others. For it the result code is ignored,
        // and every SafetyBehavioursVideoWithQuestionFragment present has its continue button
        // enabled.
        if (requestCode != 2222) {
            // Any other request is acted on only when it returns RESULT_OK.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // A missing extra gives 0, which matches no real step id here, so that case
                    // falls to the database update below.
                    int multiVideoStepId = data.getIntExtra("multiVideoStepId", 0);
                    // When the returned id is the current step, that step's parent video is
                    // recorded as watched. Any other id is taken as a sub-step and marked done
                    // (status 2) in the database.
                    if (multiVideoStepId == mStep.getId()) {
                        UiUtils.saveMultiVideoParentWatched(this, String.valueOf(mStep.getId()));
                    } else {
                        FearFighterDbHelper.getDbInstance().updateStepStatus(multiVideoStepId, 2);
                    }
                    // "multiVideoNextStep" asks to advance, which for multi-video types succeeds
                    // only if isCurrentStepCompleted is true. "multiVideoSubVideos" redraws the
                    // same step, so its fragment is rebuilt with fresh data.
                    if (data.hasExtra("multiVideoNextStep")) {
                        findNextStep();
                    } else if (data.hasExtra("multiVideoSubVideos")) {
                        navigateToNextStep();
                    }
                } else {
                    // An OK result that carries no data completes the current step outright.
                    isStepCompleted();
                }
            }
        } else {
            List<Fragment> fragmentsList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentsList) {
                if (fragment instanceof SafetyBehavioursVideoWithQuestionFragment) {
                    ((SafetyBehavioursVideoWithQuestionFragment) fragment).enableContinueButton();
                }
            }
        }

    }

    private Step getStepData(int stepId) {
        // The local name shadows the field, so this only reads; callers decide whether to assign
        // the result to the field.
        Step mStep = FearFighterDbHelper.getDbInstance().getStepFromId(stepId);
        return mStep;
    }

    /**
     * navigateToNextStep is navigate to next stepId will define which step data will show up
     */
    private void navigateToNextStep() {
        // Closes a message dialog left over from the previous step before the new step is shown.
        if (mMessageDialog != null) {
            mMessageDialog.dismiss();
        }
        // A new step always starts as not completed, so the multi-video types need a fresh
        // completion signal.
        isCurrentStepCompleted = false;
        int typeID = mStep.getTypeId();
        // The step is marked in progress (1), and the module's progress takes this step's progress
        // value, before the handler runs. Handlers that complete at once then overwrite this with
        // status 2.
        mStep.setStatus(1);
        FearFighterDbHelper.getDbInstance().updateModuleProgress(moduleDataResponse.getId(), mStep.getProgress());
        FearFighterDbHelper.getDbInstance().updateStepStatus(mStep.getId(), mStep.getStatus());
        // the step type id decides which screen handles the step
        switch (typeID) {
            case ModuleConstants.TYPE_ID_VIDEO:
                setVideoStepData();
                break;
            case ModuleConstants.TYPE_ID_QUESTION:
                setQuestion();
                break;
            case ModuleConstants.TYPE_ID_MESSAGE:
                // Stays 0 when no icon name is set. getIdentifier also returns 0 when no drawable
                // has that lower-cased name.
                int messageResId = 0;
                if (!TextUtils.isEmpty(mStep.getMetadata().getIconName())) {
                    messageResId = getResources().getIdentifier(mStep.getMetadata().getIconName().toLowerCase(), "drawable", getPackageName());
                }
                // Only the icon name "halfway" hides the greeting with the user's name. The match
                // is case-sensitive, unlike the drawable lookup above, so "Halfway" still finds
                // the lower-cased drawable but keeps the greeting.
                if (mStep.getMetadata().getIconName() != null && mStep.getMetadata().getIconName().equals("halfway")) {
                    displaySingleButtonMessageAlert(mStep.getNextSteps(), messageResId, false);
                } else {
                    displaySingleButtonMessageAlert(mStep.getNextSteps(), messageResId, true);
                }
                break;
            // No screen is shown for this type; the step is completed at once, and isStepCompleted
            // chains into findNextStep.
            case ModuleConstants.TYPE_ID_PARTEND:
                isStepCompleted();
                break;
            case ModuleConstants.TYPE_ID_MAPEND:
                // The dialog shows this step's message, and its buttons go to
                // onCongratulationsAlertDialogCallback. The step is completed right away, so
                // navigation goes on beneath the open dialog.
                CongratulationAlertDialog dialog = new CongratulationAlertDialog(this);
                dialog.showDialog(mStep.getMetadata().getMessage());
                dialog.setButtonClickCallback(onCongratulationsAlertDialogCallback);
                isStepCompleted();
                break;
            case ModuleConstants.TYPE_ID_IGNORE:
                isStepCompleted();
                break;
            case ModuleConstants.TYPE_ID_TREATMENT_END:
                // Same pattern as the map end, but with relabelled buttons and
                // onLastModuleCongratulationsCallback handling them.
                CongratulationAlertDialog congratsMsgAlertDialog = new CongratulationAlertDialog(this);
                congratsMsgAlertDialog.setText1(getString(R.string.view_reports));
                congratsMsgAlertDialog.setText2(getString(R.string.home_screen));
                congratsMsgAlertDialog.showDialog(mStep.getMetadata().getMessage());
                congratsMsgAlertDialog.setButtonClickCallback(onLastModuleCongratulationsCallback);
                isStepCompleted();
                break;
            case ModuleConstants.TYPE_ID_MULTIQUESTIONNAIRS:
                setQuestionStepData();
                break;
            case ModuleConstants.TYPE_ID_FEARFIGHTER_GOALS:
                setProgramGoalsStepData();
                break;
            case ModuleConstants.TYPE_ID_MULTI_VIDEO_SELECTION:
                setMultiVideoStepData();
                break;
            case ModuleConstants.TYPE_ID_FEAR_FIGHTER_DIARY_VERIFY:
                checkFearDiaryNavigation();
                break;
            case ModuleConstants.TYPE_ID_FEAR_DIARY:
                setFearDiary();
                break;
            case ModuleConstants.TYPE_ID_VIDEO_WITH_QUESTION:
                setVideoWithQuestions();
                break;
            case ModuleConstants.TYPE_ID_MULTI_VIDEO_STEP_WITHOUT_MAIN_VIDEO:
                setMultiVideoWithOutParent();
                break;
            case ModuleConstants.TYPE_ID_MULTI_VIDEO_WITH_STATIC_VIDEOS:
                setMultiVideoStaticVideosStepData();
                break;
            case ModuleConstants.TYPE_ID_CHALLENGING_YOUR_THOUGHTS:
                setChallengingYourThoughtsData();
                break;
            case ModuleConstants.TYPE_ID_FEAR_HIERARCHY:
                setFearHierarchy();
                break;
            case ModuleConstants.TYPE_ID_CORE_BELIEFS:
                setBeliefs();
                break;
            case ModuleConstants.TYPE_ID_MULTI_STATIC_VIDEOS_WITH_QUESTIONS:
                setCommonBehavioursVideoQuestionsStepData();
                break;
            case ModuleConstants.TYPE_ID_MULTI_SELECTION_QUESTIONNARIES:
                setMultiSelectionQuestionsAlert();
                break;
            case ModuleConstants.TYPE_ID_SMART_GOALS:
                setSmartGoals();
                break;
            case ModuleConstants.TYPE_ID_COMMON_SAFETY_BEHAVIOURS:
                setCommonBehavioursVideosStepData();
                break;
            case ModuleConstants.TYPE_ID_FIND_HELPER:
                setFindYourHelperData();
                break;
            case ModuleConstants.TYPE_VIDEO_INCREMENT_DESCRIPTION_CHECK:
            case ModuleConstants.TYPE_VIDEO_DECREMNET_DESCRIPTION_CHECK:
            case ModuleConstants.TYPE_VIDEO_SAME_DESCRIPTION_CHECK:
                // The scores are compared only once per activity. The returned step id is ignored
                // here; the call is made only to fill scoresfeedBacks, whose titles the video
                // message then lists.
                if (scoresfeedBacks == null) {
                    getDifferenceCount();
                }
                setVideoStepData();

                break;
            case ModuleConstants.TYPE_ID_QUESTIONNAIRE_INCREMENT_CHECK:
            case ModuleConstants.TYPE_ID_QUESTIONNAIRE_SAME_CHECK:
            case ModuleConstants.TYPE_ID_QUESTIONNAIRE_DROP_CHECK:
                // These check types have no screen: findNextStep computes the comparison and jumps
                // to the matching branch at once.
                findNextStep();
                break;
            case ModuleConstants.TYPE_ID_PROGRAM_GOALS_REVIEW:
                setProgramGoalsReview();
                break;
            case ModuleConstants.TYPE_ID_CURRENT_TRIGGER_AND_GOAL:
                setCurrentTriggerAndGoal();
                break;
            case ModuleConstants.TYPE_ID_RATE_TRIGGER_AND_GOAL:
                setRateTriggerAndGoal();
                break;
            case ModuleConstants.TYPE_ID_FEEDBACK_TRIGGER_AND_GOAL:
                setTriggerAndGoalFeedBack();
                break;
            case ModuleConstants.TYPE_ID_TRIGGER_COMPLETE_CHECK:
                setTriggerCompleteCheck();
                break;
            case ModuleConstants.TYPE_ID_GOAL_COMPLETE_CHECK:
                setGoalCompleteCheck();
                break;
            case ModuleConstants.TYPE_ID_EDIT_GOAL:
                setEditGoal();
                break;
            case ModuleConstants.TYPE_ID_SELECT_GOAL:
                selectGoals();
                break;
            case ModuleConstants.TYPE_ID_TRIGGER_VERIFICATION:
                // Branches on whether the first fear hierarchy entry is completed.
                verifyTriggerCompletion();
                break;
            case ModuleConstants.TYPE_DATE_CHECK:
                checkDate();
                break;
            case ModuleConstants.TYPE_SET_DATE:
                // Uses the same screen as the current triggers and goals step.
                setCurrentTriggerAndGoal();
                break;
            case ModuleConstants.TYPE_ID_SUB_MAP_STARTS:
                // Remembers where this sub map begins, under "subMapStartsStep", so that a later
                // SUB_MAP_ENDS step in findNextStep can return here.
                SharedPreferenceUtils.writeInteger(this, "subMapStartsStep", mStep.getId());
                isStepCompleted();
                break;
            case ModuleConstants.TYPE_ID_SUB_MAP_ENDS:
                isStepCompleted();
                break;
            case ModuleConstants.TYPE_ID_MAP_END_TRIGGER_GOAL_CHECK:
                // Handled by the same trigger check as TYPE_ID_TRIGGER_VERIFICATION.
                verifyTriggerCompletion();
                break;
            // An unknown type id shows nothing and leaves the step at status 1.
            default:
                break;
        }

    }

    /**
     * Branches on the time since this module was started. The start date is stored by startStep in
     * the same "yyyy-MM-dd'T'HH:mm:ss" format. Example: a start at noon on day 0 makes the cut-off
     * noon on day 14. At 11:00 on day 14 the "less2weeks" step follows, and at 13:00 the
     * "over2weeks" step follows. The current step is marked done (status 2) before moving on.
     */
    private void checkDate() {
        // The start date is read from the database copy of the module, where startStep saved it.
        ModuleDataResponse currentModuleData = FearFighterDbHelper.getDbInstance().getModuleDataFromModuleId(moduleDataResponse.getId());
        String moduleStartedDate = currentModuleData.getModuleStartDate();
        // Must match the pattern startStep writes; parsing uses the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        List<NextSteps> nextStepsList = mStep.getNextSteps();
        try {
            Date date = sdf.parse(moduleStartedDate);
            // The step is marked done only after the date parses. On a ParseException it stays at
            // status 1 and no next step is shown.
            mStep.setStatus(2);
            FearFighterDbHelper.getDbInstance().updateStepStatus(mStep.getId(), mStep.getStatus());
            long startTime = date.getTime();
            Calendar startTimeCal = new GregorianCalendar();
            startTimeCal.setTimeInMillis(startTime);
            Calendar after14Days = new GregorianCalendar();
            after14Days.setTimeInMillis(startTime);
            after14Days.add(Calendar.DATE, 14);
            Calendar currentDay = Calendar.getInstance();
            // before is strict: a current time equal to the cut-off still takes the "less2weeks"
            // branch.
            if (after14Days.before(currentDay)) {
                // If no next step carries the expected verb, the loop ends without navigating.
                for (NextSteps nextSteps : nextStepsList) {
                    if (nextSteps.getNavigationVerb().equalsIgnoreCase("over2weeks")) {
                        mStep = getStepData(nextSteps.getId());
                        FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(mStep.getModuleId(), mStep.getId());
                        navigateToNextStep();
                        break;
                    }
                }

            } else {
                for (NextSteps nextSteps : nextStepsList) {
                    if (nextSteps.getNavigationVerb().equalsIgnoreCase("less2weeks")) {
                        mStep = getStepData(nextSteps.getId());
                        FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(mStep.getModuleId(), mStep.getId());
                        navigateToNextStep();
                        break;
                    }
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void verifyTriggerCompletion() {
        // Only the first hierarchy entry is checked. An empty list would make get(0) throw
        // IndexOutOfBoundsException.
        List<FearHierarchyDataResponse> triggerList = FearFighterDbHelper.getDbInstance().getFearHierarchy();
        FearHierarchyDataResponse trigger = triggerList.get(0);
        List<NextSteps> nextStepsList = mStep.getNextSteps();
        // An unfinished trigger follows the "notComplete" branch. The current step is marked done
        // before it is replaced.
        if (!trigger.isCompleted()) {
            for (NextSteps nextSteps : nextStepsList) {
                if (nextSteps.getNavigationVerb().equalsIgnoreCase("notComplete")) {
                    mStep.setStatus(2);
                    FearFighterDbHelper.getDbInstance().updateStepStatus(mStep.getId(), mStep.getStatus());
                    mStep = getStepData(nextSteps.getId());
                    FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(mStep.getModuleId(), mStep.getId());
                    navigateToNextStep();
                    break;
                }
            }
        } else {
            for (NextSteps nextSteps : nextStepsList) {
                if (nextSteps.getNavigationVerb().equalsIgnoreCase("complete")) {
                    mStep.setStatus(2);
                    FearFighterDbHelper.getDbInstance().updateStepStatus(mStep.getId(), mStep.getStatus());
                    // A "complete" branch whose id is 0 ends the module here instead of naming a
                    // step.
                    if (nextSteps.getId() != 0) {
                        mStep = getStepData(nextSteps.getId());
                        FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(mStep.getModuleId(), mStep.getId());
                        navigateToNextStep();
                    } else {
                        CongratulationAlertDialog dialog = new CongratulationAlertDialog(this);
                        // mStep is still the current step at this point, so the dialog shows this
                        // step's message.
                        dialog.showDialog(mStep.getMetadata().getMessage());
                        dialog.setButtonClickCallback(onCongratulationsAlertDialogCallback);
                        int moduleId = mStep.getModuleId();
                        FearFighterDbHelper.getDbInstance().updateModuleIsCompletedStatus(moduleId);
                        // Moves to the module whose sequence number is one higher; the result is
                        // null after the last module.
                        moduleDataResponse = FearFighterDbHelper.getDbInstance().getModuleDataFromSequenceNo(moduleDataResponse.getSequenceNo() + 1);
                        if (moduleDataResponse != null) {
                            int startStepId = moduleDataResponse.getStartStepId();
                            // The next module's progress pointer is set to its start step before
                            // that step is loaded.
                            FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(moduleDataResponse.getId(), startStepId);

                            callModuleSyncApi(true, false);
                            // startStep restamps the module start date when the new module is the
                            // one with sequence number 8.
                            startStep(startStepId);
                        } else {
                            callModuleSyncApi(true, false);
                        }
                    }
                }
            }
        }
    }

    private void checkFearDiaryNavigation() {
        // The diary entry count comes from shared preferences and is 0 when nothing has been
        // stored.
        int fearDiaryCount = SharedPreferenceUtils.readInteger(this, "numberOfEntries", 0);
        int nextStepId = 0;
        if (fearDiaryCount > 0) {
            // When entries exist, both "Yes" and "No" resolve to the "ffDiaryDataSaidYes" branch.
            // Any other answer leaves nextStepId at 0.
            if (userSelectedFearDiaryStatus.equalsIgnoreCase("Yes")) {
                nextStepId = getStepIdFromNavigationVerb("ffDiaryDataSaidYes");

            } else if (userSelectedFearDiaryStatus.equalsIgnoreCase("No")) {
                nextStepId = getStepIdFromNavigationVerb("ffDiaryDataSaidYes");
            }

        } else {
            // With no entries, the answer chooses between "noFFDiaryDataSaidYes" and
            // "noFFDiaryDataSaidNo".
            if (userSelectedFearDiaryStatus.equalsIgnoreCase("Yes")) {
                nextStepId = getStepIdFromNavigationVerb("noFFDiaryDataSaidYes");

            } else if (userSelectedFearDiaryStatus.equalsIgnoreCase("No")) {
                nextStepId = getStepIdFromNavigationVerb("noFFDiaryDataSaidNo");
            }
        }
        // nextStepId is 0 when no verb matched, and that id is still looked up here.
        mStep = getStepData(nextStepId);
        FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(mStep.getModuleId(), mStep.getId());
        navigateToNextStep();
    }

    /**
     * Returns the id of the first next step whose verb matches, ignoring case, or 0 when none
     * does. For example, entries with verbs "next" (id 7) and "ffDiaryDataSaidYes" (id 9), asked
     * for "FFDIARYDATASAIDYES", return 9.
     */
    private int getStepIdFromNavigationVerb(String navigationVerb) {
        List<NextSteps> nextStepsList = mStep.getNextSteps();
        int nextStepId = 0;
        for (NextSteps nextStep : nextStepsList) {
            if (nextStep.getNavigationVerb().equalsIgnoreCase(navigationVerb)) {
                nextStepId = nextStep.getId();
                break;
            }
        }
        return nextStepId;
    }


    //Multi video without parent
    private void setMultiVideoWithOutParent() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        bundle.putParcelable("videoMetadata", metadata);
        bundle.putInt("stepId", mStep.getId());
        bundle.putInt("moduleId", moduleDataResponse.getId());
        // A downloaded copy in the module's folder is preferred; when that file is missing, the
        // streaming URL is used. The other video steps below follow the same pattern.
        String videoURL = FileUtils.getVideoPath(moduleDataResponse.getId(),metadata.getVideoName());
        File file = new File(videoURL);
        if (!file.exists()) {
            videoURL = metadata.getVideoStreamingUrl();
        }
        bundle.putString("videoPath", videoURL);
        MultiVideosWithoutParent mMultiVideosWithoutParentFragment = new MultiVideosWithoutParent();
        mMultiVideosWithoutParentFragment.setArguments(bundle);
        setStepFragment(mMultiVideosWithoutParentFragment);
    }

    //Multi Select goals
    private void selectGoals() {
        Bundle bundle = new Bundle();
        // The whole step is passed, including its next steps. findNextStep handles this type
        // through selectedNextStepId.
        bundle.putParcelable("stepData", mStep);
        SelectGoalFragment goalFragment = new SelectGoalFragment();
        goalFragment.setArguments(bundle);
        setStepFragment(goalFragment);
    }

    //Your Goal Data
    private void setYourGoalsData() {
        // Reached only from the review dialog in setProgramGoalsReview, once its continue button
        // is pressed.
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoMetadata", mStep.getMetadata());
        bundle.putInt("stepId", mStep.getId());
        YourGoalsFragment goalFragment = new YourGoalsFragment();
        goalFragment.setArguments(bundle);
        setStepFragment(goalFragment);
    }

    private void setProgramGoalsReview() {
        // The dialog text is the introduction of the first questionnaire; an empty questionnaire
        // list would throw here.
        String dialogMessage = ((Questionnaires) mStep.getMetadata().getQuestionnaires().get(0)).getIntroduction();
        // This local shadows the field mMessageDialog, so navigateToNextStep does not dismiss this
        // dialog.
        MagellanMessageAlertDialog mMessageDialog = new MagellanMessageAlertDialog(this);
        mMessageDialog.setButtonText(getString(R.string.continue_text));
        mMessageDialog.isSingleButton(true);
        mMessageDialog.showDialog(dialogMessage, 0, "", mStep.getProgress());
        mMessageDialog.setClickCallback(new AlertDialogCallback() {
            @Override
            public void alertDialogCallback(byte dialogStatus) {
                // Only status 0, the continue button, opens the goals screen; any other status
                // does nothing.
                if (dialogStatus == 0) {
                    setYourGoalsData();
                }
            }
        });
    }

    //Rate trigger and goal
    private void setRateTriggerAndGoal() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        bundle.putParcelable("videoMetadata", metadata);
        RateTriggerAndGoalFragment rateTriggerAndGoalFragment = new RateTriggerAndGoalFragment();
        rateTriggerAndGoalFragment.setArguments(bundle);
        setStepFragment(rateTriggerAndGoalFragment);
    }

    //Edit goal
    private void setEditGoal() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        bundle.putParcelable("videoMetadata", metadata);
        EditGoalFragment editGoalFragment = new EditGoalFragment();
        editGoalFragment.setArguments(bundle);
        setStepFragment(editGoalFragment);
    }

    //Trigger Feedback data
    private void setTriggerAndGoalFeedBack() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        bundle.putParcelable("videoMetadata", metadata);
        // The "stepId" key here carries the step's type id, not its step id.
        bundle.putInt("stepId",mStep.getTypeId());
        TriggerFeedback rateTriggerAndGoalFragment = new TriggerFeedback();
        rateTriggerAndGoalFragment.setArguments(bundle);
        setStepFragment(rateTriggerAndGoalFragment);
    }

    //Trigger Compelete Check
    private void setTriggerCompleteCheck() {
        Bundle bundle = new Bundle();
        // Unlike most steps, the "videoMetadata" key here holds the whole Step, not just its
        // Metadata.
        bundle.putParcelable("videoMetadata", mStep);
        TriggerCompleteCheck triggerCompleteFragment = new TriggerCompleteCheck();
        triggerCompleteFragment.setArguments(bundle);
        setStepFragment(triggerCompleteFragment);
    }

    //Goal Complete Check
    private void setGoalCompleteCheck() {
        Bundle bundle = new Bundle();
        // As with the trigger check, the whole Step goes under "videoMetadata"; findNextStep
        // advances this type through selectedNextStepId.
        bundle.putParcelable("videoMetadata", mStep);
        GoalCompleteCheck goalCompleteCheckFragment = new GoalCompleteCheck();
        goalCompleteCheckFragment.setArguments(bundle);
        setStepFragment(goalCompleteCheckFragment);
    }

    //FEAR DIARY
    private void setFearDiary() {
        FearDiaryFragment fearFighterDiaryFragment = new FearDiaryFragment();
        // The fragment is flagged as opened from this activity before its arguments are set and it
        // is shown.
        fearFighterDiaryFragment.isFromModuleActivity();
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        bundle.putParcelable("videoMetadata", metadata);
        fearFighterDiaryFragment.setArguments(bundle);
        setStepFragment(fearFighterDiaryFragment);
    }

    private void setCurrentTriggerAndGoal() {
        MyCurrentTriggersAndGoals myCurrentTriggersAndGoals = new MyCurrentTriggersAndGoals();
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoMetadata", mStep.getMetadata());
        // The step's progress value goes with the metadata. The same screen also serves
        // TYPE_SET_DATE steps.
        bundle.putInt("stepProgress", mStep.getProgress());
        myCurrentTriggersAndGoals.setArguments(bundle);
        setStepFragment(myCurrentTriggersAndGoals);
    }

    private void setBeliefs() {
        CoreBeliefsFragment coreBeliefsFragment = new CoreBeliefsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoMetadata", mStep.getMetadata());
        // Same arguments as the current triggers screen: metadata plus the step's progress value.
        bundle.putInt("stepProgress", mStep.getProgress());
        coreBeliefsFragment.setArguments(bundle);
        setStepFragment(coreBeliefsFragment);
    }

    //CHALLENGING YOUR THOUGHTS
    private void setChallengingYourThoughtsData() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        // Only the metadata is passed; neither a step id nor a video path goes with it.
        bundle.putParcelable("videoMetadata", metadata);
        ChallengingYourThoughtsFragment mChallengingYourThoughtsFragment = new ChallengingYourThoughtsFragment();
        mChallengingYourThoughtsFragment.setArguments(bundle);
        setStepFragment(mChallengingYourThoughtsFragment);
    }

    private void setFearHierarchy() {
        FearHierarchyFragment fearHierarchyFragment = new FearHierarchyFragment();
        Bundle bundle = new Bundle();
        // Only the metadata is passed.
        bundle.putParcelable("videoMetadata", mStep.getMetadata());
        fearHierarchyFragment.setArguments(bundle);
        setStepFragment(fearHierarchyFragment);
    }

    private void setSmartGoals() {
        SmartGoalsFragment smartGoalsFragment = new SmartGoalsFragment();
        Bundle bundle = new Bundle();
        // The full step goes under "selected_module_steps". findNextStep moves on from this type
        // only once isCurrentStepCompleted is true.
        bundle.putParcelable("selected_module_steps", mStep);
        bundle.putInt("moduleId", moduleDataResponse.getId());
        String videoURL = FileUtils.getVideoPath(moduleDataResponse.getId(),mStep.getMetadata().getVideoName());
        File videofile = new File(videoURL);
        if (!videofile.exists()) {
            videoURL = mStep.getMetadata().getVideoStreamingUrl();
        }
        bundle.putString("videoPath", videoURL);
        smartGoalsFragment.setArguments(bundle);
        setStepFragment(smartGoalsFragment);
    }

    private void setVideoWithQuestions() {
        Bundle bundle = new Bundle();
        // The full step is passed. Advancing afterwards needs selectedNextStepId to be set.
        bundle.putParcelable("selected_module_steps", mStep);
        String videoURL = FileUtils.getVideoPath(moduleDataResponse.getId(), mStep.getMetadata().getVideoName());
        File videofile = new File(videoURL);
        if (!videofile.exists()) {
            videoURL = mStep.getMetadata().getVideoStreamingUrl();
        }
        bundle.putString("videoPath", videoURL);
        VideoWithQuestionFragment videoWithQuestionFragment = new VideoWithQuestionFragment();
        videoWithQuestionFragment.setArguments(bundle);
        setStepFragment(videoWithQuestionFragment);
    }

    //Question or QuestionNaires
    private void setQuestion() {
        MagellanQuestionDialog mQuestDialog = new MagellanQuestionDialog(this);
        // The whole step goes to the dialog, and advancing needs selectedNextStepId as with the
        // other question-like types.
        mQuestDialog.showDialog(mStep);
    }

    private void setFindYourHelperData() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        // isFindYourHelp marks this screen for the fragment; onPrintClick reaches it through
        // printSpottingSignsPdf.
        bundle.putBoolean("isFindYourHelp", true);
        bundle.putParcelable("videoMetadata", metadata);
        FindYourHelperFragment findYourHelperFragment = new FindYourHelperFragment();
        findYourHelperFragment.setArguments(bundle);
        setStepFragment(findYourHelperFragment);
    }

    //Question or QuestionNaires
    private void setQuestionStepData() {
        Metadata metadata = mStep.getMetadata();
        // When the metadata has no pre-questionnaire message list at all, neither the dialogs nor
        // the list are shown.
        if (metadata.getPreQuestionnaireMessages() != null) {

            List<QuestionnaireMessages> preQuestionnaireMessagesList = metadata.getPreQuestionnaireMessages();
            int preQuestionnaireMessagesSize = preQuestionnaireMessagesList.size();
            // A non-empty list is shown one message at a time, starting from index 0; an empty
            // list goes straight to the questionnaire list.
            if (preQuestionnaireMessagesSize > 0) {
                preQuestionnaireMessageIndexCountInList = 0;
                displayPreQuestionnaireMessageDialog(preQuestionnaireMessagesList);
            } else {
                displayMultiQuestionnairesList();
            }
        }
    }

    private void displayMultiQuestionnairesList() {
        Bundle bundle = new Bundle();
        bundle.putInt("moduleId", moduleDataResponse.getId());
        bundle.putParcelable("stepData", mStep);
        // Type id 4 also sets the isAdherence flag for the list screen.
        if (mStep.getTypeId() == 4) {
            bundle.putBoolean("isAdherence", true);
        }
        QuestionnaireListFragment questionnaireListFragment = new QuestionnaireListFragment();
        questionnaireListFragment.setArguments(bundle);
        setStepFragment(questionnaireListFragment);
    }

    private void displayPreQuestionnaireMessageDialog(final List<QuestionnaireMessages> preQuestionnaireMessagesList) {
        MagellanMessageAlertDialog messageDialog = new MagellanMessageAlertDialog(this);
        messageDialog.setButtonText(getString(R.string.continue_text));
        messageDialog.isSingleButton(true);
        // The post-increment shows the message at the current index and moves the counter past it.
        // With two messages, the first call shows index 0 and leaves 1; continue shows index 1 and
        // leaves 2; the next continue finds 2 equal to the size and opens the list.
        messageDialog.showDialog(preQuestionnaireMessagesList.get(preQuestionnaireMessageIndexCountInList++).getMessage(), 0, "", mStep.getProgress());
        messageDialog.setClickCallback(new AlertDialogCallback() {
            @Override
            public void alertDialogCallback(byte dialogStatus) {
                if (dialogStatus == 0) {
                    // Uses the shared counter field, not a captured index, so setQuestionStepData
                    // must reset it before the first message is shown.
                    if (preQuestionnaireMessagesList.size() == preQuestionnaireMessageIndexCountInList) {
                        displayMultiQuestionnairesList();
                    } else {
                        displayPreQuestionnaireMessageDialog(preQuestionnaireMessagesList);
                    }
                }
            }
        });
    }

    //Program goals
    private void setProgramGoalsStepData() {
        Metadata metadata = mStep.getMetadata();
        MagellanProgramGoalsDialog mMagellanProgramGoalsDialog = new MagellanProgramGoalsDialog(this);
        // The callback is attached before the dialog is shown; status 0 opens the goals fragment.
        mMagellanProgramGoalsDialog.setClickCallback(onProgramGoalDialogCallback);
        mMagellanProgramGoalsDialog.showDialog(metadata, mStep.getProgress());
    }

    //Program goals data
    private void setProgramGoalsData() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        bundle.putBoolean("isProgramGoals", true);
        bundle.putParcelable("videoMetadata", metadata);
        bundle.putInt("stepId", mStep.getId());
        // The goals screen opens for a new entry: not in edit mode, and with no chosen position
        // (-1).
        bundle.putBoolean("isEdit", false);
        bundle.putInt("position", -1);
        ProgramGoalsFragment programGoalsFragment = new ProgramGoalsFragment();
        programGoalsFragment.setArguments(bundle);
        // Pushed as a sub-step, so the back stack is kept rather than cleared.
        setSubStepFragment(programGoalsFragment);
    }

    private void setSubStepFragment(Fragment mFragment) {
        // Unlike setStepFragment, the back stack is not popped and the toolbar info button is left
        // as it is.
        UiUtils.pushFragment(this, R.id.home_fragment_container, mFragment, false, 1002);
    }

    private void findNextStep() {
        List<NextSteps> nextStepsList = mStep.getNextSteps();
        int id;
        // An empty list means the current step is the module's last. The module is marked
        // completed, the next module by sequence number is started if one exists, and a sync runs
        // in both cases.
        if (nextStepsList.size() == MODULE_END) {
            id = mStep.getModuleId();
            FearFighterDbHelper.getDbInstance().updateModuleIsCompletedStatus(id);
            moduleDataResponse = FearFighterDbHelper.getDbInstance().getModuleDataFromSequenceNo(moduleDataResponse.getSequenceNo() + 1);
            if (moduleDataResponse != null) {
                int startStepId = moduleDataResponse.getStartStepId();
                FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(moduleDataResponse.getId(), startStepId);
                callModuleSyncApi(true, false);
                startStep(startStepId);
            } else {
                callModuleSyncApi(true, false);
            }
        } else {
            // -1 means no "next" verb was found; the default branch navigates only when this
            // changes.
            id = -1;
            switch (mStep.getTypeId()) {
                case ModuleConstants.TYPE_ID_MULTI_VIDEO_SELECTION:
                case ModuleConstants.TYPE_ID_MULTI_VIDEO_STEP_WITHOUT_MAIN_VIDEO:
                case ModuleConstants.TYPE_ID_SMART_GOALS:
                case ModuleConstants.TYPE_ID_COMMON_SAFETY_BEHAVIOURS:
                    // Once complete, these types jump to the last entry of the next-step list; for
                    // entries [A, B], B follows. Otherwise navigateToNextStep redraws the same
                    // step.
                    if (isCurrentStepCompleted) {
                        mStep = getStepData(nextStepsList.get(mStep.getNextSteps().size() - 1).getId());
                        FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(mStep.getModuleId(), mStep.getId());
                    }
                    navigateToNextStep();
                    break;
                case ModuleConstants.TYPE_ID_QUESTION:
                case ModuleConstants.TYPE_ID_VIDEO_WITH_QUESTION:
                case ModuleConstants.TYPE_ID_TRIGGER_COMPLETE_CHECK:
                case ModuleConstants.TYPE_ID_GOAL_COMPLETE_CHECK:
                case ModuleConstants.TYPE_ID_SELECT_GOAL:
                    // Stays on the current step until a choice has been recorded; the value is not
                    // reset to -1 here.
                    if (selectedNextStepId != -1) {
                        mStep.setStatus(2);
                        FearFighterDbHelper.getDbInstance().updateStepStatus(mStep.getId(), mStep.getStatus());
                        mStep = getStepData(selectedNextStepId);
                        FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(mStep.getModuleId(), mStep.getId());
                        navigateToNextStep();
                    }
                    break;
                case ModuleConstants.TYPE_ID_QUESTIONNAIRE_INCREMENT_CHECK:
                case ModuleConstants.TYPE_ID_QUESTIONNAIRE_SAME_CHECK:
                case ModuleConstants.TYPE_ID_QUESTIONNAIRE_DROP_CHECK:
                    // getDifferenceCount picks the branch and refills scoresfeedBacks; it returns
                    // 0 when no verb matches the count.
                    int nextId = getDifferenceCount();
                    mStep.setStatus(2);
                    FearFighterDbHelper.getDbInstance().updateStepStatus(mStep.getId(), mStep.getStatus());
                    mStep = getStepData(nextId);
                    FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(mStep.getModuleId(), mStep.getId());
                    navigateToNextStep();
                    break;
                case ModuleConstants.TYPE_ID_SUB_MAP_ENDS:
                    int nextStartId = 0;
                    // 0 means no sub map start was recorded, and then nothing happens.
                    int firstStepId = SharedPreferenceUtils.readInteger(ModuleActivity.this, "subMapStartsStep", 0);
                    if (firstStepId != 0) {
                        // the navigation verb holds the sub map start step id
                        for (NextSteps nextSteps : nextStepsList) {
                            // A verb that is not a whole number throws NumberFormatException here.
                            // For example, with a stored start of 120 and verbs "118" and "120",
                            // the id of the second entry is taken.
                            int startId = Integer.parseInt(nextSteps.getNavigationVerb());
                            if (firstStepId == startId) {
                                nextStartId = nextSteps.getId();
                                break;
                            }
                        }
                        // When no verb matches the stored start, the step stays where it is.
                        if (nextStartId != 0) {
                            mStep = getStepData(nextStartId);
                            FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(mStep.getModuleId(), mStep.getId());

                            navigateToNextStep();
                        }
                    }
                    break;
                default:
                    // Takes the first next step whose verb is "next", ignoring case.
                    for (NextSteps nextSteps : nextStepsList) {
                        if (nextSteps.getNavigationVerb().equalsIgnoreCase("next")) {
                            id = nextSteps.getId();
                            break;
                        }
                    }
                    if (id != -1) {
                        mStep = getStepData(id);
                        FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(mStep.getModuleId(), mStep.getId());
                        navigateToNextStep();
                    }
                    break;
            }

        }

    }

    /**
     * Compares each report score in the "MIN" group with the one at the same index in the "MAX"
     * group, then returns the next-step id chosen by how many matched. The two lists must line up
     * by index, and the loop runs over the first list's size.
     */
    private int getDifferenceCount() {
        int differentCount = 0;
        int stepId = 0;
        scoresfeedBacks = new ArrayList<>();
        ArrayList<FeedBack> firstScoresArray = FearFighterDbHelper.getDbInstance().getReportsDataByGroup("MIN");
        ArrayList<FeedBack> lastScoresArray = FearFighterDbHelper.getDbInstance().getReportsDataByGroup("MAX");
        // Type ids 50 and 37 count the entries whose score rose, 51 and 39 those that stayed the
        // same, and 52 and 38 those that fell. Any other type leaves the count at 0.
        if (mStep.getTypeId() == 50 || mStep.getTypeId() == 37) {
            for (int index = 0; index < firstScoresArray.size(); index++) {
                if (lastScoresArray.get(index).getScore() > firstScoresArray.get(index).getScore()) {
                    differentCount++;
                    scoresfeedBacks.add(lastScoresArray.get(index));
                }
            }
        } else if (mStep.getTypeId() == 51 || mStep.getTypeId() == 39) {
            for (int index = 0; index < firstScoresArray.size(); index++) {
                if (lastScoresArray.get(index).getScore() == firstScoresArray.get(index).getScore()) {
                    differentCount++;
                    scoresfeedBacks.add(lastScoresArray.get(index));
                }
            }
        } else if (mStep.getTypeId() == 52 || mStep.getTypeId() == 38) {
            for (int index = 0; index < firstScoresArray.size(); index++) {
                if (lastScoresArray.get(index).getScore() < firstScoresArray.get(index).getScore()) {
                    differentCount++;
                    scoresfeedBacks.add(lastScoresArray.get(index));
                }
            }
        }

        // The count picks a verb: 0 gives "next", 1 gives "one", more than 1 gives "many". For
        // example, first scores [10, 8, 5] and last scores [12, 8, 3] under type 50 count 1 and
        // follow "one". The result is 0 when no verb fits.
        List<NextSteps> nextStepsList = mStep.getNextSteps();
        for (NextSteps nextSteps : nextStepsList) {
            if (differentCount == 0 && nextSteps.getNavigationVerb().equalsIgnoreCase("next")) {
                stepId = nextSteps.getId();
                break;
            } else if (differentCount == 1 && nextSteps.getNavigationVerb().equalsIgnoreCase("one")) {
                stepId = nextSteps.getId();
                break;
            } else if (differentCount > 1 && nextSteps.getNavigationVerb().equalsIgnoreCase("many")) {
                stepId = nextSteps.getId();
                break;
            }
        }
        return stepId;

    }


    private void setVideoStepData() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        String videoURL = FileUtils.getVideoPath(moduleDataResponse.getId(), metadata.getVideoName());
        File videofile = new File(videoURL);
        if (!videofile.exists()) {
            videoURL = metadata.getVideoStreamingUrl();
        }
        bundle.putString("videoPath", videoURL);
        bundle.putString("videoName", metadata.getVideoTitle());
        String message = metadata.getVideoMessage();
        // With stored feedback, the titles are joined with ", " after the message and a space. For
        // example, "You improved in" with titles Sleep and Mood becomes "You improved in Sleep,
        // Mood". An empty feedback list leaves only a trailing space.
        if (scoresfeedBacks != null) {
            message = metadata.getVideoMessage() + " ";
            String videoMsg = "";
            ArrayList<String> feedBackString = new ArrayList<>();
            for (FeedBack feedBack : scoresfeedBacks) {
                feedBackString.add(feedBack.getFeedBackTitle());
            }
            videoMsg = TextUtils.join(", ", feedBackString);
            message = message + videoMsg;
        }
        bundle.putString("videoMessage", message);
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setArguments(bundle);
        setStepFragment(videoFragment);
    }

    private void setMultiVideoStepData() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        // Metadata, step id and module id go to the grid together with the parent video path.
        bundle.putParcelable("videoMetadata", metadata);
        bundle.putInt("stepId", mStep.getId());
        bundle.putInt("moduleId", moduleDataResponse.getId());
        String videoURL = FileUtils.getVideoPath(moduleDataResponse.getId(),metadata.getVideoName());
        File file = new File(videoURL);
        if (!file.exists()) {
            videoURL = metadata.getVideoStreamingUrl();
        }
        bundle.putString("videoPath", videoURL);
        VideoGridFragment videoGridFragment = new VideoGridFragment();
        videoGridFragment.setArguments(bundle);
        setStepFragment(videoGridFragment);
    }

    private void setMultiSelectionQuestionsAlert() {
        MagellanMessageAlertDialog mMessageAlertDialog = new MagellanMessageAlertDialog(this);
        mMessageAlertDialog.isSingleButton(true);
        mMessageAlertDialog.setButtonText(getResources().getString(R.string.continue_text));
        // The callback is attached before the dialog is shown; only status 0 opens the
        // questionnaire.
        mMessageAlertDialog.setClickCallback(new AlertDialogCallback() {
            @Override
            public void alertDialogCallback(byte dialogStatus) {
                switch (dialogStatus) {
                    case 0:
                        setMultiSelectionQuestionsStepData();
                        break;
                    default:
                        break;
                }
            }
        });
        Metadata metadata = mStep.getMetadata();
        // A missing introduction or title is shown as an empty string.
        mMessageAlertDialog.showDialog(metadata.getIntroduction() != null ? metadata.getIntroduction() : "", 0, metadata.getTitle() != null ? metadata.getTitle() : "", mStep.getProgress());
    }

    private void setMultiSelectionQuestionsStepData() {
        Bundle bundle = new Bundle();
        // Only the step id is passed to the questionnaire screen.
        bundle.putInt("stepId", mStep.getId());
        QuestionnaireFragment questionnaireFragment = new QuestionnaireFragment();
        questionnaireFragment.setArguments(bundle);
        setStepFragment(questionnaireFragment);
    }

    private void setMultiVideoStaticVideosStepData() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoMetadata", mStep.getMetadata());
        bundle.putInt("stepId", mStep.getId());
        bundle.putInt("moduleId", moduleDataResponse.getId());
        // Passes sequenceNumberList, which this class creates empty.
        bundle.putIntegerArrayList("sequenceNumbers",sequenceNumberList);
        String videoURL = FileUtils.getVideoPath(moduleDataResponse.getId(),mStep.getMetadata().getVideoName());
        File file = new File(videoURL);
        if (!file.exists()) {
            videoURL = mStep.getMetadata().getVideoStreamingUrl();
        }
        bundle.putString("videoPath", videoURL);
        VideoWithStaticVideosFragment videoGridFragment = new VideoWithStaticVideosFragment();
        videoGridFragment.setArguments(bundle);
        setStepFragment(videoGridFragment);
    }

    private void setCommonBehavioursVideosStepData() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        // Metadata, step id and module id go with the video path. findNextStep advances this type
        // only once isCurrentStepCompleted is true.
        bundle.putParcelable("videoMetadata", metadata);
        bundle.putInt("stepId", mStep.getId());
        bundle.putInt("moduleId", moduleDataResponse.getId());
        String videoURL = FileUtils.getVideoPath(moduleDataResponse.getId(),metadata.getVideoName());
        File file = new File(videoURL);
        if (!file.exists()) {
            videoURL = metadata.getVideoStreamingUrl();
        }
        bundle.putString("videoPath", videoURL);
        CommonSafetyBehavioursFragment commonSafetyBehavioursFragment = new CommonSafetyBehavioursFragment();
        commonSafetyBehavioursFragment.setArguments(bundle);
        setStepFragment(commonSafetyBehavioursFragment);
    }

    private void setCommonBehavioursVideoQuestionsStepData() {
        Bundle bundle = new Bundle();
        Metadata metadata = mStep.getMetadata();
        bundle.putParcelable("videoMetadata", metadata);
        bundle.putInt("stepId", mStep.getId());
        bundle.putInt("moduleId", moduleDataResponse.getId());
        String videoURL = FileUtils.getVideoPath(moduleDataResponse.getId(),metadata.getVideoName());
        File file = new File(videoURL);
        if (!file.exists()) {
            videoURL = metadata.getVideoStreamingUrl();
        }
        bundle.putString("videoPath", videoURL);
        // onActivityResult with request code 2222 re-enables the continue button on this fragment.
        SafetyBehavioursVideoWithQuestionFragment mSafetyBehavioursVideoWithQuestionFragment = new SafetyBehavioursVideoWithQuestionFragment();
        mSafetyBehavioursVideoWithQuestionFragment.setArguments(bundle);
        setStepFragment(mSafetyBehavioursVideoWithQuestionFragment);
    }

    /**
     * Clears the whole back stack before adding the step's fragment, so each step starts on an
     * empty stack. The toolbar's info button is hidden too; a step that uses it shows it again.
     */
    private void setStepFragment(Fragment mFragment) {
        FragmentManager fm = getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        findViewById(R.id.toolbar_info_iv).setVisibility(View.GONE);
        UiUtils.pushFragment(this, R.id.home_fragment_container, mFragment, false, 1004);
    }

    private void displaySingleButtonMessageAlert(List<NextSteps> nextSteps, int iconDrawableId, boolean userNameDisplayStatus) {
        // Kept in the field so that a later step or the button callback can dismiss it.
        mMessageDialog = new MagellanMessageAlertDialog(this);
        // Exactly one next step gives a single button labelled with that step's navigation text;
        // any other count keeps the dialog's default buttons.
        if (nextSteps.size() == 1) {
            mMessageDialog.isSingleButton(true);
            mMessageDialog.setButtonText(nextSteps.get(0).getNavigationText());
        }
        mMessageDialog.setClickCallback(onAlertDialogCallback);

        String userName = "";
        if (userNameDisplayStatus) {
            // The greeting is built from the stored first name; it stays empty when
            // userNameDisplayStatus is false.
            userName = getResources().getString(R.string.pop_up_title, SharedPreferenceUtils.getFirstName(this));
        }
        // A missing message is shown as an empty string.
        mMessageDialog.showDialog(mStep.getMetadata().getMessage() != null ? mStep.getMetadata().getMessage() : "", iconDrawableId, userName, mStep.getProgress());
    }

    /**
     * Buttons of the final congratulation dialog. Two of them open HomeActivity on menu tab 3 or
     * 0; the fear diary action does nothing here.
     */
    CongratulationsDialogClickCallback onLastModuleCongratulationsCallback = new CongratulationsDialogClickCallback() {
        @Override
        public void onUpdateFearDiaryClick() {

        }

        @Override
        public void onHalfMinuteBreakClick() {
            Bundle bundle = new Bundle();
            bundle.putInt("selectedMenuTabPosition", 3);
            UiUtils.launchActivity(ModuleActivity.this, HomeActivity.class, bundle, false);
        }

        @Override
        public void onNextModuleClick() {
            Bundle bundle = new Bundle();
            bundle.putInt("selectedMenuTabPosition", 0);
            UiUtils.launchActivity(ModuleActivity.this, HomeActivity.class, bundle, false);
        }
    };

    /**
     * Buttons of the end-of-map congratulation dialog. They schedule a reminder, open the fear
     * diary tab, or close this activity.
     */
    CongratulationsDialogClickCallback onCongratulationsAlertDialogCallback = new CongratulationsDialogClickCallback() {
        @Override
        public void onHalfMinuteBreakClick() {
            RemindMeDialog dialog = new RemindMeDialog(ModuleActivity.this, new RemindMePickerCallback() {
                @Override
                public void onDoneClick(int selectedHour, int selectedMinute, int selectedYear, int selectedMonth, int selectedDay) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar months are zero-based, and set leaves the seconds and milliseconds
                    // of the current time in place.
                    calendar.set(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
                    AlarmManager alarmMgr = (AlarmManager) ModuleActivity.this.getSystemService(Context.ALARM_SERVICE);
                    Intent intent = new Intent(ModuleActivity.this, AlarmReceiver.class);
                    // Request code 0 and flags 0 give the same PendingIntent on every call.
                    // AlarmManager cancels an earlier alarm for the same PendingIntent, so a new
                    // reminder replaces the previous one.
                    PendingIntent alarmIntent = PendingIntent.getBroadcast(MagellanApplication.getInstance(), 0, intent, 0);
                    // RTC_WAKEUP uses wall-clock time and wakes the device when it fires; the
                    // activity closes once the alarm is set.
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);

                    finish();
                }
            });
            dialog.displayMagellanDateTimePickerDialog();


        }

        @Override
        public void onUpdateFearDiaryClick() {
            Bundle bundle = new Bundle();
            // Opens HomeActivity on menu tab 1 without closing this activity.
            bundle.putInt("selectedMenuTabPosition", 1);
            UiUtils.launchActivity(ModuleActivity.this, HomeActivity.class, bundle, false);
        }

        @Override
        public void onNextModuleClick() {
            finish();
        }
    };

    AlertDialogCallback onAlertDialogCallback = new AlertDialogCallback() {
        @Override
        public void alertDialogCallback(byte dialogStatus) {
            // Only status 0 acts: it dismisses the tracked message dialog and completes the
            // current step. Other statuses are ignored.
            switch (dialogStatus) {
                case 0:
                    if (mMessageDialog != null) {
                        mMessageDialog.dismiss();
                        isStepCompleted();
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Passed to the static-videos step by setMultiVideoStaticVideosStepData.
     */
    private ArrayList<Integer> sequenceNumberList = new ArrayList<>();

    AlertDialogCallback onProgramGoalDialogCallback = new AlertDialogCallback() {
        @Override
        public void alertDialogCallback(byte dialogStatus) {
            // Status 0 opens the program goals fragment as a sub-step; other statuses are ignored.
            switch (dialogStatus) {
                case 0:
                    setProgramGoalsData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding after the base class has been torn down.
        unbindView(mUnBinder);
    }

    @Override
    public void isStepCompleted() {
        // The step is written as done before navigation. findNextStep may replace mStep, so the
        // save-point check below reads whichever step is current after navigating.
        mStep.setStatus(2);
        FearFighterDbHelper.getDbInstance().updateStepStatus(mStep.getId(), mStep.getStatus());
        findNextStep();
        if (mStep.isSavePoint()) {
            // A sync runs only when that step is flagged as a save point.
            callModuleSyncApi(false, false);
        }
    }

    /**
     * The body is empty and super is not called, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    public void enablePrintOptionOnToolbar() {
        // Shows the toolbar text view and labels it with the print string.
        mToolbarPrintOptionTV.setVisibility(View.VISIBLE);
        mToolbarPrintOptionTV.setText(getString(R.string.print));
    }

    public void disablePrintOptionOnToolbar() {
        // Hides the print action again.
        mToolbarPrintOptionTV.setVisibility(View.GONE);
    }

    @OnClick(R.id.toolbar_save_textView)
    public void onPrintClick() {
        // Every attached fragment of the three printable kinds gets its print call, so several can
        // print from one click.
        List<Fragment> fragmentsList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentsList) {
            if (fragment instanceof FindYourHelperFragment) {
                ((FindYourHelperFragment) fragment).printSpottingSignsPdf();
            } else if (fragment instanceof PdfFragment) {
                ((PdfFragment) fragment).printQuestionnariePdf();
            } else if (fragment instanceof MyChallengingThoughtsFragment) {
                ((MyChallengingThoughtsFragment) fragment).printChallengingThoughtsPdf();
            }
        }
    }

}
