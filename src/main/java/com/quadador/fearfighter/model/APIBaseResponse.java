package com.quadador.fearfighter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.modules.authentication.model.UserData;

/**
 * Server reply to the account calls (login, register, profile, logout, password reset). Error
 * bodies are read into it as well, so a reply may carry a Status without any Data.
 */
public class APIBaseResponse {

    @SerializedName("Status")
    @Expose
    private Status status;

    /**
     * The user's account data. Calls that return no user, such as logout, leave it null.
     */
    @SerializedName("Data")
    @Expose
    private UserData data;

    /**
     * Returns the result flag and message of the call, or null when the body had no "Status" key
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Returns the user's account data, or null when the reply carried none
     */
    public UserData getData() {
        return data;
    }
}
