package com.quadador.fearfighter.modules.moduleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.moduleone.activity.ModuleActivity;
import com.quadador.fearfighter.modules.modulesix.model.FearHierarchyDataResponse;
import com.quadador.fearfighter.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * Job 16, the video steps with several videos: each video is played in VideoPlayActivity to its
 * end (through the completion listener the player registers), and its end is reported back to
 * the step.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiVideoStepsTest {

    private ModuleActivity mModule;

    /** Step 201 (type 20), streamed: the grid opens after the main video, Continue after a child. */
    @Test
    public void multiVideoSelection() throws Exception {
        open(12, 201);
        assertTrue(texts().containsAll(List.of("Fight or flight", "Why anxiety stays")));
        // Step 204, where Continue leads, has no tile of its own.
        assertEquals(2, ((RecyclerView) mModule.findViewById(R.id.video_grid_recyclerview)).getAdapter().getItemCount());
        // Before the main video is watched the tiles and Continue do nothing.
        tapRow(R.id.video_grid_recyclerview, 0);
        assertFalse(texts().contains("How your body gets ready for danger."));
        tap(R.id.continue_textView);
        assertEquals(201, shownStep());

        // A player error is no end: a message, and the main video stays unwatched.
        tap(R.id.video_play_icon_imageView);
        tap(R.id.video_play_icon_imageView);
        ShadowActivity.IntentForResult started = shadowOf(mModule).getNextStartedActivityForResult();
        Activity player = AppHost.start(started.intent);
        shadowOf((VideoView) player.findViewById(R.id.videoview)).getOnErrorListener().onError(null, 1, -1004);
        assertTrue(player.isFinishing());
        assertEquals(player.getString(R.string.video_io_exception), ShadowToast.getTextOfLatestToast());
        shadowOf(mModule).receiveResult(started.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        AppHost.idle();
        assertTrue(texts().contains("What is anxiety?"));

        String url = play(R.id.video_play_icon_imageView);
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/cobalt/files/12/Videos/what_is_anxiety\\.mp4"));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();

        tapRow(R.id.video_grid_recyclerview, 0);
        assertTrue(texts().contains("How your body gets ready for danger."));
        assertTrue(play(R.id.video_play_icon_imageView).endsWith("/files/12/Videos/fight_or_flight.mp4"));
        assertEquals(2, status(202));
        assertEquals(0, status(203));
        tap(R.id.continue_textView);
        assertEquals(2, status(201));
        assertEquals(204, shownStep());
    }

    /** Step 402 (type 23): the question, one button per next step; the video plays on the side. */
    @Test
    public void videoWithQuestion() {
        open(14, 402);
        List<String> texts = texts();
        assertTrue(texts.contains("Will you fill in your fear diary every day this week?"));
        assertEquals(List.of("Yes", "No"), texts.subList(texts.size() - 2, texts.size()));
        assertTrue(play(R.id.video_play_icon_imageView).endsWith("/files/14/Videos/using_your_diary.mp4"));
        assertEquals(2, status(402));
        assertEquals(402, inProgress(14));

        View yes = ((android.view.ViewGroup) mModule.findViewById(R.id.step_decider_parent_layout)).getChildAt(0);
        yes.performClick();
        AppHost.idle();
        // No diary entry yet, so "Yes" leads through the diary check (403) to message 405.
        assertEquals(405, inProgress(14));
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Good plan. Open the Fear diary tab today and add your first entry."));
    }

    /** Step 301 (type 24): one row per technique; Continue once all three are watched. */
    @Test
    public void multiVideoWithoutMainVideo() {
        open(13, 301);
        assertTrue(texts().containsAll(List.of("Slow breathing", "Muscle relaxation", "Grounding")));
        // Step 305, where Continue leads, has no row of its own.
        assertEquals(1, Collections.frequency(texts(), "Continue"));
        String[] videos = {"slow_breathing", "muscle_relaxation", "grounding"};
        for (int row = 0; row < 3; row++) {
            tap(R.id.continue_textView);
            assertEquals(301, shownStep());
            tapRow(R.id.multi_video_without_parent_recyclerview, row);
            assertTrue(play(R.id.video_play_icon_imageView).endsWith("/files/13/Videos/" + videos[row] + ".mp4"));
            assertEquals(2, status(302 + row));
        }
        tap(R.id.continue_textView);
        assertEquals(2, status(301));
        assertEquals(305, inProgress(13));
    }

    /** Step 305 (type 33): the three examples open after the main video; Continue after all. */
    @Test
    public void commonSafetyBehaviours() {
        open(13, 305);
        tap(R.id.beavour_one);
        assertFalse(texts().contains("Staying away from places that scare you."));
        tap(R.id.video_play_icon_imageView);
        assertTrue(play(R.id.video_play_icon_imageView).endsWith("/files/13/Videos/safety_behaviours.mp4"));
        int[] rows = {R.id.beavour_one, R.id.beavour_two, R.id.beavour_three};
        String[] videos = {"avoiding", "escaping", "checking"};
        for (int i = 0; i < 3; i++) {
            tap(R.id.continue_textView);
            assertEquals(305, shownStep());
            tap(rows[i]);
            assertTrue(play(R.id.video_play_icon_imageView).endsWith("/files/13/Videos/" + videos[i] + ".mp4"));
            assertEquals(2, status(306 + i));
        }
        tap(R.id.continue_textView);
        assertEquals(2, status(305));
        assertEquals(309, inProgress(13));
    }

    /**
     * Step 309 (type 30), the four parts of Sam: part 1 goes on once its video was played, parts
     * 2 and 3 once answered, part 4 completes the step.
     */
    @Test
    public void safetyBehavioursWithQuestions() {
        open(13, 309);
        assertTrue(texts().contains("What is Sam doing to feel safe in the shop?"));
        tap(R.id.continue_textView);
        assertTrue(texts().contains("What is Sam doing to feel safe in the shop?"));
        assertTrue(play(R.id.video_click_toPlay_textView).endsWith("/files/13/Videos/sam_part1.mp4"));
        tap(R.id.continue_textView);

        String[] questions = {"What do you think would happen if Sam stayed?", "What do you do to feel safe?"};
        for (String question : questions) {
            assertTrue(texts().contains(question));
            tap(R.id.continue_textView);
            assertTrue(texts().contains(question));
            ((TextView) mModule.findViewById(R.id.video_question_edittext)).setText("I would stay");
            tap(R.id.continue_textView);
        }
        assertTrue(texts().contains("What could you try doing instead?"));
        assertTrue(play(R.id.video_click_toPlay_textView).endsWith("/files/13/Videos/sam_part4.mp4"));
        tap(R.id.continue_textView);
        assertTrue(status(309) >= 2);
        // Step 310 ends the module with the congratulations dialog.
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Well done! You have learned new ways to manage anxiety."));
    }

    /** Step 702 (type 32): the two videos open after the main one; Continue once both are watched. */
    @Test
    public void smartGoals() {
        open(17, 702);
        // The fear hierarchy of step 701, which step 705 shows.
        FearHierarchyDataResponse trigger = new FearHierarchyDataResponse();
        trigger.setTriggerDescription("Busy shops");
        trigger.setTriggerRating(70);
        trigger.setCurrent(true);
        FearFighterDbHelper.getDbInstance().insertFearHierarchy(trigger);
        assertEquals(List.of("Click to play", "Specific and measurable", "Realistic and timed", "Continue"),
                texts().subList(texts().size() - 4, texts().size()));
        tapRow(R.id.smart_inner_rv, 0);
        assertFalse(texts().contains("Say exactly what you will do."));
        tap(R.id.video_play_icon_imageView);
        assertTrue(play(R.id.video_play_icon_imageView).endsWith("/files/17/Videos/smart_goals.mp4"));
        for (int row = 0; row < 2; row++) {
            tap(R.id.smart_continue_textId);
            assertEquals(702, shownStep());
            tapRow(R.id.smart_inner_rv, row);
            play(R.id.video_play_icon_imageView);
            assertEquals(2, status(703 + row));
        }
        tap(R.id.smart_continue_textId);
        assertEquals(2, status(702));
        assertEquals(705, inProgress(17));
        assertTrue(texts().contains(mModule.getString(R.string.current_trigger_goal)));
    }

    /**
     * Step 206 (type 25) of a module downloaded from Home: every video plays from its file; the
     * five buttons open after the main video, each its own sub-video; Continue after all five.
     */
    @Test
    public void staticVideosFromDownloadedModule() {
        Activity home = signIn();
        download(home, 1, 12);
        open(home, 12, 206);
        tap(R.id.cardio_iv);
        assertFalse(texts().contains("What happens to your heart when you are anxious."));
        assertTrue(texts().contains("Watch the main video, then tap each of the five body areas."));
        tap(R.id.video_play_icon_imageView);
        assertEquals(FileUtils.getVideoPath(12, "sensations.mp4"), play(R.id.video_play_icon_imageView));
        int[] buttons = {R.id.cardio_iv, R.id.muscular_iv, R.id.digestive_iv, R.id.invisible_iv, R.id.respiratory_iv};
        String[] videos = {"sensation_cardio", "sensation_muscular", "sensation_digestive", "sensation_invisible", "sensation_respiratory"};
        for (int i = 0; i < 5; i++) {
            tap(R.id.continue_textView);
            assertEquals(206, shownStep());
            tap(buttons[i]);
            String path = play(R.id.video_play_icon_imageView);
            assertEquals(FileUtils.getVideoPath(12, videos[i] + ".mp4"), path);
            assertTrue(new File(path).isFile());
        }
        tap(R.id.continue_textView);
        assertTrue(status(206) >= 2);
        // Step 207 ends the module with the congratulations dialog.
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Great work! You now know the signs of anxiety."));
    }

    /** Signs a fresh user in, and waits until Home lists the modules. */
    private static Activity signIn() {
        Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        final RecyclerView modules = home.findViewById(R.id.module_steps_recyclerView);
        AppHost.waitUntil(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 10);
        return home;
    }

    /**
     * Downloads the module in the row of Home's list with its download icon, as Android would run
     * it: the download service Home started is created.
     */
    private static void download(Activity home, int row, final int moduleId) {
        AppHost.startServices();
        RecyclerView list = home.findViewById(R.id.module_steps_recyclerView);
        list.scrollToPosition(row);
        AppHost.idle();
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.module_download_imageView).performClick();
        AppHost.waitUntil(() -> FileUtils.isModuleDownloaded(moduleId));
    }

    /**
     * Opens the module at the step the way Home does (its in-progress step stored, the module
     * handed over), after a fresh user has signed in.
     */
    private void open(int moduleId, int stepId) {
        open(signIn(), moduleId, stepId);
    }

    private void open(Activity home, int moduleId, int stepId) {
        FearFighterDbHelper.getDbInstance().updateModuleInProgressStepId(moduleId, stepId);
        Intent intent = new Intent(home, ModuleActivity.class);
        intent.putExtra("selected_module_steps", FearFighterDbHelper.getDbInstance().getModuleDataFromModuleId(moduleId));
        mModule = (ModuleActivity) AppHost.start(intent);
        AppHost.idle();
    }

    /**
     * Taps play on the shown screen and plays the started video to its end, hands the player's
     * result back to the module, and returns the address the player was given.
     */
    private String play(int playId) {
        tap(playId);
        ShadowActivity.IntentForResult started = shadowOf(mModule).getNextStartedActivityForResult();
        Activity player = AppHost.start(started.intent);
        VideoView video = player.findViewById(R.id.videoview);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
        shadowOf(mModule).receiveResult(started.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        AppHost.idle();
        return shadowOf(video).getVideoURIString();
    }

    private void tap(int id) {
        mModule.findViewById(id).performClick();
        AppHost.idle();
    }

    /** Taps the row (or its button) at the position of the shown list. */
    private void tapRow(int listId, int position) {
        RecyclerView list = mModule.findViewById(listId);
        list.scrollToPosition(position);
        AppHost.idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (row.hasOnClickListeners() ? row : ((android.view.ViewGroup) row).getChildAt(0)).performClick();
        AppHost.idle();
    }

    private List<String> texts() {
        return AppHost.texts(mModule.getWindow().getDecorView());
    }

    /** The step's stored status: 1 shown, 2 done, 3 done and synced. */
    private static int status(int stepId) {
        return FearFighterDbHelper.getDbInstance().getStepFromId(stepId).getStatus();
    }

    private static int inProgress(int moduleId) {
        return FearFighterDbHelper.getDbInstance().getModuleDataFromModuleId(moduleId).getInProgressStepId();
    }

    /** The step the module shows, as Home reads it: the last one stored with status 1. */
    private static int shownStep() {
        return FearFighterDbHelper.getDbInstance().getStepFromStatus(1).getId();
    }
}
