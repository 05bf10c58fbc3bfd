package com.quadador.fearfighter.modules.authentication.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Discharge details the server sends with the login data of a discharged user. The login screen
 * passes them on as strings to the dialog shown on the home screen.
 */
public class DischargeUser {

    @SerializedName("Message")
    @Expose
    private String message;

    /**
     * The discharge date as the server writes it, "yyyy-MM-dd'T'hh:mm:ss". The login screen
     * reformats it and falls back to this raw text when it cannot be parsed.
     */
    @SerializedName("DateTime")
    @Expose
    private String dateTime;

    /**
     * Kept as text because it is only shown, never counted with.
     */
    @SerializedName("GracePeriod")
    @Expose
    private String gracePeriod;

    @SerializedName("TreatmentName")
    @Expose
    private String treatmentName;

    /**
     * Returns the discharge message shown to the user
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the discharge date as sent by the server
     */
    public String getDateTime() {
        return dateTime;
    }

    /**
     * Returns the grace period left after the discharge
     */
    public String getGracePeriod() {
        return gracePeriod;
    }

    /**
     * Returns the name of the treatment the user was discharged from
     */
    public String getTreatmentName() {
        return treatmentName;
    }
}
