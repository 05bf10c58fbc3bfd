/*
 * Holds one questionnaire feedback record that Gson fills from server JSON through the
 * SerializedName keys, and that moves between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the nine fields in the same order, and CREATOR
 * rebuilds instances from a Parcel through that constructor.
 */
package com.quadador.fearfighter.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO to hold the FeedBack data from server
 */
public class FeedBack implements Parcelable {

    @SerializedName("QuestionGroupKey")
    @Expose
    private int groupId;

    @SerializedName("Score")
    @Expose
    private int score;

    @SerializedName("MaxPossibleValue")
    @Expose
    private int questionOptionsMaxScore;

    @SerializedName("QuestionnaireGroupTitle")
    @Expose
    private String feedBackTitle;

    /**
     * Unlike the fields around it, this field and triggerName carry no Gson annotations, so
     * neither is tied to any of the server key names used in this class.
     */
    private String feedBackText;

    private String triggerName;

    @SerializedName("QuestionnaireDate")
    @Expose
    private String entryDate;

    @SerializedName("QuestionnaireID")
    @Expose
    private int questionnaireId;

    @SerializedName("QuestionnaireTakenId")
    @Expose
    private int moduleId;

    /**
     * Reads fields in exactly the order writeToParcel writes them. triggerName comes last here
     * even though it is declared earlier, so a new field must be appended at the same spot in both
     * methods, or every later value is read into the wrong field.
     */
    protected FeedBack(Parcel in) {
        groupId = in.readInt();
        score = in.readInt();
        questionOptionsMaxScore = in.readInt();
        feedBackTitle = in.readString();
        feedBackText = in.readString();
        entryDate = in.readString();
        questionnaireId = in.readInt();
        moduleId = in.readInt();
        triggerName = in.readString();
    }

    public FeedBack() {
    }

    /**
     * Writes the nine fields in a fixed order that the Parcel constructor mirrors; the flags value
     * goes unused because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(groupId);
        parcel.writeInt(score);
        parcel.writeInt(questionOptionsMaxScore);
        parcel.writeString(feedBackTitle);
        parcel.writeString(feedBackText);
        parcel.writeString(entryDate);
        parcel.writeInt(questionnaireId);
        parcel.writeInt(moduleId);
        parcel.writeString(triggerName);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; Android calls it to recreate single instances and typed arrays when
     * unparcelling.
     */
    public static final Creator<FeedBack> CREATOR = new Creator<FeedBack>() {
        @Override
        public FeedBack createFromParcel(Parcel in) {
            return new FeedBack(in);
        }

        @Override
        public FeedBack[] newArray(int size) {
            return new FeedBack[size];
        }
    };

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getQuestionOptionsMaxScore() {
        return questionOptionsMaxScore;
    }

    public void setQuestionOptionsMaxScore(int questionOptionsMaxScore) {
        this.questionOptionsMaxScore = questionOptionsMaxScore;
    }

    public String getFeedBackTitle() {
        return feedBackTitle;
    }

    public void setFeedBackTitle(String feedBackTitle) {
        this.feedBackTitle = feedBackTitle;
    }

    public String getFeedBackText() {
        return feedBackText;
    }

    public void setFeedBackText(String feedBackText) {
        this.feedBackText = feedBackText;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getTriggerName() {
        return triggerName;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }
}
