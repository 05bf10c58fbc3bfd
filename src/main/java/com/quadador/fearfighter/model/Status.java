/*
 * Holds a response status parsed by Gson: the JSON "IsSuccess" flag goes into value and "Message"
 * into message.
 */
package com.quadador.fearfighter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {
    @SerializedName("IsSuccess")
    @Expose
    private boolean value;
    @SerializedName("Message")
    @Expose
    private String message;

    public boolean isSuccess() {
        return value;
    }

    /**
     * Setter for the success flag, despite its getter-style name.
     */
    public void isSuccess(boolean success) {
        this.value = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
