package com.quadador.fearfighter.modules.moduleone;

import static com.quadador.fearfighter.modules.moduleone.ModuleFlow.inProgress;
import static com.quadador.fearfighter.modules.moduleone.ModuleFlow.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.CongratulationAlertDialog;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.customviews.MagellanQuestionDialog;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.modulesix.FearHost;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/** Job 16: a module's steps in ModuleActivity, from Home to the next module. */
@RunWith(RobolectricTestRunner.class)
public class ModuleStepsTest {

    @Test
    public void moduleRunsStepByStepFromHomeToTheNextModule() {
        Activity home = ModuleFlow.signIn();
        Activity module = ModuleFlow.tapModule(home, "Welcome");
        assertEquals(ModuleActivity.class, module.getClass());

        // 101, a message with its icon, the greeting and the next step's label
        MagellanMessageAlertDialog message = AppHost.dialog(MagellanMessageAlertDialog.class);
        assertEquals(Arrays.asList("Well done, Test!", "Welcome to the program. It takes about ten minutes a day.",
                "Let's start"), AppHost.texts(message.getWindow().getDecorView()));
        ImageView icon = message.findViewById(R.id.dialog_message_imageView);
        assertEquals(R.drawable.info, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ModuleFlow.tap(message.getWindow().getDecorView(), "Let's start");

        // 102, a video, streamed since the module is not downloaded
        assertTrue(AppHost.texts(module.findViewById(R.id.home_fragment_container)).containsAll(Arrays.asList(
                "Welcome", "Watch this short video about how the program works.")));
        assertTrue(ModuleFlow.playVideo(module).endsWith("/cobalt/files/11/Videos/welcome.mp4"));

        // 103 is a save point: reaching it sends the steps done and the step in progress
        AppHost.waitUntil(() -> status(101) == 3 && status(102) == 3);
        assertEquals(103, ModuleFlow.serverModule(11).getInProgressStepId());

        // 103, a question with a button for each next step
        View question = AppHost.dialog(MagellanQuestionDialog.class).getWindow().getDecorView();
        assertEquals(Arrays.asList("Before we begin", "Are you ready to start the first questionnaires?",
                "Yes, I am ready", "Not yet"), AppHost.texts(question));
        ModuleFlow.tap(question, "Not yet");
        message = AppHost.dialog(MagellanMessageAlertDialog.class);
        assertTrue(AppHost.texts(message.getWindow().getDecorView()).contains(
                "That is fine. Take a breath, then tap Continue when you are ready."));
        ModuleFlow.tap(message.getWindow().getDecorView(), "Continue");
        assertEquals(2, status(103));
        assertEquals(2, status(109));
        assertEquals(1, status(104));
        assertEquals(104, inProgress(11));

        // the app reopened, the module goes on at the step in progress
        ModuleFlow.tapModule(AppHost.launchAndWait(), "Welcome");
        assertTrue(AppHost.texts(AppHost.dialog(MagellanMessageAlertDialog.class).getWindow().getDecorView())
                .contains("Next come two short questionnaires. Tap the first card to begin."));

        // past 104 and 105 (their own screens): part end 106, ignored 107, module end 108
        module = ModuleFlow.openAt(11, 106);
        CongratulationAlertDialog congrats = AppHost.dialog(CongratulationAlertDialog.class);
        assertTrue(AppHost.texts(congrats.getWindow().getDecorView()).contains(
                "Well done! You have finished the first module."));
        assertTrue(status(106) >= 2 && status(107) >= 2 && status(108) >= 2);
        assertTrue(ModuleFlow.db().getModuleDataFromModuleId(11).getIsCompleted());
        // the next module is opened at its start, under the dialog, and both are synced
        assertEquals(201, inProgress(12));
        assertEquals(1, status(201));
        AppHost.waitUntil(() -> ModuleFlow.serverModule(11).getIsCompleted()
                && ModuleFlow.serverModule(12).getInProgressStepId() == 201);
        AppHost.tap(congrats.findViewById(R.id.congrats_next_module_button));
        assertTrue(module.isFinishing());

        home = AppHost.launchAndWait();
        assertTrue(AppHost.texts(home.getWindow().getDecorView()).contains("1 of 10 modules completed"));
        module = ModuleFlow.tapModule(home, "Spotting anxiety");
        assertTrue(AppHost.texts(module.findViewById(R.id.home_fragment_container)).contains("Fight or flight"));
    }

    @Test
    public void halfwayMessageShowsItsIconWithoutTheGreeting() {
        ModuleFlow.signIn();
        ModuleFlow.openAt(15, 503);
        MagellanMessageAlertDialog message = AppHost.dialog(MagellanMessageAlertDialog.class);
        assertEquals(Arrays.asList("You are halfway through the program. Keep going!", "Continue"),
                AppHost.texts(message.getWindow().getDecorView()));
        ImageView icon = message.findViewById(R.id.dialog_message_imageView);
        assertEquals(R.drawable.halfway, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void scoreChecksPickTheVideoForTheGroupsThatChanged() {
        // questionnaire 1001 taken in steps 104 and 603: one group up, one the same, one down
        String user = AppHost.newUser();
        takeQuestionnaire(user, 11, 104, 1, 0, 2);
        takeQuestionnaire(user, 16, 603, 2, 0, 1);
        ModuleFlow.signIn(user);
        AppHost.waitUntil(() -> ModuleFlow.db().getReportsDataByGroup("MAX") != null);
        Activity module = ModuleFlow.openAt(16, 604);
        View screen = module.findViewById(R.id.home_fragment_container);
        assertTrue(AppHost.texts(screen).contains("Your scores went up in: Confidence"));
        assertEquals(2, status(604));
        assertEquals(605, inProgress(16));
        ModuleFlow.playVideo(module);
        assertTrue(AppHost.texts(screen).contains("Your scores stayed the same in: Calm"));
        ModuleFlow.playVideo(module);
        assertTrue(AppHost.texts(screen).contains("Your scores went down in: Daily life"));
        assertEquals(2, status(606));
        assertEquals(2, status(608));

        // a third take (as stored) with all three up: "many" names them all; none the same or
        // down: "next" passes the other two videos
        String[] titles = {"Confidence", "Calm", "Daily life"};
        for (int group = 1; group <= 3; group++) {
            FeedBack take = new FeedBack();
            take.setQuestionnaireId(1001);
            take.setGroupId(group);
            take.setScore(new int[]{2, 1, 3}[group - 1]);
            take.setFeedBackTitle(titles[group - 1]);
            take.setModuleId(3); // the take's number
            ModuleFlow.db().insertReportsData(take);
        }
        module = ModuleFlow.openAt(16, 604);
        assertTrue(AppHost.texts(module.findViewById(R.id.home_fragment_container))
                .contains("Your scores went up in: Confidence, Calm, Daily life"));
        ModuleFlow.playVideo(module);
        assertTrue(AppHost.dialog(CongratulationAlertDialog.class).isShowing());
    }

    @Test
    public void dateCheckWarnsTwoWeeksAfterTheModuleStart() {
        // with a trigger and its goals (module 17), the start step records the module's start, in
        // whole seconds, and the sub map's start
        long before = System.currentTimeMillis() / 1000 * 1000;
        FearHost.open(18, 801, FearHost.ladder(), null);
        assertEquals(2, status(801));
        assertEquals(802, inProgress(18));
        assertTrue(started() >= before && started() <= System.currentTimeMillis());

        // over two weeks later, the date check warns first; then the sub map ends and the
        // module goes on after it
        startedDaysAgo(15);
        Activity module = ModuleFlow.openAt(18, 808);
        MagellanMessageAlertDialog warning = AppHost.dialog(MagellanMessageAlertDialog.class);
        assertTrue(AppHost.texts(warning.getWindow().getDecorView()).contains(
                "It has been over two weeks since you started practising. Try to practise more often."));
        assertEquals(814, inProgress(18));
        ModuleFlow.tap(warning.getWindow().getDecorView(), "Continue");
        assertEquals(2, status(814));
        assertEquals(2, status(810));
        assertEquals(811, inProgress(18));
        // the date check is saved as done, and the module's end sends it
        assertEquals(2, status(808));
        FearHost.tapDialog(R.id.dialog_positive_button);
        FearHost.tap(module, R.id.set_time_later_linearId);
        AppHost.waitUntil(() -> ModuleFlow.serverModule(18).getSteps().stream()
                .anyMatch(step -> step.getId() == 808 && step.getStatus() == 2));
    }

    @Test
    public void congratulationButtonsOpenHomeAtTheirTab() {
        ModuleFlow.signIn();
        // a module's end offers the fear diary
        ModuleFlow.reach(11, 108);
        Activity home = AppHost.launchAndWait();
        Activity module = ModuleFlow.tapModule(home, "Welcome");
        ModuleFlow.tap(AppHost.dialog(CongratulationAlertDialog.class).getWindow().getDecorView(),
                "Update fear diary");
        assertEquals(1, homeTabAfter(module, home));

        // the treatment's end offers reports and Home instead
        ModuleFlow.reach(19, 902);
        home = AppHost.launchAndWait();
        module = ModuleFlow.tapModule(home, "Looking back");
        View end = AppHost.dialog(CongratulationAlertDialog.class).getWindow().getDecorView();
        assertEquals(Arrays.asList("Congratulations!", "Congratulations! You have finished the program.",
                "View Reports", "Home Screen"), AppHost.texts(end));
        assertTrue(ModuleFlow.db().getModuleDataFromModuleId(19).getIsCompleted());
        ModuleFlow.tap(end, "View Reports");
        assertEquals(3, homeTabAfter(module, home));
        View noReports = home.findViewById(R.id.no_resources_found_tv_parent_ll);
        AppHost.waitUntil(noReports::isShown);
    }

    /**
     * Brings back the Home under the module with the intent the module started, as Android does
     * for a single-top Home cleared to the top, and returns the tab Home shows.
     */
    private static int homeTabAfter(Activity module, Activity home) {
        Intent intent = shadowOf(module).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        module.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, intent);
        AppHost.idle();
        return ((TabLayout) home.findViewById(R.id.tab_layout)).getSelectedTabPosition();
    }

    /** When module 18 started, as the app stored it. */
    private static long started() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    .parse(ModuleFlow.db().getModuleDataFromModuleId(18).getModuleStartDate()).getTime();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Moves module 18's stored start to the days before now. */
    private static void startedDaysAgo(int days) {
        ModuleFlow.db().updateModuleStartDate(18, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000)));
    }

    /** Syncs answers to questionnaire 1001 taken in the step, as the app does, for their report. */
    private static void takeQuestionnaire(String user, int moduleId, int stepId, int... scores) {
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < scores.length; i++) {
            int question = 100101 + i;
            answers.append(i > 0 ? "," : "").append("{\"Id\":").append(question).append(",\"UserOptionId\":")
                    .append(question * 100 + scores[i] + 1).append(",\"Score\":").append(scores[i]).append('}');
        }
        AppHost.syncModulesOnServer(user, "[{\"Id\":" + moduleId + ",\"Steps\":[{\"Id\":" + stepId + ",\"Status\":2,"
                + "\"Metadata\":{\"Questionnaires\":[{\"QuestionnaireID\":1001,\"Questions\":[" + answers + "]}]}}]}]");
    }
}
