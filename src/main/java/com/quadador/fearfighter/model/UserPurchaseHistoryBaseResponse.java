package com.quadador.fearfighter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server reply to a purchase history upload. Only its status is read: a success lets the app drop
 * the purchases it kept locally.
 */
public class UserPurchaseHistoryBaseResponse {

    @SerializedName("Status")
    @Expose
    private Status status;

    /**
     * Returns the result flag and message of the upload
     */
    public Status getStatus() {
        return status;
    }
}
