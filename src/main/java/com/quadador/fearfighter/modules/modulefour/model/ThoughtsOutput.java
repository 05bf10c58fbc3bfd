/*
 * Holds one record of a negative thought and an alternative thought, each with a rating stored as
 * a string, plus an id and a sync status. Gson maps the JSON keys in the annotations onto the
 * fields. The object moves between components as a Parcelable. Some accessor names differ from the
 * fields they touch: the score accessors read and write the rating fields, and the "Alternate"
 * accessors use the alternative fields.
 */
package com.quadador.fearfighter.modules.modulefour.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThoughtsOutput implements Parcelable {

    /**
     * The Parcelable framework uses this CREATOR to rebuild instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ThoughtsOutput> CREATOR = new Parcelable.Creator<ThoughtsOutput>() {

        @Override
        public ThoughtsOutput[] newArray(int size) {
            return new ThoughtsOutput[size];
        }

        @Override
        public ThoughtsOutput createFromParcel(Parcel in) {
            return new ThoughtsOutput(in);
        }
    };

    /**
     * syncStatus has no Gson annotation and is left out of the parcel, so a parcelled copy comes
     * back with 0.
     */
    private int syncStatus;
    @Expose
    @SerializedName("Id")
    private int id;

    @Expose
    @SerializedName("NegativeThought")
    private String negativeThought;

    @Expose
    @SerializedName("NegativeThoughtRating")
    private String negativeThoughtRating;

    @Expose
    @SerializedName("AlternativeThought")
    private String alternativeThought;

    @Expose
    @SerializedName("AlternativeThoughtRating")
    private String alternativeThoughtRating;

    public int getSyncStatus ()
    {
        return syncStatus ;
    }

    public void setSyncStatus (int syncStatus )
    {
        this.syncStatus  = syncStatus;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNegativeThought() {
        return negativeThought;
    }

    public void setNegativeThought(String negativeThought) {
        this.negativeThought = negativeThought;
    }

    /**
     * Returns negativeThoughtRating, the value under the JSON key NegativeThoughtRating, despite
     * the "score" name.
     */
    public String getNegativeScore() {
        return negativeThoughtRating;
    }

    public void setNegativeScore(String negativeScore) {
        this.negativeThoughtRating = negativeScore;
    }

    public String getAlternateThought() {
        return alternativeThought;
    }

    public void setAlternateThought(String alternateThought) {
        this.alternativeThought = alternateThought;
    }

    public String getAlternateScore() {
        return alternativeThoughtRating;
    }

    public void setAlternateScore(String alternateScore) {
        this.alternativeThoughtRating = alternateScore;
    }

    public ThoughtsOutput() {
        // Nothing to do here.
    }

    /**
     * Must read in writeToParcel's order: id, negative thought, its rating, alternative thought,
     * its rating. Any change to one side has to be made on the other as well.
     */
    public ThoughtsOutput(Parcel in) {
        this.id = in.readInt();
        this.negativeThought = in.readString();
        this.negativeThoughtRating = in.readString();
        this.alternativeThought = in.readString();
        this.alternativeThoughtRating = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(negativeThought);
        parcel.writeString(negativeThoughtRating);
        parcel.writeString(alternativeThought);
        parcel.writeString(alternativeThoughtRating);
    }
}
