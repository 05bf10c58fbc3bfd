/*
 * Keeps the app's offline copy of course content and of the user's own work in one SQLite
 * database, reached through a single lazily created SQLiteOpenHelper. Insert methods turn a model
 * object into one ContentValues row, and read methods query a table and rebuild models. Many
 * readers call further readers for child rows, so loading one step also pulls its next steps and
 * metadata, and through each metadata row its thinking errors, questionnaires, questions, options,
 * messages, beliefs and feedback bands. User-made records such as thoughts, core beliefs, program
 * goals, diary entries and fear hierarchy triggers carry a status column that update methods set
 * and status queries select by value. Booleans are stored either as lowercase "true"/"false" text
 * or as 1/0 integers, and a version change drops the tables listed in dropAllTables and recreates
 * the schema.
 */
package com.quadador.fearfighter.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quadador.fearfighter.modules.MagellanApplication;
import com.quadador.fearfighter.modules.authentication.model.UserData;
import com.quadador.fearfighter.modules.home.model.Beliefs;
import com.quadador.fearfighter.modules.home.model.CoreBeliefs;
import com.quadador.fearfighter.modules.home.model.DownloadData;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.home.model.Metadata;
import com.quadador.fearfighter.modules.home.model.ModuleDataResponse;
import com.quadador.fearfighter.modules.home.model.NextSteps;
import com.quadador.fearfighter.modules.home.model.ProgramGoals;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.QuestionOption;
import com.quadador.fearfighter.modules.home.model.QuestionnaireFeedBackText;
import com.quadador.fearfighter.modules.home.model.Questionnaires;
import com.quadador.fearfighter.modules.home.model.Resources;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.modules.home.model.feardiary.FearDiaryEntriesResponse;
import com.quadador.fearfighter.modules.home.model.feardiary.FearDiaryQuestionsResponse;
import com.quadador.fearfighter.modules.modulefour.model.ChallengingYourThoughts;
import com.quadador.fearfighter.modules.modulefour.model.ThinkingErrors;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtQuestions;
import com.quadador.fearfighter.modules.modulefour.model.ThoughtsOutput;
import com.quadador.fearfighter.modules.modulenine.model.ProgramGoalsFeedBack;
import com.quadador.fearfighter.modules.modulenine.model.QuestionnaireMessages;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoal;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyGoalRating;
import com.quadador.fearfighter.utils.AppConstants;
import com.quadador.fearfighter.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class handles all the database operations in the application. It is a
 * singleton, so one instance is shared by all callers.
 **/
public class FearFighterDbHelper extends SQLiteOpenHelper {

    private static final String FOREIGN_KEY = " FOREIGN KEY";
    private static final String REFERENCES = " REFERENCES ";
    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";
    private static final String AUTO_INCREMENT = " AUTOINCREMENT ";
    private static final String PRIMARY_KEY = " PRIMARY KEY";
    private static final String COMMA_SEP = ",";

    // If you change the database schema, you must increment the database
    // version.
    private static final int DATABASE_VERSION = 1;
    /**
     * SQLiteOpenHelper opens the file with this name in the app's database directory. A different
     * name would open a separate, empty database and run onCreate again for it.
     */
    private static final String DATABASE_NAME = "FearFighterCBT.db";

    // Single shared database helper instance
    private static FearFighterDbHelper fearFighterDbHelper;

    /**
     * Private, so instances come only from getDbInstance. The superclass does not open the file
     * here; the first getWritableDatabase or getReadableDatabase call opens it and runs onCreate,
     * onUpgrade or onDowngrade as the stored version requires.
     */
    private FearFighterDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    public static FearFighterDbHelper getDbInstance() {

        // The first call builds the helper with the context from
        // MagellanApplication.getInstance(). Every later call returns that same object, so all
        // callers share one helper and the database it keeps open.
        if (fearFighterDbHelper == null) {
            fearFighterDbHelper = new FearFighterDbHelper(
                    MagellanApplication.getInstance());
        }
        return fearFighterDbHelper;
    }

    /**
     * Maps the current row of a nextstep cursor to a NextSteps; the caller positions and closes
     * the cursor. Columns are looked up by name, so the query must include them all, which
     * getNextStepsData does by passing a null projection. The step_id column is not copied.
     */
    private NextSteps setNextStepDataByCursor(Cursor cursor) {
        NextSteps nextSteps = new NextSteps();
        nextSteps.setId(cursor.getInt(cursor.getColumnIndex("next_step_id")));
        nextSteps.setNavigationVerb(cursor.getString(cursor.getColumnIndex("next_step_navigation_verb")));
        nextSteps.setNavigationText(cursor.getString(cursor.getColumnIndex("nextstep_navigation_text")));
        nextSteps.setNavigationAction(cursor.getString(cursor.getColumnIndex("nextstep_navigation_action")));
        nextSteps.setSequenceOrder(cursor.getInt(cursor.getColumnIndex("nextstep_sequence_order")));
        return nextSteps;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file has no stored version yet, that is on first open after
        // install or after the file was removed.
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Discards all the data and starts over
        dropAllTables(db);
        // onCreate is called directly here, so a rebuilt database gets the same createTables
        // statements as a fresh install. All rows in the dropped tables, user answers and diary
        // entries included, are lost.
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Sending downgrades through the same drop-and-recreate path replaces SQLiteOpenHelper's
        // default downgrade handling, which throws. An older build opening a newer file therefore
        // starts with fresh tables instead of failing to open.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this over an existing schema leaves tables
     * and rows alone and never changes a table whose definition in the text differs. The FOREIGN
     * KEY clauses are declarations only: SQLite checks them only when foreign key enforcement is
     * on, and nothing shown here turns it on.
     */
    private void createTables(SQLiteDatabase db) {

        // This table holds all the values related to user
        db.execSQL("CREATE TABLE IF NOT EXISTS user (user_id INTEGER PRIMARY KEY,first_name TEXT,last_name TEXT,email TEXT,language_id INTEGER,user_name TEXT )");

        //This table holds the product names and reference numbers
        db.execSQL("CREATE TABLE IF NOT EXISTS userpurchasehistory (productname TEXT PRIMARY KEY,referencenum TEXT )");

        // This table holds all the values related to module details
        db.execSQL("CREATE TABLE IF NOT EXISTS module (module_id INTEGER PRIMARY KEY,sequence_no INTEGER,module_name TEXT,module_description TEXT,module_progress INTEGER,module_start_step_id INTEGER,module_in_progress_step_id INTEGER,module_isCompleted TEXT,module_start_date TEXT,module_url TEXT,module_isLocked TEXT,module_product_name TEXT,module_product_price TEXT,user_id INTEGER, FOREIGN KEY (user_id)  REFERENCES user (user_id)  )");

        // This table holds all the values related to Step details
        db.execSQL("CREATE TABLE IF NOT EXISTS step (step_id INTEGER PRIMARY KEY,step_type_id INTEGER,step_type_name TEXT,step_name TEXT,step_progress INTEGER,step_status INTEGER,is_save_point TEXT,module_id INTEGER, FOREIGN KEY (module_id)  REFERENCES module (module_id)  )");

        // This table holds all the values related to next step details
        db.execSQL("CREATE TABLE IF NOT EXISTS nextstep (next_step_id INTEGER,next_step_navigation_verb INTEGER,nextstep_navigation_text TEXT,nextstep_navigation_action TEXT,nextstep_sequence_order INTEGER,step_id INTEGER, FOREIGN KEY (step_id)  REFERENCES step (step_id)  )");

        // This table holds all the values related to Metadata details
        db.execSQL("CREATE TABLE IF NOT EXISTS metadata (metadata_video_id TEXT,metadata_video_name TEXT,metadata_video_url TEXT,metadata_video_streaming_url TEXT,metadata_questionnaire_id TEXT,metadata_video_title TEXT,metadata_video_header TEXT,metadata_introduction TEXT,metadata_message TEXT,metadata_video_message TEXT,metadata_title TEXT,metadata_video_type INTEGER,metadata_video_sequence_number INTEGER,metadata_icon_name TEXT,step_id INTEGER, FOREIGN KEY (step_id)  REFERENCES step (step_id)  )");

        // This table holds all the values related to Thinking errors details
        db.execSQL("CREATE TABLE IF NOT EXISTS thinkingerror ( thinking_error_header TEXT,thinking_error_description TEXT,step_id INTEGER, FOREIGN KEY ( step_id )  REFERENCES step ( step_id ) )");

        // Holds the user's own thought records, separate from the step-linked
        // challengingyourthoughts content table below. The AUTOINCREMENT id is what
        // setChallengingYourThoughtsFromCursor returns and what
        // updateChallengingYourThoughtsStatus matches on.
        db.execSQL("CREATE TABLE IF NOT EXISTS challenging_your_thoughts (challenging_your_thoughts_id INTEGER PRIMARY KEY AUTOINCREMENT ,negative_thought TEXT,negative_thought_rating TEXT,alternative_thought TEXT,alternative_thought_rating TEXT,challenging_your_thoughts_sync_status INTEGER )");

        // This table holds all the values related to Challenging your thoughts
        db.execSQL("CREATE TABLE IF NOT EXISTS challengingyourthoughts ( title TEXT,message TEXT,questionnaire_id_neg INTEGER,questionnaire_id_alt INTEGER,step_id INTEGER, FOREIGN KEY ( step_id )  REFERENCES step ( step_id ) )");

        // This table holds all the values related to challenging questions
        db.execSQL("CREATE TABLE IF NOT EXISTS challengingquestions ( introduction TEXT,title TEXT,icon_name TEXT,has_feedback INTEGER,questionnaire_id INTEGER,step_id INTEGER, FOREIGN KEY ( step_id )  REFERENCES step ( step_id ) )");

        // This table holds all the values related to challenging thoughts quesions
        db.execSQL("CREATE TABLE IF NOT EXISTS challenging_thoughts_questions ( challenging_thoughts_questions_introduction TEXT,challenging_thoughts_questions_title TEXT,challenging_thoughts_questions_icon_name TEXT,challenging_thoughts_questions_has_feedback INTEGER,challenging_thoughts_questions_questionnaire_id INTEGER,step_id INTEGER, FOREIGN KEY ( step_id )  REFERENCES step ( step_id ) )");

        // This table holds all the values related to Questionnaires
        db.execSQL("CREATE TABLE IF NOT EXISTS questionnaire   ( questionnaire_id INTEGER,questionnaire_audio_url TEXT,questionnaire_introduction TEXT,questionnaire_title TEXT,icon_name TEXT,has_feedback INTEGER,status INTEGER DEFAULT 0,step_id INTEGER, FOREIGN KEY ( step_id )  REFERENCES step ( step_id ) )");

        // This table holds all the values related to Questions
        db.execSQL("CREATE TABLE IF NOT EXISTS question (question_id INTEGER,question_text TEXT,question_audio_file_id TEXT,question_audio_filename TEXT,question_audio_file_url TEXT,question_type_id INTEGER,question_type_name TEXT,question_instruction TEXT,question_ordering INTEGER,question_user_option_id INTEGER,question_user_answer TEXT,question_score INTEGER,question_group_key INTEGER,questionnaire_id INTEGER,step_id INTEGER, FOREIGN KEY (questionnaire_id)  REFERENCES questionnaire   (questionnaire_id) , FOREIGN KEY (step_id)  REFERENCES questionnaire   (step_id)  )");

        //This table holds all the values related to Question options
        db.execSQL("CREATE TABLE IF NOT EXISTS questionoption (question_option_id INTEGER,question_option_text TEXT,question_option_ordering INTEGER,question_option_score INTEGER,question_option_type_id INTEGER,step_id INTEGER,questionnaire_id INTEGER,question_id INTEGER, FOREIGN KEY (question_id)  REFERENCES question (question_id) , FOREIGN KEY (questionnaire_id)  REFERENCES question (questionnaire_id) , FOREIGN KEY (step_id)  REFERENCES question (step_id)  )");

        // This table holds all the values related to Resources
        db.execSQL("CREATE TABLE IF NOT EXISTS resources (resource_type_id INTEGER,resource_type_name TEXT,resource_name TEXT,resource_file_name TEXT,resource_url TEXT,module_id INTEGER, FOREIGN KEY (module_id)  REFERENCES module (module_id)  )");

        // This table holds all the values related to Downloading data
        db.execSQL("CREATE TABLE IF NOT EXISTS downloadstatus (download_url TEXT,save_to_location TEXT,file_download_status TEXT )");

        // Score bands per questionnaire key and question group. getQuestionFeedBackText picks the
        // row whose feedback_lower and feedback_upper both enclose a score, with both bounds
        // included.
        db.execSQL("CREATE TABLE IF NOT EXISTS questionnaire_feed_back_text (questionnaire_key INTEGER,question_group_key INTEGER,question_group_description TEXT,feedback_lower INTEGER,feedback_upper INTEGER,feedback_text TEXT )");

        // User-entered core beliefs, one row per insert, with an AUTOINCREMENT id used by
        // updateCoreBeliefsStatus and a sync status column that getCoreBeliefsFromStatus filters
        // on.
        db.execSQL("CREATE TABLE IF NOT EXISTS core_beliefs (core_beliefs_id INTEGER PRIMARY KEY AUTOINCREMENT ,belief TEXT,initial_core_belief TEXT,evidence TEXT,alternative_core_belief TEXT,core_beliefs_sync_status INTEGER )");

        //This table holds all the values related to Beliefs
        db.execSQL("CREATE TABLE IF NOT EXISTS beliefs (belief_id INTEGER,belief_message TEXT,belief_questionnaire_id INTEGER,step_id INTEGER, FOREIGN KEY (step_id)  REFERENCES question (step_id)  )");

        //This table holds all the values related to Fear Diary
        db.execSQL("CREATE TABLE IF NOT EXISTS fear_diary (fear_diary_introduction TEXT,fear_diary_title TEXT,fear_diary_icon_name TEXT,fear_diary_has_feedback INTEGER,fear_diary_questionnaire_id INTEGER )");

        // This table holds all the values related to Fear Diary questions
        db.execSQL("CREATE TABLE IF NOT EXISTS fear_diary_question (fear_diary_question_id INTEGER,fear_diary_question_text TEXT,fear_diary_question_help_text TEXT,fear_diary_question_audio_file_id TEXT,fear_diary_question_audio_filename TEXT,fear_diary_question_audio_file_url TEXT,fear_diary_question_type_id INTEGER,fear_diary_question_type_name TEXT,fear_diary_question_instruction TEXT,fear_diary_question_ordering INTEGER,fear_diary_question_user_option_id INTEGER,fear_diary_question_user_answer TEXT,fear_diary_question_score INTEGER,fear_diary_question_group_key INTEGER,fear_diary_questionnaire_id INTEGER, FOREIGN KEY (fear_diary_questionnaire_id)  REFERENCES fear_diary (fear_diary_questionnaire_id)  )");

        //This table holds all the values related to Fear Diary question options
        db.execSQL("CREATE TABLE IF NOT EXISTS fear_diary_questionoption (fear_diary_question_option_id INTEGER,fear_diary_question_option_text TEXT,fear_diary_question_option_ordering INTEGER,fear_diary_question_option_score INTEGER,fear_diary_question_option_type_id INTEGER,fear_diary_questionnaire_id INTEGER,fear_diary_question_id INTEGER, FOREIGN KEY (fear_diary_question_id)  REFERENCES fear_diary_question (fear_diary_question_id)  )");

        // The entry date is the primary key, so each date has at most one entry row; a second
        // insert for the same date is rejected and SQLiteDatabase.insert returns -1. The status
        // column name has a double underscore, and every query here repeats it that way.
        db.execSQL("CREATE TABLE IF NOT EXISTS fear_diary_entries (fear_diary_entries_date TEXT PRIMARY KEY,fear_diary_entries__status INTEGER )");

        // Answers for a diary entry are tied to it only by the date text. There is one row per
        // answered question, found later by date and by the question id held in
        // fear_diary_entries_user_input_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS fear_diary_entries_user_input (fear_diary_entries_user_input_id INTEGER,fear_diary_entries_user_input_user_answer TEXT,fear_diary_entries_user_input_score INTEGER,fear_diary_entries_user_input_user_option_id INTEGER,fear_diary_entries_date TEXT, FOREIGN KEY (fear_diary_entries_date)  REFERENCES fear_diary_entries (fear_diary_entries_date)  )");

        // Triggers have no id column, so rows are found by their text flags, as
        // updateCurrentFearHierarchyTriggerForSync does with fear_hierarchy_is_current = 'true'.
        // Flags must be written in lowercase for those exact text matches to hit.
        db.execSQL("CREATE TABLE IF NOT EXISTS fear_hierarchy (fear_hierarchy_trigger_description TEXT,fear_hierarchy_trigger_baseline_rating INTEGER,fear_hierarchy_is_current TEXT,fear_hierarchy_is_active TEXT,fear_hierarchy_is_complete TEXT,fear_hierarchy_trigger_date_created TEXT,fear_hierarchy_sync_status INTEGER )");

        // Goals carry no trigger column, so every goal row is read as part of whichever trigger
        // rows exist. The AUTOINCREMENT goal id is returned by insertFearHierarchyGoals and links
        // ratings and flag updates to a goal.
        db.execSQL("CREATE TABLE IF NOT EXISTS fear_hierarchy_goals (fear_hierarchy_goal_id INTEGER PRIMARY KEY AUTOINCREMENT ,fear_hierarchy_goal_description TEXT,fear_hierarchy_goal_baseline_rating INTEGER,fear_hierarchy_goal_date_created TEXT,fear_hierarchy_is_goal_active TEXT,fear_hierarchy_is_goal_replaced TEXT,fear_hierarchy_is_goal_complete TEXT,fear_hierarchy_is_goal_current TEXT,fear_hierarchy_sequence_number INTEGER,fear_hierarchy_planned_exposure_date TEXT )");

        // One row per rating of a goal, joined back to its goal by fear_hierarchy_goal_id in
        // getFearHierarchyGoalRatings.
        db.execSQL("CREATE TABLE IF NOT EXISTS fear_hierarchy_goals_ratings (fear_hierarchy_goal_rating INTEGER,fear_hierarchy_goal_rating_date_created TEXT,fear_hierarchy_goal_trigger_rating INTEGER,fear_hierarchy_went_well_statement TEXT,fear_hierarchy_challenges_statement TEXT,fear_hierarchy_goal_id INTEGER, FOREIGN KEY (fear_hierarchy_goal_id)  REFERENCES fear_diary_entries (fear_hierarchy_goal_id)  )");

        //This table holds all the values related to Pre Questionnaire messages
        db.execSQL("CREATE TABLE IF NOT EXISTS prequestionnairemessages (questionnairemessages_message TEXT,questionnairemessages_header TEXT,questionnairemessages_title TEXT,questionnairemessages_icon_name TEXT,questionnairemessages_sequence INTEGER,step_id INTEGER, FOREIGN KEY (step_id)  REFERENCES step (step_id)  )");

        //This table holds all the values related to Post Questionnaire messages
        db.execSQL("CREATE TABLE IF NOT EXISTS postquestionnairemessages (questionnairemessages_message TEXT,questionnairemessages_header TEXT,questionnairemessages_title TEXT,questionnairemessages_icon_name TEXT,questionnairemessages_sequence INTEGER,step_id INTEGER, FOREIGN KEY (step_id)  REFERENCES step (step_id)  )");

        // Feedback bands for program goal scores. getFeedBackTextForTriggerAndGoal looks them up
        // by lower_band and upper_band alone, across all steps.
        db.execSQL("CREATE TABLE IF NOT EXISTS programgoals_feedback (goals_score INTEGER,goals_feedback_text TEXT,lower_band INTEGER,upper_band INTEGER,step_id INTEGER, FOREIGN KEY (step_id)  REFERENCES step (step_id)  )");

        // No key column: updateProgramGoals finds a goal by its name together with step_type, so
        // two rows with the same name and step type are always updated together.
        db.execSQL("CREATE TABLE IF NOT EXISTS program_goals (program_goal_name TEXT,program_goal_rating TEXT,program_goal_sync_status TEXT,step_type INTEGER,step_id INTEGER, FOREIGN KEY (step_id)  REFERENCES step (step_id)  )");

        //This table holds all values related to reports.
        db.execSQL("CREATE TABLE IF NOT EXISTS reports ( questionnaire_id INTEGER,questionnaire_group_key INTEGER,reports_max_possible_value INTEGER,reports_user_answered_score_sum INTEGER,reports_feedback_title TEXT,reports_entry_date TEXT,questionnaire_taken_id TEXT, FOREIGN KEY ( questionnaire_taken_id )  REFERENCES module ( module_id ) )");
    }

    /**
     * userpurchasehistory and challenging_your_thoughts are created in createTables but not
     * dropped here. They keep their rows and their old column layout through a version change,
     * because the CREATE TABLE IF NOT EXISTS that follows skips them.
     */
    private void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL("DROP TABLE IF EXISTS module");
        db.execSQL("DROP TABLE IF EXISTS step");
        db.execSQL("DROP TABLE IF EXISTS nextstep");
        db.execSQL("DROP TABLE IF EXISTS metadata");
        // The trailing spaces are only whitespace in the SQL text, so this names the same
        // questionnaire table as createTables. The insert, query, update and clear calls that pass
        // "questionnaire  " work for the same reason.
        db.execSQL("DROP TABLE IF EXISTS questionnaire  ");
        db.execSQL("DROP TABLE IF EXISTS question");
        db.execSQL("DROP TABLE IF EXISTS questionoption");
        db.execSQL("DROP TABLE IF EXISTS reports");
        db.execSQL("DROP TABLE IF EXISTS resources");
        db.execSQL("DROP TABLE IF EXISTS downloadstatus");
        db.execSQL("DROP TABLE IF EXISTS questionnaire_feed_back_text");
        db.execSQL("DROP TABLE IF EXISTS beliefs");
        db.execSQL("DROP TABLE IF EXISTS thinkingerror");
        db.execSQL("DROP TABLE IF EXISTS challengingyourthoughts");
        db.execSQL("DROP TABLE IF EXISTS challengingquestions");
        db.execSQL("DROP TABLE IF EXISTS challenging_thoughts_questions");
        db.execSQL("DROP TABLE IF EXISTS core_beliefs");
        db.execSQL("DROP TABLE IF EXISTS fear_hierarchy");
        db.execSQL("DROP TABLE IF EXISTS fear_hierarchy_goals");
        db.execSQL("DROP TABLE IF EXISTS fear_hierarchy_goals_ratings");
        db.execSQL("DROP TABLE IF EXISTS prequestionnairemessages");
        db.execSQL("DROP TABLE IF EXISTS postquestionnairemessages");
        db.execSQL("DROP TABLE IF EXISTS programgoals_feedback");
        db.execSQL("DROP TABLE IF EXISTS program_goals");
        db.execSQL("DROP TABLE IF EXISTS fear_diary");
        db.execSQL("DROP TABLE IF EXISTS fear_diary_question");
        db.execSQL("DROP TABLE IF EXISTS fear_diary_questionoption");
        db.execSQL("DROP TABLE IF EXISTS fear_diary_entries");
        db.execSQL("DROP TABLE IF EXISTS fear_diary_entries_user_input");
    }

    /**
     * Clears all the data from the table.
     *
     * @param tableName Name of the table whose data needs to be cleared
     */
    public void clearTableRows(String tableName) {
        // A null where clause deletes every row while keeping the table and its schema. The name
        // is placed into the SQL text as given, so it must be an existing table; an unknown name
        // makes delete throw. AUTOINCREMENT counters kept by SQLite are not reset, so new ids
        // continue after the deleted ones.
        SQLiteDatabase sqlDb = this.getWritableDatabase();
        sqlDb.delete(tableName, null, null);
    }

    /**
     * Empties the user row, the user's thought and belief records, purchase history, all module
     * content with reports, diary entries with their answers, unfinished download rows and the
     * diary questionnaire. Rows of downloads marked completed survive, because
     * clearUnCompleteDownloads removes only rows not marked completed.
     */
    public void clearAllTables() {
        clearTableRows("user");
        clearTableRows("challenging_your_thoughts");
        clearTableRows("core_beliefs");
        clearTableRows("userpurchasehistory");
        clearModuleTables();
        clearReportsTable();
        clearFearDiaryEntryTables();
        clearUnCompleteDownloads();
        clearFearDiaryQuestionTables();
    }

    /**
     * Removes the diary questionnaire with its questions and options, which is everything
     * getFearDiaryQuestions rebuilds from.
     */
    private void clearFearDiaryQuestionTables() {
        clearTableRows("fear_diary");
        clearTableRows("fear_diary_question");
        clearTableRows("fear_diary_questionoption");
    }

    /**
     * clearModuleTables also empties reports as its last step, so this is only needed when the
     * module content must stay.
     */
    public void clearReportsTable() {
        clearTableRows("reports");
    }

    /**
     * Entries and answers are cleared together. Answers left behind for a date would make
     * insertFearDiaryEntries refuse a new entry for that date, because it counts answer rows
     * before inserting.
     */
    public void clearFearDiaryEntryTables() {
        clearTableRows("fear_diary_entries");
        clearTableRows("fear_diary_entries_user_input");
    }

    /**
     * Reports are cleared together with the module content. Purchase history is kept until it is
     * uploaded, or until clearAllTables.
     */
    public void clearModuleTables() {
        // Besides downloaded content this empties the fear hierarchy tables and program_goals,
        // which hold the user's own entries, so those rows are gone after the call.
        clearTableRows("module");
        clearTableRows("step");
        clearTableRows("nextstep");
        clearTableRows("metadata");
        clearTableRows("questionnaire  ");
        clearTableRows("question");
        clearTableRows("questionoption");
        clearTableRows("resources");
        clearTableRows("questionnaire_feed_back_text");
        clearTableRows("beliefs");
        clearTableRows("fear_hierarchy");
        clearTableRows("fear_hierarchy_goals");
        clearTableRows("fear_hierarchy_goals_ratings");
        clearTableRows("prequestionnairemessages");
        clearTableRows("postquestionnairemessages");
        clearTableRows("programgoals_feedback");
        clearTableRows("program_goals");
        clearTableRows("thinkingerror");
        clearTableRows("challengingyourthoughts");
        clearTableRows("challengingquestions");
        clearTableRows("reports");
    }

    /**
     * file_download_status is a TEXT column, so the integer status written by insertDownloadData
     * is stored as its text and the string argument here compares equal to it. Rows with the
     * completed status stay and every other status is deleted. Rows with a NULL status also stay,
     * because NULL != ? is never true in SQL.
     */
    public void clearUnCompleteDownloads() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selection = "file_download_status != ?";
        String[] selectionArgs = {String.valueOf(AppConstants.DOWNLOAD_COMPLETED)};
        db.delete("downloadstatus", selection, selectionArgs);
    }

    // ************** INSERTION STARTS HERE **************
    public void insertUserData(UserData userData) {

        // user_id is the primary key. Inserting a user whose id is already stored is rejected:
        // SQLiteDatabase.insert logs the error and returns -1, which is discarded here, and the
        // old row stays.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("email", userData.getEmailAddress());
        values.put("first_name", userData.getFirstName());
        values.put("last_name", userData.getLastName());
        values.put("user_id", Integer.valueOf(userData.getUserId()));
        values.put("user_name", userData.getUserName());
        values.put("language_id", Integer.valueOf(userData.getLanguageId()));
        db.insert("user", null, values);
    }

    public void insertModuleData(ModuleDataResponse moduleData) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // module_id is the primary key, so a module already stored is not replaced by another
        // insert; its old row has to be removed first, for example by clearModuleTables.
        values.put("module_id", Integer.valueOf(moduleData.getId()));
        values.put("sequence_no", Integer.valueOf(moduleData.getSequenceNo()));
        values.put("module_name", moduleData.getName());
        values.put("module_description", moduleData.getDescription());
        values.put("module_progress", Integer.valueOf(moduleData.getProgress()));
        values.put("module_start_step_id", Integer.valueOf(moduleData.getStartStepId()));

        values.put("module_in_progress_step_id", Integer.valueOf(moduleData.getInProgressStepId()));

        // Written as lowercase "true" or "false" text, because getCompletedModulesCursor selects
        // module_isCompleted = 'true' as an exact text match and would miss any other casing.
        values.put("module_isCompleted", String.valueOf(moduleData
                .getIsCompleted()).toLowerCase());
        values.put("module_url", moduleData.getModuleURL());
        values.put("module_isLocked", String.valueOf(moduleData
                .isLocked()).toLowerCase());
        values.put("module_product_name", moduleData.getProductName());

        // Every module starts with the price text "0"; updateModulePrice replaces it for one
        // module id.
        values.put("module_product_price", "0");
        values.put("user_id", Integer.valueOf(moduleData.getUserId()));
        values.put("module_start_date", moduleData.getModuleStartDate());
        db.insert("module", null, values);
    }

    public void insertStepData(Step step) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // step_id is the primary key, so inserting a step that is already stored keeps the first
        // row and the -1 from insert is discarded.
        values.put("step_id", Integer.valueOf(step.getId()));
        values.put("step_type_id", Integer.valueOf(step.getTypeId()));
        values.put("step_type_name", step.getTypeName());
        values.put("step_name", step.getName());
        values.put("step_progress", Integer.valueOf(step.getProgress()));
        values.put("step_status", Integer.valueOf(step.getStatus()));
        // Stores String.valueOf of the flag, "true" or "false", which setStepdataByCursor turns
        // back into a boolean with Boolean.valueOf.
        values.put("is_save_point", String.valueOf(step.isSavePoint()));
        values.put("module_id", Integer.valueOf(step.getModuleId()));
        db.insert("step", null, values);
    }

    /**
     * nextstep has no key, so calling this twice for the same pair of steps stores two rows, and
     * getNextStepsData would return both.
     */
    public void insertNextStepData(NextSteps nextSteps) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("next_step_id", Integer.valueOf(nextSteps.getId()));
        values.put("next_step_navigation_verb", nextSteps.getNavigationVerb());
        values.put("nextstep_navigation_text", nextSteps.getNavigationText());
        values.put("nextstep_navigation_action", nextSteps.getNavigationAction());
        values.put("nextstep_sequence_order", Integer.valueOf(nextSteps.getSequenceOrder()));
        values.put("step_id", Integer.valueOf(nextSteps.getStepId()));
        db.insert("nextstep", null, values);
    }

    /**
     * questionnaire_taken_id receives the module id into a TEXT column. The readers below CAST it
     * to INTEGER before MAX and ORDER BY; compared as text, "10" would sort before "9".
     */
    public void insertReportsData(FeedBack feedBack) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("questionnaire_id", Integer.valueOf(feedBack.getQuestionnaireId()));
        values.put("questionnaire_group_key", Integer.valueOf(feedBack.getGroupId()));
        values.put("reports_max_possible_value", Integer.valueOf(feedBack.getQuestionOptionsMaxScore()));
        values.put("reports_user_answered_score_sum", Integer.valueOf(feedBack.getScore()));
        values.put("reports_feedback_title", feedBack.getFeedBackTitle());
        values.put("reports_entry_date", feedBack.getEntryDate());
        values.put("questionnaire_taken_id", Integer.valueOf(feedBack.getModuleId()));
        db.insert("reports", null, values);
    }

    /**
     * Reads the highest module id recorded in reports. With no rows, MAX still returns one row
     * holding NULL, which getInt reads as 0, so a result of 0 also covers an empty table.
     */
    public int getReportsMaxQuestionnaireTakenId() {
        int maxId = 0;
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = sqlDb.query("reports",
                new String[]{"MAX(CAST(questionnaire_taken_id AS INTEGER))"}, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                maxId = cursor.getInt(0);
            }
            cursor.close();
        }

        return maxId;
    }

    /**
     * Rows are grouped per questionnaire and question group, and the chosen aggregate is applied
     * to the cast module id. Score and title are not aggregated: with MAX or MIN, SQLite takes
     * them from the row holding that extreme, so MAX gives each group's score and title from its
     * latest module, while other functions leave the source row unspecified. The aggregate column
     * itself is never read.
     */
    public ArrayList<FeedBack> getReportsDataByGroup(String aggregateFunction) {
        // The function name is placed into the SQL text, so only a plain word is accepted
        if (aggregateFunction == null || !aggregateFunction.matches("[A-Za-z]+")) {
            return null;
        }
        ArrayList<FeedBack> feedBackArrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT " + aggregateFunction
                + "(CAST(questionnaire_taken_id AS INTEGER)),reports_user_answered_score_sum,reports_feedback_title FROM reports GROUP BY questionnaire_id,questionnaire_group_key";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FeedBack mFeedBack = new FeedBack();
                mFeedBack.setScore(cursor.getInt(1));
                mFeedBack.setFeedBackTitle(cursor.getString(2));
                feedBackArrayList.add(mFeedBack);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // The result is null, not an empty list, when reports has no rows, so callers must
            // test for null.
            feedBackArrayList = null;
        }
        return feedBackArrayList;
    }

    /**
     * Only the group id of each entry in currentReportsData is used. For each one, the rows of the
     * given questionnaire and that group are read, cut to the latest four and appended oldest
     * first, so the result follows the caller's group order and then ascending module id. A group
     * id listed twice is appended twice, and a group with no rows adds nothing.
     */
    public ArrayList<FeedBack> getReportsData(int questionnaireId, ArrayList<FeedBack> currentReportsData) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        ArrayList<FeedBack> questionnaireFeedBackReportsList = new ArrayList<>();
        for (FeedBack feedBack1 : currentReportsData) {
            ArrayList<FeedBack> groupKeyDataList = new ArrayList<FeedBack>();
            Cursor cursor = null;
            try {
                String selection = "questionnaire_id=? AND questionnaire_group_key =?";
                String[] selectionArgs = {String.valueOf(questionnaireId),
                        String.valueOf(feedBack1.getGroupId())};
                // The CAST makes the ordering numeric; ordering the TEXT column directly would
                // place module "10" before "9" and keep the wrong four rows.
                cursor = sqlDb.query("reports", null,
                        selection, selectionArgs, null, null,
                        "CAST(questionnaire_taken_id AS INTEGER) DESC", null);

                if (cursor.moveToFirst()) {
                    do {
                        FeedBack feedBack = new FeedBack();
                        feedBack.setQuestionnaireId(cursor.getInt(cursor.getColumnIndex("questionnaire_id")));
                        feedBack.setGroupId(cursor.getInt(cursor.getColumnIndex("questionnaire_group_key")));
                        feedBack.setFeedBackTitle(cursor.getString(cursor.getColumnIndex("reports_feedback_title")));
                        feedBack.setEntryDate(cursor.getString(cursor.getColumnIndex("reports_entry_date")));
                        feedBack.setQuestionOptionsMaxScore(cursor.getInt(cursor.getColumnIndex("reports_max_possible_value")));
                        feedBack.setScore(cursor.getInt(cursor.getColumnIndex("reports_user_answered_score_sum")));
                        feedBack.setModuleId(cursor.getInt(cursor.getColumnIndex("questionnaire_taken_id")));
                        // Keeps only the four latest entries of each group
                        if(groupKeyDataList.size()< 4)
                        {
                            // Rows arrive newest first (highest taken id first), so the first
                            // four kept are the latest four. Older rows are still read but
                            // dropped.
                            groupKeyDataList.add(feedBack);
                        }
                    } while (cursor.moveToNext());
                }

            } catch (SQLException sqlException) {
                UiUtils.logMessage(sqlException.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            // The rows were added newest first, so reversing gives ascending order. Example: taken
            // ids 1 to 6 arrive as 6,5,4,3,2,1, the first four kept are 6,5,4,3, and after
            // reversing this group contributes 3,4,5,6.
            Collections.reverse(groupKeyDataList);
            questionnaireFeedBackReportsList.addAll(groupKeyDataList);

            // addAll has already copied the references into the result, so clearing only empties
            // the per-group list, and the next iteration creates a new one anyway.
            groupKeyDataList.clear();

        }



        return questionnaireFeedBackReportsList;
    }

    /**
     * Returns the entry date of a report for this module and questionnaire. When several question
     * groups of the questionnaire were recorded for the module, the first row returned is used. An
     * empty string comes back when nothing matches or the query throws an SQLException.
     */
    public String getReportsCompletedDate(int moduleId, int questionnaireId) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selection = "questionnaire_taken_id=? AND questionnaire_id=?";
            String[] selectionArgs = {String.valueOf(moduleId), String.valueOf(questionnaireId)};
            cursor = sqlDb.query("reports", null, selection, selectionArgs, null, null, "questionnaire_taken_id ASC", null);
            if (!cursor.moveToFirst()) {
                return "";
            }
            // The return value is read before the finally block closes the cursor, because Java
            // evaluates the return expression before running finally.
            return cursor.getString(cursor.getColumnIndex("reports_entry_date"));

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Each row is one video or content item of a step. getMetadataFromCursor treats a row with
     * video type 1 as the step's main item and every other row as a sub video.
     */
    public void insertMetaData(Metadata metadata) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("metadata_video_id", metadata.getVideoId());
        values.put("metadata_video_name", metadata.getVideoName());
        values.put("metadata_video_url", metadata.getVideoUrl());
        values.put("metadata_video_streaming_url", metadata.getVideoStreamingUrl());
        // metadata_questionnaire_id is a TEXT column; fetchMetadata reads it back with getInt,
        // which converts the stored digits, and then uses the number to find the step's questions
        // and challenging questions.
        values.put("metadata_questionnaire_id", Integer.valueOf(metadata.getQuestionnaireID()));
        values.put("metadata_video_title", metadata.getVideoTitle());
        values.put("metadata_video_header", metadata.getVideoHeader());
        values.put("metadata_introduction", metadata.getIntroduction());
        values.put("metadata_message", metadata.getMessage());
        values.put("metadata_video_message", metadata.getVideoMessage());
        values.put("metadata_title", metadata.getTitle());
        values.put("metadata_icon_name", metadata.getIconName());
        values.put("metadata_video_type", Integer.valueOf(metadata.getVideoType()));
        values.put("metadata_video_sequence_number", Integer.valueOf(metadata.getSequenceNumber()));
        values.put("step_id", Integer.valueOf(metadata.getStepId()));
        db.insert("metadata", null, values);
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    public long insertThinkingErrorsData(ThinkingErrors thinkingErrors) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("thinking_error_header", thinkingErrors.getHeader());
        values.put("thinking_error_description", thinkingErrors.getDescription());
        values.put("step_id", Integer.valueOf(thinkingErrors.getStepId()));
        return db.insert("thinkingerror", null, values);
    }

    /**
     * The id comes from the AUTOINCREMENT column, so an id on the object is not written. The sync
     * status from the object is what getChallengingYourThoughtsFromStatus later filters on.
     */
    public void insertChallengingYourThoughts(ThoughtsOutput challengingYourThoughts) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("negative_thought", challengingYourThoughts.getNegativeThought());
        values.put("negative_thought_rating", challengingYourThoughts.getNegativeScore());
        values.put("alternative_thought", challengingYourThoughts.getAlternateThought());
        values.put("alternative_thought_rating", challengingYourThoughts.getAlternateScore());
        values.put("challenging_your_thoughts_sync_status", Integer.valueOf(challengingYourThoughts.getSyncStatus()));
        db.insert("challenging_your_thoughts", null, values);
    }

    /**
     * Reads the id and both thoughts with their ratings from the current row of
     * challenging_your_thoughts; the sync status column is not copied onto the result.
     */
    private ThoughtsOutput setChallengingYourThoughtsFromCursor(Cursor cursor) {

        ThoughtsOutput challengingYourThoughts = new ThoughtsOutput();
        challengingYourThoughts.setId(cursor.getInt(cursor.getColumnIndex("challenging_your_thoughts_id")));
        challengingYourThoughts.setNegativeThought(cursor.getString(cursor.getColumnIndex("negative_thought")));
        challengingYourThoughts.setNegativeScore(cursor.getString(cursor.getColumnIndex("negative_thought_rating")));
        challengingYourThoughts.setAlternateThought(cursor.getString(cursor.getColumnIndex("alternative_thought")));
        challengingYourThoughts.setAlternateScore(cursor.getString(cursor.getColumnIndex("alternative_thought_rating")));
        return challengingYourThoughts;
    }

    /**
     * The has-feedback flag is stored as 1 or 0 and read back with != 0 in
     * setChallengingQuestionDataFromCursor. Rows are found later by step id and questionnaire id
     * together.
     */
    public long insertChallengingQuestionsData(ThoughtQuestions thoughtQuestions) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("introduction", thoughtQuestions.getIntroduction());
        values.put("title", thoughtQuestions.getTitle());
        values.put("icon_name", thoughtQuestions.getIconName());
        values.put("has_feedback", Integer.valueOf(thoughtQuestions.isHasFeedback() ? 1 : 0));
        values.put("questionnaire_id", Integer.valueOf(thoughtQuestions.getQuestionnaireId()));
        values.put("step_id", Integer.valueOf(thoughtQuestions.getStepId()));
        return db.insert("challengingquestions", null, values);
    }

    /**
     * The two questionnaire ids name the negative and alternative question sets that
     * setChallengingYourThoughtsDataFromCursor loads from challenging_thoughts_questions in the
     * same step.
     */
    public long insertChallengingYourThoughtsData(ChallengingYourThoughts challengingYourThoughts) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("title", challengingYourThoughts.getTitle());
        values.put("message", challengingYourThoughts.getMessage());
        values.put("questionnaire_id_neg", Integer.valueOf(challengingYourThoughts.getQuestionnaireId_neg()));
        values.put("questionnaire_id_alt", Integer.valueOf(challengingYourThoughts.getQuestionnaireId_alt()));
        values.put("step_id", Integer.valueOf(challengingYourThoughts.getStepId()));
        return db.insert("challengingyourthoughts", null, values);
    }

    /**
     * Same fields as insertChallengingQuestionsData, written into the prefixed columns of
     * challenging_thoughts_questions that setChallengingThougtsQuestions reads back.
     */
    public void insertChallengingThoughtsQuestionsData(ThoughtQuestions thoughtQuestions) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("challenging_thoughts_questions_introduction", thoughtQuestions.getIntroduction());
        values.put("challenging_thoughts_questions_title", thoughtQuestions.getTitle());
        values.put("challenging_thoughts_questions_icon_name", thoughtQuestions.getIconName());
        values.put("challenging_thoughts_questions_has_feedback", Integer.valueOf(thoughtQuestions.isHasFeedback() ? 1 : 0));
        values.put("challenging_thoughts_questions_questionnaire_id", Integer.valueOf(thoughtQuestions.getQuestionnaireId()));
        values.put("step_id", Integer.valueOf(thoughtQuestions.getStepId()));
        db.insert("challenging_thoughts_questions", null, values);
    }

    public long insertQuestionnaireData(Questionnaires questionnaires) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("questionnaire_id", Integer.valueOf(questionnaires.getQuestionnaireID()));
        values.put("questionnaire_introduction", questionnaires.getIntroduction());
        values.put("questionnaire_audio_url", questionnaires.getAudioURL());
        values.put("questionnaire_title", questionnaires.getTitle());
        values.put("icon_name", questionnaires.getIconName());
        values.put("has_feedback", Integer.valueOf(questionnaires.isHasFeedback() ? 1 : 0));
        // The status comes from the object; the column default of 0 applies only to inserts that
        // leave status out, which this method never does.
        values.put("status", Integer.valueOf(questionnaires.getQuestionnaireStatus()));
        values.put("step_id", Integer.valueOf(questionnaires.getStepId()));
        return db.insert("questionnaire  ", null, values);
    }

    /**
     * Pre- and post-questionnaire messages share one column layout in two tables; this method and
     * the next differ only in the table name.
     */
    public void insertPreQuestionnaireMessagesData(QuestionnaireMessages questionnaireMessages) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("questionnairemessages_message", questionnaireMessages.getMessage());
        values.put("questionnairemessages_header", questionnaireMessages.getHeader());
        values.put("questionnairemessages_title", questionnaireMessages.getTitle());
        values.put("questionnairemessages_icon_name", questionnaireMessages.getIconName());
        values.put("questionnairemessages_sequence", Integer.valueOf(questionnaireMessages.getSequenceNo()));
        values.put("step_id", Integer.valueOf(questionnaireMessages.getStepId()));
        db.insert("prequestionnairemessages", null, values);
    }

    public void insertPostQuestionnaireMessagesData(QuestionnaireMessages questionnaireMessages) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("questionnairemessages_message", questionnaireMessages.getMessage());
        values.put("questionnairemessages_header", questionnaireMessages.getHeader());
        values.put("questionnairemessages_title", questionnaireMessages.getTitle());
        values.put("questionnairemessages_icon_name", questionnaireMessages.getIconName());
        values.put("questionnairemessages_sequence", Integer.valueOf(questionnaireMessages.getSequenceNo()));
        values.put("step_id", Integer.valueOf(questionnaireMessages.getStepId()));
        db.insert("postquestionnairemessages", null, values);
    }

    /**
     * question has no key, so one question id can be stored once per step and questionnaire.
     * getQuestionsList tells those copies apart by step_id and questionnaire_id.
     */
    public long insertQuestionData(Question question) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("question_id", Integer.valueOf(question.getQuestionId()));
        values.put("question_text", question.getText());
        values.put("question_audio_file_id", question.getAudioFileId());
        values.put("question_audio_filename", question.getAudioFileName());
        values.put("question_audio_file_url", question.getAudioFileUrl());
        values.put("question_type_id", Integer.valueOf(question.getTypeID()));
        values.put("question_type_name", question.getTypeName());
        values.put("question_instruction", question.getInstruction());
        values.put("question_ordering", Integer.valueOf(question.getOrdering()));
        // The user's option, answer and score start from the object, and
        // updateQuestionDataWithAnswers later overwrites them in place.
        values.put("question_user_option_id", Integer.valueOf(question.getUserOptionId()));
        values.put("question_user_answer", question.getUserAnswer());
        values.put("question_score", Integer.valueOf(question.getScore()));
        values.put("question_group_key", Integer.valueOf(question.getQuestionGroupKey()));
        values.put("questionnaire_id", Integer.valueOf(question.getQuestionnaireId()));
        values.put("step_id", Integer.valueOf(question.getStepId()));
        return db.insert("question", null, values);
    }

    /**
     * As with thought records, the row id comes from AUTOINCREMENT and is read back as
     * core_beliefs_id for status updates.
     */
    public void insertCoreBeliefs(CoreBeliefs coreBeliefs) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("belief", coreBeliefs.getBelief());
        values.put("initial_core_belief", coreBeliefs.getInitialCoreBelief());
        values.put("evidence", coreBeliefs.getEvidence());
        values.put("alternative_core_belief", coreBeliefs.getAlternativeCoreBelief());
        values.put("core_beliefs_sync_status", Integer.valueOf(coreBeliefs.getSyncStatus()));
        db.insert("core_beliefs", null, values);
    }

    private CoreBeliefs setCoreBeliefsFromCursor(Cursor cursor) {

        CoreBeliefs coreBeliefs = new CoreBeliefs();
        coreBeliefs.setId(cursor.getInt(cursor.getColumnIndex("core_beliefs_id")));
        coreBeliefs.setBelief(cursor.getString(cursor.getColumnIndex("belief")));
        coreBeliefs.setInitialCoreBelief(cursor.getString(cursor.getColumnIndex("initial_core_belief")));
        coreBeliefs.setEvidence(cursor.getString(cursor.getColumnIndex("evidence")));
        coreBeliefs.setAlternativeCoreBelief(cursor.getString(cursor.getColumnIndex("alternative_core_belief")));
        coreBeliefs.setSyncStatus(cursor.getInt(cursor.getColumnIndex("core_beliefs_sync_status")));
        return coreBeliefs;
    }

    /**
     * Service to insert the Beliefs data in local database.
     *
     * @param beliefs {@link Beliefs}.
     */
    public long insertBeliefs(Beliefs beliefs) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // A belief points to a questionnaire by id. getBeliefsList attaches the questionnaire with
        // that id from the same step when it reads the belief back.
        values.put("belief_id", Integer.valueOf(beliefs.getId()));
        values.put("belief_message", beliefs.getMessage());
        values.put("belief_questionnaire_id", Integer.valueOf(beliefs.getQuestionnaireId()));
        values.put("step_id", Integer.valueOf(beliefs.getStepId()));
        return db.insert("beliefs", null, values);
    }

    /**
     * Returns the row id or -1. program_goals has no key, so inserting the same goal twice gives
     * two rows that updateProgramGoals then changes together.
     */
    public long insertProgramGoals(ProgramGoals programGoals) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("program_goal_name", programGoals.getProgramGoalName());
        values.put("program_goal_rating", programGoals.getProgramGoalRating());
        values.put("program_goal_sync_status", Integer.valueOf(programGoals.getSyncStatus()));
        values.put("step_type", Integer.valueOf(programGoals.getStepType()));
        values.put("step_id", Integer.valueOf(programGoals.getStepId()));
        return db.insert("program_goals", null, values);
    }

    /**
     * Sets the rating on every row with the goal's name and step type and returns how many rows
     * changed, 0 when none matched. Example: name "A" with step type 3 changes all rows where
     * program_goal_name is "A" and step_type is 3, whatever their step_id.
     */
    public long updateProgramGoals(ProgramGoals programGoals) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("program_goal_rating", programGoals.getProgramGoalRating());
        // Marked unsynced, so the next module sync uploads the rating.
        values.put("program_goal_sync_status", 2);

        return db.update("program_goals", values,
                "program_goal_name=? AND step_type=?",
                new String[]{programGoals.getProgramGoalName(),
                        String.valueOf(programGoals.getStepType())});
    }

    /**
     * Each row is one score band with its text. lower_band and upper_band are inclusive bounds for
     * getFeedBackTextForTriggerAndGoal.
     */
    public long insertProgramGoalsFeedback(ProgramGoalsFeedBack programGoalsFeedBack) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("goals_score", Integer.valueOf(programGoalsFeedBack.getScore()));
        values.put("goals_feedback_text", programGoalsFeedBack.getFeedbakText());
        values.put("lower_band", Integer.valueOf(programGoalsFeedBack.getmLowerBand()));
        values.put("upper_band", Integer.valueOf(programGoalsFeedBack.getmUpperBand()));
        values.put("step_id", Integer.valueOf(programGoalsFeedBack.getStepId()));
        return db.insert("programgoals_feedback", null, values);
    }

    /**
     * Service to insert the QuestionnaireFeedBackText data in local database.
     *
     * @param questionnaireFeedBackText {@link QuestionnaireFeedBackText}.
     */
    public long insertQuestionnaireFeedbackData(QuestionnaireFeedBackText questionnaireFeedBackText) {
        // Each call adds one band for a questionnaire key and question group. Bands are not
        // checked for overlap; when two bands contain a score, getQuestionFeedBackText uses
        // whichever matching row the query returns first.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("questionnaire_key", Integer.valueOf(questionnaireFeedBackText.getQuestionnaireKey()));
        values.put("question_group_key", Integer.valueOf(questionnaireFeedBackText.getQuestionGroupKey()));
        values.put("question_group_description", questionnaireFeedBackText.getQuestionGroupDescription());
        values.put("feedback_lower", Integer.valueOf(questionnaireFeedBackText.getFeedbackLower()));
        values.put("feedback_upper", Integer.valueOf(questionnaireFeedBackText.getFeedbackUpper()));
        values.put("feedback_text", questionnaireFeedBackText.getFeedbackText());
        return db.insert("questionnaire_feed_back_text", null, values);
    }

    // ************** INSERTION ENDS HERE **************
    // ************** EXTRACTING TABLE DATA STARTS HERE **************

    private Beliefs setBeliefsDataFromCursor(Cursor cursor) {

        // Maps the current beliefs row without its questionnaire; getBeliefsList attaches that
        // afterwards.
        Beliefs beliefs = new Beliefs();
        beliefs.setId(cursor.getInt(cursor.getColumnIndex("belief_id")));
        beliefs.setMessage(cursor.getString(cursor.getColumnIndex("belief_message")));
        beliefs.setQuestionnaireId(cursor.getInt(cursor.getColumnIndex("belief_questionnaire_id")));
        int stepId = cursor.getInt(cursor.getColumnIndex("step_id"));
        beliefs.setStepId(stepId);
        return beliefs;
    }

    /**
     * Maps one thinkingerror row: header, description and step id.
     */
    private ThinkingErrors setThinkingErrorDataFromCursor(Cursor cursor) {
        ThinkingErrors thinkingErrors = new ThinkingErrors();

        thinkingErrors.setHeader(cursor.getString(cursor.getColumnIndex("thinking_error_header")));
        thinkingErrors.setDescription(cursor.getString(cursor.getColumnIndex("thinking_error_description")));
        int stepId = cursor.getInt(cursor.getColumnIndex("step_id"));
        thinkingErrors.setStepId(stepId);
        return thinkingErrors;
    }

    private ThoughtQuestions setChallengingThougtsQuestions(Cursor cursor) {

        // Reads one challenging_thoughts_questions row, then runs a nested query for the question
        // rows of the same step and questionnaire, and one more for each question's options, while
        // the caller's cursor stays open.
        int questionnaireID = cursor.getInt(cursor.getColumnIndex("challenging_thoughts_questions_questionnaire_id"));
        ThoughtQuestions thoughtQuestions = new ThoughtQuestions();
        thoughtQuestions.setQuestionnaireId(questionnaireID);

        thoughtQuestions.setIntroduction(cursor.getString(cursor.getColumnIndex("challenging_thoughts_questions_introduction")));
        thoughtQuestions.setTitle(cursor.getString(cursor.getColumnIndex("challenging_thoughts_questions_title")));
        thoughtQuestions.setIconName(cursor.getString(cursor.getColumnIndex("challenging_thoughts_questions_icon_name")));
        thoughtQuestions.setHasFeedback(cursor.getInt(cursor.getColumnIndex("challenging_thoughts_questions_has_feedback")) != 0);

        thoughtQuestions.setTitle(cursor.getString(cursor.getColumnIndex("challenging_thoughts_questions_title")));
        int stepId = cursor.getInt(cursor.getColumnIndex("step_id"));
        thoughtQuestions.setStepId(stepId);
        List<Question> questionsList = getQuestionsList(stepId, questionnaireID);
        thoughtQuestions.setmQuestions(questionsList);

        return thoughtQuestions;
    }

    /**
     * Same mapping for the unprefixed challengingquestions table; its questions come from question
     * rows with the same step id and questionnaire id.
     */
    private ThoughtQuestions setChallengingQuestionDataFromCursor(Cursor cursor) {
        int questionnaireID = cursor.getInt(cursor.getColumnIndex("questionnaire_id"));
        ThoughtQuestions thoughtQuestions = new ThoughtQuestions();
        thoughtQuestions.setQuestionnaireId(questionnaireID);

        thoughtQuestions.setIntroduction(cursor.getString(cursor.getColumnIndex("introduction")));
        thoughtQuestions.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        thoughtQuestions.setIconName(cursor.getString(cursor.getColumnIndex("icon_name")));
        thoughtQuestions.setHasFeedback(cursor.getInt(cursor.getColumnIndex("has_feedback")) != 0);

        thoughtQuestions.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        int stepId = cursor.getInt(cursor.getColumnIndex("step_id"));
        thoughtQuestions.setStepId(stepId);
        List<Question> questionsList = getQuestionsList(stepId, questionnaireID);
        thoughtQuestions.setmQuestions(questionsList);

        return thoughtQuestions;
    }

    /**
     * Builds both question sets from one challengingyourthoughts row: questionnaire_id_neg and
     * questionnaire_id_alt each select a challenging_thoughts_questions row in the same step. When
     * no such row exists, getChallengingThoughtsQuestions returns an empty ThoughtQuestions, not
     * null.
     */
    private ChallengingYourThoughts setChallengingYourThoughtsDataFromCursor(Cursor cursor) {
        int questionnaireID_Neg = cursor.getInt(cursor.getColumnIndex("questionnaire_id_neg"));
        int questionnaireID_ALT = cursor.getInt(cursor.getColumnIndex("questionnaire_id_alt"));

        ChallengingYourThoughts challengingYourThoughts = new ChallengingYourThoughts();
        challengingYourThoughts.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        challengingYourThoughts.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        challengingYourThoughts.setQuestionnaireId_neg(questionnaireID_Neg);

        int stepId = cursor.getInt(cursor.getColumnIndex("step_id"));
        challengingYourThoughts.setStepId(stepId);
        challengingYourThoughts.setmNegativeThoughtQuestions(getChallengingThoughtsQuestions(stepId, questionnaireID_Neg));

        challengingYourThoughts.setmAlternativeThoughtQuestions(getChallengingThoughtsQuestions(stepId, questionnaireID_ALT));

        return challengingYourThoughts;
    }

    /**
     * Maps a questionnaire row and loads its questions with their options by step id and
     * questionnaire id, so one questionnaire costs one query for questions plus one per question
     * for options.
     */
    private Questionnaires setQuestionnaireDataFromCursor(Cursor cursor) {

        Questionnaires questionnaire = new Questionnaires();

        int questionnaireID = cursor.getInt(cursor.getColumnIndex("questionnaire_id"));
        questionnaire.setQuestionnaireID(questionnaireID);
        questionnaire.setIntroduction(cursor.getString(cursor.getColumnIndex("questionnaire_introduction")));
        questionnaire.setTitle(cursor.getString(cursor.getColumnIndex("questionnaire_title")));
        questionnaire.setIconName(cursor.getString(cursor.getColumnIndex("icon_name")));
        questionnaire.setHasFeedback(cursor.getInt(cursor.getColumnIndex("has_feedback")) != 0);
        questionnaire.setQuestionnaireStatus(cursor.getInt(cursor.getColumnIndex("status")));
        questionnaire.setAudioURL(cursor.getString(cursor.getColumnIndex("questionnaire_audio_url")));

        int stepId = cursor.getInt(cursor.getColumnIndex("step_id"));
        questionnaire.setStepId(stepId);
        List<Question> questionsList = getQuestionsList(stepId, questionnaireID);
        questionnaire.setQuestion(questionsList);

        return questionnaire;
    }

    /**
     * Returns an empty list when the step has no messages and null only when the query throws an
     * SQLException. No ORDER BY is given, so messages arrive in row order;
     * questionnairemessages_sequence is copied onto each message for the caller to use.
     */
    private List<QuestionnaireMessages> getPreQuestionnaireMessages(int stepId) {

        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqlDb
                    .query("prequestionnairemessages",
                            null, "step_id=? ",
                            new String[]{String.valueOf(stepId)}, null, null,
                            null);

            List<QuestionnaireMessages> questionnaireMessagesList = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    QuestionnaireMessages questionnaireMessages = setPreQuestionnaireMessageFromCursor(cursor);
                    questionnaireMessagesList.add(questionnaireMessages);

                } while (cursor.moveToNext());

            }

            return questionnaireMessagesList;

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Maps one message row; the post reader uses its own mapper with identical column names.
     */
    private QuestionnaireMessages setPreQuestionnaireMessageFromCursor(
            Cursor cursor) {

        QuestionnaireMessages questionnaireMessages = new QuestionnaireMessages();
        questionnaireMessages.setMessage(cursor.getString(cursor.getColumnIndex("questionnairemessages_message")));
        questionnaireMessages.setHeader(cursor.getString(cursor.getColumnIndex("questionnairemessages_header")));
        questionnaireMessages.setTitle(cursor.getString(cursor.getColumnIndex("questionnairemessages_title")));
        questionnaireMessages.setIconName(cursor.getString(cursor.getColumnIndex("questionnairemessages_icon_name")));
        questionnaireMessages.setSequenceNo(cursor.getInt(cursor.getColumnIndex("questionnairemessages_sequence")));
        questionnaireMessages.setStepId(cursor.getInt(cursor.getColumnIndex("step_id")));
        return questionnaireMessages;
    }

    /**
     * Same as getPreQuestionnaireMessages against postquestionnairemessages: empty list when none,
     * null on SQLException, rows in table order.
     */
    private List<QuestionnaireMessages> getPostQuestionnaireMessages(int stepId) {

        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqlDb
                    .query("postquestionnairemessages",
                            null, "step_id=? ",
                            new String[]{String.valueOf(stepId)}, null, null,
                            null);

            List<QuestionnaireMessages> questionnaireMessagesList = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    QuestionnaireMessages questionnaireMessages = setPostQuestionnaireMessageFromCursor(cursor);
                    questionnaireMessagesList.add(questionnaireMessages);

                } while (cursor.moveToNext());

            }

            return questionnaireMessagesList;

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    private QuestionnaireMessages setPostQuestionnaireMessageFromCursor(
            Cursor cursor) {

        QuestionnaireMessages questionnaireMessages = new QuestionnaireMessages();
        questionnaireMessages.setMessage(cursor.getString(cursor.getColumnIndex("questionnairemessages_message")));
        questionnaireMessages.setHeader(cursor.getString(cursor.getColumnIndex("questionnairemessages_header")));
        questionnaireMessages.setTitle(cursor.getString(cursor.getColumnIndex("questionnairemessages_title")));
        questionnaireMessages.setIconName(cursor.getString(cursor.getColumnIndex("questionnairemessages_icon_name")));
        questionnaireMessages.setSequenceNo(cursor.getInt(cursor.getColumnIndex("questionnairemessages_sequence")));
        questionnaireMessages.setStepId(cursor.getInt(cursor.getColumnIndex("step_id")));
        return questionnaireMessages;
    }

    /**
     * Maps a question row, then fetches its options by question id, questionnaire id and step id.
     * The questionnaire id is set on the object before the option lookup because that lookup reads
     * it back from the object.
     */
    private Question setQuestionDataFromCursor(Cursor cursor) {

        Question question = new Question();
        int questionID = cursor.getInt(cursor.getColumnIndex("question_id"));
        question.setQuestionId(questionID);
        question.setText(cursor.getString(cursor.getColumnIndex("question_text")));
        question.setAudioFileId(cursor.getString(cursor.getColumnIndex("question_audio_file_id")));
        question.setAudioFileName(cursor.getString(cursor.getColumnIndex("question_audio_filename")));
        question.setAudioFileUrl(cursor.getString(cursor.getColumnIndex("question_audio_file_url")));
        question.setTypeID(cursor.getInt(cursor.getColumnIndex("question_type_id")));
        question.setTypeName(cursor.getString(cursor.getColumnIndex("question_type_name")));
        question.setInstruction(cursor.getString(cursor.getColumnIndex("question_instruction")));
        question.setOrdering(cursor.getInt(cursor.getColumnIndex("question_ordering")));
        question.setUserOptionId(cursor.getInt(cursor.getColumnIndex("question_user_option_id")));
        question.setUserAnswer(cursor.getString(cursor.getColumnIndex("question_user_answer")));
        question.setScore(cursor.getInt(cursor.getColumnIndex("question_score")));
        question.setQuestionGroupKey(cursor.getInt(cursor.getColumnIndex("question_group_key")));
        question.setQuestionnaireId(cursor.getInt(cursor.getColumnIndex("questionnaire_id")));
        int stepId = cursor.getInt(cursor.getColumnIndex("step_id"));
        question.setStepId(stepId);
        question.setQuestionOption(getQuestionOptions(questionID, question.getQuestionnaireId(), stepId));

        return question;
    }

    /**
     * The step id comes from the argument, not the option. getQuestionOptions later needs step,
     * questionnaire and question id to all match, so the step passed here must be the one the
     * question was stored under.
     */
    public void insertQuestionOptionData(int stepId, QuestionOption questionOption) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("question_option_id", Integer.valueOf(questionOption.getOptionId()));
        values.put("question_option_text", questionOption.getText());
        values.put("question_option_ordering", Integer.valueOf(questionOption.getOrdering()));
        values.put("question_option_score", Integer.valueOf(questionOption.getScore()));
        values.put("question_option_type_id", Integer.valueOf(questionOption.getTypeID()));
        values.put("question_id", Integer.valueOf(questionOption.getQuestionId()));
        values.put("questionnaire_id", Integer.valueOf(questionOption.getQuestionnaireId()));
        values.put("step_id", Integer.valueOf(stepId));
        db.insert("questionoption", null, values);
    }

    private QuestionOption setQuestionOptionFromCursor(Cursor cursor) {

        QuestionOption questionOption = new QuestionOption();
        questionOption.setOptionId(cursor.getInt(cursor.getColumnIndex("question_option_id")));
        questionOption.setText(cursor.getString(cursor.getColumnIndex("question_option_text")));
        // The ordering is read as text and parsed, so it must be a non-null number. A NULL gives
        // Integer.parseInt a null string and throws NumberFormatException, which the SQLException
        // handlers around the callers do not catch.
        questionOption.setOrdering(Integer.parseInt(cursor.getString(cursor
                .getColumnIndex("question_option_ordering"))));
        questionOption.setScore(cursor.getInt(cursor.getColumnIndex("question_option_score")));
        questionOption.setTypeID(cursor.getInt(cursor.getColumnIndex("question_option_type_id")));
        questionOption.setQuestionId(cursor.getInt(cursor.getColumnIndex("question_id")));
        questionOption.setQuestionnaireId(cursor.getInt(cursor.getColumnIndex("questionnaire_id")));
        questionOption.setStepId(cursor.getInt(cursor.getColumnIndex("step_id")));
        return questionOption;
    }

    /**
     * Maps one band row; getQuestionFeedBackText calls it only for the first matching row.
     */
    private QuestionnaireFeedBackText setQuestionnaireFeedBackFromCursor(
            Cursor cursor) {

        QuestionnaireFeedBackText questionnaireFeedBackText = new QuestionnaireFeedBackText();
        questionnaireFeedBackText.setQuestionnaireKey(cursor.getInt(cursor.getColumnIndex("questionnaire_key")));
        questionnaireFeedBackText.setQuestionGroupKey(cursor.getInt(cursor.getColumnIndex("question_group_key")));
        questionnaireFeedBackText.setQuestionGroupDescription(cursor.getString(cursor.getColumnIndex("question_group_description")));
        questionnaireFeedBackText.setFeedbackLower(cursor.getInt(cursor.getColumnIndex("feedback_lower")));
        questionnaireFeedBackText.setFeedbackUpper(cursor.getInt(cursor.getColumnIndex("feedback_upper")));
        questionnaireFeedBackText.setFeedbackText(cursor.getString(cursor.getColumnIndex("feedback_text")));
        return questionnaireFeedBackText;
    }

    public void insertResourcesData(Resources resources) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Resources rows are tied to a module id, and getModuleResources reads them only for
        // modules whose completed flag is "true".
        values.put("resource_type_id", resources.getResourceTypeID());
        values.put("resource_type_name", resources.getResourceTypeName());
        values.put("resource_name", resources.getName());
        values.put("resource_file_name", resources.getFileName());
        values.put("resource_url", resources.getResourceUrl());
        values.put("module_id", Integer.valueOf(resources.getModuleId()));
        db.insert("resources", null, values);
    }

    /**
     * Maps one resources row, module id included.
     */
    private Resources setResourcesFromCursor(Cursor cursor) {
        Resources moduleResource = new Resources();

        moduleResource.setResourceTypeID(cursor.getInt(cursor
                .getColumnIndex("resource_type_id")));
        moduleResource.setResourceTypeName(cursor.getString(cursor
                .getColumnIndex("resource_type_name")));
        moduleResource.setName(cursor.getString(cursor
                .getColumnIndex("resource_name")));
        moduleResource.setFileName(cursor.getString(cursor
                .getColumnIndex("resource_file_name")));
        moduleResource.setResourceUrl(cursor.getString(cursor
                .getColumnIndex("resource_url")));
        moduleResource.setModuleId(cursor.getInt(cursor
                .getColumnIndex("module_id")));
        return moduleResource;
    }

    /**
     * Only the first record for a URL is written. When a row with the URL already exists, or when
     * the existence check throws, nothing is stored and the old path and status stay, so status
     * changes must go through updateDownloadStatus.
     */
    public void insertDownloadData(String downloadUrl, String saveToLocation,
                                   int fileDownloadStatus) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("download_url", downloadUrl);

        values.put("save_to_location", saveToLocation);

        values.put("file_download_status", Integer.valueOf(fileDownloadStatus));

        if (!isRecordExists(downloadUrl)) {
            db.insert("downloadstatus", null, values);

        }
    }

    /**
     * One row describes the diary questionnaire; has_feedback is stored as 1 or 0, and the
     * questionnaire id ties the diary questions and options to this row.
     */
    public void insertFearDiaryQuestionsResponse(FearDiaryQuestionsResponse fearDiaryQuestionsResponse) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fear_diary_introduction", fearDiaryQuestionsResponse.getIntroduction());
        values.put("fear_diary_title", fearDiaryQuestionsResponse.getTitle());
        values.put("fear_diary_icon_name", fearDiaryQuestionsResponse.getIconName());

        values.put("fear_diary_has_feedback", Integer.valueOf(fearDiaryQuestionsResponse.getHasFeedback() ? 1 : 0));
        values.put("fear_diary_questionnaire_id", Integer.valueOf(fearDiaryQuestionsResponse.getQuestionnaireID()));
        db.insert("fear_diary", null, values);
    }

    /**
     * Rebuilds the diary questionnaire from its row and loads its questions by the stored
     * questionnaire id, each with its options.
     */
    private FearDiaryQuestionsResponse setFearDiaryQuestionsResponseFromCursor(Cursor cursor) {
        FearDiaryQuestionsResponse fearDiaryResponse = new FearDiaryQuestionsResponse();
        fearDiaryResponse.setIntroduction(cursor.getString(cursor.getColumnIndex("fear_diary_introduction")));
        fearDiaryResponse.setTitle(cursor.getString(cursor.getColumnIndex("fear_diary_title")));
        fearDiaryResponse.setIconName(cursor.getString(cursor.getColumnIndex("fear_diary_icon_name")));
        fearDiaryResponse.setHasFeedback(cursor.getInt(cursor.getColumnIndex("fear_diary_has_feedback")) != 0);
        int questionnaireID = cursor.getInt(cursor.getColumnIndex("fear_diary_questionnaire_id"));
        fearDiaryResponse.setQuestionnaireID(questionnaireID);
        List<Question> questions = getFearDiaryQuestionsList(questionnaireID);
        fearDiaryResponse.setQuestions(questions);
        return fearDiaryResponse;
    }

    public void insertFearDiaryQuestionData(Question fearDiaryQuestion) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fear_diary_question_id", Integer.valueOf(fearDiaryQuestion.getQuestionId()));
        values.put("fear_diary_question_text", fearDiaryQuestion.getText());
        values.put("fear_diary_question_help_text", fearDiaryQuestion.getHelpText());
        values.put("fear_diary_question_audio_file_id", fearDiaryQuestion.getAudioFileId());
        values.put("fear_diary_question_audio_filename", fearDiaryQuestion.getAudioFileName());
        values.put("fear_diary_question_audio_file_url", fearDiaryQuestion.getAudioFileUrl());
        values.put("fear_diary_question_type_id", Integer.valueOf(fearDiaryQuestion.getTypeID()));
        values.put("fear_diary_question_type_name", fearDiaryQuestion.getTypeName());
        values.put("fear_diary_question_instruction", fearDiaryQuestion.getInstruction());
        values.put("fear_diary_question_ordering", Integer.valueOf(fearDiaryQuestion.getOrdering()));
        values.put("fear_diary_question_user_option_id", Integer.valueOf(fearDiaryQuestion.getUserOptionId()));
        values.put("fear_diary_question_user_answer", fearDiaryQuestion.getUserAnswer());
        values.put("fear_diary_question_score", Integer.valueOf(fearDiaryQuestion.getScore()));
        values.put("fear_diary_question_group_key", Integer.valueOf(fearDiaryQuestion.getQuestionGroupKey()));
        // fear_diary_questionnaire_id is filled from the question's step id, and
        // setFearDiaryQuestionDataFromCursor puts it back with setStepId, so for diary questions
        // the step id field carries the questionnaire id both ways. It must hold the id written by
        // insertFearDiaryQuestionsResponse for getFearDiaryQuestionsList to find the question.
        values.put("fear_diary_questionnaire_id", Integer.valueOf(fearDiaryQuestion.getStepId()));
        db.insert("fear_diary_question", null, values);
    }

    /**
     * The stored questionnaire id is read into a local, set as the question's step id as described
     * in insertFearDiaryQuestionData, and used with the question id to load the options.
     */
    private Question setFearDiaryQuestionDataFromCursor(Cursor cursor) {
        Question fearDiaryQuestion = new Question();
        int questionID = cursor.getInt(cursor.getColumnIndex("fear_diary_question_id"));
        fearDiaryQuestion.setQuestionId(questionID);
        fearDiaryQuestion.setText(cursor.getString(cursor.getColumnIndex("fear_diary_question_text")));
        fearDiaryQuestion.setHelpText(cursor.getString(cursor.getColumnIndex("fear_diary_question_help_text")));
        fearDiaryQuestion.setAudioFileId(cursor.getString(cursor.getColumnIndex("fear_diary_question_audio_file_id")));
        fearDiaryQuestion.setAudioFileName(cursor.getString(cursor.getColumnIndex("fear_diary_question_audio_filename")));
        fearDiaryQuestion.setAudioFileUrl(cursor.getString(cursor.getColumnIndex("fear_diary_question_audio_file_url")));
        fearDiaryQuestion.setTypeID(cursor.getInt(cursor.getColumnIndex("fear_diary_question_type_id")));
        fearDiaryQuestion.setTypeName(cursor.getString(cursor.getColumnIndex("fear_diary_question_type_name")));
        fearDiaryQuestion.setInstruction(cursor.getString(cursor.getColumnIndex("fear_diary_question_instruction")));
        fearDiaryQuestion.setOrdering(cursor.getInt(cursor.getColumnIndex("fear_diary_question_ordering")));
        fearDiaryQuestion.setUserOptionId(cursor.getInt(cursor.getColumnIndex("fear_diary_question_user_option_id")));
        fearDiaryQuestion.setUserAnswer(cursor.getString(cursor.getColumnIndex("fear_diary_question_user_answer")));
        fearDiaryQuestion.setScore(cursor.getInt(cursor.getColumnIndex("fear_diary_question_score")));
        fearDiaryQuestion.setQuestionGroupKey(cursor.getInt(cursor.getColumnIndex("fear_diary_question_group_key")));
        int questionnareId = cursor.getInt(cursor.getColumnIndex("fear_diary_questionnaire_id"));
        fearDiaryQuestion.setStepId(questionnareId);
        fearDiaryQuestion.setQuestionOption(getFearDiaryQuestionOptions(questionID, questionnareId));
        return fearDiaryQuestion;
    }

    public void insertFearDiaryQuestionOptionData(QuestionOption questionOption) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("fear_diary_question_option_id", Integer.valueOf(questionOption.getOptionId()));
        values.put("fear_diary_question_option_text", questionOption.getText());
        values.put("fear_diary_question_option_ordering", Integer.valueOf(questionOption.getOrdering()));
        values.put("fear_diary_question_option_score", Integer.valueOf(questionOption.getScore()));
        values.put("fear_diary_question_option_type_id", Integer.valueOf(questionOption.getTypeID()));
        values.put("fear_diary_question_id", Integer.valueOf(questionOption.getQuestionId()));
        // As with diary questions, the option's step id field carries the questionnaire id, and
        // getFearDiaryQuestionOptions matches on it together with the question id.
        values.put("fear_diary_questionnaire_id", Integer.valueOf(questionOption.getStepId()));
        db.insert("fear_diary_questionoption", null, values);
    }

    private QuestionOption setFearDiaryQuestionOptionFromCursor(Cursor cursor) {
        QuestionOption questionOption = new QuestionOption();
        questionOption.setOptionId(cursor.getInt(cursor.getColumnIndex("fear_diary_question_option_id")));
        questionOption.setText(cursor.getString(cursor.getColumnIndex("fear_diary_question_option_text")));
        // Parsed from text as in setQuestionOptionFromCursor, so a NULL ordering throws
        // NumberFormatException here too.
        questionOption.setOrdering(Integer.parseInt(cursor.getString(cursor
                .getColumnIndex("fear_diary_question_option_ordering"))));
        questionOption.setScore(cursor.getInt(cursor.getColumnIndex("fear_diary_question_option_score")));
        questionOption.setTypeID(cursor.getInt(cursor.getColumnIndex("fear_diary_question_option_type_id")));
        questionOption.setQuestionId(cursor.getInt(cursor.getColumnIndex("fear_diary_question_id")));
        questionOption.setStepId(cursor.getInt(cursor.getColumnIndex("fear_diary_questionnaire_id")));
        return questionOption;
    }

    /**
     * Counts the answer rows already stored for this date and inserts the entry only when there
     * are none. Returns the new row id, or -1 when answers exist or when the date is already an
     * entry, since the date is the primary key. Entries therefore have to be inserted before their
     * answers; answers stored first block the entry row.
     */
    public long insertFearDiaryEntries(FearDiaryEntriesResponse fearDiaryEntriesResponse) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fear_diary_entries_date", fearDiaryEntriesResponse.getEntryDate());
        values.put("fear_diary_entries__status", Integer.valueOf(fearDiaryEntriesResponse.getStatus()));
        Cursor cursor = db.query("fear_diary_entries_user_input", null, "fear_diary_entries_date=?",
                new String[]{fearDiaryEntriesResponse.getEntryDate()}, null, null, null);
        // Only the count is needed, so the cursor is closed at once, before the insert.
        int count = cursor.getCount();
        cursor.close();
        long insertedRowId = -1;
        if (count < 1) {
            insertedRowId = db.insert("fear_diary_entries", null, values);
        }
        return insertedRowId;
    }

    /**
     * Rebuilds an entry and loads its answers by the entry date; an entry with no answers gets an
     * empty list.
     */
    private FearDiaryEntriesResponse setFearDiaryEntriesFromCursor(Cursor cursor) {
        FearDiaryEntriesResponse fearDiaryEntriesResponse = new FearDiaryEntriesResponse();
        String entryDate = cursor.getString(cursor.getColumnIndex("fear_diary_entries_date"));
        fearDiaryEntriesResponse.setEntryDate(entryDate);
        fearDiaryEntriesResponse.setStatus(cursor.getInt(cursor.getColumnIndex("fear_diary_entries__status")));
        List<Question> questionList = getFearDiaryEntriesUserInputFromEntryDate(entryDate);
        fearDiaryEntriesResponse.setQuestions(questionList);
        return fearDiaryEntriesResponse;
    }

    /**
     * Each call adds a new answer row without checking for an existing one with the same date and
     * question, and updateFearDiaryAnswersFromEntryDate changes every row matching both. The log
     * line prints the date and the question id.
     */
    public void insertFearDiaryEntriesUserInput(Question question) {
        SQLiteDatabase db = this.getWritableDatabase();
        UiUtils.logMessage("********  : " + question.getEntryDate() + " Q-Id: " + question.getQuestionId());
        ContentValues values = new ContentValues();

        values.put("fear_diary_entries_user_input_id", Integer.valueOf(question.getQuestionId()));
        values.put("fear_diary_entries_user_input_user_answer", question.getUserAnswer());
        values.put("fear_diary_entries_user_input_score", Integer.valueOf(question.getScore()));
        values.put("fear_diary_entries_user_input_user_option_id", Integer.valueOf(question.getUserOptionId()));
        values.put("fear_diary_entries_date", question.getEntryDate());
        db.insert("fear_diary_entries_user_input", null, values);
    }

    /**
     * Maps an answer row: id, answer, score, option and date only; the question text lives in
     * fear_diary_question.
     */
    private Question setFearDiaryAnswersFromCursor(Cursor cursor) {
        Question question = new Question();
        question.setQuestionId(cursor.getInt(cursor.getColumnIndex("fear_diary_entries_user_input_id")));
        question.setUserAnswer(cursor.getString(cursor.getColumnIndex("fear_diary_entries_user_input_user_answer")));
        question.setScore(cursor.getInt(cursor.getColumnIndex("fear_diary_entries_user_input_score")));
        question.setUserOptionId(cursor.getInt(cursor.getColumnIndex("fear_diary_entries_user_input_user_option_id")));
        question.setEntryDate(cursor.getString(cursor.getColumnIndex("fear_diary_entries_date")));
        return question;
    }

    /**
     * The date is the entry key, so at most one row gets the new status.
     */
    public void updateFearDiaryEntries(String entryDate, int status) {
        SQLiteDatabase db = this.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put("fear_diary_entries__status", Integer.valueOf(status));
        String selection = "fear_diary_entries_date =?";
        String[] selectionArgs = {entryDate};

        db.update("fear_diary_entries", values, selection, selectionArgs);
    }

    /**
     * Matches both the date and the question id, so only that question's answer in that entry
     * changes. When no row matches, nothing is inserted.
     */
    public void updateFearDiaryAnswersFromEntryDate(String entryDate, Question question) {
        UiUtils.logMessage("data.getQuestionId() :" + question.getQuestionId());
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("fear_diary_entries_user_input_user_answer", question.getUserAnswer());
        values.put("fear_diary_entries_user_input_score", Integer.valueOf(question.getScore()));
        values.put("fear_diary_entries_user_input_user_option_id", Integer.valueOf(question.getUserOptionId()));
        String selection = "fear_diary_entries_date=? AND fear_diary_entries_user_input_id=?";
        String selectionArgs[] = {entryDate, String.valueOf(question.getQuestionId())};
        db.update("fear_diary_entries_user_input", values, selection, selectionArgs);
    }

    /**
     * Reports whether any download row has exactly this URL. Any exception also counts as
     * existing, which makes insertDownloadData skip its insert. The early return leaves closing
     * the cursor to the finally block.
     */
    private boolean isRecordExists(String downloadUrl) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        String projection[] = {"download_url"};
        String selection = "download_url = ?";
        String selectionArgs[] = {downloadUrl};
        try {

            cursor = sqlDb.query("downloadstatus",
                    projection, selection, selectionArgs, null, null, null);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                return true;
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * True only when a row with this URL has the completed status. Any exception also gives true.
     */
    public boolean isModuleDownloaded(String downloadUrl) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        String projection[] = {"download_url"};
        String selection = "download_url = ? AND file_download_status = ?";
        String selectionArgs[] = {downloadUrl, String.valueOf(AppConstants.DOWNLOAD_COMPLETED)};
        try {
            cursor = sqlDb.query("downloadstatus",
                    projection, selection, selectionArgs, null, null, null);
            cursor.moveToFirst();
            if (cursor.getCount() != 0) {
                return true;
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Rows are sorted by sequence_no, so only a table with that column, such as module, can be
     * read. For other tables the query throws, the catch logs it and null is returned; an empty
     * table also gives null. The table name goes into the SQL text as given.
     */
    public ArrayList<HashMap<String, String>> readAllRecords(String tableName) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        ArrayList<HashMap<String, String>> records = null;
        try {
            cursor = sqlDb.query(tableName, null, null, null, null, null,
                    "sequence_no ASC");
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            records = convertCursorToList(cursor);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * Turns each row into a map from column name to text. getString converts numbers to their
     * text, and NULL columns become empty strings, so a NULL and stored empty text look alike.
     * Returns null, not an empty list, when the cursor has no rows.
     */
    private ArrayList<HashMap<String, String>> convertCursorToList(Cursor c) {
        ArrayList<HashMap<String, String>> listArray = null;
        if (c.getCount() > 0) {
            listArray = new ArrayList<HashMap<String, String>>();
            c.moveToFirst();
            if (c.isFirst()) {
                do {
                    int totalColumn = c.getColumnCount();
                    HashMap<String, String> val = new HashMap<String, String>();
                    for (int i = 0; i < totalColumn; i++) {
                        if (c.getColumnName(i) != null) {
                            if (c.getString(i) != null) {
                                val.put(c.getColumnName(i), c.getString(i));
                            } else {
                                val.put(c.getColumnName(i), "");
                            }
                        }
                    }
                    listArray.add(val);
                } while (c.moveToNext());
            }

        }
        return listArray;
    }

    /**
     * Loads every download row with the completed status. Exceptions are logged and the rows read
     * so far returned.
     */
    public ArrayList<DownloadData> getCompletedDownloads() {
        ArrayList<DownloadData> downloadDataList = new ArrayList<>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        String selection = "file_download_status =?";
        String[] selectionArgs = {String.valueOf(AppConstants.DOWNLOAD_COMPLETED)};
        Cursor cursor = null;
        try {
            cursor = sqlDb.query("downloadstatus",
                    null, selection, selectionArgs, null, null, null);
            // On an empty result moveToFirst leaves the cursor past the end, so isAfterLast is
            // already true and the loop body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DownloadData downloadData = new DownloadData();
                downloadData.setDownloadUrl(cursor.getString(cursor.getColumnIndex("download_url")));
                downloadData.setSaveToLocation(cursor.getString(cursor.getColumnIndex("save_to_location")));
                downloadData.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("file_download_status")));
                downloadDataList.add(downloadData);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return downloadDataList;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return downloadDataList;
    }

    /**
     * NOT IN with one value acts like !=, so every row whose status is not the completed value is
     * returned. Rows with a NULL status are not returned, because NOT IN yields NULL for them.
     */
    public ArrayList<DownloadData> getUnCompletedDownloads() {
        ArrayList<DownloadData> downloadDataList = new ArrayList<DownloadData>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        String projection[] = {"download_url",
                "save_to_location",
                "file_download_status"};
        String selection = "file_download_status NOT IN (?)";
        String[] selectionArgs = {String.valueOf(AppConstants.DOWNLOAD_COMPLETED)};

        Cursor cursor = null;
        try {
            cursor = sqlDb.query("downloadstatus",
                    projection, selection, selectionArgs, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                DownloadData downloadData = new DownloadData();
                downloadData.setDownloadUrl(cursor.getString(cursor.getColumnIndex("download_url")));
                downloadData.setSaveToLocation(cursor.getString(cursor.getColumnIndex("save_to_location")));
                downloadData.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("file_download_status")));
                downloadDataList.add(downloadData);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return downloadDataList;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return downloadDataList;
    }

    /**
     * The URL is used as a LIKE pattern, so matching ignores ASCII case and any % or _ inside it
     * matches other characters; rows whose URL differs only in those ways are deleted as well.
     */
    public void deleteDownloadedFilesData(String downloadUrl) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selection = "download_url LIKE ?";
        String[] selectionArgs = {downloadUrl};
        db.delete("downloadstatus", selection, selectionArgs);
    }

    /**
     * Returns the status of the first row with exactly this URL, or -99 when no row matches or the
     * query throws.
     */
    public int getDownloadStatusFromUrl(String url) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        String projection[] = {"file_download_status"};
        String selection = "download_url = ?";
        String selectionArgs[] = {url};
        try {
            cursor = sqlDb.query("downloadstatus",
                    projection, selection, selectionArgs, null, null, null);
            cursor.moveToFirst();
            if (!cursor.isFirst()) {
                return -99;
            } else {
                return cursor.getInt(cursor.getColumnIndex("file_download_status"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return -99;
    }

    /**
     * productname is the primary key, so a product already stored keeps its first reference
     * number; the rejected insert returns -1, which is discarded.
     */
    public void insertUserPurchaseHistoryData(String productName, String referenceNum) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("productname", productName);
        values.put("referencenum", referenceNum);
        db.insert("userpurchasehistory", null, values);
    }

    /**
     * Builds one JSON object with keys "ProductName" and "ReferenceNum" from the current row. A
     * NULL column leaves its key out, since JSONObject.put with a null value removes the name, and
     * any exception is swallowed, leaving fewer keys.
     */
    public JSONObject setUserPurchaseHistoryDataByCursor(Cursor cursor) {
        JSONObject userPurchaseHistoryObj = new JSONObject();
        try {
            userPurchaseHistoryObj.put("ProductName", cursor.getString(cursor.getColumnIndex("productname")));
            userPurchaseHistoryObj.put("ReferenceNum", cursor.getString(cursor.getColumnIndex("referencenum")));

        } catch (Exception e) {

        }
        return userPurchaseHistoryObj;
    }

    /**
     * Returns an empty array when there is no history; objects appear in table row order. Only
     * SQLException is caught here.
     */
    public JSONArray getAllUserPurchaseHistory() {
        JSONArray userPurchaseHistoryList = new JSONArray();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = sqlDb.query("userpurchasehistory",
                    null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    JSONObject UserPurchaseHistoryJsonObject = setUserPurchaseHistoryDataByCursor(cursor);
                    userPurchaseHistoryList.put(UserPurchaseHistoryJsonObject);
                } while (cursor.moveToNext());

            }

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return userPurchaseHistoryList;
    }

    /**
     * Keys modules by module URL in sequence_no order, as LinkedHashMap keeps insertion order. Two
     * modules with one URL collapse into one entry: the later module replaces the value, but the
     * key keeps the position of the first. An empty table or any exception gives the map built so
     * far.
     */
    public HashMap<String, ModuleDataResponse> getAllModulesData() {
        LinkedHashMap<String, ModuleDataResponse> modulesData = new LinkedHashMap<String, ModuleDataResponse>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("module", null, null, null, null, null,
                    "sequence_no ASC");
            if (cursor == null || cursor.getCount() == 0) {
                return modulesData;
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    do {
                        ModuleDataResponse moduleDataResponse = ModuleDataResponse.setModuledataByCursor(cursor);
                        modulesData.put(moduleDataResponse.getModuleURL(),
                                moduleDataResponse);
                    } while (cursor.moveToNext());
                }
                return modulesData;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return modulesData;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;

    }

    /**
     * Returns an open cursor over modules whose completed flag is the text "true", in sequence
     * order. The caller owns the cursor and must close it.
     */
    private Cursor getCompletedModulesCursor() {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        String selection = "module_isCompleted =?";
        String[] selectionArgs = {"true"};
        return sqlDb.query("module", null, selection,
                selectionArgs, null, null, "sequence_no ASC");
    }

    /**
     * Counts completed modules; 0 when none match or when the query throws.
     */
    public int getModuleDataFromIsCompleted() {
        Cursor cursor = null;
        try {
            cursor = getCompletedModulesCursor();
            if (cursor == null) {
                return 0;
            }
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Like getAllModulesData, but returns a list and gives each module only its steps with
     * step_status 2, each fully built with next steps and metadata. An empty table or an exception
     * returns the list built so far.
     */
    public ArrayList<ModuleDataResponse> getModulesDataForSync() {
        ArrayList<ModuleDataResponse> modulesData = new ArrayList<>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("module", null, null, null, null, null,
                    "sequence_no ASC");
            if (cursor == null || cursor.getCount() == 0) {
                return modulesData;
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    do {
                        ModuleDataResponse moduleDataResponse = ModuleDataResponse.setModuledataByCursor(cursor);
                        int moduleId = moduleDataResponse.getId();
                        moduleDataResponse.setSteps(getCompletedStepsFromModuleId(moduleId, 2));
                        modulesData.add(moduleDataResponse);
                    } while (cursor.moveToNext());
                }
                return modulesData;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return modulesData;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;

    }

    /**
     * Each step is built by setStepdataByCursor, which queries next steps, metadata and all
     * content linked to the metadata, so the cost grows with the number of matching steps. Returns
     * an empty list when nothing matches or on SQLException.
     */
    private List<Step> getCompletedStepsFromModuleId(int moduleId, int stepStatus) {
        Cursor cursor = null;
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        List<Step> stepList = new ArrayList<>();
        try {
            String selection = "module_id=? AND step_status=?";
            String[] selectionArgs = {String.valueOf(moduleId), String.valueOf(stepStatus)};
            cursor = sqlDb.query("step", null, selection,
                    selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Step step = setStepdataByCursor(cursor);
                    stepList.add(step);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return stepList;
    }

    /**
     * Copies only id and name, which is what getModuleResources needs to query resources and label
     * them. The caller here closes the cursor from getCompletedModulesCursor.
     */
    private List<ModuleDataResponse> getCompletedModuleIds() {
        List<ModuleDataResponse> completedModuleIdsList = new ArrayList<ModuleDataResponse>();
        Cursor cursor = getCompletedModulesCursor();
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    ModuleDataResponse moduleDataResponse = new ModuleDataResponse();
                    moduleDataResponse.setId(cursor.getInt(cursor
                            .getColumnIndex("module_id")));
                    moduleDataResponse.setName(cursor.getString(cursor
                            .getColumnIndex("module_name")));
                    completedModuleIdsList.add(moduleDataResponse);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return completedModuleIdsList;
    }

    /**
     * Returns the URL of the first module with this product name. When none matches, reading the
     * column on a cursor past the end throws, the catch logs it and null is returned.
     */
    public String getModuleURLFromProductName(String productName) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        String moduleURL = null;
        String projection[] = {"module_url"};
        String selection = "module_product_name = ?";
        String[] selectionArgs = {productName};
        try {
            cursor = sqlDb.query("module", projection, selection,
                    selectionArgs, null, null, null);
            cursor.moveToFirst();

            moduleURL = cursor.getString(cursor
                    .getColumnIndex("module_url"));
        } catch (Exception e) {
            e.printStackTrace();
            return moduleURL;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return moduleURL;
    }

    /**
     * Same lookup by module id. The log line prints the match count; at 0 the column read throws
     * and null is returned.
     */
    public String getModuleURLFromModuleId(int moduleId) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        String moduleURL = null;
        String projection[] = {"module_url"};
        String selection = "module_id = ?";
        String[] selectionArgs = {String.valueOf(moduleId)};
        try {
            cursor = sqlDb.query("module", projection, selection,
                    selectionArgs, null, null, null);
            cursor.moveToFirst();
            UiUtils.logMessage("cusr size :" + cursor.getCount());
            moduleURL = cursor.getString(cursor
                    .getColumnIndex("module_url"));

        } catch (Exception e) {
            e.printStackTrace();
            return moduleURL;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return moduleURL;
    }

    /**
     * When no module has this id, the cursor sits past the end while
     * ModuleDataResponse.setModuledataByCursor reads it; any exception from that is caught and
     * null returned.
     */
    public ModuleDataResponse getModuleDataFromModuleId(int moduleId) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        ModuleDataResponse moduleData = null;
        String selection = "module_id = ?";
        String[] selectionArgs = {String.valueOf(moduleId)};
        try {
            cursor = sqlDb.query("module", null, selection,
                    selectionArgs, null, null, null);

            cursor.moveToFirst();
            UiUtils.logMessage("cusr size :" + cursor.getCount());
            moduleData = ModuleDataResponse.setModuledataByCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            return moduleData;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return moduleData;
    }

    /**
     * The count is checked first, so a missing sequence number returns null without an exception;
     * with several modules at one sequence number, the first row is used.
     */
    public ModuleDataResponse getModuleDataFromSequenceNo(int sequenceNo) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        ModuleDataResponse moduleData = null;
        String selection = "sequence_no =(?)";
        String[] selectionArgs = {String.valueOf(sequenceNo)};
        try {
            cursor = sqlDb.query("module", null, selection,
                    selectionArgs, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                moduleData = ModuleDataResponse.setModuledataByCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return moduleData;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return moduleData;
    }

    /**
     * Stores the text "true" that getCompletedModulesCursor matches, and sets the in-progress step
     * id to 0.
     */
    public void updateModuleIsCompletedStatus(int moduleId) {
        SQLiteDatabase db = this.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put("module_isCompleted", "true");
        values.put("module_in_progress_step_id", Integer.valueOf(0));
        String selection = "module_id =?";
        String[] selectionArgs = {String.valueOf(moduleId)};

        db.update("module", values, selection, selectionArgs);
    }

    /**
     * module_id is the primary key, so at most one module's in-progress step changes.
     */
    public void updateModuleInProgressStepId(int moduleId, int inProgressStepId) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("module_in_progress_step_id", Integer.valueOf(inProgressStepId));
        String selection = "module_id =?";
        String[] selectionArgs = {String.valueOf(moduleId)};
        db.update("module", values, selection, selectionArgs);
    }

    /**
     * Overwrites module_progress with the given value; no range check is made here.
     */
    public void updateModuleProgress(int moduleId, int stepProgress) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("module_progress", Integer.valueOf(stepProgress));

        String selection = "module_id =?";
        String[] selectionArgs = {String.valueOf(moduleId)};
        db.update("module", values, selection, selectionArgs);
    }

    /**
     * Lowercased like insertModuleData, so the stored flag is always "true" or "false".
     */
    public void updateModuleStatus(int moduleId, boolean isLocked, String productName) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("module_isLocked", String.valueOf(isLocked).toLowerCase());
        values.put("module_product_name", productName);
        String selection = "module_id =?";
        String[] selectionArgs = {String.valueOf(moduleId)};
        db.update("module", values, selection, selectionArgs);
    }

    /**
     * Replaces the "0" price that insertModuleData stores for every module.
     */
    public void updateModulePrice(int moduleId, String modulePrice) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("module_product_price", modulePrice);
        String selection = "module_id =?";
        String[] selectionArgs = {String.valueOf(moduleId)};
        db.update("module", values, selection, selectionArgs);
    }

    /**
     * Returns the module with the lowest sequence_no, or null when the table is empty or the query
     * throws an SQLException.
     */
    public ModuleDataResponse getModuleFirstRecord() {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        ModuleDataResponse moduleData = null;
        try {
            cursor = sqlDb.query("module", null, null, null, null, null,
                    "sequence_no ASC");
            if (cursor == null || cursor.getCount() == 0) {
                return moduleData;
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    moduleData = ModuleDataResponse.setModuledataByCursor(cursor);
                }
                return moduleData;
            }

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
            return moduleData;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The loop keeps the last matching row; with step_id as primary key there is at most one. A
     * missing id gives an empty Step, not null; null comes only from an SQLException.
     */
    public Step getStepFromId(int stepId) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        Step step;

        try {
            cursor = sqlDb.query("step", null, "step_id=?",
                    new String[]{String.valueOf(stepId)}, null, null, null);
            step = new Step();
            if (cursor.moveToFirst()) {
                do {
                    step = setStepdataByCursor(cursor);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return step;
    }

    /**
     * When the module has several steps of this type, the last row read is returned; no match
     * gives an empty Step.
     */
    public Step getStepBasedOnType(int moduleId, int stepTypeId) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        Step step;
        try {
            cursor = sqlDb.query("step",
                    null, "module_id=? AND step_type_id=?",
                    new String[]{String.valueOf(moduleId), String.valueOf(stepTypeId)}, null, null, null);
            step = new Step();
            if (cursor.moveToFirst()) {
                do {
                    step = setStepdataByCursor(cursor);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return step;
    }

    /**
     * Searches the steps of every module. Several matches leave the last row read, and none gives
     * an empty Step.
     */
    public Step getStepFromStatus(int stepStatus) {
        Cursor cursor = null;
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Step step;
        try {
            cursor = sqlDb.query("step", null, "step_status=?",
                    new String[]{String.valueOf(stepStatus)}, null, null, null);
            step = new Step();
            if (cursor.moveToFirst()) {
                do {
                    step = setStepdataByCursor(cursor);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return step;
    }

    /**
     * Returns every step with the status across all modules; an empty list when none match or the
     * query throws.
     */
    public List<Step> getAllStepsFromStatus(int stepStatus) {
        Cursor cursor = null;
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        List<Step> stepsList = new ArrayList<>();
        try {
            String selection = "step_status =? ";

            String[] selectionArgs = {String.valueOf(stepStatus)};
            cursor = sqlDb.query("step", null,
                    selection, selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    Step step = setStepdataByCursor(cursor);
                    stepsList.add(step);
                } while (cursor.moveToNext());
            }

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return stepsList;
    }

    /**
     * Collects the module's steps with step_type_id 2 and, for each, every question row stored
     * under that step, from any questionnaire, with its options. A step whose question query fails
     * adds nothing; null is returned only when the step query throws.
     */
    public List<Question> getModuleAllQuestionStepsWithAnswer(int moduleId) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            List<Question> moduleQuestions = new ArrayList<Question>();

            cursor = sqlDb.query("step",
                    null, "module_id=? AND step_type_id=?",
                    new String[]{String.valueOf(moduleId), String.valueOf(2)}, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    int stepId = cursor.getInt(cursor.getColumnIndex("step_id"));
                    List<Question> questions = getStepQuestionsAndAnswers(stepId);
                    if (questions != null) {
                        moduleQuestions.addAll(questions);
                    }

                } while (cursor.moveToNext());
            }

            return moduleQuestions;

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * step_id is the primary key, so at most one row changes.
     */
    public void updateStepStatus(int stepId, int stepStatus) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("step_status", Integer.valueOf(stepStatus));
        String selection = "step_id =?";
        String[] selectionArgs = {String.valueOf(stepId)};
        db.update("step", values, selection, selectionArgs);
    }

    /**
     * Returns the number of rows changed, 0 for a module id that is not stored.
     */
    public long updateModuleStartDate(int moduleId, String startDate) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("module_start_date", startDate);
        String selection = "module_id =?";
        String[] selectionArgs = {String.valueOf(moduleId)};
        return db.update("module", values, selection, selectionArgs);
    }

    /**
     * After storing the date, the current trigger gets sync status 2, as every goal change in this
     * class does.
     */
    public void updatePlannedExposureDate(String plannedExposureDate, int goalId) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("fear_hierarchy_planned_exposure_date", plannedExposureDate);
        String selection = "fear_hierarchy_goal_id =?";
        String[] selectionArgs = {String.valueOf(goalId)};
        db.update("fear_hierarchy_goals", values, selection, selectionArgs);
        updateCurrentFearHierarchyTriggerForSync();
    }

    /**
     * Next steps of one step sorted by nextstep_sequence_order; an empty list when none, null on
     * SQLException.
     */
    private List<NextSteps> getNextStepsData(int stepId) {

        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("nextstep",
                    null, "step_id=?",
                    new String[]{String.valueOf(stepId)}, null, null,
                    "nextstep_sequence_order ASC ");

            List<NextSteps> nextStepsList = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    NextSteps nextSteps = setNextStepDataByCursor(cursor);
                    nextStepsList.add(nextSteps);

                } while (cursor.moveToNext());
            }

            return nextStepsList;

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Hands the cursor to getMetadataFromCursor, which reads all of the step's metadata rows. A
     * step with no rows gets an empty Metadata; null comes only from an SQLException.
     */
    private Metadata getMetadataFromStepId(int stepId) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        Metadata metadata;
        try {
            cursor = sqlDb.query("metadata",
                    null, "step_id=?",
                    new String[]{String.valueOf(stepId)}, null, null, null);

            metadata = new Metadata();
            if (cursor.moveToFirst()) {
                metadata = getMetadataFromCursor(cursor);
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return metadata;
    }

    /**
     * Builds a step from the current row and, while the caller's cursor stays open, loads its next
     * steps and its metadata, which in turn query questionnaires, questions, options and the other
     * step content, so one step can cost many queries.
     */
    private Step setStepdataByCursor(Cursor cursor) {

        Step step = new Step();
        int stepId = cursor.getInt(cursor
                .getColumnIndex("step_id"));
        step.setId(stepId);
        step.setTypeId(cursor.getInt(cursor
                .getColumnIndex("step_type_id")));
        String typeName = cursor.getString(cursor
                .getColumnIndex("step_type_name"));
        step.setTypeName(typeName);
        step.setName(cursor.getString(cursor
                .getColumnIndex("step_name")));
        step.setProgress(cursor.getInt(cursor
                .getColumnIndex("step_progress")));
        List<NextSteps> nextStepsList = getNextStepsData(stepId);
        step.setNextSteps(nextStepsList);

        Metadata metadata = getMetadataFromStepId(stepId);
        step.setMetadata(metadata);
        step.setStatus(cursor.getInt(cursor
                .getColumnIndex("step_status")));
        // Boolean.valueOf gives true only for the text "true", in any case; NULL or other text
        // reads as false.
        step.setSavePoint(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("is_save_point"))));
        step.setModuleId(cursor.getInt(cursor
                .getColumnIndex("module_id")));
        return step;
    }

    /**
     * Builds the primary video metadata (video type 1) and attaches all the
     * other rows as its sub videos.
     */
    private Metadata getMetadataFromCursor(Cursor cursor) {
        // Starts as an empty object, so a step whose rows are all sub videos still returns a
        // Metadata that carries them.
        Metadata metadata = new Metadata();
        List<Metadata> subVideosList = new ArrayList<>();
        // The loop starts at the row the caller moved to and consumes the cursor to its end. When
        // several rows have video type 1, the last one read becomes the main item. Example: rows
        // typed 2, 1, 2 give the type 1 row as main and the two type 2 rows as its sub videos, in
        // row order.
        do {
            int videoType = cursor.getInt(cursor.getColumnIndex("metadata_video_type"));
            if (videoType == 1) {
                metadata = fetchMetadata(cursor);
            } else {
                Metadata subVideo = fetchMetadata(cursor);
                subVideosList.add(subVideo);
            }
        } while (cursor.moveToNext());
        // Sub videos are attached to whichever object ended up as main; each sub video already
        // carries its own linked content from fetchMetadata.
        metadata.setSubVideoDataList(subVideosList);
        return metadata;
    }

    /**
     * Maps one metadata row and loads every kind of content keyed by this row's step id, so each
     * row, main or sub video, repeats the same set of queries.
     */
    private Metadata fetchMetadata(Cursor cursor) {
        Metadata metadata = new Metadata();
        int stepId = cursor.getInt(cursor.getColumnIndex("step_id"));
        metadata.setStepId(stepId);
        metadata.setVideoId(cursor.getString(cursor.getColumnIndex("metadata_video_id")));
        metadata.setVideoName(cursor.getString(cursor.getColumnIndex("metadata_video_name")));
        metadata.setVideoUrl(cursor.getString(cursor.getColumnIndex("metadata_video_url")));
        metadata.setVideoStreamingUrl(cursor.getString(cursor.getColumnIndex("metadata_video_streaming_url")));
        metadata.setVideoTitle(cursor.getString(cursor.getColumnIndex("metadata_video_title")));
        metadata.setVideoHeader(cursor.getString(cursor.getColumnIndex("metadata_video_header")));
        metadata.setVideoMessage(cursor.getString(cursor.getColumnIndex("metadata_video_message")));
        metadata.setIconName(cursor.getString(cursor.getColumnIndex("metadata_icon_name")));
        // The questionnaire id is set before the lookups that read metadata.getQuestionnaireID();
        // moved below them, those lookups would use whatever value the new object held before.
        metadata.setQuestionnaireID(cursor.getInt(cursor.getColumnIndex("metadata_questionnaire_id")));
        metadata.setThinkingErrorsList(getThinkingErrorList(stepId));
        metadata.setmChallengingYourThoughts(getChallengingYourThoughtsMetaData(stepId));
        metadata.setmChallengingQuestionsMetaData(getChallengingQuestions(stepId, metadata.getQuestionnaireID()));
        metadata.setPgFeedbackList(getFeedBackOfProgramGoals(stepId));
        metadata.setQuestionnaires(getQuestionnaireList(stepId));
        metadata.setPreQuestionnaireMessages(getPreQuestionnaireMessages(stepId));
        metadata.setPostQuestionnaireMessages(getPostQuestionnaireMessages(stepId));
        metadata.setQuestion(getQuestionsList(metadata.getStepId(), metadata.getQuestionnaireID()));
        metadata.setBeliefsList(getBeliefsList(metadata.getStepId()));
        metadata.setIntroduction(cursor.getString(cursor.getColumnIndex("metadata_introduction")));
        metadata.setMessage(cursor.getString(cursor.getColumnIndex("metadata_message")));
        metadata.setTitle(cursor.getString(cursor.getColumnIndex("metadata_title")));
        metadata.setVideoType(cursor.getInt(cursor.getColumnIndex("metadata_video_type")));
        metadata.setSequenceNumber(cursor.getInt(cursor.getColumnIndex("metadata_video_sequence_number")));
        return metadata;
    }

    private List<ThinkingErrors> getThinkingErrorList(int stepId) {

        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            // Rows come in table order; an empty list when none, null on SQLException.
            cursor = sqlDb.query("thinkingerror",
                    null, "step_id=?", new String[]{String.valueOf(stepId)}, null, null, null);

            List<ThinkingErrors> thinkingErrorsList = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    ThinkingErrors thinkingErrors = setThinkingErrorDataFromCursor(cursor);
                    thinkingErrorsList.add(thinkingErrors);

                } while (cursor.moveToNext());

            }

            return thinkingErrorsList;
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * When several rows match, the last one read wins; no match returns an empty ThoughtQuestions,
     * and null comes only from an SQLException.
     */
    private ThoughtQuestions getChallengingThoughtsQuestions(int stepId, int questionnaireId) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqlDb.query("challenging_thoughts_questions",
                    null, "step_id=? AND challenging_thoughts_questions_questionnaire_id=?",
                    new String[]{String.valueOf(stepId), String.valueOf(questionnaireId)}, null, null, null);

            ThoughtQuestions challengingThoughtsQuestions = new ThoughtQuestions();
            if (cursor.moveToFirst()) {
                do {
                    challengingThoughtsQuestions = setChallengingThougtsQuestions(cursor);
                } while (cursor.moveToNext());
            }

            return challengingThoughtsQuestions;
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Gets the program goals from the database for a particular step type.
     *
     * @param stepType which is used to filter the required {@link ProgramGoals}
     * @return {@link ProgramGoals}
     */
    public List<ProgramGoals> getProgramGoals(int stepType) {

        // Returns every goal of the step type whatever its sync status; an empty list when none,
        // null on SQLException.
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("program_goals",
                    null, "step_type=?", new String[]{String.valueOf(stepType)}, null, null, null);

            List<ProgramGoals> programGoalsList = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    ProgramGoals programGoals = setProgramGoalsDataFromCursor(cursor);
                    programGoalsList.add(programGoals);

                } while (cursor.moveToNext());

            }

            return programGoalsList;
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Gets the program goals from the database for a particular step type with its sync status.
     *
     * @param syncStatus sync status of the goals
     * @param stepType   step type of the goals
     * @return the matching goals, or null on a database error
     */
    public List<ProgramGoals> getProgramGoalsFromStatus(int syncStatus, int stepType) {

        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            // program_goal_sync_status is a TEXT column, so the integers written by
            // insertProgramGoals and updateProgramGoals are stored as text and the string argument
            // matches them.
            cursor = sqlDb.query("program_goals",
                    null, "step_type=? AND program_goal_sync_status=?",
                    new String[]{String.valueOf(stepType), String.valueOf(syncStatus)}, null, null, null);

            List<ProgramGoals> programGoalsList = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    ProgramGoals programGoals = setProgramGoalsDataFromCursor(cursor);
                    programGoalsList.add(programGoals);

                } while (cursor.moveToNext());

            }

            return programGoalsList;
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Maps a program_goals row; the rating stays as the stored text.
     */
    private ProgramGoals setProgramGoalsDataFromCursor(Cursor cursor) {

        ProgramGoals programGoals = new ProgramGoals();
        programGoals.setProgramGoalName(cursor.getString(cursor.getColumnIndex("program_goal_name")));
        programGoals.setProgramGoalRating(cursor.getString(cursor.getColumnIndex("program_goal_rating")));
        programGoals.setSyncStatus(cursor.getInt(cursor.getColumnIndex("program_goal_sync_status")));
        programGoals.setStepType(cursor.getInt(cursor.getColumnIndex("step_type")));
        programGoals.setStepId(cursor.getInt(cursor.getColumnIndex("step_id")));
        return programGoals;
    }

    private ArrayList<ProgramGoalsFeedBack> getFeedBackOfProgramGoals(int stepId) {

        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            // Returns all bands stored for the step; an empty list when none, null on
            // SQLException.
            cursor = sqlDb.query("programgoals_feedback",
                    null, "step_id=?", new String[]{String.valueOf(stepId)}, null, null, null);

            ArrayList<ProgramGoalsFeedBack> feedBackList = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    ProgramGoalsFeedBack programGoalsFeedBack = setFeedbackOfProgramGoalsDataFromCursor(cursor);
                    feedBackList.add(programGoalsFeedBack);

                } while (cursor.moveToNext());

            }

            return feedBackList;
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Maps one band row, score and both bounds included.
     */
    private ProgramGoalsFeedBack setFeedbackOfProgramGoalsDataFromCursor(Cursor cursor) {

        ProgramGoalsFeedBack programGoalsFeedBack = new ProgramGoalsFeedBack();
        programGoalsFeedBack.setScore(cursor.getInt(cursor.getColumnIndex("goals_score")));
        programGoalsFeedBack.setFeedbakText(cursor.getString(cursor.getColumnIndex("goals_feedback_text")));
        programGoalsFeedBack.setStepId(cursor.getInt(cursor.getColumnIndex("step_id")));
        programGoalsFeedBack.setmLowerBand(cursor.getInt(cursor.getColumnIndex("lower_band")));
        programGoalsFeedBack.setmUpperBand(cursor.getInt(cursor.getColumnIndex("upper_band")));
        return programGoalsFeedBack;
    }

    /**
     * Returns the thought records with the given sync status; an empty list when none or on any
     * exception.
     */
    public ArrayList<ThoughtsOutput> getChallengingYourThoughtsFromStatus(int yourThoughtsStatus) {
        ArrayList<ThoughtsOutput> challengingYourThoughtsList = new ArrayList<ThoughtsOutput>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("challenging_your_thoughts",
                    null, "challenging_your_thoughts_sync_status=?",
                    new String[]{String.valueOf(yourThoughtsStatus)}, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {
                return challengingYourThoughtsList;
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    do {
                        ThoughtsOutput challengingYourThoughts = setChallengingYourThoughtsFromCursor(cursor);
                        challengingYourThoughtsList.add(challengingYourThoughts);
                    } while (cursor.moveToNext());
                }
                return challengingYourThoughtsList;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return challengingYourThoughtsList;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Same last-row-wins and empty-object rules as getChallengingThoughtsQuestions, on the
     * challengingquestions table.
     */
    private ThoughtQuestions getChallengingQuestions(int stepId, int questionnaireId) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqlDb.query("challengingquestions",
                    null, "step_id=? AND questionnaire_id=?",
                    new String[]{String.valueOf(stepId), String.valueOf(questionnaireId)}, null, null, null);

            ThoughtQuestions challengingThoughtsQuestions = new ThoughtQuestions();
            if (cursor.moveToFirst()) {
                do {
                    challengingThoughtsQuestions = setChallengingQuestionDataFromCursor(cursor);
                } while (cursor.moveToNext());
            }

            return challengingThoughtsQuestions;
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Reads the step's challengingyourthoughts row with both its question sets; several rows leave
     * the last one read, and none gives an empty object.
     */
    private ChallengingYourThoughts getChallengingYourThoughtsMetaData(int stepId) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqlDb.query("challengingyourthoughts",
                    null, "step_id=?", new String[]{String.valueOf(stepId)}, null, null, null);

            ChallengingYourThoughts challengingYourThoughts = new ChallengingYourThoughts();
            if (cursor.moveToFirst()) {
                do {
                    challengingYourThoughts = setChallengingYourThoughtsDataFromCursor(cursor);
                } while (cursor.moveToNext());
            }

            return challengingYourThoughts;
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Each questionnaire comes with its questions and their options; an empty list when none, null
     * on SQLException.
     */
    private List<Questionnaires> getQuestionnaireList(int stepId) {

        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("questionnaire  ",
                    null, "step_id=?", new String[]{String.valueOf(stepId)}, null, null, null);

            List<Questionnaires> questionnairesList = new ArrayList<Questionnaires>();

            if (cursor.moveToFirst()) {
                do {

                    Questionnaires questionnaire = setQuestionnaireDataFromCursor(cursor);
                    questionnairesList.add(questionnaire);

                } while (cursor.moveToNext());

            }

            return questionnairesList;
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Same shape as getChallengingYourThoughtsFromStatus, for core_beliefs.
     */
    public ArrayList<CoreBeliefs> getCoreBeliefsFromStatus(int coreBeliefsSyncStatus) {
        ArrayList<CoreBeliefs> coreBeliefsList = new ArrayList<>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("core_beliefs",
                    null, "core_beliefs_sync_status=?",
                    new String[]{String.valueOf(coreBeliefsSyncStatus)}, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {
                return coreBeliefsList;
            }
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.isFirst()) {
                    do {
                        CoreBeliefs coreBeliefs = setCoreBeliefsFromCursor(cursor);
                        coreBeliefsList.add(coreBeliefs);
                    } while (cursor.moveToNext());
                }
                return coreBeliefsList;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return coreBeliefsList;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * For every belief row the step's questionnaires are loaded again, with all questions and
     * options, and the one whose id equals the belief's questionnaire id is attached. With no
     * match the belief has no questionnaire; with several, the last wins.
     */
    private List<Beliefs> getBeliefsList(int stepId) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("beliefs",
                    null, "step_id=?", new String[]{String.valueOf(stepId)}, null, null, null);

            List<Beliefs> beliefsList = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    Beliefs beliefs = setBeliefsDataFromCursor(cursor);
                    List<Questionnaires> questionnairesList = getQuestionnaireList(stepId);
                    for (Questionnaires questionnaire : questionnairesList) {
                        if (questionnaire.getQuestionnaireID() == beliefs.getQuestionnaireId()) {
                            beliefs.setQuestionData(questionnaire);
                        }
                    }
                    beliefsList.add(beliefs);
                } while (cursor.moveToNext());
            }

            return beliefsList;
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Questions of one questionnaire in one step, each with its options; an empty list when none,
     * null on SQLException.
     */
    private List<Question> getQuestionsList(int stepId, int questionnaireId) {

        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqlDb.query("question",
                    null, "step_id=? AND questionnaire_id=?",
                    new String[]{String.valueOf(stepId), String.valueOf(questionnaireId)}, null, null, null);

            List<Question> moduleQuestions = new ArrayList<Question>();

            if (cursor.moveToFirst()) {
                do {
                    Question question = setQuestionDataFromCursor(cursor);
                    moduleQuestions.add(question);

                } while (cursor.moveToNext());
            }

            return moduleQuestions;

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Unlike getQuestionsList, every question of the step is returned whatever questionnaire it
     * belongs to; getModuleAllQuestionStepsWithAnswer collects these.
     */
    private List<Question> getStepQuestionsAndAnswers(int stepId) {

        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            List<Question> questionsList = new ArrayList<Question>();
            cursor = sqlDb.query("question",
                    null, "step_id=?",
                    new String[]{String.valueOf(stepId)}, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    Question question = setQuestionDataFromCursor(cursor);
                    questionsList.add(question);
                } while (cursor.moveToNext());
            }

            return questionsList;

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    private List<QuestionOption> getQuestionOptions(int questionId, int questionnaireId,
                                                    int stepId) {

        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            // The selection names step before questionnaire, and selectionArgs follows the same
            // order; swapping either would compare ids against the wrong columns.
            String selection = "question_id=? AND step_id=? AND questionnaire_id=?";

            String[] selectionArgs = {String.valueOf(questionId),
                    String.valueOf(stepId), String.valueOf(questionnaireId)};
            cursor = sqlDb.query("questionoption", null,
                    selection, selectionArgs, null, null, null);
            List<QuestionOption> questionOptionList = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    QuestionOption questionOption = setQuestionOptionFromCursor(cursor);
                    questionOptionList.add(questionOption);
                } while (cursor.moveToNext());
            }

            return questionOptionList;

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return null;

    }

    /**
     * Every trigger row gets the same goal list, all goals not marked replaced, since goals are
     * not tied to a trigger. Errors are logged and the triggers read so far returned.
     */
    public List<FearHierarchyDataResponse> getFearHierarchy() {

        List<FearHierarchyDataResponse> fearDiaryEntriesResponseList = new ArrayList<>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("fear_hierarchy",
                    null, null, null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    FearHierarchyDataResponse fearDiaryEntriesResponse = setFearHierarchyFromCursor(cursor, false);
                    fearDiaryEntriesResponseList.add(fearDiaryEntriesResponse);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fearDiaryEntriesResponseList;
    }

    /**
     * Gets the Fear Hierarchy data with its sync status.
     *
     * @param syncStatus sync status of the {@link FearHierarchyDataResponse} rows
     */
    public List<FearHierarchyDataResponse> getFearHierarchyFromStatus(int syncStatus) {

        // Only triggers with the given sync status are read, and each carries all goals, replaced
        // ones included, through the isForSync flag.
        List<FearHierarchyDataResponse> fearDiaryEntriesResponseList = new ArrayList<>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("fear_hierarchy",
                    null, "fear_hierarchy_sync_status=?", new String[]{String.valueOf(syncStatus)}, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    FearHierarchyDataResponse fearDiaryEntriesResponse = setFearHierarchyFromCursor(cursor, true);
                    fearDiaryEntriesResponseList.add(fearDiaryEntriesResponse);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fearDiaryEntriesResponseList;
    }

    /**
     * Text flags are read with Boolean.valueOf, so only "true" in any case counts as true. The
     * flag picks the goal set: all goals when true, otherwise only goals not marked replaced.
     */
    private FearHierarchyDataResponse setFearHierarchyFromCursor(Cursor cursor, boolean isForSync) {
        FearHierarchyDataResponse fearHierarchydataResponse = new FearHierarchyDataResponse();
        fearHierarchydataResponse.setTriggerDescription(cursor.getString(cursor.getColumnIndex("fear_hierarchy_trigger_description")));
        fearHierarchydataResponse.setTriggerRating(cursor.getInt(cursor.getColumnIndex("fear_hierarchy_trigger_baseline_rating")));
        fearHierarchydataResponse.setCurrent(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("fear_hierarchy_is_current"))));
        fearHierarchydataResponse.setActive(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("fear_hierarchy_is_active"))));
        fearHierarchydataResponse.setCompleted(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("fear_hierarchy_is_complete"))));
        fearHierarchydataResponse.setSyncStatus(cursor.getInt(cursor.getColumnIndex("fear_hierarchy_sync_status")));
        fearHierarchydataResponse.setDateCreated(cursor.getString(cursor.getColumnIndex("fear_hierarchy_trigger_date_created")));

        if (isForSync) {
            fearHierarchydataResponse.setGoals(getFearHierarchyGoalsForSync());
        } else {
            fearHierarchydataResponse.setGoals(getFearHierarchyGoals());
        }
        return fearHierarchydataResponse;
    }


    private List<FearHierarchyGoal> getFearHierarchyGoalsForSync() {

        List<FearHierarchyGoal> fearDiaryEntriesResponseList = new ArrayList<>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            // All goals ordered by id, replaced ones included.
            cursor = sqlDb.query("fear_hierarchy_goals",
                    null, null, null, null, null, "fear_hierarchy_goal_id ASC");

            if (cursor.moveToFirst()) {
                do {
                    FearHierarchyGoal fearDiaryEntriesResponse = setFearHierarchyGoalsFromCursor(cursor);
                    fearDiaryEntriesResponseList.add(fearDiaryEntriesResponse);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fearDiaryEntriesResponseList;
    }


    /**
     * Selects goals whose replaced flag is the text "false"; a goal with any other value, NULL
     * included, is left out.
     */
    private List<FearHierarchyGoal> getFearHierarchyGoals() {

        List<FearHierarchyGoal> fearDiaryEntriesResponseList = new ArrayList<>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        String selection = "fear_hierarchy_is_goal_replaced =?";

        String[] selectionArgs = {"false"};
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("fear_hierarchy_goals",
                    null, selection, selectionArgs, null, null, "fear_hierarchy_goal_id ASC");

            if (cursor.moveToFirst()) {
                do {
                    FearHierarchyGoal fearDiaryEntriesResponse = setFearHierarchyGoalsFromCursor(cursor);
                    fearDiaryEntriesResponseList.add(fearDiaryEntriesResponse);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fearDiaryEntriesResponseList;
    }


    /**
     * Returns the first goal whose current flag is "true", or null when none is current or the
     * query fails. updateSelectedFearHierarchyGoalData leaves at most one such goal, but
     * makeNextLeastGoalAsCurrent does not clear the flag on others.
     */
    public FearHierarchyGoal getFearHierarchyIsCurrentGoal() {

        SQLiteDatabase sqlDb = this.getReadableDatabase();

        String selection = "fear_hierarchy_is_goal_current =?";

        String[] selectionArgs = {"true"};
        FearHierarchyGoal fearHierarchyGoal = null;
        Cursor cursor = null;

        try {
            cursor = sqlDb.query("fear_hierarchy_goals",
                    null, selection, selectionArgs, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    fearHierarchyGoal = setFearHierarchyGoalsFromCursor(cursor);
                }
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fearHierarchyGoal;
    }

    /**
     * Builds a goal and loads its ratings by goal id while the caller's cursor is still open.
     */
    private FearHierarchyGoal setFearHierarchyGoalsFromCursor(Cursor cursor) {
        FearHierarchyGoal fearHierarchyGoalDataResponse = new FearHierarchyGoal();
        int goalId = cursor.getInt(cursor.getColumnIndex("fear_hierarchy_goal_id"));
        fearHierarchyGoalDataResponse.setGoalId(goalId);
        fearHierarchyGoalDataResponse.setGoalDescription(cursor.getString(cursor.getColumnIndex("fear_hierarchy_goal_description")));
        fearHierarchyGoalDataResponse.setCurrent(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("fear_hierarchy_is_goal_current"))));
        fearHierarchyGoalDataResponse.setActive(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("fear_hierarchy_is_goal_active"))));
        fearHierarchyGoalDataResponse.setCompleted(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("fear_hierarchy_is_goal_complete"))));
        fearHierarchyGoalDataResponse.setReplaced(Boolean.valueOf(cursor.getString(cursor.getColumnIndex("fear_hierarchy_is_goal_replaced"))));
        fearHierarchyGoalDataResponse.setGoalRating(cursor.getInt(cursor.getColumnIndex("fear_hierarchy_goal_baseline_rating")));
        fearHierarchyGoalDataResponse.setGoalDateCreated(cursor.getString(cursor.getColumnIndex("fear_hierarchy_goal_date_created")));
        fearHierarchyGoalDataResponse.setSequenceNumber(cursor.getInt(cursor.getColumnIndex("fear_hierarchy_sequence_number")));
        fearHierarchyGoalDataResponse.setPlannedExposureDate(cursor.getString(cursor.getColumnIndex("fear_hierarchy_planned_exposure_date")));
        fearHierarchyGoalDataResponse.setRatings(getFearHierarchyGoalRatings(goalId));
        return fearHierarchyGoalDataResponse;
    }

    /**
     * All ratings of the goal in row order; an empty list when none or on SQLException.
     */
    private List<FearHierarchyGoalRating> getFearHierarchyGoalRatings(int goalId) {

        List<FearHierarchyGoalRating> fearDiaryEntriesResponseList = new ArrayList<>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("fear_hierarchy_goals_ratings",
                    null, "fear_hierarchy_goal_id=?", new String[]{String.valueOf(goalId)}, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    FearHierarchyGoalRating fearDiaryEntriesResponse = setFearHierarchyGoalRatingsFromCursor(cursor);
                    fearDiaryEntriesResponseList.add(fearDiaryEntriesResponse);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fearDiaryEntriesResponseList;
    }

    /**
     * Maps one rating row; the goal id column is not copied onto the result.
     */
    private FearHierarchyGoalRating setFearHierarchyGoalRatingsFromCursor(Cursor cursor) {
        FearHierarchyGoalRating fearHierarchyGoalDataResponse = new FearHierarchyGoalRating();
        fearHierarchyGoalDataResponse.setGoalRating(cursor.getInt(cursor.getColumnIndex("fear_hierarchy_goal_rating")));
        fearHierarchyGoalDataResponse.setRatingDate(cursor.getString(cursor.getColumnIndex("fear_hierarchy_goal_rating_date_created")));
        fearHierarchyGoalDataResponse.setTriggerRating(cursor.getInt(cursor.getColumnIndex("fear_hierarchy_goal_trigger_rating")));
        fearHierarchyGoalDataResponse.setWentWellStatementDate(cursor.getString(cursor.getColumnIndex("fear_hierarchy_went_well_statement")));
        fearHierarchyGoalDataResponse.setChallengeStatement(cursor.getString(cursor.getColumnIndex("fear_hierarchy_challenges_statement")));
        return fearHierarchyGoalDataResponse;
    }

    /**
     * Finds the first band with lower_band <= rating <= upper_band, both bounds included, among
     * the bands of every step. Example: with bands 0 to 3 and 4 to 7, a rating of 4 gets the
     * second band, and a rating of 8 matches none and returns null.
     */
    public ProgramGoalsFeedBack getFeedBackTextForTriggerAndGoal(int triggerGoalRating) {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            String selection = "lower_band<=? AND upper_band>=?";

            String[] selectionArgs = {String.valueOf(triggerGoalRating), String.valueOf(triggerGoalRating)};
            cursor = sqlDb.query("programgoals_feedback",
                    null, selection, selectionArgs, null, null, null);

            if (!cursor.moveToFirst()) {
                return null;
            }
            return setFeedbackOfProgramGoalsDataFromCursor(cursor);

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Gets the QuestionnaireFeedbackText whose score band contains the given score.
     *
     * @param questionnaireKey      questionnaire key
     * @param questionnaireGroupKey question group key
     * @param questionnaireScore    score to look up
     */
    public QuestionnaireFeedBackText getQuestionFeedBackText(int questionnaireKey, int questionnaireGroupKey,
                                                             int questionnaireScore) {
        // Both bounds are included. Example: with bands 0 to 9 and 10 to 19 for the same
        // questionnaire and group, a score of 10 matches only the second; a score outside every
        // band returns null, as does an SQLException.
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selection = "questionnaire_key=? AND question_group_key=? AND feedback_lower<=? AND feedback_upper>=?";
            String[] selectionArgs = {String.valueOf(questionnaireKey),
                    String.valueOf(questionnaireGroupKey), String.valueOf(questionnaireScore),
                    String.valueOf(questionnaireScore)};
            cursor = sqlDb.query(
                    "questionnaire_feed_back_text", null,
                    selection, selectionArgs, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            return setQuestionnaireFeedBackFromCursor(cursor);

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Only modules whose completed flag is "true" appear, keyed by module name in sequence order,
     * each with its resources or an empty list. Two completed modules with one name share a key
     * and the later list wins. No completed module gives an empty map; an SQLException leaves
     * whatever was built so far.
     */
    public HashMap<String, List<Resources>> getModuleResources() {
        List<ModuleDataResponse> completedModuleIsAndNames = getCompletedModuleIds();
        List<Resources> moduleResourcesList;
        HashMap<String, List<Resources>> moduleResourcesData = new LinkedHashMap<String, List<Resources>>();
        if (completedModuleIsAndNames.size() > 0) {
            SQLiteDatabase sqlDb = this.getReadableDatabase();
            Cursor cursor = null;
            try {
                for (ModuleDataResponse moduleData : completedModuleIsAndNames) {
                    String selection = "module_id =?";
                    String[] selectionArgs = {String.valueOf(moduleData.getId())};
                    cursor = sqlDb.query("resources", null,
                            selection, selectionArgs, null, null, null);
                    moduleResourcesList = new ArrayList<Resources>();
                    if (cursor != null && cursor.getCount() != 0) {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            if (cursor.isFirst()) {
                                do {
                                    Resources moduleResource = setResourcesFromCursor(cursor);
                                    moduleResourcesList.add(moduleResource);

                                } while (cursor.moveToNext());
                            }
                        }
                    }
                    // Each iteration opens a new cursor, so it is closed inside the loop; the
                    // finally block only closes one left open when an exception ends the loop
                    // early.
                    if (cursor != null) {
                        cursor.close();
                    }
                    moduleResourcesData.put(moduleData.getName(), moduleResourcesList);

                }
                return moduleResourcesData;
            } catch (SQLException sqlException) {
                UiUtils.logMessage(sqlException.getMessage());
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return moduleResourcesData;

    }

    /**
     * Returns the questionnaire built from the last row the query yields, with its questions and
     * options, or null when fear_diary is empty or the query throws.
     */
    public FearDiaryQuestionsResponse getFearDiaryQuestions() {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {

            cursor = sqlDb.query("fear_diary",
                    null, null,
                    null, null, null, null);

            if (!cursor.moveToFirst()) {
                return null;
            }
            FearDiaryQuestionsResponse response;
            do {
                response = setFearDiaryQuestionsResponseFromCursor(cursor);
            } while (cursor.moveToNext());
            return response;

        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Diary questions of one questionnaire id, each with its options; an empty list when none or
     * on SQLException.
     */
    private List<Question> getFearDiaryQuestionsList(int questionnaireID) {
        List<Question> fearDiaryQuestions = new ArrayList<>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selection = "fear_diary_questionnaire_id=?";

            String[] selectionArgs = {String.valueOf(questionnaireID)};
            cursor = sqlDb.query("fear_diary_question", null,
                    selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Question question = setFearDiaryQuestionDataFromCursor(cursor);
                    fearDiaryQuestions.add(question);

                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fearDiaryQuestions;
    }

    /**
     * Options are matched on the question id and on the questionnaire id stored with them by
     * insertFearDiaryQuestionOptionData.
     */
    private List<QuestionOption> getFearDiaryQuestionOptions(int questionId, int questionnaireID) {
        List<QuestionOption> questionOpionsList = new ArrayList<>();

        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String selection = "fear_diary_question_id=? AND fear_diary_questionnaire_id=?";

            String[] selectionArgs = {String.valueOf(questionId), String.valueOf(questionnaireID)};
            cursor = sqlDb.query("fear_diary_questionoption", null,
                    selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    QuestionOption questionOption = setFearDiaryQuestionOptionFromCursor(cursor);
                    questionOpionsList.add(questionOption);

                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return questionOpionsList;
    }

    /**
     * Returns only entries whose status is 2, each with its answers; an empty list when none or on
     * SQLException.
     */
    public List<FearDiaryEntriesResponse> getFearDiaryEntriesFromStatus() {
        List<FearDiaryEntriesResponse> fearDiaryEntriesResponseList = new ArrayList<>();
        SQLiteDatabase sqlDb = this.getReadableDatabase();

        Cursor cursor = null;
        try {
            String selection = "fear_diary_entries__status=? ";

            String[] selectionArgs = {String.valueOf(2)};
            cursor = sqlDb.query(
                    "fear_diary_entries", null, selection,
                    selectionArgs, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    FearDiaryEntriesResponse fearDiaryEntriesResponse = setFearDiaryEntriesFromCursor(cursor);
                    fearDiaryEntriesResponseList.add(fearDiaryEntriesResponse);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fearDiaryEntriesResponseList;
    }

    /**
     * Every entry with its answers, in row order.
     */
    public List<FearDiaryEntriesResponse> getAllFearDiaryEntries() {
        List<FearDiaryEntriesResponse> fearDiaryEntriesResponseList = new ArrayList<>();

        SQLiteDatabase sqlDb = this.getReadableDatabase();

        Cursor cursor = null;
        try {
            cursor = sqlDb.query(
                    "fear_diary_entries", null, null,
                    null, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    FearDiaryEntriesResponse fearDiaryEntriesResponse = setFearDiaryEntriesFromCursor(cursor);
                    fearDiaryEntriesResponseList.add(fearDiaryEntriesResponse);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return fearDiaryEntriesResponseList;
    }

    /**
     * Counts every entry row; 0 also when the query throws.
     */
    public int getFearDiaryEntriesCount() {
        SQLiteDatabase sqlDb = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqlDb.query(
                    "fear_diary_entries", null, null,
                    null, null, null, null);

            if (cursor == null) {
                return 0;
            }
            return cursor.getCount();
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Answers stored for one entry date, in row order.
     */
    private List<Question> getFearDiaryEntriesUserInputFromEntryDate(String entryDate) {
        List<Question> questionList = new ArrayList<>();

        SQLiteDatabase sqlDb = this.getReadableDatabase();

        Cursor cursor = null;
        try {

            String selection = "fear_diary_entries_date=? ";

            String[] selectionArgs = {entryDate};
            cursor = sqlDb.query("fear_diary_entries_user_input", null,
                    selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Question question = setFearDiaryAnswersFromCursor(cursor);
                    questionList.add(question);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return questionList;
    }

    /**
     * Every stored answer to one question across all entry dates.
     */
    public List<Question> getFearDiaryEntriesUserInputFromQuestionId(int questionId) {
        List<Question> questionList = new ArrayList<>();

        SQLiteDatabase sqlDb = this.getReadableDatabase();

        Cursor cursor = null;
        try {

            String selection = "fear_diary_entries_user_input_id=?";

            String[] selectionArgs = {String.valueOf(questionId)};
            cursor = sqlDb.query("fear_diary_entries_user_input", null,
                    selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Question question = setFearDiaryAnswersFromCursor(cursor);
                    questionList.add(question);
                } while (cursor.moveToNext());
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return questionList;
    }

    /**
     * Unlike the other diary readers, this returns null instead of an empty list when the query
     * throws an SQLException.
     */
    public List<Question> getAllFearDiaryEntriesUserInput() {

        List<Question> questiosList;

        SQLiteDatabase sqlDb = this.getReadableDatabase();

        Cursor cursor = null;
        try {
            cursor = sqlDb.query(
                    "fear_diary_entries_user_input", null, null,
                    null, null, null, null);
            questiosList = new ArrayList<Question>();
            if (cursor.moveToFirst()) {
                do {
                    Question question = setFearDiaryAnswersFromCursor(cursor);
                    questiosList.add(question);
                } while (cursor.moveToNext());

            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return questiosList;
    }

    /**
     * Update the status for questionnaire in database.
     *
     * @param questionnaires {@link Questionnaires}
     * @param stepId         step the questionnaire belongs to
     */
    public void updateQuestionnaireStatus(Questionnaires questionnaires, int stepId) {

        // Both ids are matched, so a questionnaire stored under several steps is updated only in
        // the given step.
        SQLiteDatabase db = this.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put("status", Integer.valueOf(questionnaires.getQuestionnaireStatus()));
        String selection = "questionnaire_id=? AND step_id=?";
        String[] selectionArgs = {String.valueOf(questionnaires
                .getQuestionnaireID()), String.valueOf(stepId)};
        db.update("questionnaire  ", values, selection, selectionArgs);

    }

    /**
     * Matches question id and step id but not questionnaire id, so every copy of this question id
     * in the step, whatever its questionnaire, receives the same answer and score.
     */
    public void updateQuestionDataWithAnswers(Question question, int stepId) {

        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("question_user_option_id", Integer.valueOf(question.getUserOptionId()));
        values.put("question_user_answer", question.getUserAnswer());
        values.put("question_score", Integer.valueOf(question.getScore()));
        String selection = "question_id=? AND step_id=?";
        String[] selectionArgs = {String.valueOf(question.getQuestionId()),
                String.valueOf(stepId)};
        db.update("question", values, selection, selectionArgs);

    }

    /**
     * Update the status for downloading table.
     *
     * @param downloadUrl    url of the download.
     * @param downloadStatus downloadStatus.
     */
    public void updateDownloadStatus(String downloadUrl, int downloadStatus) {

        // Changes the status of every row with exactly this URL; a URL that is not stored is not
        // inserted.
        SQLiteDatabase db = this.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put("file_download_status", Integer.valueOf(downloadStatus));
        String selection = "download_url =?";
        String[] selectionArgs = {downloadUrl};
        db.update("downloadstatus", values, selection, selectionArgs);

    }


    /**
     * Flags are lowercased text, so updateCurrentFearHierarchyTriggerForSync and
     * updateFearHierarchyTriggerCompletedData, which match "true", can find the current trigger.
     * Returns the row id or -1.
     */
    public long insertFearHierarchy(FearHierarchyDataResponse fearHierarchyDataResponse) {
        SQLiteDatabase db = this.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put("fear_hierarchy_trigger_baseline_rating", Integer.valueOf(fearHierarchyDataResponse.getTriggerRating()));
        values.put("fear_hierarchy_trigger_description", fearHierarchyDataResponse.getTriggerDescription());
        values.put("fear_hierarchy_trigger_date_created", fearHierarchyDataResponse.getDateCreated());
        values.put("fear_hierarchy_is_active", String.valueOf(fearHierarchyDataResponse.isActive()).toLowerCase());
        values.put("fear_hierarchy_is_complete", String.valueOf(fearHierarchyDataResponse.isCompleted()).toLowerCase());
        values.put("fear_hierarchy_is_current", String.valueOf(fearHierarchyDataResponse.isCurrent()).toLowerCase());
        values.put("fear_hierarchy_sync_status", Integer.valueOf(fearHierarchyDataResponse.getSyncStatus()));
        return db.insert("fear_hierarchy", null, values);

    }

    /**
     * The returned row id is the new goal id, because an INTEGER PRIMARY KEY column is SQLite's
     * rowid; -1 means the insert failed. Ratings and the goal update methods take this id. The
     * replaced flag must be stored as "false" for getFearHierarchyGoals to list the goal.
     */
    public long insertFearHierarchyGoals(FearHierarchyGoal fearHierarchyGoalDataResponse) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("fear_hierarchy_goal_description", fearHierarchyGoalDataResponse.getGoalDescription());
        values.put("fear_hierarchy_goal_baseline_rating", Integer.valueOf(fearHierarchyGoalDataResponse.getGoalRating()));
        values.put("fear_hierarchy_sequence_number", Integer.valueOf(fearHierarchyGoalDataResponse.getSequenceNumber()));
        values.put("fear_hierarchy_goal_date_created", fearHierarchyGoalDataResponse.getGoalDateCreated());
        values.put("fear_hierarchy_is_goal_replaced", String.valueOf(fearHierarchyGoalDataResponse.isReplaced()).toLowerCase());
        values.put("fear_hierarchy_planned_exposure_date", fearHierarchyGoalDataResponse.getPlannedExposureDate());
        values.put("fear_hierarchy_is_goal_active", String.valueOf(fearHierarchyGoalDataResponse.isActive()).toLowerCase());
        values.put("fear_hierarchy_is_goal_complete", String.valueOf(fearHierarchyGoalDataResponse.isCompleted()).toLowerCase());
        values.put("fear_hierarchy_is_goal_current", String.valueOf(fearHierarchyGoalDataResponse.isCurrent()).toLowerCase());
        return db.insert("fear_hierarchy_goals", null, values);
    }

    /**
     * A replaced goal is also marked complete, so it no longer counts in the incomplete-goal check
     * of updateFearHierarchyCompletedGoalData.
     */
    public void updateFearHierarchyReplacedGoalData(int goalId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fear_hierarchy_is_goal_replaced", "true");
        values.put("fear_hierarchy_is_goal_complete", "true");
        values.put("fear_hierarchy_is_goal_current", "false");
        values.put("fear_hierarchy_is_goal_active", "false");

        String selection = "fear_hierarchy_goal_id =?";

        String[] selectionArgs = {String.valueOf(goalId)};
        db.update("fear_hierarchy_goals", values, selection, selectionArgs);
        updateCurrentFearHierarchyTriggerForSync();
    }

    public void updateSelectedFearHierarchyGoalData(int selectedGoalId) {
        SQLiteDatabase db = this.getWritableDatabase();

        String currentGoalselection = "fear_hierarchy_goal_id =?";

        String[] selectionArgs = {String.valueOf(selectedGoalId)};

        // The selected goal becomes the only current goal.
        ContentValues clearedValues = new ContentValues();
        clearedValues.put("fear_hierarchy_is_goal_current", "false");
        clearedValues.put("fear_hierarchy_is_goal_active", "false");
        // The where clause is null, so every goal loses its current and active flags first, the
        // selected one included; the next update then sets them on the selected goal only and
        // marks it not complete.
        db.update("fear_hierarchy_goals", clearedValues, null, null);
        ContentValues values = new ContentValues();
        values.put("fear_hierarchy_is_goal_complete", "false");
        values.put("fear_hierarchy_is_goal_current", "true");
        values.put("fear_hierarchy_is_goal_active", "true");
        db.update("fear_hierarchy_goals", values, currentGoalselection, selectionArgs);
        updateCurrentFearHierarchyTriggerForSync();
    }

    /**
     * Marks the goal complete, marks the trigger for sync, then looks for any goal whose complete
     * flag is still "false". When none is left the current trigger is completed and true returned.
     * Example: goals A and B open; completing A finds B and returns false, and completing B finds
     * none, completes the trigger and returns true.
     */
    public boolean updateFearHierarchyCompletedGoalData(int goalId) {
        boolean isTriggerCompleted = false;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fear_hierarchy_is_goal_complete", "true");
        values.put("fear_hierarchy_is_goal_current", "false");
        values.put("fear_hierarchy_is_goal_active", "false");

        String selection = "fear_hierarchy_goal_id =?";

        String[] selectionArgs = {String.valueOf(goalId)};

        db.update("fear_hierarchy_goals", values, selection, selectionArgs);
        updateCurrentFearHierarchyTriggerForSync();

        Cursor cursor = null;
        String checkGoalCompletedSelection = "fear_hierarchy_is_goal_complete=?";
        String[] checkGoalCompletedSelectionArgs = {"false"};

        try {
            cursor = db.query("fear_hierarchy_goals", null, checkGoalCompletedSelection, checkGoalCompletedSelectionArgs
                    , null, null, null, null);
            // When no goal is left incomplete, the trigger itself is completed
            if (!cursor.moveToFirst()) {
                updateFearHierarchyTriggerCompletedData();
                isTriggerCompleted = true;
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return isTriggerCompleted;
    }

    /**
     * Picks the goal with the lowest baseline rating among those neither replaced nor complete,
     * and makes it current and active; among equal ratings the choice is not fixed. Other goals
     * keep their flags, and when no goal qualifies nothing changes.
     */
    public void makeNextLeastGoalAsCurrent() {
        SQLiteDatabase db = this.getWritableDatabase();
        int goalId = -1;
        String selection = "fear_hierarchy_is_goal_replaced=? AND fear_hierarchy_is_goal_complete=?";

        String[] selectionArgs = {"false", "false"};

        Cursor cursor = null;
        try {
            cursor = db.query("fear_hierarchy_goals", null, selection, selectionArgs
                    , null, null, "fear_hierarchy_goal_baseline_rating ASC");
            if (cursor.moveToFirst()) {
                goalId = cursor.getInt(cursor.getColumnIndex("fear_hierarchy_goal_id"));
            }
        } catch (SQLException sqlException) {
            UiUtils.logMessage(sqlException.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        if (goalId != -1) {
            String currentGoalselection = "fear_hierarchy_goal_id =?";

            String[] currentGoalselectionArgs = {String.valueOf(goalId)};

            ContentValues values = new ContentValues();
            values.put("fear_hierarchy_is_goal_complete", "false");
            values.put("fear_hierarchy_is_goal_current", "true");
            values.put("fear_hierarchy_is_goal_active", "true");
            db.update("fear_hierarchy_goals", values, currentGoalselection, currentGoalselectionArgs);
            updateCurrentFearHierarchyTriggerForSync();
        }
    }

    /**
     * Marks the current trigger for the next module sync (sync status 2) after a change to its
     * goals, as saving the trigger does.
     */
    public void updateCurrentFearHierarchyTriggerForSync() {
        // Touches only triggers whose current flag is "true". After
        // updateFearHierarchyTriggerCompletedData none is current, so later calls change nothing
        // until a trigger is current again.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fear_hierarchy_sync_status", Integer.valueOf(2));
        String selection = "fear_hierarchy_is_current =?";
        String[] selectionArgs = {"true"};
        db.update("fear_hierarchy", values, selection, selectionArgs);
    }

    /**
     * Completes the current trigger and clears its current and active flags in one update, also
     * setting sync status 2.
     */
    public void updateFearHierarchyTriggerCompletedData() {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("fear_hierarchy_sync_status", Integer.valueOf(2));
        values.put("fear_hierarchy_is_complete", "true");
        values.put("fear_hierarchy_is_current", "false");
        values.put("fear_hierarchy_is_active", "false");
        String selection = "fear_hierarchy_is_current =?";
        String[] selectionArgs = {"true"};
        db.update("fear_hierarchy", values, selection, selectionArgs);
    }

    /**
     * A rating links to its goal through the id returned by insertFearHierarchyGoals.
     */
    public long insertFearHierarchyGoalsRating(FearHierarchyGoalRating fearHierarchyGoalDataResponse) {
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("fear_hierarchy_goal_id", Integer.valueOf(fearHierarchyGoalDataResponse.getGoalId()));
        values.put("fear_hierarchy_goal_rating", Integer.valueOf(fearHierarchyGoalDataResponse.getGoalRating()));
        values.put("fear_hierarchy_challenges_statement", fearHierarchyGoalDataResponse.getChallengeStatement());
        values.put("fear_hierarchy_goal_trigger_rating", Integer.valueOf(fearHierarchyGoalDataResponse.getTriggerRating()));
        values.put("fear_hierarchy_goal_rating_date_created", fearHierarchyGoalDataResponse.getRatingDate());
        values.put("fear_hierarchy_went_well_statement", fearHierarchyGoalDataResponse.getWentWellStatementDate());
        return db.insert("fear_hierarchy_goals_ratings", null, values);
    }


    public void updateChallengingYourThoughtsStatus(int id, int status) {

        // Sets the status on one thought record, found by its AUTOINCREMENT id.
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("challenging_your_thoughts_sync_status", Integer.valueOf(status));

        String selection = "challenging_your_thoughts_id =?";
        String[] selectionArgs = {String.valueOf(id)};
        db.update("challenging_your_thoughts", values, selection, selectionArgs);

    }

    /**
     * Updates the local sync status for {@link CoreBeliefs}.
     *
     * @param coreBeliefsId     which is to be updated.
     * @param coreBeliefsStatus which is the sync status of updated data.
     */
    public void updateCoreBeliefsStatus(int coreBeliefsId, int coreBeliefsStatus) {

        // core_beliefs_id is the primary key, so at most one row changes.
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("core_beliefs_sync_status", Integer.valueOf(coreBeliefsStatus));

        String selection = "core_beliefs_id =?";
        String[] selectionArgs = {String.valueOf(coreBeliefsId)};
        db.update("core_beliefs", values, selection, selectionArgs);
    }

    /**
     * Update the sync status of module progress/goal setting data.
     *
     * @param stepId      step of the goals
     * @param stepType    step type of the goals
     * @param goalsStatus new sync status
     */
    public void updateTreatmentGoalsStatus(int stepId, int stepType, int goalsStatus) {

        // Changes every goal with this step id and step type, that is all rows stored for that
        // step by insertProgramGoals.
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();

        values.put("program_goal_sync_status", Integer.valueOf(goalsStatus));

        String selection = "step_id =? AND step_type=?";
        String[] selectionArgs = {String.valueOf(stepId),
                String.valueOf(stepType)};
        db.update("program_goals", values, selection, selectionArgs);
    }

    /**
     * Sets the given sync status on all fear hierarchy triggers whose sync status is 2.
     *
     * @param status new sync status.
     */
    public void updateFearHierarchyTriggersStatus(int status) {
        // Only triggers at status 2 change; triggers at any other status keep theirs.
        SQLiteDatabase db = this.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("fear_hierarchy_sync_status", Integer.valueOf(status));
        String selection = "fear_hierarchy_sync_status =?";
        String[] selectionArgs = {String.valueOf(2)};
        db.update("fear_hierarchy", values, selection, selectionArgs);
    }

    /**
     * Gets the progress of a step.
     *
     * @param stepId step whose progress is read
     * @return the step progress, or 0 if it is not found
     */
    public int getInProgressStepIdProgress(int stepId) {
        // Reads the stored progress of one step. A result of 0 can mean that stored value, a
        // missing step or an error.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String projection[] = {"step_progress"};
            String selection = "step_id=?";
            String[] selectionArgs = {String.valueOf(stepId)};
            cursor = db.query("step", projection, selection, selectionArgs, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return 0;
    }
}
