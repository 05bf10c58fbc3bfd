package com.quadador.fearfighter.modules.modulenine.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A message shown in a dialog before or after a step's questionnaires. A step's messages are
 * shown one after another. Metadata parcels its message lists, which needs the elements to be
 * Serializable.
 */
public class QuestionnaireMessages implements Serializable {

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Header")
    @Expose
    private String header;

    @SerializedName("Message")
    @Expose
    private String message;

    @SerializedName("IconName")
    @Expose
    private String iconName;

    @SerializedName("SequenceNo")
    @Expose
    private int sequenceNo;

    /**
     * Not bound to a JSON key; the home screen sets it to the step the message belongs to.
     */
    private int stepId;

    /**
     * Returns the message's title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the message's title
     *
     * @param title represents the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the message's header
     */
    public String getHeader() {
        return header;
    }

    /**
     * Sets the message's header
     *
     * @param header represents the header
     */
    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Returns the text of the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the text of the message
     *
     * @param message represents the text
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the name of the message's icon
     */
    public String getIconName() {
        return iconName;
    }

    /**
     * Sets the name of the message's icon
     *
     * @param iconName represents the icon name
     */
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /**
     * Returns the position of the message among the step's messages
     */
    public int getSequenceNo() {
        return sequenceNo;
    }

    /**
     * Sets the position of the message among the step's messages
     *
     * @param sequenceNo represents the position
     */
    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    /**
     * Returns the id of the step the message belongs to
     */
    public int getStepId() {
        return stepId;
    }

    /**
     * Sets the id of the step the message belongs to
     *
     * @param stepId represents the step's id
     */
    public void setStepId(int stepId) {
        this.stepId = stepId;
    }
}
