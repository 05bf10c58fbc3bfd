package com.quadador.fearfighter.modules.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.modules.modulefour.model.ChallengingYourThoughts;
import com.quadador.fearfighter.modules.modulefour.model.ThinkingErrors;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtQuestions;
import com.quadador.fearfighter.modules.modulenine.model.ProgramGoalsFeedBack;
import com.quadador.fearfighter.modules.modulenine.model.QuestionnaireMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * POJO to hold the video metadata model from server
 */
public class Metadata implements Parcelable {
    /**
     * The list fields start as empty lists, so when a key is absent Gson leaves them empty. An
     * explicit JSON null still replaces a list with null.
     */
    @SerializedName("Questions")
    @Expose
    private List<Question> question = new ArrayList<>();
    @SerializedName("Questionnaires")
    @Expose
    private List<Questionnaires> questionnaires = new ArrayList<>();
    @SerializedName("PreQuestionnaireMessages")
    @Expose
    private List<QuestionnaireMessages> preQuestionnaireMessages = new ArrayList<>();
    @SerializedName("PostQuestionnaireMessages")
    @Expose
    private List<QuestionnaireMessages> postQuestionnaireMessages = new ArrayList<>();
    /**
     * Declared as ArrayList rather than List, so setPgFeedbackList accepts only an ArrayList.
     */
    @SerializedName("Feedback")
    @Expose
    private ArrayList<ProgramGoalsFeedBack> pgFeedbackList = new ArrayList<>();
    @SerializedName("Beliefs")
    @Expose
    private List<Beliefs> beliefsList = new ArrayList<>();
    @SerializedName("ThinkingErrors")
    @Expose
    private List<ThinkingErrors> thinkingErrorsList = new ArrayList<>();
    @SerializedName("VideoId")
    @Expose
    private String videoId;
    @SerializedName("VideoName")
    @Expose
    private String videoName;
    @SerializedName("VideoUrl")
    @Expose
    private String videoUrl;
    /**
     * A plain int, so a missing "QuestionnaireID" key leaves it at 0 rather than null.
     */
    @SerializedName("QuestionnaireID")
    @Expose
    private int questionnaireID;
    @SerializedName("VideoTitle")
    @Expose
    private String videoTitle;
    @SerializedName("VideoHeader")
    @Expose
    private String videoHeader;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("VideoMessage")
    @Expose
    private String videoMessage;
    @SerializedName("IconName")
    @Expose
    private String iconName;
    /**
     * Each sub video is itself a Metadata. Parceling therefore recurses, and each element writes
     * itself through its own writeToParcel.
     */
    @SerializedName("SubVideos")
    @Expose
    private List<Metadata> subVideoDataList;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Introduction")
    @Expose
    private String introduction;

    @SerializedName("VideoStreamingUrl")
    @Expose
    private String videoStreamingUrl;

    @SerializedName("ChallengingYourThoughts")
    @Expose
    private ChallengingYourThoughts mChallengingYourThoughts;

    @SerializedName("ChallengingQuestionsMetaData")
    @Expose
    private ThoughtQuestions mChallengingQuestionsMetaData;

    @SerializedName("SequenceNumber")
    @Expose
    private int sequenceNumber;

    @SerializedName("NoGoalsMessage")
    @Expose
    private String mNoGoalsMessage;

    @SerializedName("NoRatingsMessage")
    @Expose
    private String mNoRatingMessage;

    /**
     * None of these four fields is bound to a JSON key. They start at 0 and the app sets them. Of
     * the four, only videoWatchStatus and videoType are written to the parcel.
     */
    private int id;
    private int stepId;
    private int videoWatchStatus;
    private int videoType;

    /**
     * Returns the feed back data related to program goals
     */
    public ArrayList<ProgramGoalsFeedBack> getPgFeedbackList() {
        return pgFeedbackList;
    }

    /**
     * Sets the feed back data related to program goals
     *
     * @param pgFeedbackList represents the program goals feed back data
     */

    public void setPgFeedbackList(ArrayList<ProgramGoalsFeedBack> pgFeedbackList) {
        this.pgFeedbackList = pgFeedbackList;
    }

    /**
     * Returns the messages that needs to be shown before showing the questions
     */
    public List<QuestionnaireMessages> getPreQuestionnaireMessages() {
        return preQuestionnaireMessages;
    }

    /**
     * Sets the messages that needs to be shown before showing the questions
     *
     * @param preQuestionnaireMessages represents the messages that needs to be shown before showing the questions
     */
    public void setPreQuestionnaireMessages(List<QuestionnaireMessages> preQuestionnaireMessages) {
        this.preQuestionnaireMessages = preQuestionnaireMessages;
    }

    /**
     * Returns the messages that needs to be shown after the questions are answered
     */
    public List<QuestionnaireMessages> getPostQuestionnaireMessages() {
        return postQuestionnaireMessages;
    }

    /**
     * Sets the messages that needs to be shown after the questions are answered
     *
     * @param postQuestionnaireMessages represents the messages that needs to be shown after the questions are answered
     */
    public void setPostQuestionnaireMessages(List<QuestionnaireMessages> postQuestionnaireMessages) {
        this.postQuestionnaireMessages = postQuestionnaireMessages;
    }

    /**
     * Returns the thinking errors list
     */
    public List<ThinkingErrors> getThinkingErrorsList() {
        return thinkingErrorsList;
    }

    /**
     * Sets the thinking errors list
     *
     * @param thinkingErrorsList represents the thinking errors list
     */
    public void setThinkingErrorsList(List<ThinkingErrors> thinkingErrorsList) {
        this.thinkingErrorsList = thinkingErrorsList;
    }

    /**
     * Returns the module challenging your thoughts data
     */
    public ChallengingYourThoughts getmChallengingYourThoughts() {
        return mChallengingYourThoughts;
    }

    /**
     * Sets the module challenging your thoughts data
     *
     * @param mChallengingYourThoughts represents the module challenging your thoughts data
     */
    public void setmChallengingYourThoughts(ChallengingYourThoughts mChallengingYourThoughts) {
        this.mChallengingYourThoughts = mChallengingYourThoughts;
    }

    /**
     * Returns the challenging thought questions meta data
     */
    public ThoughtQuestions getmChallengingQuestionsMetaData() {
        return mChallengingQuestionsMetaData;
    }

    /**
     * Sets the  challenging thought questions meta data
     *
     * @param mChallengingQuestionsMetaData represents the challenging thought questions meta data
     */
    public void setmChallengingQuestionsMetaData(ThoughtQuestions mChallengingQuestionsMetaData) {
        this.mChallengingQuestionsMetaData = mChallengingQuestionsMetaData;
    }

    public Metadata() {
    }

    /**
     * Field initializers run before this body, so question, beliefsList, pgFeedbackList and
     * thinkingErrorsList are already empty lists here. readList appends into them and fails if any
     * of them is null.
     */
    public Metadata(Parcel in) {
        videoId = in.readString();
        videoName = in.readString();
        videoUrl = in.readString();
        questionnaireID = in.readInt();
        videoTitle = in.readString();
        videoHeader = in.readString();
        message = in.readString();
        // Appends into the list that the field initializer created, in the position that
        // writeList(question) holds in writeToParcel.
        in.readList(question, Question.class.getClassLoader());
        videoMessage = in.readString();
        iconName = in.readString();
        videoType = in.readInt();
        // This field has no initializer, so it must be created before readList can fill it. An
        // object built by Gson without a "SubVideos" key still holds null here.
        subVideoDataList = new ArrayList<>();
        in.readList(subVideoDataList, Metadata.class.getClassLoader());
        title = in.readString();
        introduction = in.readString();
        videoWatchStatus = in.readInt();
        // Read in the same order as writeToParcel writes
        in.readList(beliefsList, Beliefs.class.getClassLoader());
        in.readList(pgFeedbackList, ProgramGoalsFeedBack.class.getClassLoader());
        in.readList(thinkingErrorsList, ThinkingErrors.class.getClassLoader());
        videoStreamingUrl = in.readString();
        in.readList(questionnaires, Questionnaires.class.getClassLoader());
        in.readList(preQuestionnaireMessages, QuestionnaireMessages.class.getClassLoader());
        in.readList(postQuestionnaireMessages, QuestionnaireMessages.class.getClassLoader());
        // readParcelable gives null back when writeParcelable wrote null, so both challenge fields
        // may be null after a round trip.
        mChallengingYourThoughts = in.readParcelable(ChallengingYourThoughts.class.getClassLoader());
        mChallengingQuestionsMetaData = in.readParcelable(ThoughtQuestions.class.getClassLoader());
        // The int read here and the two strings after it must stay last and in this order to match
        // the tail of writeToParcel.
        sequenceNumber = in.readInt();
        mNoGoalsMessage = in.readString();
        mNoRatingMessage = in.readString();
    }

    @Override
    public int describeContents() {
        // Reports that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the format that the Parcel constructor reads back. Any field added,
        // removed or moved must change in both places together.
        parcel.writeString(videoId);
        parcel.writeString(videoName);
        parcel.writeString(videoUrl);
        parcel.writeInt(questionnaireID);
        parcel.writeString(videoTitle);
        parcel.writeString(videoHeader);
        parcel.writeString(message);
        parcel.writeList(question);
        parcel.writeString(videoMessage);
        parcel.writeString(iconName);
        parcel.writeInt(videoType);
        // Parcel.writeList writes a count of -1 for a null list. readList reads that count back
        // and adds nothing, so a null list comes back empty.
        parcel.writeList(subVideoDataList);
        parcel.writeString(title);
        parcel.writeString(introduction);
        parcel.writeInt(videoWatchStatus);
        parcel.writeList(beliefsList);
        parcel.writeList(pgFeedbackList);
        parcel.writeList(thinkingErrorsList);
        parcel.writeString(videoStreamingUrl);
        parcel.writeList(questionnaires);
        parcel.writeList(preQuestionnaireMessages);
        parcel.writeList(postQuestionnaireMessages);
        // writeParcelable writes the class name and then the contents. A null value writes only a
        // null marker, which readParcelable turns back into null.
        parcel.writeParcelable(mChallengingYourThoughts, i);
        parcel.writeParcelable(mChallengingQuestionsMetaData, i);
        parcel.writeInt(sequenceNumber);
        parcel.writeString(mNoGoalsMessage);
        parcel.writeString(mNoRatingMessage);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild Metadata objects,
     * including each element of subVideoDataList.
     */
    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel parcel) {
            return new Metadata(parcel);
        }

        @Override
        public Metadata[] newArray(int i) {
            return new Metadata[i];
        }
    };

    /**
     * Returns the type of video
     */
    public int getVideoType() {
        return videoType;
    }

    /**
     * Sets the type of video
     *
     * @param videoType represents the type of video
     */
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * Returns the video's icon name
     */
    public String getIconName() {
        return iconName;
    }

    /**
     * Sets the video icon name
     *
     * @param iconName represents the icon name
     */
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    /**
     * Returns the step id
     */
    public int getStepId() {
        return stepId;
    }

    /**
     * Sets the step id
     *
     * @param stepId represents the step id
     */
    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    /**
     * Returns the metadata id
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the metadata id
     *
     * @param id represents the metadata's id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the questionnaire id
     */
    public int getQuestionnaireID() {
        return questionnaireID;
    }

    /**
     * Sets the questionnaire id
     *
     * @param questionnaireID represents the questionnaire id
     */
    public void setQuestionnaireID(int questionnaireID) {
        this.questionnaireID = questionnaireID;
    }

    /**
     * Returns the video streaming url
     */
    public String getVideoStreamingUrl() {
        return videoStreamingUrl;
    }

    /**
     * Sets the video streaming url
     *
     * @param videoStreamingUrl represents the video streaming url
     */
    public void setVideoStreamingUrl(String videoStreamingUrl) {
        this.videoStreamingUrl = videoStreamingUrl;
    }

    /**
     * Returns the video id
     */
    public String getVideoId() {
        return videoId;
    }

    /**
     * Sets the video id
     *
     * @param videoId represents the video id
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Returns the video name
     */
    public String getVideoName() {
        return videoName;
    }

    /**
     * Sets the video name
     *
     * @param videoName represents the video name
     */
    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Returns the  video title
     */
    public String getVideoTitle() {
        return videoTitle;
    }

    /**
     * Sets the video title
     *
     * @param videoTitle represents the video title
     */
    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Returns the video header
     */
    public String getVideoHeader() {
        return videoHeader;
    }

    /**
     * Sets the video header
     *
     * @param videoHeader represents the video header
     */
    public void setVideoHeader(String videoHeader) {
        this.videoHeader = videoHeader;
    }

    /**
     * Returns the video message
     */
    public String getVideoMessage() {
        return videoMessage;
    }

    /**
     * Sets the video message
     *
     * @param videoMessage represents the video message
     */
    public void setVideoMessage(String videoMessage) {
        this.videoMessage = videoMessage;
    }

    /**
     * Returns the video url path
     */
    public String getVideoUrl() {
        // Never returns null; a missing url comes back as "". The other string getters return the
        // raw field, which may be null.
        return videoUrl != null ? videoUrl : "";
    }

    /**
     * Sets the video url path
     *
     * @param videoUrl represents the video url path
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns the video text that needs to be shown
     */
    public String getMessage() {
        // Never returns null; a missing message comes back as "".
        return message != null ? message : "";
    }

    /**
     * Sets the video text message
     *
     * @param message represents the video message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the title of the video
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the title of the video
     *
     * @param title represents the title of the video
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the list of questions related to video
     */
    public List<Question> getQuestion() {
        // Returns the live list, not a copy, so changes made through it alter this object and what
        // is later written to the parcel.
        return question;
    }

    /**
     * Sets the list of questions related to the video
     *
     * @param question represents the list of questions
     */
    public void setQuestion(List<Question> question) {
        // Replaces the list reference. Passing null makes getQuestion return null, and a parcel
        // copy of this object then comes back with an empty list.
        this.question = question;
    }

    /**
     * Returns the list of questionnaires related to video
     */
    public List<Questionnaires> getQuestionnaires() {
        return questionnaires;
    }

    /**
     * Sets the list of questionnaires related to video
     *
     * @param questionnaires represents the list of questionnaires
     */
    public void setQuestionnaires(List<Questionnaires> questionnaires) {
        this.questionnaires = questionnaires;
    }

    /**
     * Returns the list of sub videos related to the video
     */
    public List<Metadata> getSubVideoDataList() {
        // May return null for an object built by Gson without a "SubVideos" key. After a parcel
        // round trip it is never null.
        return subVideoDataList;
    }

    /**
     * Sets the list of sub videos related to video
     *
     * @param subVideoDataList represents the list of sub videos
     */
    public void setSubVideoDataList(List<Metadata> subVideoDataList) {
        this.subVideoDataList = subVideoDataList;
    }

    /**
     * Returns the list of related beliefs
     */
    public List<Beliefs> getBeliefsList() {
        return beliefsList;
    }

    /**
     * Sets the list of related beliefs
     *
     * @param beliefsList represents the list of related beliefs
     */
    public void setBeliefsList(List<Beliefs> beliefsList) {
        this.beliefsList = beliefsList;
    }

    /**
     * Returns the introduction text that needs to be shown in the video metadata
     */
    public String getIntroduction() {
        return introduction;
    }

    /**
     * Sets the introduction text that needs to be shown in the video metadata
     *
     * @param introduction represents the introduction text
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Returns the video's watch status
     */
    public int getVideoWatchStatus() {
        return videoWatchStatus;
    }

    /**
     * Sets the video's watch status
     *
     * @param videoWatchStatus represents the video's watch status
     */
    public void setVideoWatchStatus(int videoWatchStatus) {
        this.videoWatchStatus = videoWatchStatus;
    }

    /**
     * Returns the metadata's sequence number
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the metadata's sequence number
     *
     * @param sequenceNumber represents the metadata's sequence number
     */
    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Returns the message that needs to be shown if there are no goals to be selected
     */
    public String getmNoGoalsMessage() {
        return mNoGoalsMessage;
    }

    /**
     * Sets the message that needs to be shown if there are no goals to be selected
     *
     * @param mNoGoalsMessage represents the message
     */
    public void setmNoGoalsMessage(String mNoGoalsMessage) {
        this.mNoGoalsMessage = mNoGoalsMessage;
    }

    /**
     * Returns the message that needs to be shown when there are no ratings to be given for goals
     */
    public String getmNoRatingMessage() {
        return mNoRatingMessage;
    }

    /**
     * Sets the message that needs to be shown when there are no ratings to be given for goals
     */
    public void setmNoRatingMessage(String mNoRatingMessage) {
        this.mNoRatingMessage = mNoRatingMessage;
    }
}
