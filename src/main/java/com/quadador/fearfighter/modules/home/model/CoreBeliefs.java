package com.quadador.fearfighter.modules.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO to hold the core beliefs data
 */
public class CoreBeliefs {
    /**
     * Boxed Integer, unlike the int ids elsewhere. It stays null when the "Id" key is absent, so
     * unboxing it without a check can throw.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Belief")
    @Expose
    private String belief;
    /**
     * Starts as null, not an empty list. getAnswers returns null until Gson reads an "Answers" key
     * or setAnswers is called.
     */
    @SerializedName("Answers")
    @Expose
    private List<String> answers = null;
    @SerializedName("InitialCoreBelief")
    @Expose
    private String initialCoreBelief;
    @SerializedName("Evidence")
    @Expose
    private String evidence;
    @SerializedName("AlternativeCoreBelief")
    @Expose
    private String alternativeCoreBelief;

    private int syncStatus;

    /**
     * Returns the core beliefs sync status
     */
    public int getSyncStatus() {
        return syncStatus;
    }

    /**
     * Sets the core beliefs sync status
     *
     * @param syncStatus represents the sync status
     */
    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * Returns the unique id of the core beliefs
     */
    public Integer getId() {
        // May return null. See the note on the field.
        return id;
    }

    /**
     * Sets the unique id of the core beliefs
     *
     * @param id represents the unique id of the core beliefs
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the belief statement
     */
    public String getBelief() {
        return belief;
    }

    /**
     * Sets the belief statement
     *
     * @param belief represents the belief statement
     */
    public void setBelief(String belief) {
        this.belief = belief;
    }

    /**
     * Returns the answers associated with the core belief
     */
    public List<String> getAnswers() {
        // Returns the stored list itself, or null. It is not copied, so changes made through it
        // alter this object.
        return answers;
    }

    /**
     * Sets the answers associated with the core belief
     *
     * @param answers represents the answers associated with the core belief
     */
    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    /**
     * Returns the initial core belief statement
     */
    public String getInitialCoreBelief() {
        return initialCoreBelief;
    }

    /**
     * Sets the initial core belief statement
     *
     * @param initialCoreBelief represents the initial core belief
     */
    public void setInitialCoreBelief(String initialCoreBelief) {
        this.initialCoreBelief = initialCoreBelief;
    }

    /**
     * Returns the evidence associated with core belief
     */
    public String getEvidence() {
        return evidence;
    }

    /**
     * Sets the evidence associated with core belief
     *
     * @param evidence represents the evidence
     */
    public void setEvidence(String evidence) {
        this.evidence = evidence;
    }

    /**
     * Returns the alternative belief statement
     */
    public String getAlternativeCoreBelief() {
        return alternativeCoreBelief;
    }

    /**
     * Sets the alternative belief statement
     *
     * @param alternativeCoreBelief represents the alternative core belief statement
     */
    public void setAlternativeCoreBelief(String alternativeCoreBelief) {
        this.alternativeCoreBelief = alternativeCoreBelief;
    }
}
