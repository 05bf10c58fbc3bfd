package com.quadador.fearfighter.modules.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.home.activity.HomeActivity;
import com.quadador.fearfighter.modules.home.model.ModuleDataResponse;
import com.quadador.fearfighter.modules.home.model.Question;
import com.quadador.fearfighter.modules.home.model.feardiary.FearDiaryEntriesResponse;
import com.quadador.fearfighter.modules.navigation.SettingsActivity;
import com.quadador.fearfighter.network.APIService;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** Job 13: what was stored while offline reaches the server when the network comes, as allowed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SyncOnConnectivityTest {

    @Test
    public void syncsOnAConnectionTheDownloadSettingAllows() {
        final Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        HomeScreen.modules(home);
        FearFighterDbHelper db = FearFighterDbHelper.getDbInstance();
        // A purchase whose upload failed stays stored when Home reloads its modules.
        db.insertUserPurchaseHistoryData("booster_module", "GPA.77");
        ((HomeActivity) home).callModuleAPI();
        AppHost.settle();
        assertEquals(1, db.getAllUserPurchaseHistory().length());
        // Stored while offline: step 101 done, a diary entry.
        db.updateStepStatus(101, 2);
        db.updateModuleInProgressStepId(11, 102);
        FearDiaryEntriesResponse entry = new FearDiaryEntriesResponse();
        entry.setEntryDate("05012025");
        entry.setStatus(2);
        db.insertFearDiaryEntries(entry);
        Question answer = new Question();
        answer.setQuestionId(-611003);
        answer.setUserAnswer("Lift");
        answer.setEntryDate("05012025");
        db.insertFearDiaryEntriesUserInput(answer);

        // The broadcast Home gets when it registers for it only marks the first connection for
        // the modules and diary; the stored purchase is sent.
        AppHost.network(ConnectivityManager.TYPE_WIFI);
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FearFighterDbHelper.getDbInstance().getAllUserPurchaseHistory().length() == 0;
            }
        });
        assertEquals(false, api().moduleStatus(token(home), 20).toBlocking().first().getData().get(0).getIsLocked());
        assertEquals(101, serverModule(home).getInProgressStepId());
        // Mobile data, with downloads on Wi-Fi only.
        AppHost.network(ConnectivityManager.TYPE_MOBILE);
        settle();
        assertEquals(101, serverModule(home).getInProgressStepId());
        assertEquals(0, api().fearDiaryEntriesAPI(token(home)).toBlocking().first().getData().size());

        // Settings from the drawer: Wi-Fi and mobile data; the next change syncs both.
        RecyclerView menu = home.findViewById(R.id.navigation_menu_RecyclerView);
        AppHost.tap(menu.findViewHolderForAdapterPosition(7).itemView);
        Activity settings = AppHost.follow(home);
        assertEquals(SettingsActivity.class, settings.getClass());
        AppHost.tap(settings.findViewById(R.id.settings_wifi_and_cellular_option_parent_rl));
        AppHost.tap(settings.findViewById(R.id.toolbar_back_iv));
        AppHost.network(ConnectivityManager.TYPE_MOBILE);
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The sent step is marked synced (3) once the server has taken it.
                return FearFighterDbHelper.getDbInstance().getStepFromId(101).getStatus() == 3;
            }
        });
        assertEquals(102, serverModule(home).getInProgressStepId());
        assertEquals(2, serverModule(home).getSteps().get(0).getStatus());
        assertEquals("05012025", api().fearDiaryEntriesAPI(token(home)).toBlocking().first().getData().get(0).getEntryDate());
    }

    /** Lets calls that something may have started finish. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            AppHost.idle();
        }
    }

    private static ModuleDataResponse serverModule(Activity home) {
        return api().moduleAPI(token(home)).toBlocking().first().getData().getModuleDataResponseList().get(0);
    }

    private static APIService api() {
        return MagellanService.getInstance().getAPIService();
    }

    private static String token(Activity home) {
        return SharedPreferenceUtils.readString(home, "authToken");
    }
}
