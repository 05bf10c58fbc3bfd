package com.quadador.fearfighter.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A questionnaire with its questions. The module sync uploads the answers under the same
 * "QuestionnaireID" and "Questions" keys.
 */
public class Questionnaires implements Parcelable {

    @SerializedName("QuestionnaireID")
    @Expose
    private int questionnaireID;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Introduction")
    @Expose
    private String introduction;

    @SerializedName("IconName")
    @Expose
    private String iconName;

    @SerializedName("AudioURL")
    @Expose
    private String audioURL;

    /**
     * Whether a feedback report follows the questionnaire.
     */
    @SerializedName("HasFeedback")
    @Expose
    private boolean hasFeedback;

    /**
     * 0 not yet open, 1 the one to take now, 2 taken. The home screen sets the first
     * questionnaire of a step to 1 whatever the server sent.
     */
    @SerializedName("QuestionnaireStatus")
    @Expose
    private int questionnaireStatus;

    /**
     * Starts as an empty list, so an absent key leaves it empty.
     */
    @SerializedName("Questions")
    @Expose
    private List<Question> question = new ArrayList<>();

    /**
     * Not bound to a JSON key; the app sets it to the step the questionnaire is shown in.
     */
    private int stepId;

    /**
     * No-arg constructor for Gson and for callers that fill the fields through setters.
     */
    public Questionnaires() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value.
     */
    protected Questionnaires(Parcel in) {
        questionnaireID = in.readInt();
        title = in.readString();
        introduction = in.readString();
        iconName = in.readString();
        audioURL = in.readString();
        hasFeedback = in.readInt() != 0;
        questionnaireStatus = in.readInt();
        in.readTypedList(question, Question.CREATOR);
        stepId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(questionnaireID);
        parcel.writeString(title);
        parcel.writeString(introduction);
        parcel.writeString(iconName);
        parcel.writeString(audioURL);
        parcel.writeInt(hasFeedback ? 1 : 0);
        parcel.writeInt(questionnaireStatus);
        // A null list is written as a count of -1 and comes back as an empty list.
        parcel.writeTypedList(question);
        parcel.writeInt(stepId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Questionnaires> CREATOR = new Creator<Questionnaires>() {
        @Override
        public Questionnaires createFromParcel(Parcel in) {
            return new Questionnaires(in);
        }

        @Override
        public Questionnaires[] newArray(int size) {
            return new Questionnaires[size];
        }
    };

    /**
     * Returns the unique id of the questionnaire
     */
    public int getQuestionnaireID() {
        return questionnaireID;
    }

    /**
     * Sets the unique id of the questionnaire
     *
     * @param questionnaireID represents the questionnaire's unique id
     */
    public void setQuestionnaireID(int questionnaireID) {
        this.questionnaireID = questionnaireID;
    }

    /**
     * Returns the questionnaire's title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the questionnaire's title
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
     * Returns the name of the questionnaire's icon
     */
    public String getIconName() {
        return iconName;
    }

    /**
     * Sets the name of the questionnaire's icon
     *
     * @param iconName represents the icon name
     */
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /**
     * Returns the address of the questionnaire's audio
     */
    public String getAudioURL() {
        return audioURL;
    }

    /**
     * Sets the address of the questionnaire's audio
     *
     * @param audioURL represents the audio address
     */
    public void setAudioURL(String audioURL) {
        this.audioURL = audioURL;
    }

    /**
     * Returns whether a feedback report follows the questionnaire
     */
    public boolean isHasFeedback() {
        return hasFeedback;
    }

    /**
     * Sets whether a feedback report follows the questionnaire
     *
     * @param hasFeedback represents the feedback flag
     */
    public void setHasFeedback(boolean hasFeedback) {
        this.hasFeedback = hasFeedback;
    }

    /**
     * Returns the questionnaire's status
     */
    public int getQuestionnaireStatus() {
        return questionnaireStatus;
    }

    /**
     * Sets the questionnaire's status
     *
     * @param questionnaireStatus represents the status
     */
    public void setQuestionnaireStatus(int questionnaireStatus) {
        this.questionnaireStatus = questionnaireStatus;
    }

    /**
     * Returns the questionnaire's questions
     */
    public List<Question> getQuestion() {
        return question;
    }

    /**
     * Sets the questionnaire's questions
     *
     * @param question represents the questions
     */
    public void setQuestion(List<Question> question) {
        this.question = question;
    }

    /**
     * Returns the id of the step the questionnaire is shown in
     */
    public int getStepId() {
        return stepId;
    }

    /**
     * Sets the id of the step the questionnaire is shown in
     *
     * @param stepId represents the step's id
     */
    public void setStepId(int stepId) {
        this.stepId = stepId;
    }
}
