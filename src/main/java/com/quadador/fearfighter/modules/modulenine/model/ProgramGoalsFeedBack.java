/*
 * Holds one feedback band for program goals: a score, a feedback text and lower and upper band
 * bounds, filled by Gson from the JSON keys Score, FeedbackText, LowerBand and UpperBand, or
 * rebuilt from a Parcel through CREATOR. writeToParcel and the private Parcel constructor move the
 * same four fields in the same order (score, text, lower, upper). stepId carries no Gson
 * annotations and is set only through its setter.
 */
package com.quadador.fearfighter.modules.modulenine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramGoalsFeedBack implements Parcelable {
    @SerializedName("Score")
    @Expose
    private int score;
    @SerializedName("FeedbackText")
    @Expose
    private String feedbackText;

    @SerializedName("LowerBand")
    @Expose
    private int mLowerBand;

    @SerializedName("UpperBand")
    @Expose
    private int mUpperBand;

    /**
     * stepId is not written by writeToParcel, so an instance rebuilt through CREATOR comes back
     * with stepId 0.
     */
    private int stepId;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getFeedbakText() {
        return feedbackText;
    }

    public void setFeedbakText(String feedbakText) {
        this.feedbackText = feedbakText;
    }

    public int getStepId() {
        return stepId;
    }

    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    /**
     * Android calls createFromParcel to rebuild an instance; newArray only allocates an array
     * whose slots are all null.
     */
    public static final Creator<ProgramGoalsFeedBack> CREATOR = new Creator<ProgramGoalsFeedBack>() {
        @Override
        public ProgramGoalsFeedBack createFromParcel(Parcel in) {
            return new ProgramGoalsFeedBack(in);
        }

        @Override
        public ProgramGoalsFeedBack[] newArray(int size) {
            return new ProgramGoalsFeedBack[size];
        }
    };

    public ProgramGoalsFeedBack() {

    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must be added at the same
     * place in both methods or every later value is read from the wrong slot.
     */
    private ProgramGoalsFeedBack(Parcel in) {
        score = in.readInt();
        feedbackText = in.readString();
        mLowerBand = in.readInt();
        mUpperBand = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(score);
        parcel.writeString(feedbackText);
        parcel.writeInt(mLowerBand);
        parcel.writeInt(mUpperBand);
    }

    public int getmLowerBand() {
        return mLowerBand;
    }

    public void setmLowerBand(int mLowerBand) {
        this.mLowerBand = mLowerBand;
    }

    public int getmUpperBand() {
        return mUpperBand;
    }

    public void setmUpperBand(int mUpperBand) {
        this.mUpperBand = mUpperBand;
    }
}
