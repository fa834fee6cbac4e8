/*
 * Checks the Baidu channel plug-in as a host would drive it. Each test starts a game activity
 * through HostExample, using the shared config and a payment listener that records into calls. It
 * then calls the facade and asserts on that list, the Robolectric log, toasts, views and platform
 * stub state. The DKPlatform stub posts pay centre answers to the main looper, so answer() must
 * idle it before those answers are checked. The banner container is found in the decor view by its
 * tag.
 */
package com.support.module.baidu;

import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.client.AdListener;
import com.android.client.AndroidSdk;
import com.android.common.SdkEnv;
import com.duoku.platform.single.DKPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaiduFacadeTest {
    /**
     * Every payment and ad callback appends a short line here, so one assert checks both their
     * order and their count; JUnit makes a new list for each test.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The same Instance() call that GameActivity makes in each of its lifecycle methods.
     */
    private final BaiduFacade facade = BaiduFacade.Instance();
    private ActivityController<HostExample.GameActivity> game;

    @Before
    public void joinHost() throws Exception {
        // The listener is set before buildActivity because onCreate copies it into the builder it
        // hands the facade.
        HostExample.fillConfig();
        HostExample.GameActivity.paymentListener = new AndroidSdk.PaymentResultListener() {
            public void onPaymentSuccess(int billId) { calls.add("success " + billId); }
            public void onPaymentFail(int billId) { calls.add("fail " + billId); }
            public void onPaymentCanceled(int billId) { calls.add("canceled " + billId); }
        };
        // setup() runs create, start and resume and makes the activity visible, so each test
        // begins with the facade created and resumed.
        game = Robolectric.buildActivity(HostExample.GameActivity.class).setup();
    }

    private AdListener adListener() {
        return new AdListener() {
            public void onAdShow() { calls.add("show"); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onAdShowFails() { calls.add("show fails"); }
            public void onAdLoadFails() { calls.add("load fails"); }
            public void onAdReward(boolean skipped) { calls.add("reward " + skipped); }
        };
    }

    /**
     * True when any captured log line has exactly this text; a partial match does not count.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (message.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    private static void answer() {
        // Runs every runnable queued on the main looper, which is how the DKPlatform stub delivers
        // its pay answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FrameLayout banner() {
        // Null when no view in the decor view has the ad_banner tag.
        return game.get().getWindow().getDecorView().findViewWithTag("ad_banner");
    }

    private static boolean payPending() {
        // A pay counts as open while any entry is left in the pay_request_ids preferences.
        return !SdkEnv.context().getSharedPreferences("pay_request_ids", 0).getAll().isEmpty();
    }

    @Test
    public void initAnswersPlatformAndBuildsConfiguredAds() {
        // True only if onCreate reached bdgameInit on the platform stub.
        assertTrue(DKPlatform.getInstance().isGameInitialized());
        assertTrue(logged("Ad initialized successfully"));
        facade.showBanner("1001", 0);
        assertEquals(1, banner().getChildCount());
    }

    @Test
    public void lifecycleReachesStatisticsAndDestroyDropsAds() {
        assertTrue(DKPlatform.getInstance().isStatisticRunning());
        facade.showBanner("1001", 0);
        // setup() had resumed the activity, so this checks that pause stops the statistics which
        // resume started.
        game.pause();
        assertFalse(DKPlatform.getInstance().isStatisticRunning());
        // Destroy should remove the banner's ad, yet the tagged container stays, since banner() is
        // not null here.
        game.stop().destroy();
        assertEquals(0, banner().getChildCount());
    }

    @Test
    public void payAnswersListenerByStatusCode() {
        // No status is set, so the stub answers 3014 and bill 1 ends as a fail once answer() runs.
        facade.pay(1);
        answer();
        assertEquals("玩家关闭支付中心", ShadowToast.getTextOfLatestToast());

        DKPlatform.getInstance().setNextPayStatus(3010);
        facade.pay(2);
        // The open pay is recorded before the answer arrives, and cleared after it.
        assertTrue(payPending());
        answer();
        assertEquals("道具购买成功", ShadowToast.getTextOfLatestToast());
        assertFalse(payPending());

        DKPlatform.getInstance().setNextPayStatus(3012);
        facade.pay(1);
        answer();
        // Trace: 3014 gives fail 1, 3010 gives success 2 and 3012 gives canceled 1; each status
        // serves one pay, since the stub resets it after every pay.
        assertEquals(Arrays.asList("fail 1", "success 2", "canceled 1"), calls);
    }

    @Test
    public void payRefusesUnknownBillAndSecondOpenPay() {
        // 99 has no fee in the config, so pay returns -1 and no listener call is made.
        assertEquals(-1, facade.pay(99));
        assertTrue(calls.isEmpty());
        facade.pay(1);
        facade.pay(2);
        // Bill 2 is canceled at once while bill 1 is still open and unanswered.
        assertEquals(Arrays.asList("canceled 2"), calls);
        // Lets bill 1's queued answer run so it is not left on the looper.
        answer();
    }

    @Test
    public void queryLogsOnlyWhenNoPayIsOpen() {
        facade.query(-1);
        assertTrue(logged("Process query: no pay to check"));
        ShadowLog.clear();
        facade.pay(1);
        // With bill 1 open, query is expected not to log that line.
        facade.query(-1);
        assertFalse(logged("Process query: no pay to check"));
        answer();
    }

    @Test
    public void bannerTakesGravityOfPosIdAndCloses() {
        // Each row is a posId and the gravity expected for it: 1 gives top left, 7 gives bottom
        // right and 0 gives bottom centre.
        int[][] gravities = {{1, Gravity.LEFT | Gravity.TOP}, {7, Gravity.RIGHT | Gravity.BOTTOM},
                {0, Gravity.BOTTOM | Gravity.CENTER}};
        for (int[] posAndGravity : gravities) {
            // Each show is checked on the view banner() finds, which must have that gravity and be
            // visible.
            facade.showBanner("1001", posAndGravity[0]);
            assertEquals(posAndGravity[1], ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity);
            assertEquals(View.VISIBLE, banner().getVisibility());
        }
        facade.closeBanner();
        // Closing hides the container and removes its ad, rather than detaching the container.
        assertEquals(View.INVISIBLE, banner().getVisibility());
        assertEquals(0, banner().getChildCount());
    }

    @Test
    public void unknownBannerPlaceAddsNothing() {
        ViewGroup decor = (ViewGroup) game.get().getWindow().getDecorView();
        int children = decor.getChildCount();
        // 404 is in no config map, so no container is added to the decor view.
        facade.showBanner("404", 0);
        assertEquals(children, decor.getChildCount());
        assertNull(banner());
    }

    @Test
    public void fullAdShowsThroughVideoOrBlockView() {
        // 2001 is configured as a video and 2002 as a block, so only the second logs the block
        // view line; 404 adds no callback at all.
        facade.showFullAd("2001", adListener());
        assertFalse(logged("Block View Show success"));
        facade.showFullAd("2002", adListener());
        assertTrue(logged("Block View Show success"));
        facade.showFullAd("404", adListener());
        assertEquals(Arrays.asList("show", "show"), calls);
    }

    @Test
    public void rewardAdRewardsOncePlayedAndFailsForUnknownPlace() {
        facade.showRewardAd("3001", adListener());
        facade.showRewardAd("404", adListener());
        // 3001 plays through and rewards with skipped false; the unknown place gives load fails
        // and then show fails.
        assertEquals(Arrays.asList("reward false", "load fails", "show fails"), calls);
    }

    @Test
    public void quitKillsProcessAndPauseIsAnswered() {
        facade.pauseGame();
        assertTrue(logged("Game paused"));
        // The kill is checked only after the looper has been idled.
        facade.onQuit();
        answer();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loginLogsAndStaysLoggedOut() {
        // A null listener is accepted here; login only logs and stays logged out.
        facade.login(null);
        assertTrue(logged("game login: begin"));
        assertFalse(facade.isLogin());
    }
}
