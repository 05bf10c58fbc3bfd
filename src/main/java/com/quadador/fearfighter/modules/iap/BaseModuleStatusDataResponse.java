package com.quadador.fearfighter.modules.iap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server reply to the lock status call of a module. Data holds one entry, the asked-for module.
 */
public class BaseModuleStatusDataResponse {

    /**
     * The home screen reads the first entry without checking, so the list must not be empty.
     */
    @SerializedName("Data")
    @Expose
    private List<ModuleStatusDataResponse> data;

    /**
     * Returns the lock status of the asked-for module
     */
    public List<ModuleStatusDataResponse> getData() {
        return data;
    }
}
