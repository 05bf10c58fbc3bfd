package com.quadador.fearfighter.modules.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base POJO to hold the module's response data
 */
public class BaseModuleDataResponse {

    /**
     * POJO to hold the status of the response
     */
    @SerializedName("Status")
    @Expose
    private ModuleStatus status;

    /**
     * POJO to hold the module's video data
     */
    @SerializedName("Data")
    @Expose
    private ModuleData data;


    /**
     * Returns the response status of the module
     */
    public ModuleStatus getStatus() {
        // Both fields stay null until Gson fills them from the "Status" and "Data" keys. Either
        // getter can return null when the response leaves a key out.
        return status;
    }

    /**
     * Sets the response status of the module
     *
     * @param status represents the module response status
     */
    public void setStatus(ModuleStatus status) {
        this.status = status;
    }

    /**
     * Returns the module's response data
     */
    public ModuleData getData() {
        return data;
    }

    /**
     * Sets the module's response data
     *
     * @param data represents the module's response data
     */
    public void setData(ModuleData data) {
        this.data = data;
    }
}
