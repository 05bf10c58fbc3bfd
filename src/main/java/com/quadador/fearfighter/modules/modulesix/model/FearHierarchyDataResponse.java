/*
 * Holds one fear-hierarchy trigger as read by Gson from JSON keys such as TriggerDescription and
 * Goals: its rating, status flags, creation date and goal list. It implements Parcelable so it can
 * be passed in bundles. writeToParcel and the Parcel constructor must handle the fields in the
 * same order. syncStatus is a local field that is outside both the JSON mapping and the parcel.
 */
package com.quadador.fearfighter.modules.modulesix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.modules.home.model.Beliefs;

import java.util.ArrayList;
import java.util.List;

public class FearHierarchyDataResponse implements Parcelable {
    @Expose
    @SerializedName("TriggerDescription")
    private String triggerDescription;
    @Expose
    @SerializedName("TriggerRating")
    private int triggerRating;
    @Expose
    @SerializedName("IsCurrent")
    private boolean isCurrent;
    @Expose
    @SerializedName("IsActive")
    private boolean isActive;
    @Expose
    @SerializedName("IsCompleted")
    private boolean isCompleted;
    @Expose
    @SerializedName("DateCreated")
    private String dateCreated;
    @Expose
    @SerializedName("Goals")
    private List<FearHierarchyGoal> goals = new ArrayList<>();
    private int syncStatus;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; booleans come back from
     * ints, so 1 becomes true and 0 becomes false.
     */
    protected FearHierarchyDataResponse(Parcel in) {
        triggerDescription = in.readString();
        triggerRating = in.readInt();
        isCurrent = in.readInt() != 0;
        isActive = in.readInt() != 0;
        isCompleted = in.readInt() != 0;
        dateCreated = in.readString();
        // Items are appended to the existing goals list, using the class loader of Beliefs.
        in.readList(goals, Beliefs.class.getClassLoader());
    }

    public FearHierarchyDataResponse() {
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(triggerDescription);
        parcel.writeInt(triggerRating);
        // Booleans are written as the ints 1 or 0, matching the != 0 reads in the constructor.
        parcel.writeInt(isCurrent ? 1 : 0);
        parcel.writeInt(isActive ? 1 : 0);
        parcel.writeInt(isCompleted ? 1 : 0);
        parcel.writeString(dateCreated);
        parcel.writeList(goals);
    }

    /**
     * Android uses this to rebuild instances from a parcel, for example when the object travels
     * inside a Bundle.
     */
    public static final Creator<FearHierarchyDataResponse> CREATOR = new Creator<FearHierarchyDataResponse>() {
        @Override
        public FearHierarchyDataResponse createFromParcel(Parcel in) {
            return new FearHierarchyDataResponse(in);
        }

        @Override
        public FearHierarchyDataResponse[] newArray(int size) {
            return new FearHierarchyDataResponse[size];
        }
    };

    public String getTriggerDescription() {
        return triggerDescription;
    }

    public void setTriggerDescription(String triggerDescription) {
        this.triggerDescription = triggerDescription;
    }

    public int getTriggerRating() {
        return triggerRating;
    }

    public void setTriggerRating(int triggerRating) {
        this.triggerRating = triggerRating;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public List<FearHierarchyGoal> getGoals() {
        return goals;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public void setGoals(List<FearHierarchyGoal> goals) {
        this.goals = goals;
    }

}
