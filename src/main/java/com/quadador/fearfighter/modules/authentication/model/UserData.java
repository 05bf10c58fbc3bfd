package com.quadador.fearfighter.modules.authentication.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's account data, filled by Gson from the Data of the login, register and profile
 * replies. The field names match the form fields the app posts (FirstName, EmailAddress, ...).
 */
public class UserData {

    /**
     * Sent back verbatim as the Authorization header of later calls.
     */
    @SerializedName("AuthToken")
    @Expose
    private String authToken;

    @SerializedName("UserId")
    @Expose
    private int userId;

    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("LastName")
    @Expose
    private String lastName;

    @SerializedName("EmailAddress")
    @Expose
    private String emailAddress;

    @SerializedName("LanguageId")
    @Expose
    private int languageId;

    /**
     * Locale code such as "en". The login screen falls back to "en" when it is null or empty.
     */
    @SerializedName("LanguageISO")
    @Expose
    private String languageISO;

    @SerializedName("IsPolicyAgreed")
    @Expose
    private boolean isPolicyAgreed;

    @SerializedName("IsUserDischarged")
    @Expose
    private boolean isUserDischarged;

    /**
     * Only read when isUserDischarged is true; the server may leave it out otherwise.
     */
    @SerializedName("DischargeUser")
    @Expose
    private DischargeUser dischargeUser;

    /**
     * Returns the token that authorises the user's later calls
     */
    public String getAuthToken() {
        return authToken;
    }

    /**
     * Returns the user's unique id
     */
    public int getUserId() {
        return userId;
    }

    /**
     * Returns the user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Sets the user name
     *
     * @param userName represents the name the user signed in with
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the user's first name
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns the user's last name
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the user's email address
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Returns the id of the user's language
     */
    public int getLanguageId() {
        return languageId;
    }

    /**
     * Returns the locale code of the user's language
     */
    public String getLanguageISO() {
        return languageISO;
    }

    /**
     * Returns whether the user has agreed to the terms and conditions
     */
    public boolean isPolicyAgreed() {
        return isPolicyAgreed;
    }

    /**
     * Returns whether the user has been discharged from treatment
     */
    public boolean isUserDischarged() {
        return isUserDischarged;
    }

    /**
     * Returns the discharge details, or null when the server sent none
     */
    public DischargeUser getDischargeUser() {
        return dischargeUser;
    }
}
