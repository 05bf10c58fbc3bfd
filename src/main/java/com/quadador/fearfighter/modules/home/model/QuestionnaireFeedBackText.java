package com.quadador.fearfighter.modules.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Feedback text for one score band of one questionnaire group. A score from feedbackLower to
 * feedbackUpper, both included, gets this text.
 */
public class QuestionnaireFeedBackText {

    /**
     * The questionnaire id the band belongs to.
     */
    @SerializedName("QuestionnaireKey")
    @Expose
    private int questionnaireKey;

    /**
     * Matches the QuestionGroupKey of the questions whose scores are summed.
     */
    @SerializedName("QuestionGroupKey")
    @Expose
    private int questionGroupKey;

    @SerializedName("QuestionGroupDescription")
    @Expose
    private String questionGroupDescription;

    @SerializedName("FeedbackLower")
    @Expose
    private int feedbackLower;

    @SerializedName("FeedbackUpper")
    @Expose
    private int feedbackUpper;

    @SerializedName("FeedbackText")
    @Expose
    private String feedbackText;

    /**
     * Returns the id of the questionnaire the band belongs to
     */
    public int getQuestionnaireKey() {
        return questionnaireKey;
    }

    /**
     * Sets the id of the questionnaire the band belongs to
     *
     * @param questionnaireKey represents the questionnaire's id
     */
    public void setQuestionnaireKey(int questionnaireKey) {
        this.questionnaireKey = questionnaireKey;
    }

    /**
     * Returns the key of the question group the band belongs to
     */
    public int getQuestionGroupKey() {
        return questionGroupKey;
    }

    /**
     * Sets the key of the question group the band belongs to
     *
     * @param questionGroupKey represents the group key
     */
    public void setQuestionGroupKey(int questionGroupKey) {
        this.questionGroupKey = questionGroupKey;
    }

    /**
     * Returns the description of the question group
     */
    public String getQuestionGroupDescription() {
        return questionGroupDescription;
    }

    /**
     * Sets the description of the question group
     *
     * @param questionGroupDescription represents the group description
     */
    public void setQuestionGroupDescription(String questionGroupDescription) {
        this.questionGroupDescription = questionGroupDescription;
    }

    /**
     * Returns the lowest score of the band
     */
    public int getFeedbackLower() {
        return feedbackLower;
    }

    /**
     * Sets the lowest score of the band
     *
     * @param feedbackLower represents the lowest score
     */
    public void setFeedbackLower(int feedbackLower) {
        this.feedbackLower = feedbackLower;
    }

    /**
     * Returns the highest score of the band
     */
    public int getFeedbackUpper() {
        return feedbackUpper;
    }

    /**
     * Sets the highest score of the band
     *
     * @param feedbackUpper represents the highest score
     */
    public void setFeedbackUpper(int feedbackUpper) {
        this.feedbackUpper = feedbackUpper;
    }

    /**
     * Returns the feedback shown for a score in the band
     */
    public String getFeedbackText() {
        return feedbackText;
    }

    /**
     * Sets the feedback shown for a score in the band
     *
     * @param feedbackText represents the feedback text
     */
    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }
}
