package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/**
 * The treatment's content from content.json, with lookups by module, step and questionnaire.
 * content.json is either the module list or an object shaped like Modules GET's Data; a module's
 * "Sold" mark is the server's own and is never sent to the app.
 */
final class Content {

    /** Data keys that hold one user's state; Modules GET fills them per user. */
    private static final String[] USER_KEYS = {"TimeSpent", "TreatmentGoals", "ChallengingYourThoughts",
            "CoreBeliefs", "FearHierarchyTriggers", "DiaryEntries"};

    private final JsonObject mData;

    /** mData without the per-user keys, as text, so each answer starts from a fresh copy. */
    private final String mDataJson;

    private final Map<Integer, JsonObject> mModules = new HashMap<>();

    private final Map<Integer, JsonObject> mQuestionnaires = new HashMap<>();

    Content(JsonElement json) {
        if (json.isJsonArray()) {
            mData = new JsonObject();
            mData.add("Modules", json);
        } else {
            mData = json.getAsJsonObject();
        }
        for (JsonElement module : UserProgress.array(mData, "Modules")) {
            mModules.put(module.getAsJsonObject().get("Id").getAsInt(), module.getAsJsonObject());
        }
        indexQuestionnaires(mData);
        JsonObject shared = mData.deepCopy();
        for (String key : USER_KEYS) {
            shared.remove(key);
        }
        mDataJson = shared.toString();
    }

    JsonObject module(int moduleId) {
        return mModules.get(moduleId);
    }

    JsonObject step(int moduleId, int stepId) {
        return UserProgress.find(UserProgress.array(mModules.get(moduleId), "Steps"), "Id",
                new JsonPrimitive(stepId));
    }

    JsonObject questionnaire(int questionnaireId) {
        return mQuestionnaires.get(questionnaireId);
    }

    /** Whether the module has to be bought before it opens. */
    boolean isSold(JsonObject module) {
        return module.has("Sold") && module.get("Sold").getAsBoolean();
    }

    /**
     * The title of a questionnaire's question group: its feedback text's group description, or
     * else the questionnaire's own title.
     */
    String groupTitle(int questionnaireId, int groupKey) {
        for (JsonElement element : UserProgress.array(mData, "QuestionnaireFeedBackText")) {
            JsonObject text = element.getAsJsonObject();
            if (text.get("QuestionnaireKey").getAsInt() == questionnaireId
                    && text.get("QuestionGroupKey").getAsInt() == groupKey
                    && !UserProgress.text(text, "QuestionGroupDescription").isEmpty()) {
                return UserProgress.text(text, "QuestionGroupDescription");
            }
        }
        return UserProgress.text(mQuestionnaires.get(questionnaireId), "Title");
    }

    /**
     * Builds Modules GET's Data for one user. base is the server's address as the request reached
     * it (scheme, host and /cobalt, no trailing slash); it replaces "{BASE}" in the content's
     * URLs, and module downloads sit under base/files/&lt;moduleId&gt;.
     */
    JsonObject dataFor(UserProgress progress, String base) {
        JsonObject data = new JsonParser().parse(mDataJson.replace("{BASE}", base)).getAsJsonObject();
        for (JsonElement element : UserProgress.array(data, "Modules")) {
            JsonObject module = element.getAsJsonObject();
            boolean sold = isSold(module);
            module.remove("Sold");
            module.addProperty("ModuleURL", base + "/files/" + module.get("Id").getAsInt());
            module.addProperty("IsLocked", sold && !progress.mPurchases.contains(UserProgress.text(module, "ProductName")));
            progress.applyTo(module);
        }
        data.addProperty("TimeSpent", progress.mTimeSpent);
        data.add("TreatmentGoals", UserProgress.values(progress.mGoals));
        data.add("ChallengingYourThoughts", UserProgress.values(progress.mThoughts));
        data.add("CoreBeliefs", UserProgress.values(progress.mBeliefs));
        data.add("FearHierarchyTriggers", UserProgress.values(progress.mTriggers));
        data.addProperty("DiaryEntries", progress.mDiary.size());
        if (!data.has("QuestionnaireFeedBackText")) {
            data.add("QuestionnaireFeedBackText", new JsonArray());
        }
        return data;
    }

    /** Any object with a QuestionnaireID and a question list is a questionnaire; the first wins. */
    private void indexQuestionnaires(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                indexQuestionnaires(child);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonElement id = object.get("QuestionnaireID");
            if (id != null && id.isJsonPrimitive() && object.has("Questions")
                    && !mQuestionnaires.containsKey(id.getAsInt())) {
                mQuestionnaires.put(id.getAsInt(), object);
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                indexQuestionnaires(entry.getValue());
            }
        }
    }
}
