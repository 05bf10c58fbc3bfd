package com.quadador.fearfighter.modules.home.model.feardiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.modules.home.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * The fear diary questionnaire: the questions asked for each diary entry. It has the same keys as
 * a module questionnaire.
 */
public class FearDiaryQuestionsResponse {

    @SerializedName("QuestionnaireID")
    @Expose
    private int questionnaireID;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Introduction")
    @Expose
    private String introduction;

    @SerializedName("IconName")
    @Expose
    private String iconName;

    @SerializedName("HasFeedback")
    @Expose
    private boolean hasFeedback;

    /**
     * Starts as an empty list, so an absent key leaves it empty.
     */
    @SerializedName("Questions")
    @Expose
    private List<Question> questions = new ArrayList<>();

    /**
     * Returns the unique id of the fear diary questionnaire
     */
    public int getQuestionnaireID() {
        return questionnaireID;
    }

    /**
     * Sets the unique id of the fear diary questionnaire
     *
     * @param questionnaireID represents the questionnaire's unique id
     */
    public void setQuestionnaireID(int questionnaireID) {
        this.questionnaireID = questionnaireID;
    }

    /**
     * Returns the questionnaire's title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the questionnaire's title
     *
     * @param title represents the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the introduction shown before the questions
     */
    public String getIntroduction() {
        return introduction;
    }

    /**
     * Sets the introduction shown before the questions
     *
     * @param introduction represents the introduction text
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns the name of the questionnaire's icon
     */
    public String getIconName() {
        return iconName;
    }

    /**
     * Sets the name of the questionnaire's icon
     *
     * @param iconName represents the icon name
     */
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /**
     * Returns whether a feedback report follows the questionnaire
     */
    public boolean getHasFeedback() {
        return hasFeedback;
    }

    /**
     * Sets whether a feedback report follows the questionnaire
     *
     * @param hasFeedback represents the feedback flag
     */
    public void setHasFeedback(boolean hasFeedback) {
        this.hasFeedback = hasFeedback;
    }

    /**
     * Returns the questions of the fear diary
     */
    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * Sets the questions of the fear diary
     *
     * @param questions represents the questions
     */
    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }
}
