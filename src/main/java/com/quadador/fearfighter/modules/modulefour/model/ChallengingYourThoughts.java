/*
 * Holds a screen's title and message plus two sets of thought questions, one for negative thoughts
 * and one for alternative thoughts. Gson fills the four annotated fields from the JSON keys named
 * in @SerializedName. The object travels between Android components as a Parcelable. writeToParcel
 * and the private Parcel constructor must handle the same fields in the same order for a round
 * trip to restore them.
 */
package com.quadador.fearfighter.modules.modulefour.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengingYourThoughts implements Parcelable {

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("Message")
    private String message;

    @Expose
    @SerializedName("NegativeThoughtQuestions")
    private ThoughtQuestions mNegativeThoughtQuestions;

    @Expose
    @SerializedName("AlternativeThoughtQuestions")
    private ThoughtQuestions mAlternativeThoughtQuestions;
    /**
     * These three ids have no Gson annotations, and writeToParcel does not write them. An instance
     * rebuilt by CREATOR therefore has all three set to 0 until the setters are called again.
     */
    private int stepId;
    private int questionnaireId_neg;
    private int questionnaireId_alt;

    public int getStepId() {
        return stepId;
    }

    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    public int getQuestionnaireId_neg() {
        return questionnaireId_neg;
    }

    public void setQuestionnaireId_neg(int questionnaireId_neg) {
        this.questionnaireId_neg = questionnaireId_neg;
    }

    public int getQuestionnaireId_alt() {
        return questionnaireId_alt;
    }

    public void setQuestionnaireId_alt(int questionnaireId_alt) {
        this.questionnaireId_alt = questionnaireId_alt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ThoughtQuestions getmNegativeThoughtQuestions() {
        return mNegativeThoughtQuestions;
    }

    public void setmNegativeThoughtQuestions(ThoughtQuestions mNegativeThoughtQuestions) {
        this.mNegativeThoughtQuestions = mNegativeThoughtQuestions;
    }

    public ThoughtQuestions getmAlternativeThoughtQuestions() {
        return mAlternativeThoughtQuestions;
    }

    public void setmAlternativeThoughtQuestions(ThoughtQuestions mAlternativeThoughtQuestions) {
        this.mAlternativeThoughtQuestions = mAlternativeThoughtQuestions;
    }

    public ChallengingYourThoughts() {
        // Do nothing here
    }

    /**
     * Reads in the order writeToParcel writes: title, message, negative questions, alternative
     * questions. The ThoughtQuestions class loader lets readParcelable find the nested type when
     * it rebuilds it.
     */
    private ChallengingYourThoughts(Parcel in) {
        title = in.readString();
        message = in.readString();
        mNegativeThoughtQuestions = in.readParcelable(ThoughtQuestions.class.getClassLoader());
        mAlternativeThoughtQuestions = in.readParcelable(ThoughtQuestions.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(message);
        // writeParcelable records the nested object's class before its data, so readParcelable can
        // recreate it.
        parcel.writeParcelable(mNegativeThoughtQuestions, i);
        parcel.writeParcelable(mAlternativeThoughtQuestions, i);
    }

    /**
     * Android's Parcelable framework looks up this static CREATOR field to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<ChallengingYourThoughts> CREATOR = new Parcelable.Creator<ChallengingYourThoughts>() {
        public ChallengingYourThoughts createFromParcel(Parcel in) {
            return new ChallengingYourThoughts(in);
        }

        public ChallengingYourThoughts[] newArray(int size) {
            return new ChallengingYourThoughts[size];
        }
    };
}
