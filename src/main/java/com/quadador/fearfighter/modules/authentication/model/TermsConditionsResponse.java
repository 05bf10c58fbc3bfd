package com.quadador.fearfighter.modules.authentication.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.model.Status;

/**
 * Server reply to the terms and conditions calls. The fetch carries the terms as HTML in Data; the
 * agree call is judged by its status alone.
 */
public class TermsConditionsResponse {

    @SerializedName("Status")
    @Expose
    private Status status;

    @SerializedName("Data")
    @Expose
    private String data;

    /**
     * Returns the result flag and message of the call
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Returns the terms and conditions as HTML text
     */
    public String getData() {
        return data;
    }
}
