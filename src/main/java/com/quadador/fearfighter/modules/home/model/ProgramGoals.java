package com.quadador.fearfighter.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A goal the user set for the program (step type 19) or a thought of their own (step type 26).
 * The server calls program goals treatment goals; the keys are the ones the module sync uploads
 * under "TreatmentGoals".
 */
public class ProgramGoals implements Parcelable {

    /**
     * The server's "Id" of a treatment goal is the id of the step it was set in.
     */
    @SerializedName("Id")
    @Expose
    private int stepId;

    @SerializedName("TreatmentGoalDescription")
    @Expose
    private String programGoalName;

    /**
     * The score of the chosen rating option, kept as text.
     */
    @SerializedName("PostTreatmentRating")
    @Expose
    private String programGoalRating;

    /**
     * Neither is bound to a JSON key. syncStatus is 2 for a goal not yet uploaded and 3 once it
     * is; stepType is 19 or 26 as described above.
     */
    private int syncStatus;
    private int stepType;

    /**
     * No-arg constructor for Gson and for callers that fill the fields through setters.
     */
    public ProgramGoals() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected ProgramGoals(Parcel in) {
        stepId = in.readInt();
        programGoalName = in.readString();
        programGoalRating = in.readString();
        syncStatus = in.readInt();
        stepType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(stepId);
        parcel.writeString(programGoalName);
        parcel.writeString(programGoalRating);
        parcel.writeInt(syncStatus);
        parcel.writeInt(stepType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProgramGoals> CREATOR = new Creator<ProgramGoals>() {
        @Override
        public ProgramGoals createFromParcel(Parcel in) {
            return new ProgramGoals(in);
        }

        @Override
        public ProgramGoals[] newArray(int size) {
            return new ProgramGoals[size];
        }
    };

    /**
     * Returns the id of the step the goal was set in
     */
    public int getStepId() {
        return stepId;
    }

    /**
     * Sets the id of the step the goal was set in
     *
     * @param stepId represents the step's id
     */
    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    /**
     * Returns the goal as the user wrote it
     */
    public String getProgramGoalName() {
        return programGoalName;
    }

    /**
     * Sets the goal as the user wrote it
     *
     * @param programGoalName represents the goal's text
     */
    public void setProgramGoalName(String programGoalName) {
        this.programGoalName = programGoalName;
    }

    /**
     * Returns the user's rating of the goal, or null when it is not rated yet
     */
    public String getProgramGoalRating() {
        return programGoalRating;
    }

    /**
     * Sets the user's rating of the goal
     *
     * @param programGoalRating represents the rating score as text
     */
    public void setProgramGoalRating(String programGoalRating) {
        this.programGoalRating = programGoalRating;
    }

    /**
     * Returns the goal's sync status
     */
    public int getSyncStatus() {
        return syncStatus;
    }

    /**
     * Sets the goal's sync status
     *
     * @param syncStatus represents the sync status
     */
    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * Returns the type of the step the goal belongs to
     */
    public int getStepType() {
        return stepType;
    }

    /**
     * Sets the type of the step the goal belongs to
     *
     * @param stepType represents the step type, 19 or 26
     */
    public void setStepType(int stepType) {
        this.stepType = stepType;
    }
}
