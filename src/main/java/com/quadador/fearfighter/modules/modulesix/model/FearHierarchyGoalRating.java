/*
 * Holds one rating entry for a goal: the goal and trigger ratings, the rating date and two
 * statement texts, read by Gson from JSON keys. goalId has no JSON mapping, yet it is still
 * written to and read from the parcel, last in both.
 */
package com.quadador.fearfighter.modules.modulesix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FearHierarchyGoalRating implements Parcelable {

    @Expose
    @SerializedName("GoalRating")
    private int goalRating;
    @Expose
    @SerializedName("RatingDate")
    private String ratingDate;
    @Expose
    @SerializedName("TriggerRating")
    private int triggerRating;
    /**
     * The JSON key "WentWellStatement" maps to this field, which holds whatever string the JSON
     * supplies.
     */
    @Expose
    @SerializedName("WentWellStatement")
    private String wentWellStatementDate;
    @Expose
    @SerializedName("ChallengesStatement")
    private String challengeStatement;
    /**
     * Has no JSON key, so it is filled only by setGoalId or when the object is read from a parcel.
     */
    private int goalId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is goalRating, ratingDate, triggerRating, wentWellStatementDate,
     * challengeStatement, goalId; the Parcel constructor must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(goalRating);
        parcel.writeString(ratingDate);
        parcel.writeInt(triggerRating);
        parcel.writeString(wentWellStatementDate);
        parcel.writeString(challengeStatement);
        parcel.writeInt(goalId);
    }


    /**
     * Reads the six values in writeToParcel's order; for example, a goal rating of 3 written first
     * comes back from the first readInt.
     */
    protected FearHierarchyGoalRating(Parcel in) {
        goalRating = in.readInt();
        ratingDate = in.readString();
        triggerRating = in.readInt();
        wentWellStatementDate = in.readString();
        challengeStatement = in.readString();
        goalId = in.readInt();
    }

    /**
     * Lets a Bundle or Parcel rebuild rating objects, including the entries read back into a
     * FearHierarchyGoal's ratings list.
     */
    public static final Creator<FearHierarchyGoalRating> CREATOR = new Creator<FearHierarchyGoalRating>() {
        @Override
        public FearHierarchyGoalRating createFromParcel(Parcel in) {
            return new FearHierarchyGoalRating(in);
        }

        @Override
        public FearHierarchyGoalRating[] newArray(int size) {
            return new FearHierarchyGoalRating[size];
        }
    };

    /**
     * Empty constructor so Gson and other callers can create an instance and fill it through the
     * setters.
     */
    public FearHierarchyGoalRating() {
    }
    public int getGoalRating() {
        return goalRating;
    }

    public void setGoalRating(int goalRating) {
        this.goalRating = goalRating;
    }

    public String getRatingDate() {
        return ratingDate;
    }

    public void setRatingDate(String ratingDate) {
        this.ratingDate = ratingDate;
    }

    public int getTriggerRating() {
        return triggerRating;
    }

    public void setTriggerRating(int triggerRating) {
        this.triggerRating = triggerRating;
    }

    public String getWentWellStatementDate() {
        return wentWellStatementDate;
    }

    public void setWentWellStatementDate(String wentWellStatementDate) {
        this.wentWellStatementDate = wentWellStatementDate;
    }

    public String getChallengeStatement() {
        return challengeStatement;
    }

    public void setChallengeStatement(String challengeStatement) {
        this.challengeStatement = challengeStatement;
    }

    public int getGoalId() {
        return goalId;
    }

    public void setGoalId(int goalId) {
        this.goalId = goalId;
    }

}
