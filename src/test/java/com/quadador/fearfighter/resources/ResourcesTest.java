/*
 * Drives the home screen's Resources tab (tab index 2) under Robolectric against a server account
 * whose modules 11 to 13 are completed. Each test signs in through AppHost, which syncs that
 * progress, then expands the first group of the expandable list and taps its child rows. It checks
 * the intent or media player each tap produces. Media comes from server URLs until a module
 * download finishes, and from FileUtils paths after that. A create listener keeps the latest
 * ShadowMediaPlayer so audio taps can be checked, and the helpers at the end hold the steps that
 * find, scroll to and tap rows.
 */
package com.quadador.fearfighter.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.download.MagellanDownloadService;
import com.quadador.fearfighter.modules.moduleone.video.VideoPlayActivity;
import com.quadador.fearfighter.modules.resources.activity.PdfViewerActivity;
import com.quadador.fearfighter.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

/** Job 22: the resources of completed modules, opened from the server or from their downloads. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * The shadow of the most recently created MediaPlayer. JUnit makes a new instance for each
     * test, so it stays null when a test creates no player; offlineWithoutLocalCopiesSaysSo relies
     * on that.
     */
    private ShadowMediaPlayer mPlayer;

    @Before
    public void recordPlayers() {
        // Set before each test so the listener writes into this test's instance.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                mPlayer = shadow;
            }
        });
    }

    @Test
    public void completedModulesResourcesOpenFromTheServer() {
        Activity home = signInWithThreeModulesDone();
        AppHost.selectTab(home, 2);
        assertEquals(Arrays.asList("Welcome", "Spotting anxiety", "Managing anxiety", "Download all"),
                AppHost.texts(home.findViewById(R.id.home_fragment_container)));
        ExpandableListView list = home.findViewById(R.id.resources_explandable_listView);
        expandFirstGroup(list);
        assertEquals(Arrays.asList("Download Welcome", "Tap to play", "m11_summary.mp4"), AppHost.texts(row(list, 0)));
        assertEquals(Arrays.asList("m11_relax.wav"), AppHost.texts(row(list, 1)));
        // The expected media root for module 11: the server URL with "/cobalt/" turned into
        // "/cobalt/files/11/", under which Videos/, Audios/ and Resources/ follow.
        String base = System.getProperty("server.url").replace("/cobalt/", "/cobalt/files/11/");

        Intent video = open(home, list, 0);
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(base + "Videos/m11_summary.mp4", video.getStringExtra("videoUrl"));
        // Registered before the tap so the shadow player has media info for this source and can be
        // started.
        playable(base + "Audios/m11_relax.wav");
        open(home, list, 1);
        assertEquals(DataSource.toDataSource(base + "Audios/m11_relax.wav"), mPlayer.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, mPlayer.getState());
        Intent pdf = open(home, list, 2);
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        // Only the end of the extra is fixed: the PDF's server URL, encoded, as a url= parameter.
        assertTrue(pdf.getStringExtra("pdfUrl").endsWith("url=" + Uri.encode(base + "Resources/m11_guide.pdf")));
    }

    @Test
    public void moduleDownloadOpensTheLocalCopies() {
        Activity home = signInWithThreeModulesDone();
        startDownloadService();
        AppHost.selectTab(home, 2);
        ExpandableListView list = home.findViewById(R.id.resources_explandable_listView);
        expandFirstGroup(list);
        // Child row 0 carries the module's download link ("Download Welcome").
        row(list, 0).findViewById(R.id.resource_module_download_textView).performClick();
        AppHost.idle();
        // Returns only once the database marks module 11 downloaded and its video is on disk.
        awaitDownloaded(11);

        // Leaving the tab and coming back rebuilds the list, so it reads the downloaded state; the
        // list is looked up again afterwards.
        AppHost.selectTab(home, 0);
        AppHost.selectTab(home, 2);
        list = home.findViewById(R.id.resources_explandable_listView);
        expandFirstGroup(list);
        // No download offered, and the local video shows a thumbnail instead of "Tap to play".
        assertEquals(Arrays.asList("m11_summary.mp4"), AppHost.texts(row(list, 0)));
        assertEquals(FileUtils.getVideoPath(11, "m11_summary.mp4"), open(home, list, 0).getStringExtra("videoUrl"));
        String audio = FileUtils.getAudioPath(11, "m11_relax.wav");
        assertTrue(new File(audio).isFile());
        playable(audio);
        open(home, list, 1);
        assertEquals(DataSource.toDataSource(audio), mPlayer.getDataSource());
        Intent pdf = open(home, list, 2);
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("application/pdf", pdf.getType());
        String path = FileUtils.getPdfPath(11, "m11_guide.pdf");
        assertTrue(new File(path).isFile());
        // The expected URI is the file's path relative to the resources root, put after the
        // content authority. For example, a path of root + "/11/x.pdf" gives
        // ".../resources/11/x.pdf".
        assertEquals("content://com.quadador.fearfighter/resources" + path.substring(FileUtils.getResourcesPath().length()),
                pdf.getDataString());
    }

    @Test
    public void downloadAllFetchesEveryCompletedModule() {
        Activity home = signInWithThreeModulesDone();
        startDownloadService();
        AppHost.selectTab(home, 2);
        home.findViewById(R.id.resource_download_all_textView).performClick();
        AppHost.idle();
        // The link hides as soon as it is tapped, before any download ends.
        assertFalse(home.findViewById(R.id.resource_download_all_textView).isShown());
        awaitDownloaded(11);
        awaitDownloaded(12);
        awaitDownloaded(13);
        AppHost.selectTab(home, 0);
        AppHost.selectTab(home, 2);
        // It stays hidden after the tab is rebuilt with all three modules downloaded.
        assertFalse(home.findViewById(R.id.resource_download_all_textView).isShown());
    }

    @Test
    public void withoutCompletedModulesSaysSo() {
        Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        AppHost.selectTab(home, 2);
        assertEquals(Arrays.asList("No resources yet. They appear here as you work through the modules."),
                AppHost.texts(home.findViewById(R.id.home_fragment_container)));
    }

    @Test
    public void offlineWithoutLocalCopiesSaysSo() {
        Activity home = signInWithThreeModulesDone();
        AppHost.selectTab(home, 2);
        ExpandableListView list = home.findViewById(R.id.resources_explandable_listView);
        expandFirstGroup(list);
        // Cut only after the list is built, so only the taps below see no network.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open(home, list, 1);
        assertEquals("No internet connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
        // No MediaPlayer was created at all, not merely one that failed to start.
        assertEquals(null, mPlayer);
        open(home, list, 2);
        assertEquals("Unable to display this document", ShadowToast.getTextOfLatestToast());
    }

    private static Activity signInWithThreeModulesDone() {
        String user = AppHost.newUser();
        // Module 14 is not completed, so only three modules give resources, which the wait below
        // counts.
        AppHost.syncModulesOnServer(user, "[{\"Id\":11,\"InProgressStepId\":108,\"IsCompleted\":true},"
                + "{\"Id\":12,\"InProgressStepId\":207,\"IsCompleted\":true},"
                + "{\"Id\":13,\"InProgressStepId\":310,\"IsCompleted\":true},"
                + "{\"Id\":14,\"InProgressStepId\":401,\"IsCompleted\":false}]");
        Activity home = AppHost.signInThroughForm(user, AppHost.PASSWORD);
        AppHost.waitUntil(() -> FearFighterDbHelper.getDbInstance().getModuleResources().size() == 3);
        return home;
    }

    /** Creates the download service that Home started, as Android would. */
    private static void startDownloadService() {
        // peek leaves the start request queued, so it is still there for AppHost.startServices to
        // handle.
        assertEquals(MagellanDownloadService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService().getComponent().getClassName());
        AppHost.startServices();
    }

    private static void awaitDownloaded(int moduleId) {
        // The database tracks downloads by module URL, so the URL is looked up from the id first.
        final String url = FearFighterDbHelper.getDbInstance().getModuleURLFromModuleId(moduleId);
        AppHost.waitUntil(() -> FearFighterDbHelper.getDbInstance().isModuleDownloaded(url));
        // Video files follow the m<id>_summary.mp4 pattern; module 12, for example, gives
        // m12_summary.mp4.
        assertTrue(new File(FileUtils.getVideoPath(moduleId, "m" + moduleId + "_summary.mp4")).isFile());
    }

    /** Lets the audio at the path play on Robolectric's media player. */
    private static void playable(String path) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Taps the first group, as the list passes a tap on a row on to its item click. */
    private static void expandFirstGroup(ExpandableListView list) {
        // Position 0 is the first group's header while nothing is expanded.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        AppHost.idle();
    }

    /** The view of the first group's child, scrolled into view. */
    private static View row(ExpandableListView list, int child) {
        // Maps group 0's child to its flat index, counting headers and open children. With group 0
        // open, child 0 is flat 1, since the header is flat 0.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child));
        // Scrolling the row into view makes the list lay out a view for it.
        list.setSelection(flat);
        AppHost.idle();
        // getChildAt counts only visible rows, so the first visible position is subtracted. For
        // example, flat 3 with first visible 2 gives child 1.
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    /** Taps the first group's child and returns the activity it started, if any. */
    private static Intent open(Activity home, ExpandableListView list, int child) {
        row(list, child).findViewById(R.id.resource_views_layout).performClick();
        AppHost.idle();
        // Consumes the recorded start and gives null when the tap started no activity, as for
        // audio.
        return shadowOf(home).getNextStartedActivity();
    }
}
