package com.quadador.fearfighter.modules.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status of a module or reports reply. Besides the success flag it carries a code that the module
 * sync acts on: 1 asks the user to update the modules, 2 reports a malformed sync payload, and any
 * other value means the upload was accepted.
 */
public class ModuleStatus {

    @SerializedName("IsSuccess")
    @Expose
    private boolean isSuccess;

    /**
     * Stays 0, an accepted upload, when the reply has no "StatusCode" key.
     */
    @SerializedName("StatusCode")
    @Expose
    private int statusCode;

    /**
     * Returns whether the call succeeded
     */
    public boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     * Returns the status code of the reply
     */
    public int getStatusCode() {
        return statusCode;
    }
}
