package com.quadador.fearfighter.modules.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtsOutput;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the server holds for the user: the modules with their steps, and the user's own
 * entries. The entry lists use the same keys as the root of the module sync payload that
 * BaseActivity uploads.
 */
public class ModuleData {

    /**
     * Total time spent in the app, in seconds. The home screen multiplies it by 1000 to store it.
     */
    @SerializedName("TimeSpent")
    @Expose
    private long timeSpent;

    /**
     * The list fields start as empty lists, so an absent key leaves an empty list rather than
     * null. An explicit JSON null still replaces a list with null.
     */
    @SerializedName("Modules")
    @Expose
    private List<ModuleDataResponse> moduleDataResponseList = new ArrayList<>();

    @SerializedName("TreatmentGoals")
    @Expose
    private List<ProgramGoals> treatmentGoalsList = new ArrayList<>();

    @SerializedName("QuestionnaireFeedBackText")
    @Expose
    private List<QuestionnaireFeedBackText> questionnaireFeedBackText = new ArrayList<>();

    @SerializedName("ChallengingYourThoughts")
    @Expose
    private List<ThoughtsOutput> challengingYourThoughtsList = new ArrayList<>();

    @SerializedName("CoreBeliefs")
    @Expose
    private List<CoreBeliefs> coreBeliefsList = new ArrayList<>();

    @SerializedName("FearHierarchyTriggers")
    @Expose
    private List<FearHierarchyDataResponse> fearHierarchyDataResponses = new ArrayList<>();

    /**
     * Number of fear diary entries the user has made.
     */
    @SerializedName("DiaryEntries")
    @Expose
    private int diaryEntries;

    /**
     * Returns the total time spent in the app, in seconds
     */
    public long getTimeSpent() {
        return timeSpent;
    }

    /**
     * Returns the modules of the program
     */
    public List<ModuleDataResponse> getModuleDataResponseList() {
        return moduleDataResponseList;
    }

    /**
     * Returns the user's treatment goals
     */
    public List<ProgramGoals> getTreatmentGoalsList() {
        return treatmentGoalsList;
    }

    /**
     * Returns the feedback texts for the questionnaire score bands
     */
    public List<QuestionnaireFeedBackText> getQuestionnaireFeedBackText() {
        return questionnaireFeedBackText;
    }

    /**
     * Returns the thoughts the user has challenged
     */
    public List<ThoughtsOutput> getChallengingYourThoughtsList() {
        return challengingYourThoughtsList;
    }

    /**
     * Returns the user's core beliefs
     */
    public List<CoreBeliefs> getCoreBeliefsList() {
        return coreBeliefsList;
    }

    /**
     * Returns the user's fear hierarchy triggers with their goals
     */
    public List<FearHierarchyDataResponse> getFearHierarchyDataResponses() {
        return fearHierarchyDataResponses;
    }

    /**
     * Returns the number of fear diary entries
     */
    public int getDiaryEntries() {
        return diaryEntries;
    }
}
