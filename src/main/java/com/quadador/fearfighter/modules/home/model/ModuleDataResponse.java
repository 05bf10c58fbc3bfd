package com.quadador.fearfighter.modules.home.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One module of the program. Gson fills it from the module list of the server, and the database
 * helper rebuilds it from a row of the module table through setModuledataByCursor.
 */
public class ModuleDataResponse implements Parcelable {

    @SerializedName("Id")
    @Expose
    private int id;

    /**
     * Position of the module in the program; modules are listed and unlocked in this order.
     */
    @SerializedName("SequenceNo")
    @Expose
    private int sequenceNo;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("StartStepId")
    @Expose
    private int startStepId;

    /**
     * 0 while the user has not started the module.
     */
    @SerializedName("InProgressStepId")
    @Expose
    private int inProgressStepId;

    @SerializedName("IsCompleted")
    @Expose
    private boolean isCompleted;

    /**
     * Address of the module's content archive. The home screen keys its modules by it.
     */
    @SerializedName("ModuleURL")
    @Expose
    private String moduleURL;

    @SerializedName("IsLocked")
    @Expose
    private boolean isLocked;

    /**
     * In-app product that unlocks the module; null for a module that is not sold.
     */
    @SerializedName("ProductName")
    @Expose
    private String productName;

    /**
     * Written as "yyyy-MM-dd'T'HH:mm:ss" when the module is started.
     */
    @SerializedName("ModuleStartDate")
    @Expose
    private String moduleStartDate;

    /**
     * The list fields start as empty lists, so an absent key leaves them empty.
     */
    @SerializedName("Steps")
    @Expose
    private List<Step> steps = new ArrayList<>();

    @SerializedName("Resources")
    @Expose
    private List<Resources> resources = new ArrayList<>();

    /**
     * None of these fields is bound to a JSON key. Progress is worked out from the in-progress
     * step, the price comes from the store, the user id from the signed-in user, and the two
     * download fields follow the module's content download on the home screen.
     */
    private int progress;
    private String productPrice;
    private int userId;
    private int dowloadState;
    private int downloadProgress;

    /**
     * No-arg constructor for Gson and for callers that fill the fields through setters.
     */
    public ModuleDataResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Steps and resources are not
     * parcelled: the module screen loads its steps from the database.
     */
    protected ModuleDataResponse(Parcel in) {
        id = in.readInt();
        sequenceNo = in.readInt();
        name = in.readString();
        description = in.readString();
        startStepId = in.readInt();
        inProgressStepId = in.readInt();
        isCompleted = in.readInt() != 0;
        moduleURL = in.readString();
        isLocked = in.readInt() != 0;
        productName = in.readString();
        moduleStartDate = in.readString();
        progress = in.readInt();
        productPrice = in.readString();
        userId = in.readInt();
        dowloadState = in.readInt();
        downloadProgress = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(sequenceNo);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeInt(startStepId);
        parcel.writeInt(inProgressStepId);
        parcel.writeInt(isCompleted ? 1 : 0);
        parcel.writeString(moduleURL);
        parcel.writeInt(isLocked ? 1 : 0);
        parcel.writeString(productName);
        parcel.writeString(moduleStartDate);
        parcel.writeInt(progress);
        parcel.writeString(productPrice);
        parcel.writeInt(userId);
        parcel.writeInt(dowloadState);
        parcel.writeInt(downloadProgress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ModuleDataResponse> CREATOR = new Creator<ModuleDataResponse>() {
        @Override
        public ModuleDataResponse createFromParcel(Parcel in) {
            return new ModuleDataResponse(in);
        }

        @Override
        public ModuleDataResponse[] newArray(int size) {
            return new ModuleDataResponse[size];
        }
    };

    /**
     * Builds a module from the current row of a cursor over the module table. Steps and resources
     * are not filled in; the caller loads them when it needs them.
     *
     * @param cursor represents a cursor positioned on a module row
     */
    public static ModuleDataResponse setModuledataByCursor(Cursor cursor) {
        ModuleDataResponse moduleData = new ModuleDataResponse();
        moduleData.id = cursor.getInt(cursor.getColumnIndex("module_id"));
        moduleData.sequenceNo = cursor.getInt(cursor.getColumnIndex("sequence_no"));
        moduleData.name = cursor.getString(cursor.getColumnIndex("module_name"));
        moduleData.description = cursor.getString(cursor.getColumnIndex("module_description"));
        moduleData.progress = cursor.getInt(cursor.getColumnIndex("module_progress"));
        moduleData.startStepId = cursor.getInt(cursor.getColumnIndex("module_start_step_id"));
        moduleData.inProgressStepId = cursor.getInt(cursor.getColumnIndex("module_in_progress_step_id"));
        // The flags are stored as the words "true" and "false"; anything else, NULL included,
        // reads as false.
        moduleData.isCompleted = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("module_isCompleted")));
        moduleData.moduleURL = cursor.getString(cursor.getColumnIndex("module_url"));
        moduleData.isLocked = Boolean.valueOf(cursor.getString(cursor.getColumnIndex("module_isLocked")));
        moduleData.productName = cursor.getString(cursor.getColumnIndex("module_product_name"));
        moduleData.productPrice = cursor.getString(cursor.getColumnIndex("module_product_price"));
        moduleData.userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        moduleData.moduleStartDate = cursor.getString(cursor.getColumnIndex("module_start_date"));
        return moduleData;
    }

    /**
     * Returns the unique id of the module
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the unique id of the module
     *
     * @param id represents the module's unique id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the module's position in the program
     */
    public int getSequenceNo() {
        return sequenceNo;
    }

    /**
     * Returns the module's name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the module's name
     *
     * @param name represents the module's name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the module's description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the id of the module's first step
     */
    public int getStartStepId() {
        return startStepId;
    }

    /**
     * Returns the id of the step the user is on, or 0 when the module is not started
     */
    public int getInProgressStepId() {
        return inProgressStepId;
    }

    /**
     * Returns whether the user has completed the module
     */
    public boolean getIsCompleted() {
        return isCompleted;
    }

    /**
     * Returns the address of the module's content archive
     */
    public String getModuleURL() {
        return moduleURL;
    }

    /**
     * Returns whether the module must be bought before it can be used
     */
    public boolean isLocked() {
        return isLocked;
    }

    /**
     * Sets whether the module must be bought before it can be used
     *
     * @param locked represents the lock state of the module
     */
    public void setLocked(boolean locked) {
        this.isLocked = locked;
    }

    /**
     * Returns the in-app product that unlocks the module
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Sets the in-app product that unlocks the module
     *
     * @param productName represents the product name
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns the date the user started the module
     */
    public String getModuleStartDate() {
        return moduleStartDate;
    }

    /**
     * Sets the date the user started the module
     *
     * @param moduleStartDate represents the start date, "yyyy-MM-dd'T'HH:mm:ss"
     */
    public void setModuleStartDate(String moduleStartDate) {
        this.moduleStartDate = moduleStartDate;
    }

    /**
     * Returns the module's steps
     */
    public List<Step> getSteps() {
        return steps;
    }

    /**
     * Sets the module's steps
     *
     * @param steps represents the steps of the module
     */
    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    /**
     * Returns the module's resources
     */
    public List<Resources> getResources() {
        return resources;
    }

    /**
     * Returns the user's progress through the module, in percent
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Sets the user's progress through the module
     *
     * @param progress represents the progress in percent
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Returns the store price of the module; a module read from the database holds "0" until the
     * store price is known
     */
    public String getProductPrice() {
        return productPrice;
    }

    /**
     * Sets the store price of the module
     *
     * @param productPrice represents the formatted price
     */
    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * Returns the id of the user the module belongs to
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Sets the id of the user the module belongs to
     *
     * @param userId represents the user's id
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the download state of the module's content (10002 started, 10003 done, 10004
     * failed, 10005 in progress, 10006 no space)
     */
    public int getDowloadState() {
        return dowloadState;
    }

    /**
     * Sets the download state of the module's content
     *
     * @param dowloadState represents the download state
     */
    public void setDowloadState(int dowloadState) {
        this.dowloadState = dowloadState;
    }

    /**
     * Returns how much of the module's content is downloaded, in percent
     */
    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * Sets how much of the module's content is downloaded
     *
     * @param downloadProgress represents the downloaded part in percent
     */
    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }
}
