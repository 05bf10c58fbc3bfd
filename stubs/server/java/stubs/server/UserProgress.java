package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * One user's treatment state: what the app's module, diary and purchase syncs sent. The JSON the
 * app sends is kept as Gson trees and handed back under the same keys, so the app's own model
 * classes read it back.
 */
final class UserProgress {

    /** Total app usage in seconds, as the last module sync sent it. */
    long mTimeSpent;

    /** Module id to {InProgressStepId, IsCompleted}. */
    final Map<Integer, JsonObject> mModules = new HashMap<>();

    /** Step id to the last synced step ({Id, Status, Metadata}). */
    final Map<Integer, JsonObject> mSteps = new HashMap<>();

    final Map<Integer, JsonObject> mThoughts = new LinkedHashMap<>();

    final Map<Integer, JsonObject> mBeliefs = new LinkedHashMap<>();

    /**
     * Treatment goals carry the id of the step they were set in, the same for every goal of that
     * step, so they are keyed by id and description; a goal sent again (with its rating) replaces
     * its entry.
     */
    final Map<String, JsonObject> mGoals = new LinkedHashMap<>();

    /** Triggers carry no id, so they are keyed by creation date and description. */
    final Map<String, JsonObject> mTriggers = new LinkedHashMap<>();

    /** Diary entries by EntryDate; the app keeps one entry per date. */
    final Map<String, JsonObject> mDiary = new HashMap<>();

    /** FeedBack rows, in the order the questionnaires were taken. */
    final JsonArray mReports = new JsonArray();

    final Set<String> mPurchases = new HashSet<>();

    private int mLastTakenId;

    /**
     * "stepId/questionnaireId" to the answers of its last take, so a step the app sends again
     * unchanged adds no take.
     */
    private final Map<String, String> mLastAnswers = new HashMap<>();

    /**
     * Stores a module sync body. Returns false when it names modules or steps that the content
     * does not have, which means the app's copy of the modules is out of date.
     */
    boolean applyModuleSync(JsonObject body, Content content) {
        boolean known = true;
        if (body.has("TimeSpent")) {
            mTimeSpent = body.get("TimeSpent").getAsLong();
        }
        for (JsonElement element : array(body, "Modules")) {
            JsonObject module = element.getAsJsonObject();
            int moduleId = module.get("Id").getAsInt();
            if (content.module(moduleId) == null) {
                known = false;
                continue;
            }
            JsonObject state = mModules.get(moduleId);
            if (state == null) {
                state = new JsonObject();
                mModules.put(moduleId, state);
            }
            copy(module, state, "InProgressStepId", "IsCompleted");
            for (JsonElement stepElement : array(module, "Steps")) {
                JsonObject step = stepElement.getAsJsonObject();
                int stepId = step.get("Id").getAsInt();
                if (content.step(moduleId, stepId) == null) {
                    known = false;
                    continue;
                }
                mSteps.put(stepId, step);
                if (step.has("Metadata")) {
                    addReports(stepId, array(step.getAsJsonObject("Metadata"), "Questionnaires"), content);
                }
            }
        }
        putAll(body, "ChallengingYourThoughts", mThoughts);
        putAll(body, "CoreBeliefs", mBeliefs);
        for (JsonElement element : array(body, "TreatmentGoals")) {
            JsonObject goal = element.getAsJsonObject();
            mGoals.put(text(goal, "Id") + "|" + text(goal, "TreatmentGoalDescription"), goal);
        }
        for (JsonElement element : array(body, "FearHierarchyTriggers")) {
            JsonObject trigger = element.getAsJsonObject();
            mTriggers.put(text(trigger, "DateCreated") + "|" + text(trigger, "TriggerDescription"), trigger);
        }
        return known;
    }

    /**
     * Puts the stored progress and answers into one module of a Modules GET answer. The app syncs
     * only completed steps, so the step it is on is derived: the in-progress step of a module not
     * yet completed gets status 1, synced steps keep their status and all others get 0.
     */
    void applyTo(JsonObject module) {
        JsonObject state = mModules.get(module.get("Id").getAsInt());
        if (state != null) {
            copy(state, module, "InProgressStepId", "IsCompleted");
        }
        int inProgressStepId = module.has("InProgressStepId") ? module.get("InProgressStepId").getAsInt() : 0;
        boolean completed = module.has("IsCompleted") && module.get("IsCompleted").getAsBoolean();
        for (JsonElement element : array(module, "Steps")) {
            JsonObject step = element.getAsJsonObject();
            int stepId = step.get("Id").getAsInt();
            JsonObject synced = mSteps.get(stepId);
            if (!completed && stepId == inProgressStepId) {
                step.addProperty("Status", 1);
            } else {
                step.add("Status", synced != null ? synced.get("Status") : new JsonPrimitive(0));
            }
            if (synced != null && synced.has("Metadata") && step.has("Metadata") && step.get("Metadata").isJsonObject()) {
                JsonObject sent = synced.getAsJsonObject("Metadata");
                JsonObject metadata = step.getAsJsonObject("Metadata");
                copyAnswers(array(sent, "Questions"), array(metadata, "Questions"));
                for (JsonElement sentQuestionnaire : array(sent, "Questionnaires")) {
                    JsonObject questionnaire = find(array(metadata, "Questionnaires"), "QuestionnaireID",
                            sentQuestionnaire.getAsJsonObject().get("QuestionnaireID"));
                    if (questionnaire != null) {
                        copyAnswers(array(sentQuestionnaire.getAsJsonObject(), "Questions"),
                                array(questionnaire, "Questions"));
                    }
                }
            }
        }
    }

    /**
     * The diary entries, oldest first: the app takes the last one as the latest. Its dates are
     * ddMMyyyy; any other form sorts as it is.
     */
    JsonArray diaryEntries() {
        Map<String, JsonObject> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonObject> entry : mDiary.entrySet()) {
            String date = entry.getKey();
            sorted.put(date.matches("\\d{8}") ? date.substring(4) + date.substring(2, 4) + date.substring(0, 2) : date,
                    entry.getValue());
        }
        return values(sorted);
    }

    /** Stores diary entries by date; a date sent again replaces its entry. */
    void applyDiarySync(JsonArray entries) {
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("EntryDate")) {
                mDiary.put(text(entry, "EntryDate"), entry);
            }
        }
    }

    /**
     * Each answered questionnaire becomes one take: a FeedBack row per question group, with the
     * summed scores and the highest scores its options allow.
     */
    private void addReports(int stepId, JsonArray questionnaires, Content content) {
        for (JsonElement element : questionnaires) {
            JsonObject sent = element.getAsJsonObject();
            int questionnaireId = sent.get("QuestionnaireID").getAsInt();
            JsonObject questionnaire = content.questionnaire(questionnaireId);
            JsonArray answers = array(sent, "Questions");
            String take = stepId + "/" + questionnaireId;
            String signature = answers.toString();
            if (questionnaire == null || signature.equals(mLastAnswers.get(take))) {
                continue;
            }
            Map<Integer, int[]> groups = new LinkedHashMap<>();
            for (JsonElement questionElement : array(questionnaire, "Questions")) {
                JsonObject question = questionElement.getAsJsonObject();
                JsonObject answer = find(answers, "Id", question.get("Id"));
                if (answer == null || !isAnswered(answer)) {
                    continue;
                }
                int group = question.has("QuestionGroupKey") ? question.get("QuestionGroupKey").getAsInt() : 0;
                int maxScore = 0;
                for (JsonElement option : array(question, "QuestionOptions")) {
                    maxScore = Math.max(maxScore, option.getAsJsonObject().get("Score").getAsInt());
                }
                int[] sums = groups.get(group);
                if (sums == null) {
                    sums = new int[2];
                    groups.put(group, sums);
                }
                sums[0] += answer.has("Score") ? answer.get("Score").getAsInt() : 0;
                sums[1] += maxScore;
            }
            if (groups.isEmpty()) {
                continue;
            }
            mLastAnswers.put(take, signature);
            mLastTakenId++;
            String date = text(sent, "QuestionnaireTakenDate");
            if (date.isEmpty()) {
                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
            }
            for (Map.Entry<Integer, int[]> group : groups.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("QuestionGroupKey", group.getKey());
                row.addProperty("QuestionnaireGroupTitle", content.groupTitle(questionnaireId, group.getKey()));
                row.addProperty("Score", group.getValue()[0]);
                row.addProperty("MaxPossibleValue", group.getValue()[1]);
                row.addProperty("QuestionnaireDate", date);
                row.addProperty("QuestionnaireID", questionnaireId);
                row.addProperty("QuestionnaireTakenId", mLastTakenId);
                mReports.add(row);
            }
        }
    }

    private static boolean isAnswered(JsonObject answer) {
        return (answer.has("UserOptionId") && answer.get("UserOptionId").getAsInt() != 0)
                || !text(answer, "UserAnswer").isEmpty();
    }

    private static void copyAnswers(JsonArray sent, JsonArray questions) {
        for (JsonElement element : sent) {
            JsonObject answer = element.getAsJsonObject();
            JsonObject question = find(questions, "Id", answer.get("Id"));
            if (question != null) {
                copy(answer, question, "UserOptionId", "UserAnswer", "Score");
            }
        }
    }

    private static void putAll(JsonObject body, String key, Map<Integer, JsonObject> target) {
        for (JsonElement element : array(body, key)) {
            JsonObject item = element.getAsJsonObject();
            target.put(item.get("Id").getAsInt(), item);
        }
    }

    static JsonArray values(Map<?, JsonObject> map) {
        JsonArray array = new JsonArray();
        for (JsonObject value : map.values()) {
            array.add(value);
        }
        return array;
    }

    static JsonObject find(JsonArray array, String key, JsonElement value) {
        for (JsonElement element : array) {
            if (element.isJsonObject() && value != null && value.equals(element.getAsJsonObject().get(key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The array under key, or an empty one when it is missing or null. */
    static JsonArray array(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /** The string under key, or "" when it is missing or null. */
    static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && !element.isJsonNull() ? element.getAsString() : "";
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }
}
