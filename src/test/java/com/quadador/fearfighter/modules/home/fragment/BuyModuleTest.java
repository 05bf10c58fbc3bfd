/*
 * Tests buying the locked module shown at position 9, which booster reads from the database as
 * module 20. The first test keeps HomeFragment's own helper: its purchase fails with response 3
 * and leaves the module locked everywhere. A purchase record is then posted straight to the
 * server, and a second tap unlocks the module from the server's status alone. The second test puts
 * PaidStore into the fragment's mHelper and returns a paid result to Home. It then checks that the
 * module unlocks locally, that the server unlocks it, and that the local purchase history is
 * emptied. buy is the shared tap-and-wait step that both tests use before their checks.
 */
package com.quadador.fearfighter.modules.home.fragment;

import static com.quadador.fearfighter.modules.home.HomeScreen.drawn;
import static com.quadador.fearfighter.AppHost.json;
import static com.quadador.fearfighter.modules.home.HomeScreen.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;
import com.quadador.fearfighter.database.FearFighterDbHelper;
import com.quadador.fearfighter.modules.home.HomeScreen;
import com.quadador.fearfighter.network.APIService;
import com.quadador.fearfighter.network.MagellanService;
import com.quadador.fearfighter.utils.SharedPreferenceUtils;
import com.quadador.fearfighter.utils.iab.IabHelper;
import com.quadador.fearfighter.utils.iab.IabResult;
import com.quadador.fearfighter.utils.iab.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job 12: the locked module 20 is bought through the store; the stand-in store answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BuyModuleTest {

    /**
     * A list position, not a module id.
     */
    private static final int BOOSTER = 9;

    @Test
    public void unpaidStaysLockedUntilBoughtElsewhere() {
        Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        RecyclerView modules = HomeScreen.modules(home);
        buy(modules);
        // The toast carries the store's failure text, including its response code.
        assertEquals("Error: Error purchasing: IabResult: Billing service unavailable; booster_module was not bought."
                + " (response: 3)", ShadowToast.getTextOfLatestToast());
        // The row's first text still offers the purchase.
        assertEquals("Buy $2.99", AppHost.texts(row(modules, BOOSTER)).get(0));
        assertEquals(R.drawable.hexagon_buy, drawn(modules, BOOSTER, R.id.module_percentage_imageView));
        assertTrue(booster().isLocked());
        // The server also still reports module 20 as locked.
        assertTrue(api().moduleStatus(token(home), 20).toBlocking().first().getData().get(0).getIsLocked());

        // Bought on another device: the server's status unlocks it without a store purchase.
        api().userPurchaseHistoryAPI(token(home), json("[{ProductName:'booster_module',ReferenceNum:'GPA.9'}]"))
                .toBlocking().first();
        buy(modules);
        // The badge changes from hexagon_buy to the lock drawable once the module is no longer
        // locked.
        assertEquals(R.drawable.lock, drawn(modules, BOOSTER, R.id.module_percentage_imageView));
        assertEquals(false, booster().isLocked());
    }

    @Test
    public void paidPurchaseIsSentAndUnlocks() {
        final Activity home = AppHost.signInThroughForm(AppHost.newUser(), AppHost.PASSWORD);
        RecyclerView modules = HomeScreen.modules(home);
        ((HomeFragment) HomeScreen.shown(home)).mHelper = new PaidStore(home);
        buy(modules);
        // Nothing unlocks until the store's result comes back.
        assertTrue(booster().isLocked());
        // The store's screen closes paid: its result comes back to Home's activity.
        ShadowActivity.IntentForResult store = shadowOf(home).getNextStartedActivityForResult();
        // Returns the result with the request code PaidStore stored, so handleActivityResult
        // accepts it.
        shadowOf(home).receiveResult(store.intent, Activity.RESULT_OK, new Intent());
        HomeScreen.draw(modules);
        assertEquals(R.drawable.lock, drawn(modules, BOOSTER, R.id.module_percentage_imageView));
        assertEquals(false, booster().isLocked());
        // The purchase upload runs in the background, so the test polls the server until module 20
        // is unlocked.
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !api().moduleStatus(token(home), 20).toBlocking().first().getData().get(0).getIsLocked();
            }
        });
        // The locally stored purchase is removed once the server has taken it.
        assertEquals(0, FearFighterDbHelper.getDbInstance().getAllUserPurchaseHistory().length());
        assertEquals(false, api().moduleAPI(token(home)).toBlocking().first().getData().getModuleDataResponseList()
                .get(BOOSTER).isLocked());
    }

    /** Taps the module's buy badge and waits for the module status call to finish. */
    private static void buy(RecyclerView modules) {
        AppHost.tap(row(modules, BOOSTER).findViewById(R.id.module_percentage_imageView));
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Assumes the tap showed a dialog; the wait ends when that dialog closes.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // Lays the list out again so the badge reflects the result.
        HomeScreen.draw(modules);
    }

    private static com.quadador.fearfighter.modules.home.model.ModuleDataResponse booster() {
        FearFighterDbHelper db = FearFighterDbHelper.getDbInstance();
        // getAllModulesData is keyed by module URL, so module 20's URL selects its record.
        return db.getAllModulesData().get(db.getModuleURLFromModuleId(20));
    }

    private static APIService api() {
        return MagellanService.getInstance().getAPIService();
    }

    private static String token(Activity home) {
        return SharedPreferenceUtils.readString(home, "authToken");
    }

    /**
     * The store answering paid: its purchase screen is started for a result, and every purchase
     * whose result comes back goes through with an order number.
     */
    private static final class PaidStore extends IabHelper {

        /**
         * Remembered from launchPurchaseFlow so the result can report the same product.
         */
        private String mSku;
        /**
         * Only results with this request code are handled.
         */
        private int mRequestCode;
        /**
         * Stays null until a purchase is launched, so earlier results are refused.
         */
        private OnIabPurchaseFinishedListener mListener;

        PaidStore(Context context) {
            super(context, "");
        }

        @Override
        public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                       OnIabPurchaseFinishedListener listener, String extraData) {
            mSku = sku;
            mRequestCode = requestCode;
            mListener = listener;
            // The intent's action opens no real screen; the started intent is only recorded on
            // Home's shadow.
            activity.startActivityForResult(new Intent("test.store.PURCHASE"), requestCode);
        }

        @Override
        public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
            // Returning false leaves a result PaidStore did not start to its caller.
            if (requestCode != mRequestCode || mListener == null) {
                return false;
            }
            // Reports success with the remembered product and a fixed order number.
            mListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful."),
                    new Purchase(mSku, "GPA.1234-5678"));
            return true;
        }
    }
}
