package com.quadador.fearfighter.modules.authentication.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.model.Status;

import java.util.List;

/**
 * Server reply holding the languages the app can be used in
 */
public class LanguageBaseResponse {

    @SerializedName("Status")
    @Expose
    private Status status;

    /**
     * Gson builds this list as an ArrayList, which the login screen relies on when it casts it to
     * put it in a Bundle.
     */
    @SerializedName("Data")
    @Expose
    private List<LanguageResponse> data;

    /**
     * Returns the result flag and message of the call
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Returns the available languages in the order the server sent them
     */
    public List<LanguageResponse> getData() {
        return data;
    }
}
