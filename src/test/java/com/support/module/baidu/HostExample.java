/*
 * Plays the host for a runnable demo. fillConfig writes the ads and fees into the shared
 * SdkConfig, and GameActivity forwards its lifecycle to the facade. run() then drives banner,
 * full, reward, pay, query, pause and quit calls, printing each listener answer with a [host]
 * prefix. BaiduFacadeTest reuses fillConfig and GameActivity. The config and paymentListener must
 * be set before the activity is built, and the main looper must be idled before queued answers
 * arrive.
 */
package com.support.module.baidu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.android.client.AdListener;
import com.android.client.AndroidSdk;
import com.android.common.SdkEnv;
import com.sdk.SdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the game host's part. It fills the game's config, and its activity calls the plug-in
 * through its lifecycle as the host does. Run with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /** The game's activity, as the host joins the plug-in to it. */
    public static class GameActivity extends Activity {
        /**
         * Static so a test can set it before Robolectric creates the activity; a later assignment
         * does not change the builder already handed over in onCreate.
         */
        static AndroidSdk.PaymentResultListener paymentListener;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set first, because SdkEnv.context() reads this activity and the facade calls below
            // come after it.
            SdkEnv.setActivity(this);
            AndroidSdk.Builder builder = new AndroidSdk.Builder();
            builder.paymentResultListener = paymentListener;
            // sdkInitialized goes before onCreate, the order in which a host calls them.
            BaiduFacade.Instance().sdkInitialized(getApplication());
            // The data is an empty JSONObject, and the builder carries only the payment listener.
            BaiduFacade.Instance().onCreate(this, new JSONObject(), builder);
        }

        @Override
        protected void onResume() {
            super.onResume();
            BaiduFacade.Instance().onResume(this);
        }

        @Override
        protected void onPause() {
            // The facade is told before super.onPause, and likewise before super.onDestroy below.
            BaiduFacade.Instance().onPause(this);
            super.onPause();
        }

        @Override
        protected void onDestroy() {
            BaiduFacade.Instance().onDestroy(this);
            super.onDestroy();
        }
    }

    /** The game's config: one banner, two full ads (a video and a block), one reward ad, two fees. */
    static void fillConfig() throws Exception {
        // Writes into the one shared config object; put replaces an entry with the same key, so
        // calling this again leaves the same content.
        SdkConfig config = SdkConfig.config();
        config.conf.put("data", new JSONObject().put("landscape", true));
        // Keys are slot names, while the ids 1001, 2001, 2002 and 3001 are what the calls pass as
        // placeId.
        config.banners.put("banner", ad("1001", "banner"));
        config.fulls.put("start", ad("2001", "video"));
        config.fulls.put("pause", ad("2002", "block"));
        config.videos.put("reward", ad("3001", "video"));
        // Fees are keyed by the bill id as text: pay(1) and pay(2) find a fee, and pay(99) finds
        // none.
        config.payment.fees.put("1", fee("coins_100", 1.0, "100 coins"));
        config.payment.fees.put("2", fee("no_ads", 6.0, "No ads"));
    }

    /**
     * Builds an entity holding one placement; placeType tells whether the place is a banner, a
     * video or a block.
     */
    private static SdkConfig.AdEntity ad(String placeId, String placeType) {
        SdkConfig.AdEntity.PlacementEntity placement = new SdkConfig.AdEntity.PlacementEntity();
        placement.placeId = placeId;
        placement.placeType = placeType;
        SdkConfig.AdEntity entity = new SdkConfig.AdEntity();
        entity.ads.add(placement);
        return entity;
    }

    private static SdkConfig.PaymentEntity.FeeEntity fee(String productId, double price, String title) {
        SdkConfig.PaymentEntity.FeeEntity fee = new SdkConfig.PaymentEntity.FeeEntity();
        fee.productId = productId;
        fee.price = price;
        fee.title = title;
        return fee;
    }

    /**
     * Listener that only prints each callback with the given name in front, for example "reward:
     * onAdReward(false)".
     */
    private static AdListener printing(final String name) {
        return new AdListener() {
            public void onAdShow() { print(name + ": onAdShow"); }
            public void onAdClicked() { print(name + ": onAdClicked"); }
            public void onAdShowFails() { print(name + ": onAdShowFails"); }
            public void onAdLoadFails() { print(name + ": onAdLoadFails"); }
            public void onAdReward(boolean skipped) { print(name + ": onAdReward(" + skipped + ")"); }
        };
    }

    private static void print(String line) {
        System.out.println("[host] " + line);
    }

    private static void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // Sends the log, SdkLog lines included, to the console alongside the host's own prints.
        ShadowLog.stream = System.out;
        fillConfig();
        GameActivity.paymentListener = new AndroidSdk.PaymentResultListener() {
            public void onPaymentSuccess(int billId) { print("onPaymentSuccess(" + billId + ")"); }
            public void onPaymentFail(int billId) { print("onPaymentFail(" + billId + ")"); }
            public void onPaymentCanceled(int billId) { print("onPaymentCanceled(" + billId + ")"); }
        };
        // Building the activity runs onCreate and onResume, so the facade is set up before any
        // call below.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        BaiduFacade facade = BaiduFacade.Instance();

        View decor = game.get().getWindow().getDecorView();
        facade.showBanner("1001", 3);
        print("banner shown: " + (decor.findViewWithTag("ad_banner") != null));
        facade.closeBanner();
        // The tagged container stays after closing, so findViewWithTag is not null here; only its
        // visibility changes.
        print("banner closed: " + (decor.findViewWithTag("ad_banner").getVisibility() == View.INVISIBLE));
        // Runs whatever is queued on the main looper so far.
        runLooper();
        facade.showFullAd("2001", printing("full video"));
        facade.showFullAd("2002", printing("full block"));
        facade.showRewardAd("3001", printing("reward"));
        runLooper();

        // With no status set, the pay centre answers 3014; after runLooper this prints
        // onPaymentFail(1) and leaves a toast.
        facade.pay(1);
        runLooper();
        print("toast: " + ShadowToast.getTextOfLatestToast());
        // 99 has no fee, so -1 comes back at once.
        print("pay(99) = " + facade.pay(99));
        facade.query(-1);
        facade.pauseGame();
        // The process kill is only seen once the looper runs, so it is printed after runLooper.
        facade.onQuit();
        runLooper();
        print("quit, process killed: " + ShadowProcess.wasKilled(Process.myPid()));

        // Runs the rest of the lifecycle so that the facade's pause and destroy hooks are called.
        game.pause().stop().destroy();
    }
}
