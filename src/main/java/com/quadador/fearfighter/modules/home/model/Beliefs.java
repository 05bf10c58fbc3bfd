package com.quadador.fearfighter.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO to hold the beliefs data from server
 */
public class Beliefs implements Parcelable {
    /**
     * Filled by Gson from the server keys "Id", "Message" and "QuestionData". A missing numeric
     * key leaves its int field at 0, and a missing text or object key leaves its field null.
     */
    @SerializedName("Id")
    @Expose
    private int id;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("QuestionData")
    @Expose
    private Questionnaires questionData;

    private int questionnaireId;

    private int stepId;


    /**
     * Reads fields in exactly the order writeToParcel writes them: id, message, questionData,
     * questionnaireId, stepId. Reordering either side shifts every later value.
     */
    protected Beliefs(Parcel in) {
        id = in.readInt();
        message = in.readString();
        // readParcelable returns null when writeToParcel wrote a null questionData, so the getter
        // may return null after a round trip.
        questionData = in.readParcelable(Questionnaires.class.getClassLoader());
        questionnaireId = in.readInt();
        stepId = in.readInt();
    }

    /**
     * No-arg constructor for Gson and for callers that fill the fields through setters.
     */
    public Beliefs() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(message);
        parcel.writeParcelable(questionData, i);
        parcel.writeInt(questionnaireId);
        parcel.writeInt(stepId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Beliefs> CREATOR = new Creator<Beliefs>() {
        @Override
        public Beliefs createFromParcel(Parcel in) {
            return new Beliefs(in);
        }

        @Override
        public Beliefs[] newArray(int size) {
            return new Beliefs[size];
        }
    };

    /**
     * Returns the unique id of the belief
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the unique id of the belief
     *
     * @param id represents the unique id of the belief
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the belief's text data
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the belief's text data
     *
     * @param message represents the belief's text data
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the question data of type {@link Questionnaires}
     */
    public Questionnaires getQuestionData() {
        return questionData;
    }

    /**
     * Sets the question data of type {@link Questionnaires}
     *
     * @param questionData represents the question data
     */
    public void setQuestionData(Questionnaires questionData) {
        this.questionData = questionData;
    }

    /**
     * Returns the unique id of the questionnaire to which
     * the belief is associated with
     */
    public int getQuestionnaireId() {
        return questionnaireId;
    }

    /**
     * Sets the unique id of the questionnaire to which
     * the belief is associated with
     *
     * @param questionnaireId represents the questionnaire's unique id
     */
    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    /**
     * Returns the unique id of the step to which the belief is
     * associated with
     */
    public int getStepId() {
        return stepId;
    }

    /**
     * Sets the unique id of the step to which the belief is associated
     * with
     *
     * @param stepId represents the unique id of the step
     */
    public void setStepId(int stepId) {
        this.stepId = stepId;
    }
}
