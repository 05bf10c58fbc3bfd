/*
 * Models one goal in a fear hierarchy, filled by Gson from keys such as Id, GoalDescription,
 * SequenceNr and Ratings. A goal carries a description, a rating, two date strings, four status
 * flags, a sequence number and a list of ratings. It implements Parcelable: the Parcel constructor
 * reads the eleven values in the exact order writeToParcel writes them, so a new field has to be
 * added at the same position in both.
 */
package com.quadador.fearfighter.modules.modulesix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.modules.home.model.Beliefs;

import java.util.ArrayList;
import java.util.List;

public class FearHierarchyGoal implements Parcelable {
    @Expose
    @SerializedName("Id")
    private int goalId;
    @Expose
    @SerializedName("GoalDescription")
    private String goalDescription;
    @Expose
    @SerializedName("GoalRating")
    private int goalRating;
    @Expose
    @SerializedName("DateCreated")
    private String goalDateCreated;
    @Expose
    @SerializedName("IsCurrent")
    private boolean isCurrent;
    @Expose
    @SerializedName("IsActive")
    private boolean isActive;
    @Expose
    @SerializedName("IsCompleted")
    private boolean isCompleted;
    @Expose
    @SerializedName("IsReplaced")
    private boolean isReplaced;
    /**
     * Taken from the JSON key "SequenceNr" and only stored here; nothing in this class orders
     * goals by it.
     */
    @Expose
    @SerializedName("SequenceNr")
    private int sequenceNumber;
    /**
     * Kept as the raw string from JSON; no date parsing happens in this class.
     */
    @Expose
    @SerializedName("PlannedExposureDateTime")
    private String plannedExposureDate;
    @Expose
    @SerializedName("Ratings")
    private List<FearHierarchyGoalRating> ratings = new ArrayList<>();


    /**
     * Mirrors writeToParcel field by field; reading one int too many or too few shifts every later
     * field.
     */
    protected FearHierarchyGoal(Parcel in) {
        goalId = in.readInt();
        goalDescription = in.readString();
        goalRating = in.readInt();
        goalDateCreated = in.readString();
        isCurrent = in.readInt() != 0;
        isActive = in.readInt() != 0;
        isCompleted = in.readInt() != 0;
        // isReplaced is written as 1 or 0 and read back as != 0, like the other three flags.
        isReplaced = in.readInt() != 0;
        sequenceNumber = in.readInt();
        plannedExposureDate = in.readString();
        // The rating entries are read back using the Beliefs class loader.
        in.readList(ratings, Beliefs.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goalId);
        dest.writeString(goalDescription);
        dest.writeInt(goalRating);
        dest.writeString(goalDateCreated);
        dest.writeInt(isCurrent ? 1 : 0);
        dest.writeInt(isActive ? 1 : 0);
        dest.writeInt(isCompleted ? 1 : 0);
        dest.writeInt(isReplaced ? 1 : 0);
        dest.writeInt(sequenceNumber);
        dest.writeString(plannedExposureDate);
        // writeList writes each entry as a generic value, so each FearHierarchyGoalRating in the
        // list goes through its own writeToParcel.
        dest.writeList(ratings);
    }

    public static final Creator<FearHierarchyGoal> CREATOR = new Creator<FearHierarchyGoal>() {
        @Override
        public FearHierarchyGoal createFromParcel(Parcel in) {
            return new FearHierarchyGoal(in);
        }

        @Override
        public FearHierarchyGoal[] newArray(int size) {
            return new FearHierarchyGoal[size];
        }
    };

    public int getGoalId() {
        return goalId;
    }

    public void setGoalId(int goalId) {
        this.goalId = goalId;
    }

    public String getGoalDescription() {
        return goalDescription;
    }

    public void setGoalDescription(String goalDescription) {
        this.goalDescription = goalDescription;
    }

    public int getGoalRating() {
        return goalRating;
    }

    public void setGoalRating(int goalRating) {
        this.goalRating = goalRating;
    }

    public String getGoalDateCreated() {
        return goalDateCreated;
    }

    public void setGoalDateCreated(String goalDateCreated) {
        this.goalDateCreated = goalDateCreated;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public boolean isReplaced() {
        return isReplaced;
    }

    public void setReplaced(boolean replaced) {
        isReplaced = replaced;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getPlannedExposureDate() {
        return plannedExposureDate;
    }

    public void setPlannedExposureDate(String plannedExposureDate) {
        this.plannedExposureDate = plannedExposureDate;
    }

    /**
     * No-argument constructor that lets Gson and other callers create an empty goal whose list is
     * already initialised.
     */
    public FearHierarchyGoal() {
    }


    public List<FearHierarchyGoalRating> getRatings() {
        return ratings;
    }

    /**
     * Stores the caller's list itself rather than a copy.
     */
    public void setRatings(List<FearHierarchyGoalRating> ratings) {
        this.ratings = ratings;
    }

}
