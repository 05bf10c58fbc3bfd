package com.quadador.fearfighter.modules.moduleone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.home.model.ModuleDataResponse;
import com.quadador.fearfighter.modules.home.model.Step;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** What the module tests do on the screens of ModuleActivity and Home. */
final class ModuleFlow {

    private ModuleFlow() {
    }

    /** The local database of the app. */
    static FearFighterDbHelper db() {
        return FearFighterDbHelper.getDbInstance();
    }

    /**
     * Gives the signed-in user the local state of one who has reached the step; the screens of
     * the steps before it are other tests' concern.
     */
    static void reach(int moduleId, int stepId) {
        for (Step step : db().getAllStepsFromStatus(1)) {
            db().updateStepStatus(step.getId(), 2);
        }
        db().updateStepStatus(stepId, 1);
        db().updateModuleInProgressStepId(moduleId, stepId);
    }

    /** Reaches the step, reopens the app and taps the module on Home; returns what opens. */
    static Activity openAt(int moduleId, int stepId) {
        reach(moduleId, stepId);
        return tapModule(AppHost.launchAndWait(), db().getModuleDataFromModuleId(moduleId).getName());
    }

    /** Signs a new user in on the login form and returns Home once it lists the modules. */
    static Activity signIn() {
        return signIn(AppHost.newUser());
    }

    /**
     * Signs the user in on the login form and returns Home once it lists the modules and has the
     * fear diary's questions, which the reports tab reads.
     */
    static Activity signIn(String userName) {
        Activity home = AppHost.signInThroughForm(userName, AppHost.PASSWORD);
        modules(home);
        AppHost.waitUntil(() -> db().getFearDiaryQuestions() != null);
        return home;
    }

    /** Home's module list, once it has the modules. */
    static RecyclerView modules(Activity home) {
        final RecyclerView list = home.findViewById(R.id.module_steps_recyclerView);
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Scrolls Home's module list to the module of that name, taps it and returns what opens. */
    static Activity tapModule(Activity home, String name) {
        RecyclerView list = modules(home);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = AppHost.row(list, position);
            if (((TextView) row.findViewById(R.id.module_title_textView)).getText().toString().equals(name)) {
                AppHost.tap(row.findViewById(R.id.module_recyclerview_item_parent_ll));
                return AppHost.follow(home);
            }
        }
        throw new AssertionError("no module " + name + " on Home");
    }

    /**
     * Taps play on the video step, lets the player reach the end of the video and hands its result
     * back; returns the address the player was given.
     */
    static String playVideo(Activity module) {
        AppHost.tap(module.findViewById(R.id.video_play_icon_imageView));
        Activity player = AppHost.start(shadowOf(module).getNextStartedActivity());
        VideoView video = player.findViewById(R.id.videoview);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        AppHost.returnResult(module, player);
        return player.getIntent().getStringExtra("videoUrl");
    }

    /** Taps the view under the root that shows the text. */
    static void tap(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (((TextView) view).getText().toString().equals(text)) {
                AppHost.tap(view);
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The module as the server now answers it for the signed-in user. */
    static ModuleDataResponse serverModule(int moduleId) {
        String token = SharedPreferenceUtils.readString(RuntimeEnvironment.getApplication(), "authToken");
        for (ModuleDataResponse module : MagellanService.getInstance().getAPIService().moduleAPI(token)
                .toBlocking().first().getData().getModuleDataResponseList()) {
            if (module.getId() == moduleId) {
                return module;
            }
        }
        throw new AssertionError("no module " + moduleId + " on the server");
    }

    /** The step's status in the local database. */
    static int status(int stepId) {
        return db().getStepFromId(stepId).getStatus();
    }

    /** The module's in-progress step in the local database. */
    static int inProgress(int moduleId) {
        return db().getModuleDataFromModuleId(moduleId).getInProgressStepId();
    }
}
