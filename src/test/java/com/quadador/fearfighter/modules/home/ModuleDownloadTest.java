/*
 * Checks module downloads from Home's list. Each test signs in a new user and waits for the ten
 * module rows. It then taps a row's download icon or the download-all control and polls until the
 * database and the module's files both report the download done. Files are compared byte for byte
 * with the server's copies under DATA. Row icons are checked by the drawable resource they were
 * created from, after draw lays the list out again. The tests take list positions 0 to 9 as
 * modules 11 to 20. Further cases cover the network-choice dialog, having no network and choosing
 * to stream, resuming a partial zip left in the cache dir, and downloads refused for lack of space
 * or after the session ends.
 */
package com.quadador.fearfighter.modules.home;

import static com.quadador.fearfighter.modules.home.HomeScreen.draw;
import static com.quadador.fearfighter.modules.home.HomeScreen.drawn;
import static com.quadador.fearfighter.modules.home.HomeScreen.row;
import static com.quadador.fearfighter.AppHost.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.FileUtils;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Job 11: module content downloaded, one module or all, into the module's folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ModuleDownloadTest {

    /**
     * A relative path, so it resolves against the tests' working directory; it holds one folder
     * per module id.
     */
    private static final File DATA = new File("stubs/server/data/files");

    @Test
    public void downloadsOneModuleIntoItsFolder() throws Exception {
        Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        // Started in each test here that waits for a download to finish.
        AppHost.startServices();
        RecyclerView modules = HomeScreen.modules(home);
        row(modules, 0).findViewById(R.id.module_download_imageView).performClick();
        // The click changes the row's views; laying the list out again makes the progress views
        // readable before they are asserted.
        draw(modules);
        assertEquals("0%", ((TextView) row(modules, 0).findViewById(R.id.module_download_progress_percent_textView)).getText());
        assertTrue(row(modules, 0).findViewById(R.id.module_circularProgressbar).isShown());

        // Module 11 is the module at position 0.
        waitUntilDownloaded(11);
        draw(modules);
        assertEquals(R.drawable.module_downloaded_icon, drawn(modules, 0, R.id.module_download_imageView));
        assertEquals(R.drawable.module_download_icon, drawn(modules, 1, R.id.module_download_imageView));
        // This assertSame is the byte-comparing helper below, not JUnit's reference check.
        assertSame(new File(DATA, "11/Videos/welcome.mp4"), FileUtils.getVideoPath(11, "welcome.mp4"));
        assertSame(new File(DATA, "11/Audios/m11_relax.wav"), FileUtils.getAudioPath(11, "m11_relax.wav"));
        assertSame(new File(DATA, "11/Resources/m11_guide.pdf"), FileUtils.getPdfPath(11, "m11_guide.pdf"));
        // The zip left in the cache dir, named as the resume test names it, is gone once it has
        // been unzipped.
        assertFalse(new File(home.getCacheDir(), "11_114").exists());
        // Downloading one module leaves the next module untouched.
        assertFalse(FileUtils.isModuleDownloaded(12));
    }

    @Test
    public void downloadAllAsksForTheNetworkToUse() {
        Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        AppHost.startServices();
        RecyclerView modules = HomeScreen.modules(home);
        tap(home.findViewById(R.id.download_all));
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(choice.getWindow().getDecorView()).containsAll(Arrays.asList(
                "How would you like to download the modules?", "Wi-Fi only", "Wi-Fi and mobile data")));
        // The second button is Wi-Fi and mobile data, as the stored preference checked below
        // shows.
        tap(choice.findViewById(R.id.magellan_alert_button2));
        assertFalse(choice.isShowing());
        // Once a choice is made, the download options row is hidden as well as the dialog.
        assertFalse(home.findViewById(R.id.download_options).isShown());
        assertTrue(SharedPreferenceUtils.readBoolean(home, "downloadCellular"));

        // Waits for each module in turn, so the total wait is the sum of all ten waits.
        for (int moduleId = 11; moduleId <= 20; moduleId++) {
            waitUntilDownloaded(moduleId);
        }
        draw(modules);
        for (int position = 0; position < 10; position++) {
            assertEquals(R.drawable.module_downloaded_icon, drawn(modules, position, R.id.module_download_imageView));
        }
    }

    @Test
    public void choiceNeedsANetworkAndStreamHidesIt() {
        Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        HomeScreen.modules(home);
        View options = home.findViewById(R.id.download_options);
        // With the network off, the toast below shows that download-all refuses to start.
        AppHost.network(-1);
        tap(home.findViewById(R.id.download_all));
        assertEquals(home.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // No dialog may have been made in this test at all, so null counts the same as not
        // showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Choosing to stream does nothing without a network, so the options stay visible.
        tap(home.findViewById(R.id.stream));
        assertTrue(options.isShown());

        AppHost.network(ConnectivityManager.TYPE_WIFI);
        tap(home.findViewById(R.id.stream));
        assertFalse(options.isShown());
        // Home made again (back from another tab) keeps the choice hidden.
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(0);
        tap(tabs.getChildAt(1));
        tap(tabs.getChildAt(0));
        // The fragment is new, so the test waits for its list and looks the options view up again.
        HomeScreen.modules(home);
        assertFalse(home.findViewById(R.id.download_options).isShown());
    }

    /** A download cut off part way resumes; a zip fetched whole but not yet unzipped is unzipped. */
    @Test
    public void resumesAPartDownloadAndUnzipsAWholeOne() throws Exception {
        Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        AppHost.startServices();
        RecyclerView modules = HomeScreen.modules(home);
        // Fetched with the app's URL and token before any files are written, so the bytes match
        // what the app would receive.
        byte[] zip11 = fetch(11);
        byte[] zip12 = fetch(12);
        // Integer division keeps the first third; for example, a 3000-byte zip leaves a 1000-byte
        // partial file.
        write(new File(home.getCacheDir(), "11_114"), Arrays.copyOf(zip11, zip11.length / 3));
        // A whole zip here should be unzipped without being fetched again.
        write(new File(home.getCacheDir(), "12_114"), zip12);
        tap(row(modules, 0).findViewById(R.id.module_download_imageView));
        tap(row(modules, 1).findViewById(R.id.module_download_imageView));

        waitUntilDownloaded(11);
        waitUntilDownloaded(12);
        for (String name : new String[]{"Audios/m11_relax.wav", "Resources/m11_guide.pdf", "Videos/welcome.mp4"}) {
            // Compares against the path built from the resources folder and the cache name, not
            // against getAudioPath or the other getters.
            assertSame(new File(DATA, "11/" + name), FileUtils.getResourcesPath() + "/11_114/" + name);
        }
        assertSame(new File(DATA, "12/Videos/why_anxiety_stays.mp4"), FileUtils.getVideoPath(12, "why_anxiety_stays.mp4"));
    }

    /** Without the space, or once the server ends the session, the row shows the error. */
    @Test
    public void refusedDownloadsShowTheError() {
        Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        AppHost.startServices();
        final RecyclerView modules = HomeScreen.modules(home);
        // The arguments are block count, free blocks and available blocks, so the data directory
        // reports no free space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0);
        tap(row(modules, 0).findViewById(R.id.module_download_imageView));
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No space available");
            }
        });
        draw(modules);
        assertEquals(R.drawable.module_download_error_icon, drawn(modules, 0, R.id.module_download_imageView));
        // A download refused for space is not kept pending.
        assertTrue(FearFighterDbHelper.getDbInstance().getUnCompletedDownloads().isEmpty());
        assertFalse(FileUtils.isModuleDownloaded(11));

        // Gives back space with every block free before the second case.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        // Ends the server session for the stored token and blocks until it is done, so the app's
        // next request is refused.
        MagellanService.getInstance().getAPIService().logOutApi(SharedPreferenceUtils.readString(home, "authToken"))
                .toBlocking().first();
        tap(row(modules, 1).findViewById(R.id.module_download_imageView));
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Redrawn on each poll, because the icon is read only after a layout.
                draw(modules);
                return drawn(modules, 1, R.id.module_download_imageView) == R.drawable.module_download_error_icon;
            }
        });
        // Still pending, so the next connection tries it again.
        assertEquals(FearFighterDbHelper.getDbInstance().getModuleURLFromModuleId(12),
                FearFighterDbHelper.getDbInstance().getUnCompletedDownloads().get(0).getDownloadUrl());
        assertFalse(FileUtils.isModuleDownloaded(12));
    }

    /**
     * Looks the URL up once, then polls until the database flag and the files on disk agree.
     */
    private static void waitUntilDownloaded(final int moduleId) {
        final String url = FearFighterDbHelper.getDbInstance().getModuleURLFromModuleId(moduleId);
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FearFighterDbHelper.getDbInstance().isModuleDownloaded(url) && FileUtils.isModuleDownloaded(moduleId);
            }
        });
    }

    private static void assertSame(File expected, String path) throws Exception {
        // Reads both files whole and uses the path as the failure message.
        assertArrayEquals(path, Files.readAllBytes(expected.toPath()), Files.readAllBytes(new File(path).toPath()));
    }

    /** The module's zip as the server sends it to the signed-in user. */
    private static byte[] fetch(int moduleId) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                FearFighterDbHelper.getDbInstance().getModuleURLFromModuleId(moduleId)).openConnection();
        // Sends the stored token in the Authorization header, as the app's own requests do.
        connection.setRequestProperty("Authorization", SharedPreferenceUtils.readString(
                org.robolectric.RuntimeEnvironment.getApplication(), "authToken"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((count = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, count);
            }
        }
        return bytes.toByteArray();
    }

    private static void write(File file, byte[] bytes) throws Exception {
        // Creates the file or overwrites any earlier one.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
