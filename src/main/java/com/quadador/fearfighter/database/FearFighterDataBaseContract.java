/*
 * Declares the names of the app's local database tables and their columns as string constants,
 * with one nested interface per table, so that code building queries and reading results uses one
 * shared spelling of each name. Nothing here runs: every field is implicitly public, static and
 * final, and every nested interface is implicitly public and static. Tables relate only through
 * column strings that repeat across interfaces, such as step_id, module_id, questionnaire_id,
 * fear_diary_entries_date and fear_hierarchy_goal_id. Only NextStep extends BaseColumns, so only
 * it also carries the standard _ID and _COUNT names.
 */
package com.quadador.fearfighter.database;

import android.provider.BaseColumns;

/**
 * Each field here is a compile-time constant, so Java inlines its value into every class that
 * reads it; a changed value reaches a class only when that class is recompiled as well.
 */
public interface FearFighterDataBaseContract {

    /*
   Table used to identify the user
    */
    interface UserData {
        /**
         * The user_id string here is the same one ModuleData declares, so module rows can be
         * matched to this user row by that column.
         */
        String TABLE_NAME = "user";
        String COLUMN_NAME_EMAIL = "email";
        String COLUMN_NAME_FIRSTNAME = "first_name";
        String COLUMN_NAME_LASTNAME = "last_name";
        String COLUMN_NAME_USERNAME = "user_name";
        String COLUMN_NAME_USERID = "user_id";
        String COLUMN_NAME_LANGUAGE_ID = "language_id";

    }

    /*
    Table to keep the record of products and the reference numbers allocated to the
    user during the purchase of the product
     */

    interface UserPurchaseHistory {
        /**
         * Each row pairs a purchase reference number with a product name and declares no id
         * column, so any link to a module has to go through the product name, which ModuleData
         * keeps under the different string module_product_name.
         */
        String TABLE_NAME = "userpurchasehistory";
        String COLUMN_NAME_REFERENCE_NUM = "referencenum";
        String COLUMN_NAME_PRODUCT_NAME = "productname";
    }

    /*
    Table keeps the record of product details
     */
    interface ModuleData {
        /**
         * A module row combines product fields (name, description, price), per-user fields
         * (user_id, progress, start date, completed and locked flags) and position fields. Its
         * module_id string is repeated by Step and Resources, which is how their rows point back
         * to a module.
         */
        String TABLE_NAME = "module";
        String COLUMN_NAME_MODULE_NAME = "module_name";
        String COLUMN_NAME_MODULE_ID = "module_id";
        String COLUMN_NAME_MODULE_URL = "module_url";
        String COLUMN_NAME_MODULE_PROGRESS = "module_progress";
        /**
         * Holds a step identifier of the same kind as Step's step_id, so a module row can point
         * straight at one of its steps.
         */
        String COLUMN_NAME_MODULE_IN_PROGRESS_STEP_ID = "module_in_progress_step_id";
        String COLUMN_NAME_MODULE_START_DATE = "module_start_date";
        String COLUMN_NAME_MODULE_PRODUCT_NAME = "module_product_name";
        String COLUMN_NAME_MODULE_DESCRIPTION = "module_description";
        String COLUMN_NAME_MODULE_PRODUCT_PRICE = "module_product_price";
        String COLUMN_NAME_USER_ID = "user_id";
        /**
         * Unlike the other ModuleData columns, this value has no module_ prefix, so any SQL
         * written by hand must use exactly sequence_no.
         */
        String COLUMN_NAME_MODULE_SEQUENCENO = "sequence_no";
        String COLUMN_NAME_MODULE_IS_COMPLETED = "module_isCompleted";
        /**
         * This column is used to track the start step of the product
         */
        String COLUMN_NAME_MODULE_START_STEP_ID = "module_start_step_id";

        String COLUMN_NAME_MODULE_IS_LOCKED = "module_isLocked";

    }

    /*
    Table keeps the record of step types corresponding to different modules
    and progress of the step types within module
    */
    interface Step {
        /**
         * Each step row stores its module_id, so a module's steps are selected by that column. The
         * step type is kept both as an id and as a name on the same row. The content tables
         * further down (MetaData, ThinkingErrors, BeliefsData, the questionnaire message tables
         * and others) key their rows on the same step_id string.
         */
        String TABLE_NAME = "step";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_MODULE_ID = "module_id";
        String COLUMN_NAME_STEP_NAME = "step_name";
        String COLUMN_NAME_STEP_PROGRESS = "step_progress";
        String COLUMN_NAME_STEP_TYPE_ID = "step_type_id";
        String COLUMN_NAME_STEP_TYPE_NAME = "step_type_name";
        String COLUMN_NAME_STEP_IS_SAVE_POINT = "is_save_point";
        String COLUMN_NAME_STEP_STATUS = "step_status";
    }

    /*
    Table keeps the information about the next step navigation in a module.
    The data is corresponding to particular step id
     */
    interface NextStep extends BaseColumns {
        /**
         * Navigation is stored as links: a row joins step_id to next_step_id and has its own
         * sequence order, text, action and verb, so one step can list several next steps in order.
         * Through BaseColumns this table also has the _id column name.
         */
        String TABLE_NAME = "nextstep";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_NEXTSTEP_ID = "next_step_id";
        String COLUMN_NAME_NEXTSTEP_SEQUENCE_ORDER = "nextstep_sequence_order";
        String COLUMN_NAME_NEXTSTEP_NAVIGATION_TEXT = "nextstep_navigation_text";
        String COLUMN_NAME_NEXTSTEP_NAVIGATION_ACTION = "nextstep_navigation_action";
        /**
         * This value starts with next_step_ while its siblings start with nextstep_, so only the
         * constant gives the right spelling.
         */
        String COLUMN_NAME_NEXTSTEP_NAVIGATION_VERB = "next_step_navigation_verb";
    }

    interface MetaData {
        /**
         * Step content keyed on step_id. Next to the general icon, title, introduction and
         * message, a row holds the fields of a single video (header, name, two urls, type, title,
         * id, message), and the video sequence number column gives the order among videos.
         */
        String TABLE_NAME = "metadata";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_METADATA_ICON_NAME = "metadata_icon_name";
        String COLUMN_NAME_METADATA_TITLE = "metadata_title";
        String COLUMN_NAME_METADATA_INTRODUCTION = "metadata_introduction";
        /**
         * Carries the same kind of id as Questionnaire's questionnaire_id, which lets a content
         * step refer to a questionnaire.
         */
        String COLUMN_NAME_METADATA_QUESTIONNAIRE_ID = "metadata_questionnaire_id";
        String COLUMN_NAME_METADATA_MESSAGE = "metadata_message";
        String COLUMN_NAME_METADATA_VIDEO_HEADER = "metadata_video_header";
        String COLUMN_NAME_METADATA_VIDEO_NAME = "metadata_video_name";
        String COLUMN_NAME_METADATA_VIDEO_URL = "metadata_video_url";
        String COLUMN_NAME_METADATA_VIDEO_STREAMING_URL = "metadata_video_streaming_url";
        String COLUMN_NAME_METADATA_VIDEO_SEQUENCE_NUMBER = "metadata_video_sequence_number";
        String COLUMN_NAME_METADATA_VIDEO_TYPE = "metadata_video_type";
        String COLUMN_NAME_METADATA_VIDEO_TITLE = "metadata_video_title";
        String COLUMN_NAME_METADATA_VIDEO_ID = "metadata_video_id";
        String COLUMN_NAME_METADATA_VIDEO_MESSAGE = "metadata_video_message";
    }

    /**
     * Its questionnaire_id string is the one that Question, QuestionOption and
     * ChallengingQuestionsMetaData repeat. The has_feedback and icon_name strings also equal those
     * in ChallengingQuestionsMetaData.
     */
    interface Questionnaire {
        String TABLE_NAME = "questionnaire  ";
        String COLUMN_NAME_QUESTIONNAIRE_ID = "questionnaire_id";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_STATUS = "status";
        String COLUMN_NAME_QUESTIONNAIRE_TITLE = "questionnaire_title";
        String COLUMN_NAME_QUESTIONNAIRE_AUDIO_URL = "questionnaire_audio_url";
        String COLUMN_NAME_HAS_FEEDBACK = "has_feedback";
        String COLUMN_NAME_ICON_NAME = "icon_name";
        String COLUMN_NAME_QUESTIONNAIRE_INTRODUCTION = "questionnaire_introduction";
    }

    /*
                       table used for storing record of thinking error metadata at a particular step id
                     */
    interface ThinkingErrors {
        /**
         * Each row holds a header and a description under a step_id. No other key is declared, so
         * several rows may share one step id.
         */
        String TABLE_NAME = "thinkingerror";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_HEADER = "thinking_error_header";
        String COLUMN_NAME_DESCRIPTION = "thinking_error_description";
    }

    /**
     * This table holds the user's own entries rather than step content: a negative thought and an
     * alternative thought, each with its own rating, under a row id, plus a sync status column.
     * CoreBeliefs, FearHierarchy and ProgramGoals carry the same kind of column. No step_id column
     * is declared.
     */
    interface ChallengingYourThoughts {
        String TABLE_NAME = "challenging_your_thoughts";
        String COLUMN_NAME_CHALLENGING_YOUR_THOUGHTS_ID = "challenging_your_thoughts_id";
        String COLUMN_NAME_CHALLENGING_YOUR_THOUGHTS_NEGATIVE_THOUGHT = "negative_thought";
        String COLUMN_NAME_CHALLENGING_YOUR_THOUGHTS_NEGATIVE_THOUGHT_RATING = "negative_thought_rating";
        String COLUMN_NAME_CHALLENGING_YOUR_THOUGHTS_ALTERNATIVE_THOUGHT = "alternative_thought";
        String COLUMN_NAME_CHALLENGING_YOUR_THOUGHTS_ALTERNATIVE_THOUGHT_RATING = "alternative_thought_rating";
        String COLUMN_NAME_CHALLENGING_YOUR_THOUGHTS_SYNC_STATUS = "challenging_your_thoughts_sync_status";
    }

    /*
        table used for storing record of challenging  questions metadata at a particular step id
        */
    interface ChallengingQuestionsMetaData {
        /**
         * The table name challengingquestions is distinct from challenging_thoughts_questions used
         * by ChallengingThoughtsQuestions. Here the title, introduction, icon_name and
         * has_feedback strings carry no prefix, so they coincide with columns of other tables.
         */
        String TABLE_NAME = "challengingquestions";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_QUESTIONNAIRE_ID = "questionnaire_id";
        String COLUMN_NAME_TITLE = "title";
        String COLUMN_NAME_INTRODUCTION = "introduction";
        String COLUMN_NAME_ICONNAME = "icon_name";
        String COLUMN_NAME_HAS_FEEDBACK = "has_feedback";
    }

    /*
    table used for storing record of challenging your thoughts  at a particular step id
     */
    interface ChallengingYourThoughtsMetaData {
        /**
         * The table name has no underscores, which keeps it apart from ChallengingYourThoughts'
         * challenging_your_thoughts. Two questionnaire ids are kept, one for the negative thought
         * and one for the alternative. Their strings end in _neg and _alt, so they never equal the
         * plain questionnaire_id and must be matched to it explicitly.
         */
        String TABLE_NAME = "challengingyourthoughts";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_TITLE = "title";
        String COLUMN_NAME_MESSAGE = "message";
        String COLUMN_NAME_NEG_THOUGHT_QUESTIONNAIRE_ID = "questionnaire_id_neg";
        String COLUMN_NAME_ALT_THOUGHT_QUESTIONNAIRE_ID = "questionnaire_id_alt";
    }

    interface ChallengingThoughtsQuestions {
        /**
         * Holds the same kind of metadata as ChallengingQuestionsMetaData, but every column except
         * step_id is prefixed with the table name, so none of its names collide with another
         * table's.
         */
        String TABLE_NAME = "challenging_thoughts_questions";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_CHALLENGING_THOUGHTS_QUESTIONS_QUESTIONNAIRE_ID = "challenging_thoughts_questions_questionnaire_id";
        String COLUMN_NAME_CHALLENGING_THOUGHTS_QUESTIONS_TITLE = "challenging_thoughts_questions_title";
        String COLUMN_NAME_CHALLENGING_THOUGHTS_QUESTIONS_INTRODUCTION = "challenging_thoughts_questions_introduction";
        String COLUMN_NAME_CHALLENGING_THOUGHTS_QUESTIONS_ICON_NAME = "challenging_thoughts_questions_icon_name";
        String COLUMN_NAME_CHALLENGING_THOUGHTS_QUESTIONS_HAS_FEEDBACK = "challenging_thoughts_questions_has_feedback";
    }

    interface Question {
        /**
         * A question row is placed by step_id, questionnaire_id and question_id, and ordered by
         * question_ordering. The user's answer lives on the same row, both as free text and as a
         * selected option id, so there is no separate answers table for these questions.
         */
        String TABLE_NAME = "question";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_QUESTION_ID = "question_id";
        String COLUMN_NAME_QUESTIONNAIRE_ID = "questionnaire_id";
        /**
         * The constant's name says questionnaire but its value is question_group_key. That value
         * equals QuestionnaireFeedBack's group key and differs from the questionnaire_group_key
         * used by Reports.
         */
        String COLUMN_NAME_QUESTIONNAIRE_GROUP_KEY = "question_group_key";
        String COLUMN_NAME_QUESTION_TEXT = "question_text";
        String COLUMN_NAME_QUESTION_ORDERING = "question_ordering";
        String COLUMN_NAME_QUESTION_SCORE = "question_score";
        String COLUMN_NAME_QUESTION_TYPE_ID = "question_type_id";

        /*
        answer given by the user to the question
         */
        String COLUMN_NAME_QUESTION_USER_ANSWER = "question_user_answer";
        String COLUMN_NAME_QUESTION_TYPE_NAME = "question_type_name";
        String COLUMN_NAME_QUESTION_INSTRUCTION = "question_instruction";
        String COLUMN_NAME_QUESTION_AUDIO_FILE_URL = "question_audio_file_url";
        String COLUMN_NAME_QUESTION_AUDIO_FILE_ID = "question_audio_file_id";
        String COLUMN_NAME_QUESTION_AUDIO_FILENAME = "question_audio_filename";
        /**
         * Holds an option id of the same kind that QuestionOption keys its rows by.
         */
        String COLUMN_NAME_QUESTION_USER_OPTION_ID = "question_user_option_id";
    }

    interface QuestionOption {
        /**
         * The step_id, questionnaire_id and question_id strings are the same as in Question, so an
         * option is tied to its question through all three. The ordering column sets the options'
         * order and the score column holds each option's points.
         */
        String TABLE_NAME = "questionoption";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_QUESTION_OPTION_ID = "question_option_id";
        String COLUMN_NAME_QUESTION_ID = "question_id";
        String COLUMN_NAME_QUESTIONNAIRE_ID = "questionnaire_id";
        String COLUMN_NAME_QUESTION_OPTION_TEXT = "question_option_text";
        String COLUMN_NAME_QUESTION_OPTION_ORDERING = "question_option_ordering";
        String COLUMN_NAME_QUESTION_OPTION_TYPE_ID = "question_option_type_id";
        String COLUMN_NAME_QUESTION_OPTION_SCORE = "question_option_score";
    }

    interface DownloadStatus {
        /**
         * Each row pairs a download URL with a status value and the location to save the file to.
         */
        String TABLE_NAME = "downloadstatus";
        String COLUMN_NAME_URL = "download_url";
        String COLUMN_NAME_FILE_DOWNLOAD_STATUS = "file_download_status";
        String COLUMN_NAME_SAVE_TO_LOCATION = "save_to_location";
    }

    interface Resources {
        /**
         * Resources belong to a module through module_id, the same string as in ModuleData and
         * Step. As with Step's type, the resource type is kept both as an id and as a name.
         */
        String TABLE_NAME = "resources";
        String COLUMN_NAME_RESOURCE_NAME = "resource_name";
        String COLUMN_NAME_RESOURCE_TYPE_ID = "resource_type_id";
        String COLUMN_NAME_RESOURCE_TYPE_NAME = "resource_type_name";
        String COLUMN_NAME_RESOURCE_FILE_NAME = "resource_file_name";
        String COLUMN_NAME_RESOURCE_URL = "resource_url";
        String COLUMN_NAME_MODULE_ID = "module_id";
    }

    interface QuestionnaireFeedBack {
        /**
         * Maps score bands to text. For a questionnaire key and a question group key,
         * feedback_lower and feedback_upper bound a score range and feedback_text holds the text
         * for that range. The group key string equals Question's, so a group's question scores can
         * be matched to its bands. The key here is questionnaire_key, not questionnaire_id.
         */
        String TABLE_NAME = "questionnaire_feed_back_text";
        String COLUMN_NAME_QUESTIONNAIRE_KEY = "questionnaire_key";
        String COLUMN_NAME_QUESTIONNAIRE_GROUP_KEY = "question_group_key";
        String COLUMN_NAME_QUESTIONNAIRE_GROUP_DESCRIPTION = "question_group_description";
        String COLUMN_NAME_FEEDBACK_LOWER = "feedback_lower";
        String COLUMN_NAME_FEEDBACK_UPPER = "feedback_upper";
        String COLUMN_NAME_FEEDBACK_TEXT = "feedback_text";
    }

    interface CoreBeliefs {
        /**
         * Holds user-entered rows: an initial core belief, an alternative belief, evidence and a
         * belief value under a row id, with a sync status column. No step_id is declared.
         */
        String TABLE_NAME = "core_beliefs";
        String COLUMN_NAME_CORE_BELIEFS_ID = "core_beliefs_id";
        String COLUMN_NAME_CORE_BELIEFS_INITIAL_CORE_BELIEF = "initial_core_belief";
        String COLUMN_NAME_CORE_BELIEFS_ALTERNATIVE_CORE_BELIEF = "alternative_core_belief";
        String COLUMN_NAME_CORE_BELIEFS_EVIDENCE = "evidence";
        String COLUMN_NAME_CORE_BELIEFS_BELIEF = "belief";
        String COLUMN_NAME_CORE_BELIEFS_SYNC_STATUS = "core_beliefs_sync_status";
    }

    interface BeliefsData {
        /**
         * Step content keyed on step_id. Its questionnaire id and belief id strings carry a
         * belief_ prefix, so they never equal the plain questionnaire_id used elsewhere.
         */
        String TABLE_NAME = "beliefs";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_BELIEF_QUESTIONNAIRE_ID = "belief_questionnaire_id";
        String COLUMN_NAME_BELIEF_MESSAGE = "belief_message";
        String COLUMN_NAME_BELIEF_ID = "belief_id";
    }

    interface FearDiary {
        /**
         * Holds questionnaire-level fields for the fear diary, like Questionnaire but with the
         * fear_diary_ prefix. Its fear_diary_questionnaire_id string is repeated by
         * FearDiaryQuestion and FearDiaryQuestionOption.
         */
        String TABLE_NAME = "fear_diary";
        String COLUMN_NAME_FEAR_DIARY_QUESTIONNAIRE_ID = "fear_diary_questionnaire_id";
        String COLUMN_NAME_FEAR_DIARY_TITLE = "fear_diary_title";
        String COLUMN_NAME_FEAR_DIARY_INTRODUCTION = "fear_diary_introduction";
        String COLUMN_NAME_FEAR_DIARY_ICON_NAME = "fear_diary_icon_name";
        String COLUMN_NAME_FEAR_DIARY_HAS_FEEDBACK = "fear_diary_has_feedback";
    }

    interface FearDiaryQuestion {
        /**
         * Has the same layout as Question, prefixed with fear_diary_, plus a help text column. It
         * declares no step_id, so these questions belong only to their diary questionnaire.
         */
        String TABLE_NAME = "fear_diary_question";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_ID = "fear_diary_question_id";
        String COLUMN_NAME_FEAR_DIARY_QUESTIONNAIRE_ID = "fear_diary_questionnaire_id";
        String COLUMN_NAME_FEAR_DIARY_QUESTIONNAIRE_GROUP_KEY = "fear_diary_question_group_key";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_TEXT = "fear_diary_question_text";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_ORDERING = "fear_diary_question_ordering";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_SCORE = "fear_diary_question_score";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_TYPE_ID = "fear_diary_question_type_id";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_TYPE_NAME = "fear_diary_question_type_name";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_INSTRUCTION = "fear_diary_question_instruction";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_HELP_TEXT = "fear_diary_question_help_text";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_AUDIO_FILE_URL = "fear_diary_question_audio_file_url";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_AUDIO_FILE_ID = "fear_diary_question_audio_file_id";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_AUDIO_FILENAME = "fear_diary_question_audio_filename";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_USER_OPTION_ID = "fear_diary_question_user_option_id";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_USER_ANSWER = "fear_diary_question_user_answer";

    }

    interface FearDiaryQuestionOption {
        /**
         * Has the same layout as QuestionOption without step_id. An option is linked through
         * fear_diary_question_id and fear_diary_questionnaire_id, the same strings as in
         * FearDiaryQuestion.
         */
        String TABLE_NAME = "fear_diary_questionoption";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_OPTION_ID = "fear_diary_question_option_id";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_ID = "fear_diary_question_id";
        String COLUMN_NAME_FEAR_DIARY_QUESTIONNAIRE_ID = "fear_diary_questionnaire_id";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_OPTION_TEXT = "fear_diary_question_option_text";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_OPTION_ORDERING = "fear_diary_question_option_ordering";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_OPTION_TYPE_ID = "fear_diary_question_option_type_id";
        String COLUMN_NAME_FEAR_DIARY_QUESTION_OPTION_SCORE = "fear_diary_question_option_score";
    }

    interface FearDiaryEntries {
        /**
         * One row per diary entry date with a status. The date string fear_diary_entries_date is
         * repeated exactly by FearDiaryAnswers, which is how answers are grouped under an entry.
         */
        String TABLE_NAME = "fear_diary_entries";
        String COLUMN_NAME_FEAR_DIARY_ENTRIES_STATUS = "fear_diary_entries__status";
        String COLUMN_NAME_FEAR_DIARY_ENTRIES_DATE = "fear_diary_entries_date";

    }

    interface FearDiaryAnswers {
        /**
         * The table name is fear_diary_entries_user_input, not the interface name. Unlike
         * Question, answers here are kept apart from the questions: each row has its own id, the
         * entry date, the answer text, a score and the chosen option id.
         */
        String TABLE_NAME = "fear_diary_entries_user_input";
        String COLUMN_NAME_FEAR_DIARY_ANSWERS_ID = "fear_diary_entries_user_input_id";
        String COLUMN_NAME_FEAR_DIARY_ENTRIES_DATE = "fear_diary_entries_date";
        String COLUMN_NAME_FEAR_DIARY_ANSWERS_USER_ANSWER = "fear_diary_entries_user_input_user_answer";
        String COLUMN_NAME_FEAR_DIARY_ANSWERS_SCORE = "fear_diary_entries_user_input_score";
        String COLUMN_NAME_FEAR_DIARY_ANSWERS_USER_OPTION_ID = "fear_diary_entries_user_input_user_option_id";
    }

    /**
     * table used to keep track of the fear hierarchy triggers and their ratings
     */
    interface FearHierarchy {
        /**
         * Holds trigger rows with a description, a creation date, a sync status and three flags:
         * current, complete and active.
         */
        String TABLE_NAME = "fear_hierarchy";

        /**
         * The constant's name says trigger rating, but the stored column name is
         * fear_hierarchy_trigger_baseline_rating.
         */
        String COLUMN_NAME_FEAR_HIERARCHY_TRIGGER_RATING = "fear_hierarchy_trigger_baseline_rating";
        String COLUMN_NAME_FEAR_HIERARCHY_TRIGGER_IS_CURRENT = "fear_hierarchy_is_current";
        String COLUMN_NAME_FEAR_HIERARCHY_TRIGGER_IS_COMPLETE = "fear_hierarchy_is_complete";
        String COLUMN_NAME_FEAR_HIERARCHY_TRIGGER_IS_ACTIVE = "fear_hierarchy_is_active";
        String COLUMN_NAME_FEAR_HIERARCHY_TRIGGER_SYNC_STATUS = "fear_hierarchy_sync_status";
        String COLUMN_NAME_FEAR_HIERARCHY_TRIGGER_DESCRIPTION = "fear_hierarchy_trigger_description";
        String COLUMN_NAME_FEAR_HIERARCHY_TRIGGER_DATE_CREATED = "fear_hierarchy_trigger_date_created";
    }

    /**
     * The goal flag strings contain is_goal_, so they differ from FearHierarchy's is_current,
     * is_complete and is_active and can appear together in a joined result without clashing. The
     * sequence number string has no goal in it. A goal also keeps a baseline rating, a creation
     * date, a replaced flag and a planned exposure date.
     */
    interface FearHierarchyGoals {
        String TABLE_NAME = "fear_hierarchy_goals";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_ID = "fear_hierarchy_goal_id";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_DESCRIPTION = "fear_hierarchy_goal_description";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_SEQUENCE_NUMBER = "fear_hierarchy_sequence_number";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_IS_CURRENT = "fear_hierarchy_is_goal_current";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_IS_COMPLETE = "fear_hierarchy_is_goal_complete";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_IS_ACTIVE = "fear_hierarchy_is_goal_active";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_IS_REPLACED = "fear_hierarchy_is_goal_replaced";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_DATE_CREATED = "fear_hierarchy_goal_date_created";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_RATING = "fear_hierarchy_goal_baseline_rating";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_PLANNED_EXPOSURE_DATE = "fear_hierarchy_planned_exposure_date";
    }

    /**
     * This table keeps the record of ratings given by the user for the corresponding goal
     *
     * @see FearHierarchy
     * @see FearHierarchyGoals
     */
    interface FearHierarchyGoalRatings {
        /**
         * Rows are tied to a goal by fear_hierarchy_goal_id, the same string as in
         * FearHierarchyGoals. Each row has its own creation date, so one goal can gather many
         * dated ratings. Each rating is stored with what went well, the challenges met and a
         * trigger rating.
         */
        String TABLE_NAME = "fear_hierarchy_goals_ratings";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_ID = "fear_hierarchy_goal_id";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_RATING_DATE_CREATED = "fear_hierarchy_goal_rating_date_created";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_RATING = "fear_hierarchy_goal_rating";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_RATING_WENT_WELL_STATEMENT = "fear_hierarchy_went_well_statement";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_RATING_CHALLENGES_STATEMENT = "fear_hierarchy_challenges_statement";
        String COLUMN_NAME_FEAR_HIERARCHY_GOAL_TRIGGER_RATING = "fear_hierarchy_goal_trigger_rating";
    }

    /**
     * table that keeps track of pre questionnaire messages
     */
    interface PreQuestionnaireMessages {
        /**
         * Messages are keyed by step_id and ordered within a step by the sequence column. Each has
         * a title, a header, an icon name and message text.
         */
        String TABLE_NAME = "prequestionnairemessages";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_QUESTIONNAIREMESSAGES_TITLE = "questionnairemessages_title";
        String COLUMN_NAME_QUESTIONNAIREMESSAGES_HEADER = "questionnairemessages_header";
        String COLUMN_NAME_QUESTIONNAIREMESSAGES_ICON_NAME = "questionnairemessages_icon_name";
        String COLUMN_NAME_QUESTIONNAIREMESSAGES_MESSAGE = "questionnairemessages_message";
        String COLUMN_NAME_QUESTIONNAIREMESSAGES_SEQUENCE = "questionnairemessages_sequence";
    }

    /**
     * table that keeps track of post questionnaire messages
     */
    interface PostQuestionnaireMessages {
        /**
         * Its column strings equal those of PreQuestionnaireMessages one for one, so the two
         * tables differ only in their table names.
         */
        String TABLE_NAME = "postquestionnairemessages";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_QUESTIONNAIREMESSAGES_TITLE = "questionnairemessages_title";
        String COLUMN_NAME_QUESTIONNAIREMESSAGES_HEADER = "questionnairemessages_header";
        String COLUMN_NAME_QUESTIONNAIREMESSAGES_ICON_NAME = "questionnairemessages_icon_name";
        String COLUMN_NAME_QUESTIONNAIREMESSAGES_MESSAGE = "questionnairemessages_message";
        String COLUMN_NAME_QUESTIONNAIREMESSAGES_SEQUENCE = "questionnairemessages_sequence";
    }

    /**
     * table that keeps track of program goals
     */
    interface ProgramGoals {
        /**
         * Keyed by step_id plus a step_type column. Each row holds a goal name, its rating and a
         * sync status, like the other user-entered tables.
         */
        String TABLE_NAME = "program_goals";
        String COLUMN_NAME_PROGRAM_GOAL_NAME = "program_goal_name";
        String COLUMN_NAME_PROGRAM_GOAL_RATING = "program_goal_rating";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_STEP_TYPE = "step_type";
        String COLUMN_NAME_PROGRAM_GOAL_SYNC_STATUS = "program_goal_sync_status";
    }

    /**
     * This table keeps track of feedback text associated with score bands based on program goals.
     *
     * @see FearFighterDataBaseContract.QuestionnaireFeedBack
     */
    interface FeedbackForProgramGoals {
        /**
         * Works like QuestionnaireFeedBack but under different strings: lower_band and upper_band
         * bound a score range for a step, and goals_score and goals_feedback_text hold the
         * matching values.
         */
        String TABLE_NAME = "programgoals_feedback";
        String COLUMN_NAME_STEP_ID = "step_id";
        String COLUMN_NAME_LOWER_BAND = "lower_band";
        String COLUMN_NAME_UPPER_BAND = "upper_band";
        String COLUMN_NAME_GOALS_SCORE = "goals_score";
        String COLUMN_NAME_GOALS_FEEDBACK_TEXT = "goals_feedback_text";

    }

    /**
     * This table keeps track of feedback title,
     * maximum possible value that can be achieved from answering the questions associated with the questionnaire
     * Sum of actual values
     * entry date
     */
    interface Reports {
        /**
         * Each row is identified by questionnaire_id, questionnaire_taken_id and an entry date.
         * Storing the answered score sum beside the maximum possible value lets a report compare
         * the two from one row, for example a sum of 12 against a maximum of 20.
         */
        String TABLE_NAME = "reports";
        String COLUMN_NAME_FEEDBACK_TITLE = "reports_feedback_title";
        String COLUMN_NAME_MAX_POSSIBLE_VALUE = "reports_max_possible_value";
        String COLUMN_NAME_USER_ANSWERED_SCORE_SUM = "reports_user_answered_score_sum";
        String COLUMN_NAME_ENTRY_DATE = "reports_entry_date";
        /**
         * This value is questionnaire_group_key, while Question and QuestionnaireFeedBack store
         * their group key as question_group_key, so a match between them must name each column on
         * its own.
         */
        String COLUMN_NAME_QUESTIONNAIRE_GROUP_KEY = "questionnaire_group_key";
        String COLUMN_NAME_QUESTIONNAIRE_TAKEN_ID = "questionnaire_taken_id";
        String COLUMN_NAME_QUESTIONNAIRE_ID = "questionnaire_id";
    }
}
