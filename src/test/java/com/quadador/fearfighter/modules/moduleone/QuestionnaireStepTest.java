/*
 * Walks questionnaire step 104 of module 11 for a new user: the card list, each question type, the
 * per-group feedback and the report. It then checks the stored answers and what the server reports
 * after the sync. The two questionnaires have to be taken in order: the second card opens nothing
 * until the first is done, and after that the first card opens nothing. The feedback helper reads
 * the rows of a results screen, and ProgramGoalsTest also uses it for the goal review.
 */
package com.quadador.fearfighter.modules.moduleone;

import static com.quadador.fearfighter.modules.moduleone.ModuleFlow.db;
import static com.quadador.fearfighter.modules.moduleone.ModuleFlow.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.customviews.MagellanProgramGoalsDialog;
import com.quadador.fearfighter.customviews.MagellanQuestionnaireDialog;
import com.quadador.fearfighter.modules.home.model.FeedBack;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 16, questionnaire steps (type 18): answered on their screens, reported, synced. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireStepTest {

    @Test
    public void questionnairesGiveFeedbackAndReportAndReachTheServer() {
        Activity module = AppHost.openModuleAtStep(AppHost.newUser(), 11, 104, "Welcome");
        View screen = module.findViewById(R.id.home_fragment_container);
        View message = AppHost.dialog(MagellanMessageAlertDialog.class).getWindow().getDecorView();
        assertTrue(AppHost.texts(message).contains("Next come two short questionnaires. Tap the first card to begin."));
        ModuleFlow.tap(message, "Continue");

        // the second questionnaire stays locked until the first is done
        RecyclerView cards = module.findViewById(R.id.questionnaire_list_rv);
        // The screen's texts are exactly the two card titles, first then second.
        assertEquals(Arrays.asList("How you have been feeling", "What worries you"), AppHost.texts(screen));
        AppHost.tap(AppHost.row(cards, 1).findViewById(R.id.questionnaire_main_layout));
        // A locked card opens no dialog, so AppHost.dialog returns null.
        assertNull(AppHost.dialog(MagellanQuestionnaireDialog.class));
        AppHost.tap(AppHost.row(cards, 0).findViewById(R.id.questionnaire_main_layout));
        View intro = AppHost.dialog(MagellanQuestionnaireDialog.class).getWindow().getDecorView();
        assertEquals("Answer three short questions about the last two weeks.",
                ((TextView) intro.findViewById(R.id.module1_questionset_textView1)).getText().toString());
        AppHost.tap(intro.findViewById(R.id.dialog_positive_button));

        // single choice, seek bar, single choice
        assertTrue(AppHost.texts(screen).containsAll(Arrays.asList("1/3", "How confident do you feel in busy places?")));
        // "A little" is the answer that the feedback below scores as 1 of 3.
        ModuleFlow.tap(screen, "A little");
        assertTrue(AppHost.texts(screen).containsAll(Arrays.asList("2/3", "Not calm")));
        ((SeekBar) module.findViewById(R.id.question_seekBar)).setProgress(3);
        // Progress 3 shows the label "Calm", and the feedback below scores it as 3 of 4.
        assertEquals("Calm", ((TextView) module.findViewById(R.id.seekbar_title_tv)).getText().toString());
        // a first option without text shows as empty text at the start of the bar
        Question shown = ((FragmentActivity) module).getSupportFragmentManager()
                .findFragmentById(R.id.questionnaire_fragment_container).getArguments().getParcelable("QuestionnaireData");
        // Clearing the text of the first option on the Question held in the fragment's arguments
        // checks that position 0 then shows an empty label.
        shown.getQuestionOption().get(0).setText("");
        ((SeekBar) module.findViewById(R.id.question_seekBar)).setProgress(0);
        assertEquals("", ((TextView) module.findViewById(R.id.seekbar_title_tv)).getText().toString());
        ((SeekBar) module.findViewById(R.id.question_seekBar)).setProgress(3);
        // The bar is set back to 3 before Next, so the stored score for this question stays 3.
        AppHost.tap(module.findViewById(R.id.next_linearId));
        assertTrue(AppHost.texts(screen).contains("3/3"));
        // "Often" is the answer that the feedback below scores as 2 of 3.
        ModuleFlow.tap(screen, "Often");

        // feedback for each group's score
        assertEquals("How you have been feeling", ((TextView) module.findViewById(R.id.pdf_title_tv)).getText().toString());
        // feedback() gives three texts per group: the title, the score line and the feedback text.
        // The scores 1, 3 and 2 follow from the three answers above.
        assertEquals(Arrays.asList("Confidence", "Your score: 1 of 3", "Busy places feel hard for you right now. The program will help with this.",
                "Calm", "Your score: 3 of 4", "You often feel calm. That is a good base to build on.",
                "Daily life", "Your score: 2 of 3", "You still do most of the things you enjoy."), feedback(module));
        AppHost.tap(module.findViewById(R.id.pdf_continue_linearId));

        // the report graphs the three groups, two to a page; Continue stores the take
        assertEquals(2, ((ViewPager) module.findViewById(R.id.reports_graph_viewPager)).getAdapter().getCount());
        assertTrue(AppHost.texts(screen).containsAll(Arrays.asList("Confidence", "Calm", "Daily life")));
        // The take counter reads 0 until the report's Continue and 1 afterwards, so the take is
        // stored only at that point.
        assertEquals(0, db().getReportsMaxQuestionnaireTakenId());
        AppHost.tap(module.findViewById(R.id.bottom_continue_textView));
        assertEquals(1, db().getReportsMaxQuestionnaireTakenId());

        // back on the list, the first is done and the second open: multi-selection, no feedback
        cards = module.findViewById(R.id.questionnaire_list_rv);
        // The first card, now done, no longer opens its dialog.
        AppHost.tap(AppHost.row(cards, 0).findViewById(R.id.questionnaire_main_layout));
        assertNull(AppHost.dialog(MagellanQuestionnaireDialog.class));
        AppHost.tap(AppHost.row(cards, 1).findViewById(R.id.questionnaire_main_layout));
        AppHost.tap(AppHost.dialog(MagellanQuestionnaireDialog.class).findViewById(R.id.dialog_positive_button));
        // The second questionnaire is a single multi-selection question. Ticking one option and
        // tapping Next ends it with a message and no results screen.
        ModuleFlow.tap(screen, "Travelling");
        AppHost.tap(module.findViewById(R.id.next_linearId));
        message = AppHost.dialog(MagellanMessageAlertDialog.class).getWindow().getDecorView();
        assertTrue(AppHost.texts(message).contains(
                "Thank you. You will answer the first questionnaire again later to see your progress."));
        ModuleFlow.tap(message, "Continue");

        // the step is done with its answers stored, and the goals step (a save point) follows
        assertTrue(AppHost.dialog(MagellanProgramGoalsDialog.class).isShowing());
        // The module's step in progress has moved on to 105.
        assertEquals(105, ModuleFlow.inProgress(11));
        List<Integer> scores = new ArrayList<>();
        List<Integer> options = new ArrayList<>();
        // The answers are stored in the step's metadata for questionnaire 0, as a score and a
        // chosen option id per question, in question order.
        for (Question question : db().getStepFromId(104).getMetadata().getQuestionnaires().get(0).getQuestion()) {
            scores.add(question.getScore());
            options.add(question.getUserOptionId());
        }
        assertEquals(Arrays.asList(1, 3, 2), scores);
        assertEquals(Arrays.asList(10010102, 10010204, 10010303), options);

        // the sync brings the answers to the server, whose report is the take's scores by group
        AppHost.waitUntil(() -> status(104) == 3);
        List<String> report = new ArrayList<>();
        for (FeedBack row : MagellanService.getInstance().getAPIService().questionnaireResponseApi(
                SharedPreferenceUtils.readString(RuntimeEnvironment.getApplication(), "authToken"))
                .toBlocking().first().getData()) {
            // Formats each server row as "moduleId title score/max", giving one row per group of
            // the take.
            report.add(row.getModuleId() + " " + row.getFeedBackTitle() + " " + row.getScore() + "/" + row.getQuestionOptionsMaxScore());
        }
        assertEquals(Arrays.asList("1 Confidence 1/3", "1 Calm 3/4", "1 Daily life 2/3"), report);
    }

    /** The title, score and feedback text of each row of the results screen. */
    static List<String> feedback(Activity module) {
        RecyclerView rows = module.findViewById(R.id.pdf_question_score_rv);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Takes the first text as the title and the last two as the score line and the
            // feedback text, so any texts in between are skipped. A row with fewer than two texts
            // throws IndexOutOfBoundsException.
            List<String> row = AppHost.texts(AppHost.row(rows, i));
            texts.add(row.get(0).trim());
            texts.add(row.get(row.size() - 2).trim());
            texts.add(row.get(row.size() - 1).trim());
        }
        return texts;
    }
}
