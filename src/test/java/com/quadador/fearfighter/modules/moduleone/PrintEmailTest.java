/*
 * Drives module 11 from step 104 through the first questionnaire, then checks the two ways its
 * results leave the app: an e-mail chooser carrying a PNG screenshot that a content provider
 * serves, and a web page that receives the results as JSON and is handed to the print service.
 * Through @Config, the nested Printer shadow replaces PrintManager.print for the whole class, so
 * each print request is recorded by job name and reaches no real service. The single test has to
 * run in this order, because the e-mail, print and continue buttons are used while the results
 * screen is showing.
 */
package com.quadador.fearfighter.modules.moduleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.customviews.MagellanMessageAlertDialog;
import com.quadador.fearfighter.customviews.MagellanQuestionnaireDialog;
import com.quadador.fearfighter.modules.resources.activity.PdfViewerActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Job 18: the results of a questionnaire printed through the html page, or e-mailed as a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintEmailTest.Printer.class)
public class PrintEmailTest {

    /** The device's print service: it takes the jobs it is handed. */
    @Implements(PrintManager.class)
    public static class Printer {
        /**
         * Job names, in the order print was called. The list is static and nothing here clears it,
         * so it can hold entries from earlier tests in the same run; readers take the last one.
         */
        static final List<String> sJobs = new ArrayList<>();

        /**
         * Robolectric calls this in place of the platform method. It only records the name and
         * returns null, so the caller gets no PrintJob back.
         */
        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            sJobs.add(printJobName);
            return null;
        }
    }

    @Test
    public void resultsArePrintedWithTheirDataAndMailedAsAScreenshot() throws Exception {
        Activity module = AppHost.openModuleAtStep(AppHost.newUser(), 11, 104, "Welcome");
        View screen = module.findViewById(R.id.home_fragment_container);
        ModuleFlow.tap(AppHost.dialog(MagellanMessageAlertDialog.class).getWindow().getDecorView(), "Continue");
        RecyclerView cards = module.findViewById(R.id.questionnaire_list_rv);
        AppHost.tap(AppHost.row(cards, 0).findViewById(R.id.questionnaire_main_layout));
        AppHost.tap(AppHost.dialog(MagellanQuestionnaireDialog.class).findViewById(R.id.dialog_positive_button));
        // "Quite" answers the first question. The seek-bar question is passed with Next without
        // moving the bar, which the printed results below show as Calm 0/4. "Always" answers the
        // third question.
        ModuleFlow.tap(screen, "Quite");
        AppHost.tap(module.findViewById(R.id.next_linearId));
        ModuleFlow.tap(screen, "Always");

        // e-mail: the results' screenshot, saved for the module and questionnaire, is shared
        // through the app's file provider, readable by the app that takes it
        AppHost.tap(module.findViewById(R.id.pdf_email_linearId));
        // The share is wrapped in a chooser, so the SEND intent that carries the picture is read
        // from the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(module).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.quadador.fearfighter/resources/images/11_1001.png", picture.toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "resources/images/11_1001.png");
        // A PNG file starts with one non-ASCII byte followed by the letters PNG. Decoding bytes 1
        // to 3 therefore checks the format without parsing the image.
        assertEquals("PNG", new String(Files.readAllBytes(saved.toPath()), 1, 3, "US-ASCII"));
        // Querying the shared uri through the app's own resolver shows that the provider maps it
        // back to the saved file, with the same display name and the same byte length.
        try (Cursor served = RuntimeEnvironment.getApplication().getContentResolver().query(picture, null, null, null, null)) {
            assertTrue(served.moveToFirst());
            assertEquals("11_1001.png", served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
        }

        // print: the toolbar's Print opens the html page, which is handed the results once loaded
        assertTrue(module.findViewById(R.id.toolbar_save_textView).isShown());
        AppHost.tap(module.findViewById(R.id.toolbar_save_textView));
        Activity viewer = AppHost.follow(module);
        assertEquals(PdfViewerActivity.class, viewer.getClass());
        WebView page = viewer.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/html/index.html", shadowOf(page).getLastLoadedUrl());
        // Robolectric renders no page, so the client's callbacks are fired by hand. The app
        // answers onPageFinished by loading a javascript: url, and that url becomes the last
        // loaded url.
        shadowOf(page).getWebViewClient().onPageStarted(page, "file:///android_asset/html/index.html", null);
        shadowOf(page).getWebViewClient().onPageFinished(page, "file:///android_asset/html/index.html");
        String call = shadowOf(page).getLastLoadedUrl();
        assertTrue(call.startsWith("javascript:addData(["));
        // Removes the "javascript:addData(" prefix and the final ")" to leave the JSON argument.
        // For example, "javascript:addData([...])" yields "[...]".
        JSONArray results = new JSONArray(call.substring("javascript:addData(".length(), call.length() - 1));
        // Four entries: index 0 holds the questionnaire's title, and 1 to 3 hold its three groups
        // in order.
        assertEquals(4, results.length());
        assertEquals("How you have been feeling", results.getJSONObject(0).getString("title"));
        assertEquals("Confidence 2/3 You feel fairly confident in busy places. Keep it up.", row(results, 1));
        assertEquals("Calm 0/4 You rarely feel calm. Try the relaxation audio in Resources.", row(results, 2));
        assertEquals("Daily life 3/3 You still do most of the things you enjoy.", row(results, 3));

        // its print button hands the page to the print service; back closes it
        AppHost.tap(viewer.findViewById(R.id.img_print));
        // Reading the last recorded job keeps this check independent of any jobs already in the
        // static list.
        assertEquals("Fear Fighter Document", Printer.sJobs.get(Printer.sJobs.size() - 1));
        AppHost.tap(viewer.findViewById(R.id.img_back));
        assertTrue(viewer.isFinishing());

        // Continue leaves the results, and the toolbar no longer offers Print
        AppHost.tap(module.findViewById(R.id.pdf_continue_linearId));
        // Once the results are left, the toolbar's Print is no longer shown.
        assertFalse(module.findViewById(R.id.toolbar_save_textView).isShown());
    }

    /**
     * Joins one group's fields as "title score/totalScore description". For example, Confidence
     * with 2, 3 and its text gives "Confidence 2/3 You feel fairly confident…". A missing key
     * throws JSONException from getString.
     */
    private static String row(JSONArray results, int index) throws Exception {
        return results.getJSONObject(index).getString("title") + " " + results.getJSONObject(index).getString("score")
                + "/" + results.getJSONObject(index).getString("totalScore") + " "
                + results.getJSONObject(index).getString("description");
    }
}
