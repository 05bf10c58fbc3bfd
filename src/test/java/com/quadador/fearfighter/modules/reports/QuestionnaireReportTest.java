package com.quadador.fearfighter.modules.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.customviews.MagellanQuestionnaireDialog;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.home.model.FeedBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 21: a questionnaire's report in its module, scores by group over the takes. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireReportTest {

    @Test
    public void reportGraphsEachGroupOverTheTakesAndStoresTheNewOne() {
        Activity module = openAfterTheFirstTake();

        // the second take: no messages around it this time
        assertNull(AppHost.dialog(MagellanMessageAlertDialog.class));
        take(module);

        // a graph per group, two to a page: each take's score, the first with the group's maximum
        assertEquals(Arrays.asList("1", "3", "2"), graph(module.findViewById(R.id.reports_graphView1)));
        assertEquals(Arrays.asList("0", "4", "0"), graph(module.findViewById(R.id.reports_graphView2)));
        assertTrue(AppHost.texts(module.findViewById(R.id.reports_graph_viewPager)).containsAll(
                Arrays.asList("Confidence", "Calm", "Daily life")));

        // Continue stores the take as the second, and the module goes on to the score checks
        AppHost.tap(module.findViewById(R.id.bottom_continue_textView));
        assertEquals(2, FearFighterDbHelper.getDbInstance().getReportsMaxQuestionnaireTakenId());
        assertEquals(2, FearFighterDbHelper.getDbInstance().getStepFromId(603).getStatus());
        assertTrue(AppHost.texts(module.findViewById(R.id.home_fragment_container)).contains(
                "Your scores went up in: Confidence"));
        assertEquals(Arrays.asList(1, 0, 2), scores("MIN"));
        assertEquals(Arrays.asList(2, 0, 1), scores("MAX"));
    }

    @Test
    public void theTakeAfterTheTenthIsTheEleventh() {
        Activity module = openAfterTheFirstTake();
        // takes 9 and 10 stored since, their taken ids kept as text like every other
        for (int taken = 9; taken <= 10; taken++) {
            for (int group = 1; group <= 3; group++) {
                FeedBack feedBack = new FeedBack();
                feedBack.setQuestionnaireId(1001);
                feedBack.setGroupId(group);
                feedBack.setModuleId(taken);
                feedBack.setEntryDate(String.format("2026-01-%02dT10:00:00", taken));
                FearFighterDbHelper.getDbInstance().insertReportsData(feedBack);
            }
        }
        take(module);
        AppHost.tap(module.findViewById(R.id.bottom_continue_textView));
        assertEquals(11, FearFighterDbHelper.getDbInstance().getReportsMaxQuestionnaireTakenId());
        assertEquals(Arrays.asList(2, 0, 1), scores("MAX"));
    }

    /** Opens step 603 once the first take (step 104), on the server, has been fetched. */
    private static Activity openAfterTheFirstTake() {
        String user = AppHost.newUser();
        AppHost.syncModulesOnServer(user, "[{\"Id\":11,\"Steps\":[{\"Id\":104,\"Status\":2,\"Metadata\":{\"Questionnaires\":"
                + "[{\"QuestionnaireID\":1001,\"Questions\":[{\"Id\":100101,\"UserOptionId\":10010102,\"Score\":1},"
                + "{\"Id\":100102,\"UserOptionId\":10010201,\"Score\":0},{\"Id\":100103,\"UserOptionId\":10010303,\"Score\":2}]}]}}]}]");
        Activity module = AppHost.openModuleAtStep(user, 16, 603, "Beliefs and progress");
        AppHost.waitUntil(() -> FearFighterDbHelper.getDbInstance().getReportsMaxQuestionnaireTakenId() == 1);
        return module;
    }

    /** Takes the questionnaire from its card, answering 2 and then 1, up to its report. */
    private static void take(Activity module) {
        RecyclerView cards = module.findViewById(R.id.questionnaire_list_rv);
        AppHost.tap(AppHost.row(cards, 0).findViewById(R.id.questionnaire_main_layout));
        AppHost.tap(AppHost.dialog(MagellanQuestionnaireDialog.class).findViewById(R.id.dialog_positive_button));
        answer(module, 2);
        AppHost.tap(module.findViewById(R.id.next_linearId));
        answer(module, 1);
        AppHost.tap(module.findViewById(R.id.pdf_continue_linearId));
    }

    /** Taps the option at the position of the single-choice question shown. */
    private static void answer(Activity module, int position) {
        AppHost.tap(AppHost.row((RecyclerView) module.findViewById(R.id.questionnaire_unknown_rv), position)
                .findViewById(R.id.question_option_button));
    }

    /** Each group's score in the first (MIN) or the last (MAX) take stored. */
    private static List<Integer> scores(String take) {
        List<Integer> scores = new ArrayList<>();
        for (FeedBack group : FearFighterDbHelper.getDbInstance().getReportsDataByGroup(take)) {
            scores.add(group.getScore());
        }
        return scores;
    }

    /** The numbers the graph draws, in the order drawn. */
    private static List<String> graph(View graph) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        graph.layout(0, 0, 400, 300);
        graph.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            String text = drawn.getDrawnTextEvent(i).text;
            if (text.matches("\\d+")) {
                numbers.add(text);
            }
        }
        return numbers;
    }
}
