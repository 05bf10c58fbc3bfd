package com.quadador.fearfighter.modules.reports.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.home.model.ModuleStatus;

import java.util.List;

/**
 * Server reply holding the scores of every questionnaire the user has taken. On success it
 * replaces the reports stored on the device.
 */
public class ReportsBaseResponse {

    @SerializedName("Status")
    @Expose
    private ModuleStatus status;

    /**
     * Iterated without a null check after a successful status, so a successful reply must carry
     * it, empty if need be.
     */
    @SerializedName("Data")
    @Expose
    private List<FeedBack> data;

    /**
     * Returns the status of the reply
     */
    public ModuleStatus getStatus() {
        return status;
    }

    /**
     * Returns one score entry per questionnaire group and taking
     */
    public List<FeedBack> getData() {
        return data;
    }
}
