package com.quadador.fearfighter.modules.modulefour.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.modules.home.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * A question set of the challenging-thoughts steps, such as the questions asked about a negative
 * thought. It has the same keys as a module questionnaire.
 */
public class ThoughtQuestions implements Parcelable {

    @Expose
    @SerializedName("QuestionnaireID")
    private int questionnaireId;

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Introduction")
    private String introduction;

    @Expose
    @SerializedName("IconName")
    private String iconName;

    @Expose
    @SerializedName("HasFeedback")
    private boolean hasFeedback;

    /**
     * Starts as an empty list, so an absent key leaves it empty.
     */
    @Expose
    @SerializedName("Questions")
    private List<Question> mQuestions = new ArrayList<>();

    /**
     * Not bound to a JSON key; the home screen sets it to the step the set is shown in.
     */
    private int stepId;

    public ThoughtQuestions() {
        // Nothing to do here.
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side alone shifts
     * every later field.
     */
    private ThoughtQuestions(Parcel in) {
        questionnaireId = in.readInt();
        title = in.readString();
        introduction = in.readString();
        iconName = in.readString();
        hasFeedback = in.readInt() != 0;
        in.readTypedList(mQuestions, Question.CREATOR);
        stepId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(questionnaireId);
        parcel.writeString(title);
        parcel.writeString(introduction);
        parcel.writeString(iconName);
        parcel.writeInt(hasFeedback ? 1 : 0);
        // A null list is written as a count of -1 and comes back as an empty list.
        parcel.writeTypedList(mQuestions);
        parcel.writeInt(stepId);
    }

    public static final Parcelable.Creator<ThoughtQuestions> CREATOR = new Parcelable.Creator<ThoughtQuestions>() {
        public ThoughtQuestions createFromParcel(Parcel in) {
            return new ThoughtQuestions(in);
        }

        public ThoughtQuestions[] newArray(int size) {
            return new ThoughtQuestions[size];
        }
    };

    /**
     * Returns the id of the questionnaire the set belongs to
     */
    public int getQuestionnaireId() {
        return questionnaireId;
    }

    /**
     * Sets the id of the questionnaire the set belongs to
     *
     * @param questionnaireId represents the questionnaire's id
     */
    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    /**
     * Returns the set's title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the set's title
     *
     * @param title represents the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the introduction shown before the questions
     */
    public String getIntroduction() {
        return introduction;
    }

    /**
     * Sets the introduction shown before the questions
     *
     * @param introduction represents the introduction text
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns the name of the set's icon
     */
    public String getIconName() {
        return iconName;
    }

    /**
     * Sets the name of the set's icon
     *
     * @param iconName represents the icon name
     */
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /**
     * Returns whether feedback follows the questions
     */
    public boolean isHasFeedback() {
        return hasFeedback;
    }

    /**
     * Sets whether feedback follows the questions
     *
     * @param hasFeedback represents the feedback flag
     */
    public void setHasFeedback(boolean hasFeedback) {
        this.hasFeedback = hasFeedback;
    }

    /**
     * Returns the questions of the set
     */
    public List<Question> getmQuestions() {
        return mQuestions;
    }

    /**
     * Sets the questions of the set
     *
     * @param mQuestions represents the questions
     */
    public void setmQuestions(List<Question> mQuestions) {
        this.mQuestions = mQuestions;
    }

    /**
     * Returns the id of the step the set is shown in
     */
    public int getStepId() {
        return stepId;
    }

    /**
     * Sets the id of the step the set is shown in
     *
     * @param stepId represents the step's id
     */
    public void setStepId(int stepId) {
        this.stepId = stepId;
    }
}
