package com.quadador.fearfighter.modules.home.model.feardiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.model.Status;

import java.util.List;

/**
 * Server reply holding all of the user's fear diary entries. The fetch and the upload both get
 * it, and either way the list replaces the entries stored on the device.
 */
public class BaseFearDiaryEntriesResponse {

    @SerializedName("Status")
    @Expose
    private Status status;

    /**
     * The local tables are rebuilt from this list without a null check, so a successful reply
     * must carry it, empty if need be.
     */
    @SerializedName("Data")
    @Expose
    private List<FearDiaryEntriesResponse> data;

    /**
     * Returns the result flag and message of the call
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Returns the user's fear diary entries
     */
    public List<FearDiaryEntriesResponse> getData() {
        return data;
    }
}
