package com.quadador.fearfighter.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A way on from a step: the id of the step it leads to, with the verb the module screen matches
 * on (such as "over2weeks") and the text of its button.
 */
public class NextSteps implements Parcelable {

    /**
     * Id of the step this leads to.
     */
    @SerializedName("Id")
    @Expose
    private int id;

    @SerializedName("NavigationVerb")
    @Expose
    private String navigationVerb;

    @SerializedName("NavigationText")
    @Expose
    private String navigationText;

    @SerializedName("NavigationAction")
    @Expose
    private String navigationAction;

    @SerializedName("SequenceOrder")
    @Expose
    private int sequenceOrder;

    /**
     * Not bound to a JSON key; the home screen sets it to the step this leads from.
     */
    private int stepId;

    /**
     * No-arg constructor for Gson and for callers that fill the fields through setters.
     */
    public NextSteps() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected NextSteps(Parcel in) {
        id = in.readInt();
        navigationVerb = in.readString();
        navigationText = in.readString();
        navigationAction = in.readString();
        sequenceOrder = in.readInt();
        stepId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(navigationVerb);
        parcel.writeString(navigationText);
        parcel.writeString(navigationAction);
        parcel.writeInt(sequenceOrder);
        parcel.writeInt(stepId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NextSteps> CREATOR = new Creator<NextSteps>() {
        @Override
        public NextSteps createFromParcel(Parcel in) {
            return new NextSteps(in);
        }

        @Override
        public NextSteps[] newArray(int size) {
            return new NextSteps[size];
        }
    };

    /**
     * Returns the id of the step this leads to
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the id of the step this leads to
     *
     * @param id represents the target step's id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the verb that names this way on
     */
    public String getNavigationVerb() {
        return navigationVerb;
    }

    /**
     * Sets the verb that names this way on
     *
     * @param navigationVerb represents the navigation verb
     */
    public void setNavigationVerb(String navigationVerb) {
        this.navigationVerb = navigationVerb;
    }

    /**
     * The navigation text of the entry leading to the given step, or an empty label when none
     * does.
     */
    public static String getNavigationText(List<NextSteps> nextStepsList, int stepId) {
        for (NextSteps nextSteps : nextStepsList) {
            if (nextSteps.getId() == stepId) {
                return nextSteps.getNavigationText();
            }
        }
        return "";
    }

    /**
     * Returns the text shown for this way on
     */
    public String getNavigationText() {
        return navigationText;
    }

    /**
     * Sets the text shown for this way on
     *
     * @param navigationText represents the navigation text
     */
    public void setNavigationText(String navigationText) {
        this.navigationText = navigationText;
    }

    /**
     * Returns the action of this way on
     */
    public String getNavigationAction() {
        return navigationAction;
    }

    /**
     * Sets the action of this way on
     *
     * @param navigationAction represents the navigation action
     */
    public void setNavigationAction(String navigationAction) {
        this.navigationAction = navigationAction;
    }

    /**
     * Returns the position of this way on among the step's next steps
     */
    public int getSequenceOrder() {
        return sequenceOrder;
    }

    /**
     * Sets the position of this way on among the step's next steps
     *
     * @param sequenceOrder represents the sequence order
     */
    public void setSequenceOrder(int sequenceOrder) {
        this.sequenceOrder = sequenceOrder;
    }

    /**
     * Returns the id of the step this leads from
     */
    public int getStepId() {
        return stepId;
    }

    /**
     * Sets the id of the step this leads from
     *
     * @param stepId represents the source step's id
     */
    public void setStepId(int stepId) {
        this.stepId = stepId;
    }
}
