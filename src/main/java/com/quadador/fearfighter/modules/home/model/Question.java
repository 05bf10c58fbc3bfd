package com.quadador.fearfighter.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a questionnaire, step or fear diary, together with the user's answer. The
 * answer keys (Id, UserOptionId, UserAnswer, Score) are the ones the syncs upload.
 */
public class Question implements Parcelable {

    @SerializedName("Id")
    @Expose
    private int questionId;

    @SerializedName("Text")
    @Expose
    private String text;

    @SerializedName("HelpText")
    @Expose
    private String helpText;

    @SerializedName("Instruction")
    @Expose
    private String instruction;

    @SerializedName("AudioFileId")
    @Expose
    private String audioFileId;

    @SerializedName("AudioFileName")
    @Expose
    private String audioFileName;

    @SerializedName("AudioFileUrl")
    @Expose
    private String audioFileUrl;

    /**
     * Decides how the question is asked; in the fear diary 2 is a text field, 5 a slider and 7
     * the entry date.
     */
    @SerializedName("TypeID")
    @Expose
    private int typeID;

    @SerializedName("TypeName")
    @Expose
    private String typeName;

    @SerializedName("Ordering")
    @Expose
    private int ordering;

    /**
     * The questionnaire group the question's score counts towards in the reports.
     */
    @SerializedName("QuestionGroupKey")
    @Expose
    private int questionGroupKey;

    @SerializedName("UserOptionId")
    @Expose
    private int userOptionId;

    @SerializedName("UserAnswer")
    @Expose
    private String userAnswer;

    @SerializedName("Score")
    @Expose
    private int score;

    /**
     * Starts as an empty list, so a question built without options, by Gson or by hand, still
     * has one to iterate.
     */
    @SerializedName("QuestionOptions")
    @Expose
    private List<QuestionOption> questionOption = new ArrayList<>();

    /**
     * None of these is bound to a JSON key; the app sets them. Fear diary questions keep their
     * questionnaire id in stepId, since they belong to no step.
     */
    private int questionnaireId;
    private int stepId;
    private String entryDate;
    private boolean isEnabled;

    /**
     * No-arg constructor for Gson and for callers that fill the fields through setters.
     */
    public Question() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value.
     */
    protected Question(Parcel in) {
        questionId = in.readInt();
        text = in.readString();
        helpText = in.readString();
        instruction = in.readString();
        audioFileId = in.readString();
        audioFileName = in.readString();
        audioFileUrl = in.readString();
        typeID = in.readInt();
        typeName = in.readString();
        ordering = in.readInt();
        questionGroupKey = in.readInt();
        userOptionId = in.readInt();
        userAnswer = in.readString();
        score = in.readInt();
        in.readTypedList(questionOption, QuestionOption.CREATOR);
        questionnaireId = in.readInt();
        stepId = in.readInt();
        entryDate = in.readString();
        isEnabled = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(questionId);
        parcel.writeString(text);
        parcel.writeString(helpText);
        parcel.writeString(instruction);
        parcel.writeString(audioFileId);
        parcel.writeString(audioFileName);
        parcel.writeString(audioFileUrl);
        parcel.writeInt(typeID);
        parcel.writeString(typeName);
        parcel.writeInt(ordering);
        parcel.writeInt(questionGroupKey);
        parcel.writeInt(userOptionId);
        parcel.writeString(userAnswer);
        parcel.writeInt(score);
        // A null list is written as a count of -1 and comes back as an empty list.
        parcel.writeTypedList(questionOption);
        parcel.writeInt(questionnaireId);
        parcel.writeInt(stepId);
        parcel.writeString(entryDate);
        parcel.writeInt(isEnabled ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    /**
     * Two questions are equal when they have the same id, so an answered question can replace
     * an earlier answer to it in a list.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Question)) {
            return false;
        }
        return questionId == ((Question) object).questionId;
    }

    @Override
    public int hashCode() {
        return questionId;
    }

    /**
     * Returns the unique id of the question
     */
    public int getQuestionId() {
        return questionId;
    }

    /**
     * Sets the unique id of the question
     *
     * @param questionId represents the question's unique id
     */
    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * Returns the question's text
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the question's text
     *
     * @param text represents the question's text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the help text shown with the question
     */
    public String getHelpText() {
        return helpText;
    }

    /**
     * Sets the help text shown with the question
     *
     * @param helpText represents the help text
     */
    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    /**
     * Returns the instruction shown with the question
     */
    public String getInstruction() {
        return instruction;
    }

    /**
     * Sets the instruction shown with the question
     *
     * @param instruction represents the instruction
     */
    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    /**
     * Returns the id of the question's audio file
     */
    public String getAudioFileId() {
        return audioFileId;
    }

    /**
     * Sets the id of the question's audio file
     *
     * @param audioFileId represents the audio file id
     */
    public void setAudioFileId(String audioFileId) {
        this.audioFileId = audioFileId;
    }

    /**
     * Returns the name of the question's audio file
     */
    public String getAudioFileName() {
        return audioFileName;
    }

    /**
     * Sets the name of the question's audio file
     *
     * @param audioFileName represents the audio file name
     */
    public void setAudioFileName(String audioFileName) {
        this.audioFileName = audioFileName;
    }

    /**
     * Returns the address of the question's audio file
     */
    public String getAudioFileUrl() {
        return audioFileUrl;
    }

    /**
     * Sets the address of the question's audio file
     *
     * @param audioFileUrl represents the audio file address
     */
    public void setAudioFileUrl(String audioFileUrl) {
        this.audioFileUrl = audioFileUrl;
    }

    /**
     * Returns the type id of the question
     */
    public int getTypeID() {
        return typeID;
    }

    /**
     * Sets the type id of the question
     *
     * @param typeID represents the question's type id
     */
    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    /**
     * Returns the name of the question's type
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Sets the name of the question's type
     *
     * @param typeName represents the type name
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the position of the question in its questionnaire
     */
    public int getOrdering() {
        return ordering;
    }

    /**
     * Sets the position of the question in its questionnaire
     *
     * @param ordering represents the position
     */
    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    /**
     * Returns the key of the questionnaire group the question belongs to
     */
    public int getQuestionGroupKey() {
        return questionGroupKey;
    }

    /**
     * Sets the key of the questionnaire group the question belongs to
     *
     * @param questionGroupKey represents the group key
     */
    public void setQuestionGroupKey(int questionGroupKey) {
        this.questionGroupKey = questionGroupKey;
    }

    /**
     * Returns the id of the option the user chose
     */
    public int getUserOptionId() {
        return userOptionId;
    }

    /**
     * Sets the id of the option the user chose
     *
     * @param userOptionId represents the chosen option's id
     */
    public void setUserOptionId(int userOptionId) {
        this.userOptionId = userOptionId;
    }

    /**
     * Returns the user's answer
     */
    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * Sets the user's answer
     *
     * @param userAnswer represents the user's answer
     */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * Returns the score of the user's answer
     */
    public int getScore() {
        return score;
    }

    /**
     * Sets the score of the user's answer
     *
     * @param score represents the score
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns the options the user can choose from
     */
    public List<QuestionOption> getQuestionOption() {
        return questionOption;
    }

    /**
     * Sets the options the user can choose from
     *
     * @param questionOption represents the options
     */
    public void setQuestionOption(List<QuestionOption> questionOption) {
        this.questionOption = questionOption;
    }

    /**
     * Returns the id of the questionnaire the question belongs to
     */
    public int getQuestionnaireId() {
        return questionnaireId;
    }

    /**
     * Sets the id of the questionnaire the question belongs to
     *
     * @param questionnaireId represents the questionnaire's id
     */
    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    /**
     * Returns the id of the step the question belongs to
     */
    public int getStepId() {
        return stepId;
    }

    /**
     * Sets the id of the step the question belongs to
     *
     * @param stepId represents the step's id
     */
    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    /**
     * Returns the date of the fear diary entry the answer belongs to
     */
    public String getEntryDate() {
        return entryDate;
    }

    /**
     * Sets the date of the fear diary entry the answer belongs to
     *
     * @param entryDate represents the entry date
     */
    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    /**
     * Returns whether the question can be answered yet
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Sets whether the question can be answered yet
     *
     * @param enabled represents the enabled state
     */
    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
    }
}
