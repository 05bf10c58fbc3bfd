/*
 * Collects the shared string keys and numeric codes used across the app: preference keys, bundle
 * and intent keys, step-type ids, status codes, download states, date patterns, asset URLs and
 * folder names. Nested interfaces group related values, and every field is implicitly public
 * static final, so all are compile-time constants usable as switch cases. Values are only unique
 * within a group, so the same number can mean different things in different groups.
 */
package com.quadador.fearfighter.utils;

public interface AppConstants {

    String IS_FIRST_TIME = "isFirstTime";
    String EMAIL_ID = "emailId";
    String AUTH_TOKEN = "authToken";

    String USER_ID = "userId";

    String LAST_NAME = "lastName";
    String FIRST_NAME = "firstName";

    String IS_AGREE_TERMS_AND_CONDITIONS = "isAgreeAndContinue";

    String LANGUAGE_DATA = "language_data";
    /**
     * FileUtils reads this preference to choose the per-language module folder.
     */
    String LANGUAGE_ID = "language_id";
    String ANDROID = "android";

    String CONTENT_LENGTH = "contentLength";

    String URL = "url";
    String ID = "id";

    String NAVIGATION_VERB_NEXT = "next";

    String OPEN_BRACE = "(";
    String CLOSED_BRACE = ")";

    /**
     * SELECTED and UNSELECTED are distinct non-zero codes, so a default int of 0 matches neither.
     */
    int SELECTED = 1;
    int UNSELECTED = 2;


    /**
     * The four animation codes run 1001 to 1004 and so cannot clash with the tab positions or the
     * 1000x download codes.
     */
    int ANIMATION_FADE = 1001;
    int ANIMATION_LEFT_TO_RIGHT = 1002;
    int ANIMATION_BOTTOM_TO_TOP = 1003;
    int ANIMATION_NONE = 1004;

    /**
     * Tab positions run 0 to 3 in order, so they can serve directly as zero-based indexes.
     */
    int HOME = 0;
    int FEAR_DAIRY = 1;
    int RESOURCES = 2;
    int REPORTS = 3;
    String SELECTED_MENU_TAB_POSITION = "selectedMenuTabPosition";

    //Aggregate function types
    String AGRREAGTE_FUNCTION_MAX = "MAX";
    String AGRREAGTE_FUNCTION_MIN = "MIN";
    int DEFAULT_LANGUAGE_CODE = 114;
    /**
     * FileUtils.isModuleDownloaded falls back to this value when no language id is stored, giving
     * a folder name such as "5_-99" for module 5.
     */
    int DEFAULT_PREFERENCE_VALUE = -99;

    String UPDATE_MODULES = "update_modules";

    String DOWNLOAD_STATE = "downloadState";
    String DOWNLOAD_ERROR_MESSAGE = "errorMessage";
    String DOWNLOAD_RESUMED = "resumed";
    String DOWNLOADED = "downloaded";
    String DOWNLOAD_STATUS_BROADCAST = "downloadStatusBroadcast";
    String FILE_PATH = "filePath";
    /**
     * Download states form a run from 10001 to 10006, sent under DOWNLOAD_STATE together with the
     * other keys above.
     */
    int DOWNLOAD_READY = 10001;
    int DOWNLOAD_STARTED = 10002;
    int DOWNLOAD_COMPLETED = 10003;
    int DOWNLOAD_ERROR = 10004;
    int DOWNLOAD_PROGRESS = 10005;
    int DOWNLOAD_SPACE_ERROR = 10006;


    interface ReportConstants {
        String REPORTS_GRAPH1_INPUT_DATA_BUNDLE_KEY = "reportsGraph1InputData";
        String REPORTS_GRAPH2_INPUT_DATA_BUNDLE_KEY = "reportsGraph2InputData";
    }

    interface DischargeConstants {
        String DISCHARGE_MESSAGE = "discharge_message";
        String DISCHARGE_DATE = "discharge_date";
        String DISCHARGE_DAYS = "discharge_days";
        String DISCHARGE_TREATMENT_NAME = "discharge_treatment_name";

    }

    interface DateFormats {
        /**
         * SimpleDateFormat-style pattern where the quoted 'T' is a literal separator, with no time
         * zone or fractional seconds.
         */
        String SERVER_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
        /**
         * MMMM prints the full month name, so the output depends on the formatting locale.
         */
        String FEEDBACK_DATE_TIME = "MMMM dd, yyyy HH:mm";
        /**
         * Gives eight digits with no separators: two for the day, two for the month, four for the
         * year.
         */
        String FEAR_DIARY_DATE_TIME = "ddMMyyyy";
    }

    interface QuestionnaireConstants {
        int QUESTION_TYPE_INPUT = 2;
        int QUESTION_TYPE_DATE = 7;
        int QUESTION_TYPE_SLIDER = 5;
        int QUESTION_TYPE_PROGRAM_GOALS = 18;
        int QUESTION_TYPE_MULTI_SELECTION = 19;
        int QUESTION_TYPE_GOAL_EXAMPLE = 20;

        int QUESTION_TYPE_UNKNOWN = 0;
        /**
         * These type ids are negative, so they cannot collide with any of the positive type codes
         * in this group.
         */
        int QUESTION_TYPE_TRIGGER = -611003;
        int QUESTION_TYPE_ANXIETY_RATING = -611018;
        int QUESTION_TYPE_BELIEF_RATING = -611006;
        /**
         * Equal to QUESTION_TYPE_INPUT (2), so both cannot appear as case labels in one switch,
         * and a type value of 2 cannot tell them apart.
         */
        int QUESTION_TYPE_WRITE_GOAL = 2;
        String MODULE_QUESTION_BUNDLE_KEY = "question";

        String PDF_JSON_STRING_OBJECT_KEY = "pdfJsonObject";

    }

    interface StepStatusConstants {
        /**
         * Same value as StatusConstants.STEP_STATUS_COMPLETED, so either constant matches a
         * completed step.
         */
        int STEP_STATUS_COMPLETED = 2;
    }

    interface ModuleConstants {
        String VIDEO_INTENT_KEY = "videoUrl";
        String PG_FEEDBACK_DATA = "ProgramGoalsData";
        String FEAR_HIERARCHY_DATA = "fearHierarchyData";
        int REQUEST_CODE_SAFETY_BEHAVIOURS = 2222;
        String IS_FIND_YOUR_HELP = "isFindYourHelp";
        String IS_PROGRAM_GOALS = "isProgramGoals";
        String IS_ADHERENCE = "isAdherence";
        String IS_EDIT = "isEdit";
        String DONE_TEXT = "DONE";
        String VIDEO_MESSAGE = "videoMessage";
        String VIDEO_NAME = "videoName";
                
        String CHALLENGING_THOUGHTS_LIST = "challenginglist";

        /**
         * Joins module id and language id in folder names, as in "5_3" for module 5 with language
         * 3.
         */
        String MODULE_FILE_SEPARATOR = "_";
        String MODULE_ID_SEQUENCE_NUMBER_LIST = "sequenceNumbers";
        String WATCHED_SUB_VIDEO_POSITION = "subVideoPosition";

        String ENABLE_BACK = "enableBack";
        String IS_BACK_ENABLED = "isBackEnabled";
        String IS_NEXT_ENABLED = "isNextEnabled";


        String MODULE_VIDEOPATH_BUNDLE_KEY = "videoPath";
        String QUESTIONNAIRE_DATA = "QuestionnaireData";
        String POSITION = "position";
        String SELECTED_MODULE_DATA_BUNDLE_KEY = "selected_module_steps";

        String MODULE_ID_BUNDLE_KEY = "moduleId";
        String METADATA_BUNDLE_KEY = "videoMetadata";

        String MODULE_STEP_ID = "stepId";
        String MODULE_STEP_DATA = "stepData";
        String MODULE_STEP_PROGRESS = "stepProgress";

        String QUESTION_DATA = "questionData";

        String MULTI_VIDEO_STEP_ID = "multiVideoStepId";
        String MULTI_VIDEO_NEXT_STEPS = "multiVideoNextStep";
        String MULTI_VIDEO_SAME_STEP_WITH_SUB_VIDEOS = "multiVideoSubVideos";

        String PROGRAM_GOALS_DATA = "programGoalsData";


        /**
         * Step type ids; every value in this group is distinct, so they can all be case labels of
         * one switch.
         */
        int TYPE_ID_VIDEO = 1;
        int TYPE_ID_QUESTION = 2;
        int TYPE_ID_MESSAGE = 3;
        int TYPE_ID_ADHERENCE = 4;
        int TYPE_ID_IGNORE = 13;
        int TYPE_ID_PARTEND = 7;
        int TYPE_ID_MAPEND = 8;
        int TYPE_ID_TREATMENT_END = 17;
        int TYPE_ID_FEARFIGHTER_GOALS = 19;
        int TYPE_ID_MULTI_VIDEO_SELECTION = 20;
        int TYPE_ID_FEAR_FIGHTER_DIARY_VERIFY = 21;
        int TYPE_ID_FEAR_DIARY = 22;
        int TYPE_ID_VIDEO_WITH_QUESTION = 23;
        int TYPE_ID_MULTI_VIDEO_STEP_WITHOUT_MAIN_VIDEO = 24;
        int TYPE_ID_MULTI_VIDEO_WITH_STATIC_VIDEOS = 25;
        int TYPE_ID_CHALLENGING_YOUR_THOUGHTS = 26;
        int TYPE_ID_FEAR_HIERARCHY = 27;
        int TYPE_ID_CORE_BELIEFS = 28;
        int TYPE_ID_MULTI_STATIC_VIDEOS_WITH_QUESTIONS = 30;
        int TYPE_ID_MULTI_SELECTION_QUESTIONNARIES = 31;
        int TYPE_ID_SMART_GOALS = 32;
        int TYPE_ID_COMMON_SAFETY_BEHAVIOURS = 33;
        int TYPE_ID_FIND_HELPER = 35;


        /**
         * The video description checks take 37 to 39, between the helper step (35) and the
         * questionnaire checks (50 to 52).
         */
        int TYPE_VIDEO_INCREMENT_DESCRIPTION_CHECK = 37;
        int TYPE_VIDEO_DECREMNET_DESCRIPTION_CHECK = 38;
        int TYPE_VIDEO_SAME_DESCRIPTION_CHECK = 39;

        int TYPE_ID_QUESTIONNAIRE_INCREMENT_CHECK = 50;
        int TYPE_ID_QUESTIONNAIRE_SAME_CHECK = 51;
        int TYPE_ID_QUESTIONNAIRE_DROP_CHECK = 52;

        int TYPE_ID_PROGRAM_GOALS_REVIEW = 53;
        /**
         * 18 is placed out of numeric order but clashes with no other id in this group.
         */
        int TYPE_ID_MULTIQUESTIONNAIRS = 18;
        int TYPE_ID_CURRENT_TRIGGER_AND_GOAL = 60;
        int TYPE_ID_RATE_TRIGGER_AND_GOAL = 61;
        int TYPE_ID_FEEDBACK_TRIGGER_AND_GOAL = 62;
        int TYPE_ID_TRIGGER_COMPLETE_CHECK = 63;
        int TYPE_ID_GOAL_COMPLETE_CHECK = 64;
        int TYPE_ID_EDIT_GOAL = 65;

        int TYPE_ID_SELECT_GOAL = 66;
        int TYPE_ID_TRIGGER_VERIFICATION = 67;
        int TYPE_DATE_CHECK = 68;


        int TYPE_SET_DATE = 69;

        int TYPE_ID_SUB_MAP_STARTS = 70;
        int TYPE_ID_SUB_MAP_ENDS = 71;
        int TYPE_ID_MAP_END_TRIGGER_GOAL_CHECK = 72;


    }

    /**
     * STATUS_ERROR and STATUS_CODE_SUCCESS_WITH_UPDATE both equal 1, so the meaning of 1 depends
     * on which response field is being compared.
     */
    interface StatusConstants {
        int STATUS_ERROR = 1;
        int STATUS_SUCCESS = 0;

        int STATUS_CODE_SUCCESS_WITH_UPDATE = 1;
        int STATUS_CODE_SUCCESS_WITH_ERRORIN_JSON = 2;

        /**
         * Step states run from locked (0) through opened and completed to sync (3).
         */
        int STEP_STATUS_LOCKED = 0;
        int STEP_STATUS_OPENED = 1;
        int STEP_STATUS_COMPLETED = 2;
        int STEP_STATUS_SYNC = 3;
    }

    interface PDFConstants {
        String PDF_INTENT_KEY = "pdfUrl";

        String QUESTIONNARIE_PDF_HTML_URL = "file:///android_asset/html/index.html";
        String SIGNS_PDF_HTML_URL = "file:///android_asset/html/sings.html";
        String CHALLENGING_THOUGHTS_PDF_HTML_URL = "file:///android_asset/html/thoughts.html";
        String HELPER_PDF_HTML_URL = "file:///android_asset/html/helper.html";
    }

    interface VideoConstants {
        int VIDEO_TYPE_PARENT = 1;
        int VIDEO_TYPE_CHILD = 2;
    }

    /**
     * Keys under which the listed settings and values are stored in shared preferences.
     */
    interface PreferenceConstants {
        String DOWNLOAD_CELLULAR = "downloadCellular";
        String DOWNLOAD_ALL_MODULES = "downloadAllModules";
        String STREAM_MODULES = "streamModules";
        String DIARY_ENTRIES = "numberOfEntries";
        String SUB_MAP_STARTS_STEP_ID = "subMapStartsStep";
        String INITIAL_CORE_BELIEF = "initialCoreBelief";
        String APPLICATION_USAGE_TIME = "application_usage_time";
    }

    interface FearDiaryVerifyNavigationVerbConstants {
        String FF_DATA_YES = "ffDiaryDataSaidYes";
        String FF_DATA_NO = "ffDiaryDataSaidYes";
        String NO_FF_DATA_NO = "noFFDiaryDataSaidNo";
        String NO_FF_DATA_YES = "noFFDiaryDataSaidYes";

        String YES = "Yes";
        String NO = "No";
    }


    /**
     * Folder names must match the on-disk names exactly because the Android filesystem is
     * case-sensitive; "images" is lowercase while the others are capitalized.
     */
    interface ResourceConstants {
        String FOLDER_VIDEOS = "Videos";
        String FOLDER_IMAGES = "images";
        String FOLDER_AUDIO = "Audios";
        String FOLDER_RESOURCES = "Resources";
        /**
         * Same value as FOLDER_RESOURCES, so getPdfPath and the two-argument getResourcesPath
         * build paths in one shared folder.
         */
        String FOLDER_PDF = "Resources";

        int TYPE_ID_VIDEO = 1;
        int TYPE_ID_AUDIO = 2;
    }
}
