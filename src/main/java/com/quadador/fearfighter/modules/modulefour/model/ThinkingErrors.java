package com.quadador.fearfighter.modules.modulefour.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One thinking error shown in a step of type 26: a short name and its explanation.
 */
public class ThinkingErrors implements Parcelable {

    @Expose
    @SerializedName("Header")
    private String header;

    @Expose
    @SerializedName("Description")
    private String description;

    /**
     * Not bound to a JSON key; the home screen sets it to the step the error is shown in.
     */
    private int stepId;

    public ThinkingErrors() {
        // Nothing to do here.
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    private ThinkingErrors(Parcel in) {
        header = in.readString();
        description = in.readString();
        stepId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(header);
        parcel.writeString(description);
        parcel.writeInt(stepId);
    }

    public static final Parcelable.Creator<ThinkingErrors> CREATOR = new Parcelable.Creator<ThinkingErrors>() {
        public ThinkingErrors createFromParcel(Parcel in) {
            return new ThinkingErrors(in);
        }

        public ThinkingErrors[] newArray(int size) {
            return new ThinkingErrors[size];
        }
    };

    /**
     * Returns the name of the thinking error
     */
    public String getHeader() {
        return header;
    }

    /**
     * Sets the name of the thinking error
     *
     * @param header represents the name
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Returns the explanation of the thinking error
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the explanation of the thinking error
     *
     * @param description represents the explanation
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the id of the step the error is shown in
     */
    public int getStepId() {
        return stepId;
    }

    /**
     * Sets the id of the step the error is shown in
     *
     * @param stepId represents the step's id
     */
    public void setStepId(int stepId) {
        this.stepId = stepId;
    }
}
