/*
 * Holds one language record that Gson fills from the JSON keys Lan_Id, Lan_Language and Lan_ISO,
 * and that can be passed between Android components as a Parcelable. writeToParcel writes the id,
 * the name and then the ISO code, and the Parcel constructor reads them back in that same order,
 * so the two must always change together.
 */
package com.quadador.fearfighter.modules.authentication.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LanguageResponse implements Parcelable {
    @SerializedName("Lan_Id")
    private int lanId;
    @SerializedName("Lan_Language")
    private String lanLanguage;
    @SerializedName("Lan_ISO")
    private String lanISO;

    protected LanguageResponse(Parcel in) {
        lanId = in.readInt();
        lanLanguage = in.readString();
        lanISO = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     * newArray only allocates an empty array of the requested size.
     */
    public static final Creator<LanguageResponse> CREATOR = new Creator<LanguageResponse>() {
        @Override
        public LanguageResponse createFromParcel(Parcel in) {
            return new LanguageResponse(in);
        }

        @Override
        public LanguageResponse[] newArray(int size) {
            return new LanguageResponse[size];
        }
    };

    public int getLanId() {
        return lanId;
    }

    public void setLanId(int lanId) {
        this.lanId = lanId;
    }

    public String getLanLanguage() {
        return lanLanguage;
    }

    public void setLanLanguage(String lanLanguage) {
        this.lanLanguage = lanLanguage;
    }

    public String getLanISO() {
        return lanISO;
    }

    public void setLanISO(String lanISO) {
        this.lanISO = lanISO;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only an int and two strings, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(lanId);
        parcel.writeString(lanLanguage);
        parcel.writeString(lanISO);
    }
}
