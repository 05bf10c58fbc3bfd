package com.quadador.fearfighter.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer a question offers. Its score becomes the question's score when the user picks it.
 */
public class QuestionOption implements Parcelable {

    @SerializedName("Id")
    @Expose
    private int optionId;

    @SerializedName("Text")
    @Expose
    private String text;

    @SerializedName("Ordering")
    @Expose
    private int ordering;

    @SerializedName("Score")
    @Expose
    private int score;

    @SerializedName("TypeID")
    @Expose
    private int typeID;

    /**
     * None of these is bound to a JSON key; the app sets them. selectionStatus is 1 for an
     * option the user has ticked. Fear diary options keep their questionnaire id in stepId.
     */
    private int questionId;
    private int questionnaireId;
    private int stepId;
    private int selectionStatus;

    /**
     * No-arg constructor for Gson and for callers that fill the fields through setters.
     */
    public QuestionOption() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected QuestionOption(Parcel in) {
        optionId = in.readInt();
        text = in.readString();
        ordering = in.readInt();
        score = in.readInt();
        typeID = in.readInt();
        questionId = in.readInt();
        questionnaireId = in.readInt();
        stepId = in.readInt();
        selectionStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(optionId);
        parcel.writeString(text);
        parcel.writeInt(ordering);
        parcel.writeInt(score);
        parcel.writeInt(typeID);
        parcel.writeInt(questionId);
        parcel.writeInt(questionnaireId);
        parcel.writeInt(stepId);
        parcel.writeInt(selectionStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionOption> CREATOR = new Creator<QuestionOption>() {
        @Override
        public QuestionOption createFromParcel(Parcel in) {
            return new QuestionOption(in);
        }

        @Override
        public QuestionOption[] newArray(int size) {
            return new QuestionOption[size];
        }
    };

    /**
     * Returns the unique id of the option
     */
    public int getOptionId() {
        return optionId;
    }

    /**
     * Sets the unique id of the option
     *
     * @param optionId represents the option's unique id
     */
    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    /**
     * Returns the option's text
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the option's text
     *
     * @param text represents the option's text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the position of the option among the question's options
     */
    public int getOrdering() {
        return ordering;
    }

    /**
     * Sets the position of the option among the question's options
     *
     * @param ordering represents the position
     */
    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    /**
     * Returns the score the option is worth
     */
    public int getScore() {
        return score;
    }

    /**
     * Sets the score the option is worth
     *
     * @param score represents the score
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns the type id of the option
     */
    public int getTypeID() {
        return typeID;
    }

    /**
     * Sets the type id of the option
     *
     * @param typeID represents the option's type id
     */
    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    /**
     * Returns the id of the question the option belongs to
     */
    public int getQuestionId() {
        return questionId;
    }

    /**
     * Sets the id of the question the option belongs to
     *
     * @param questionId represents the question's id
     */
    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * Returns the id of the questionnaire the option belongs to
     */
    public int getQuestionnaireId() {
        return questionnaireId;
    }

    /**
     * Sets the id of the questionnaire the option belongs to
     *
     * @param questionnaireId represents the questionnaire's id
     */
    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    /**
     * Returns the id of the step the option belongs to
     */
    public int getStepId() {
        return stepId;
    }

    /**
     * Sets the id of the step the option belongs to
     *
     * @param stepId represents the step's id
     */
    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    /**
     * Returns 1 when the user has ticked the option
     */
    public int getSelectionStatus() {
        return selectionStatus;
    }

    /**
     * Sets whether the user has ticked the option
     *
     * @param selectionStatus represents the selection, 1 for ticked
     */
    public void setSelectionStatus(int selectionStatus) {
        this.selectionStatus = selectionStatus;
    }
}
