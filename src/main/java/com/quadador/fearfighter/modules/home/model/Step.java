package com.quadador.fearfighter.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a module. Its type id decides which screen shows it, its metadata holds the
 * content, and its next steps say where the user can go from it.
 */
public class Step implements Parcelable {

    @SerializedName("Id")
    @Expose
    private int id;

    @SerializedName("TypeId")
    @Expose
    private int typeId;

    @SerializedName("TypeName")
    @Expose
    private String typeName;

    @SerializedName("Name")
    @Expose
    private String name;

    /**
     * How far through its module the user is once this step is reached, in percent.
     */
    @SerializedName("Progress")
    @Expose
    private int progress;

    /**
     * 1 is the current step, 2 a completed step not yet synced, 3 a synced one. The home screen
     * stores a 2 from the server as 3.
     */
    @SerializedName("Status")
    @Expose
    private int status;

    @SerializedName("IsSavePoint")
    @Expose
    private boolean isSavePoint;

    /**
     * The home screen dereferences this for every step from the server without a check, so the
     * server must send it.
     */
    @SerializedName("Metadata")
    @Expose
    private Metadata metadata;

    /**
     * Starts as an empty list, so an absent key leaves it empty.
     */
    @SerializedName("NextSteps")
    @Expose
    private List<NextSteps> nextSteps = new ArrayList<>();

    /**
     * Not bound to a JSON key; the home screen sets it from the parent module.
     */
    private int moduleId;

    /**
     * No-arg constructor for Gson and for callers that fill the fields through setters.
     */
    public Step() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later value.
     */
    protected Step(Parcel in) {
        id = in.readInt();
        typeId = in.readInt();
        typeName = in.readString();
        name = in.readString();
        progress = in.readInt();
        status = in.readInt();
        isSavePoint = in.readInt() != 0;
        moduleId = in.readInt();
        // readParcelable gives null back when a null metadata was written.
        metadata = in.readParcelable(Metadata.class.getClassLoader());
        in.readTypedList(nextSteps, NextSteps.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(typeId);
        parcel.writeString(typeName);
        parcel.writeString(name);
        parcel.writeInt(progress);
        parcel.writeInt(status);
        parcel.writeInt(isSavePoint ? 1 : 0);
        parcel.writeInt(moduleId);
        parcel.writeParcelable(metadata, i);
        // A null list is written as a count of -1 and comes back as an empty list.
        parcel.writeTypedList(nextSteps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel in) {
            return new Step(in);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };

    /**
     * Returns the unique id of the step
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the unique id of the step
     *
     * @param id represents the step's unique id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the type id of the step, which decides the screen that shows it
     */
    public int getTypeId() {
        return typeId;
    }

    /**
     * Sets the type id of the step
     *
     * @param typeId represents the step's type id
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Returns the name of the step's type
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Sets the name of the step's type
     *
     * @param typeName represents the type name
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the step's name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the step's name
     *
     * @param name represents the step's name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the module progress reached at this step, in percent
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Sets the module progress reached at this step
     *
     * @param progress represents the progress in percent
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Returns the step's status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Sets the step's status
     *
     * @param status represents the step's status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns whether the step is a save point of the module
     */
    public boolean isSavePoint() {
        return isSavePoint;
    }

    /**
     * Sets whether the step is a save point of the module
     *
     * @param savePoint represents the save point flag
     */
    public void setSavePoint(boolean savePoint) {
        this.isSavePoint = savePoint;
    }

    /**
     * Returns the step's content
     */
    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * Sets the step's content
     *
     * @param metadata represents the step's content
     */
    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Returns the steps the user can go to from this one
     */
    public List<NextSteps> getNextSteps() {
        return nextSteps;
    }

    /**
     * Sets the steps the user can go to from this one
     *
     * @param nextSteps represents the next steps
     */
    public void setNextSteps(List<NextSteps> nextSteps) {
        this.nextSteps = nextSteps;
    }

    /**
     * Returns the id of the module the step belongs to
     */
    public int getModuleId() {
        return moduleId;
    }

    /**
     * Sets the id of the module the step belongs to
     *
     * @param moduleId represents the module's id
     */
    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
