package com.quadador.fearfighter.modules.home.model.feardiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.model.Status;

/**
 * Server reply holding the questionnaire of the fear diary
 */
public class BaseFearDiaryQuestionsResponse {

    @SerializedName("Status")
    @Expose
    private Status status;

    @SerializedName("Data")
    @Expose
    private FearDiaryQuestionsResponse fearDiaryQuestionsResponse;

    /**
     * Returns the result flag and message of the call
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Returns the fear diary questionnaire
     */
    public FearDiaryQuestionsResponse getFearDiaryQuestionsResponse() {
        return fearDiaryQuestionsResponse;
    }
}
